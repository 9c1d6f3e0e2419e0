/*
 * Abstracts the selection rules of each preview source; every implementation shown ends the
 * preview through PreviewActivity.finishWithSelected when a file is chosen.
 */
package com.tencent.intoo.module.main.manufacture.preview.model

import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.module.main.manufacture.preview.EnumPreviewType

/**
 * 各来源的选择规则: 队列是否已满, 视频时长是否不符, 选中后如何交回
 */
interface IPreviewOperator {
    fun isSelectQueueFull(): Boolean
    fun isVideoDurationInvalid(file: MediaFileData): Boolean
    fun selectFile(file: MediaFileData)
    fun getType(): EnumPreviewType
}
