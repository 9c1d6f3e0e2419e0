/*
 * Applies the plain gallery's rules in the preview. Picks made here plus those counted before must
 * stay under MAX_SELECT, videos are checked with a zero limit time rather than a slot limit, and a
 * chosen file ends the activity as its result.
 */
package com.tencent.intoo.module.main.manufacture.preview.model

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.main.R
import com.tencent.intoo.module.main.manufacture.data.checkTopicDuration
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.preview.PreviewActivity
import com.tencent.intoo.module.main.manufacture.preview.PreviewUIObserver
import com.tencent.karaoke.ui.toast.ToastUtil

private const val TAG = "GalleryPreviewOperator"
// 与图库多选相同的上限
private const val MAX_SELECT = 100

/**
 * 图库多选的预览: 已选数加上之前选过的数达到上限时不再选择, 视频时长须在 1s 与 10min 之间
 */
class GalleryPreviewOperator(private val selectIndex: Int,
                             private val previewsSelectedCount: Int,
                             private val currentDir: DirData?,
                             private val uiObserver: PreviewUIObserver,
                             private val activity: PreviewActivity,
                             private val fromPage: String) : IPreviewOperator {

    override fun isSelectQueueFull(): Boolean {
        // With 60 picked here and 40 before, the sum reaches 100, so the queue is full; a sum of
        // 99 still allows one more.
        if (selectIndex + previewsSelectedCount >= MAX_SELECT) {
            LogUtil.d(TAG, "isSelectQueueFull() >>> selected[$selectIndex + $previewsSelectedCount] up to[$MAX_SELECT]")
            ToastUtil.show(String.format(AppContextHolder.getContext().getString(R.string.over_material_select_threshold), MAX_SELECT))
            return true
        }
        return false
    }

    /**
     * Any non-zero result from checkTopicDuration makes the video invalid.
     */
    override fun isVideoDurationInvalid(file: MediaFileData): Boolean =
            checkTopicDuration(activity, file, 0L, null, fromPage) != 0

    override fun selectFile(file: MediaFileData) {
        LogUtil.i(TAG, "selectFile() >>> dir[$currentDir] file[${file.path}]")
        activity.finishWithSelected(file)
    }

    override fun getType(): EnumPreviewType = EnumPreviewType.Gallery
}
