/*
 * Interfaces between the topic page's loader and its views. Presenter starts a load by id, and
 * View takes each header field separately, with the declaration paired with a show type.
 * TopicDetailView receives either the whole item or a failure message.
 */
package com.tencent.intoo.module.group.ui.topic

import soldafen.HashtagAssyItem

/**
 * The topic page's contract: the presenter loads a topic's detail, the header view shows its
 * fields, and the page binding gets the whole item (or the failure).
 */
interface TopicDetailContract {
    interface Presenter {
        fun getTopicDetail(topicId: Long)
    }

    interface View {
        fun setPresenter(presenter: Presenter?)
        fun setTopicName(topicName: String)
        fun setTopicCover(url: String)
        fun setTopicCount(count: Long)
        fun setTopicDesc(topicDesc: String)
        fun setTopicDeclare(declare: String, showType: Int)
        fun setTopicActivityLink(activityLink: String)
        fun setTopicActivityDesc(actDesc: String)
    }

    interface TopicDetailView {
        fun setTopicBaseData(hashTagAssyItem: HashtagAssyItem?)
        fun notifyDataLoadFail(msg: String?)
    }
}
