package com.tencent.intoo.module.feed.data

/**
 * One of the user's own topics, as the topic tab's top row shows it.
 */
data class MyRecTopicData(val tagId: Long, val topicName: String?, val iconUrl: String?)
