/*
 * Gives a fixed topic's preview the same full-queue, duration and selection rules as a custom
 * topic; only the reported type changes.
 */
package com.tencent.intoo.module.main.manufacture.preview.model

import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.preview.PreviewActivity
import com.tencent.intoo.module.main.manufacture.preview.PreviewUIObserver

/**
 * 固定主题的预览: 规则与模板主题相同
 */
class FixedTopicPreviewOperator(selectIndex: Int,
                                currentDir: DirData?,
                                uiObserver: PreviewUIObserver,
                                activity: PreviewActivity,
                                fromPage: String,
                                topic: ParcelableJceStruct?) :
        CustomTopicPreviewOperator(selectIndex, currentDir, uiObserver, activity, fromPage, topic) {

    /**
     * Because the inherited methods log under getType().name, this also switches their log tag to
     * FixedTopic.
     */
    override fun getType(): EnumPreviewType = EnumPreviewType.FixedTopic
}
