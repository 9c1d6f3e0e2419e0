package com.tencent.intoo.module.main.manufacture.business.template

import talvivan.EffectTopicInfo

/**
 * A template as a list shows it: the topic and whether its "new" dot shows.
 */
class EffectTopicInfoUI(val topicInfo: EffectTopicInfo, val isRedDotVisible: Boolean)
