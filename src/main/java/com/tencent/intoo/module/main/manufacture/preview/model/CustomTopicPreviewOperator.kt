/*
 * Applies a topic's selection rules in the preview. The topic's parsed maximum count bounds the
 * slot index, a video's duration is checked against that slot's parsed limit time, and a chosen
 * file ends the activity as its result. FixedTopicPreviewOperator reuses all of it.
 */
package com.tencent.intoo.module.main.manufacture.preview.model

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.checkTopicDuration
import com.tencent.intoo.module.main.manufacture.data.parseLimitTime
import com.tencent.intoo.module.main.manufacture.data.parseMaxCount
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.preview.PreviewActivity
import com.tencent.intoo.module.main.manufacture.preview.PreviewUIObserver
import com.tencent.karaoke.ui.toast.ToastUtil

/**
 * 模板主题的预览: 已选数达到模板的素材上限时不再选择, 视频须满足该位置的时长
 */
open class CustomTopicPreviewOperator(private val selectIndex: Int,
                                      private val currentDir: DirData?,
                                      private val uiObserver: PreviewUIObserver,
                                      private val activity: PreviewActivity,
                                      private val fromPage: String,
                                      private val topic: ParcelableJceStruct?) : IPreviewOperator {

    override fun isSelectQueueFull(): Boolean {
        val max = parseMaxCount(topic)
        // With a maximum of 5, slot index 5 or more is full and shows a toast naming 5; index 4
        // may still pick.
        if (selectIndex >= max) {
            LogUtil.d(getType().name, "isSelectQueueFull() >>> selected[$selectIndex] up to[$max]")
            ToastUtil.show(String.format(AppContextHolder.getContext().getString(R.string.over_material_select_threshold), max))
            return true
        }
        return false
    }

    /**
     * Any non-zero result from checkTopicDuration counts as invalid; the limit is the one parsed
     * for this slot index.
     */
    override fun isVideoDurationInvalid(file: MediaFileData): Boolean =
            checkTopicDuration(activity, file, parseLimitTime(topic, selectIndex), null, fromPage) != 0

    override fun selectFile(file: MediaFileData) {
        LogUtil.i(getType().name, "selectFile() >>> index[$selectIndex] dir[$currentDir] file[${file.path}]")
        // Nothing else is recorded here: the file goes back only through the activity's result.
        activity.finishWithSelected(file)
    }

    override fun getType(): EnumPreviewType = EnumPreviewType.CustomTopic
}
