/*
 * Picture mode puts no limits on the preview: the queue never counts as full, no duration is ever
 * invalid, and selecting a file hands it straight back through the activity.
 */
package com.tencent.intoo.module.main.manufacture.preview.model

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.DirData
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType
import com.tencent.intoo.module.main.manufacture.preview.PreviewActivity

/**
 * 图片模式的预览: 选中即交回
 */
class PicPreviewOperator(private val selectIndex: Int,
                         private val currentDir: DirData?,
                         private val activity: PreviewActivity) : IPreviewOperator {

    override fun isSelectQueueFull(): Boolean = false

    override fun isVideoDurationInvalid(file: MediaFileData): Boolean = false

    override fun selectFile(file: MediaFileData) {
        // The index and album appear only in this log line.
        LogUtil.i("PicPreviewOperator", "selectFile() >>> index[$selectIndex] dir[$currentDir] file[${file.path}]")
        activity.finishWithSelected(file)
    }

    override fun getType(): EnumPreviewType = EnumPreviewType.Pic
}
