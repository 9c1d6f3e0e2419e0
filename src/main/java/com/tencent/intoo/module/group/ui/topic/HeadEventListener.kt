package com.tencent.intoo.module.group.ui.topic

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.group.BaseHeadView

/**
 * Header events are only logged here. No event triggers navigation or a retry request.
 */
internal object HeadEventListener : BaseHeadView.EventListener {
    override fun onClick(eventAction: String?) {
        when (eventAction) {
            "topic_event_click" -> {
                LogUtil.i(TopicViewBinding.TAG, "view click")
            }
            "topic_event_link_schema" -> {
                LogUtil.i(TopicViewBinding.TAG, "go app schema")
            }
            "topic_event_link_h5" -> {
                LogUtil.i(TopicViewBinding.TAG, "go h5 link")
            }
            "topic_detail_retry_call" -> {
                LogUtil.i(TopicViewBinding.TAG, "retry call topic detail")
            }
            else -> {
                LogUtil.i(TopicViewBinding.TAG, "unknown event ")
            }
        }
    }
}
