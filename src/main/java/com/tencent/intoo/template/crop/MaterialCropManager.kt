/*
 * Computes a scene's crop at once instead of on a separate page. startCrop takes the material's
 * size and swaps width and height for a quarter-turn rotation. It then hands the face rect, that
 * source size and the editor's ratio to faceRect2CropConfig. A valid result goes to the callback;
 * anything else is only logged.
 */
package com.tencent.intoo.template.crop

import android.app.Activity
import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.analyse.data.MediaFileData
import com.tencent.intoo.story.business.crop.faceRect2CropConfig
import com.tencent.intoo.story.config.CropConfig
import com.tencent.intoo.story.config.MaterialInfo
import com.tencent.intoo.story.effect.processor.transform.TransformSection
import com.tencent.intoo.template.EditorParam
import com.tencent.intoo.template.editor.ITemplateContract

/**
 * A scene's crop ("裁剪" in the scene edit bar). The lens crop page is not in the build, so the crop
 * is the story engine's own choice (`MaterialAutoCropHelper`'s rule): the material's source, turned by
 * its rotation, cut to the editor's ratio (the header's: 1 = 16:9, 3 = 1:1, else 9:16) around its
 * faces, or centred when it has none.
 */
class MaterialCropManager(
    private val mActivity: Activity,
    private val mTemplatePresenter: ITemplateContract.ITemplatePresenter,
    private val mEditorParam: EditorParam
) {

    /** What the crop works on: the scene's gallery media, its material, the section it plays in. */
    class ToCropData(val mediaFileData: MediaFileData, val materialInfo: MaterialInfo, val tsInfo: TransformSection)

    fun startCrop(cropData: ToCropData, onCropComplete: (ToCropData, CropConfig) -> Unit) {
        val material = cropData.materialInfo
        val media = cropData.mediaFileData
        /**
         * The material's own size wins. The gallery media's size fills in only where the material
         * reports zero or less, and each side is decided on its own.
         */
        val width = if (material.width > 0) material.width else media.width
        val height = if (material.height > 0) material.height else media.height
        if (width <= 0 || height <= 0) {
            LogUtil.i(TAG, "startCrop failed, no size of ${material.path}")
            return
        }
        /**
         * At 90 or 270 degrees the picture stands sideways, so a 1920x1080 material becomes a
         * 1080x1920 source; at 0 and 180 it is kept as it is.
         */
        val rotated = material.prePrcessedRotation == 90 || material.prePrcessedRotation == 270
        val sourceSize = if (rotated) Size(height, width) else Size(width, height)
        val cropConfig = faceRect2CropConfig(material.faceRect, sourceSize, outputSizeOf(mTemplatePresenter.getSelectRatio()))
        /**
         * A null or invalid config ends the crop with only a log line, and the callback is never
         * called in that case.
         */
        if (cropConfig == null || !cropConfig.isValid) {
            LogUtil.i(TAG, "startCrop, no valid crop: $cropConfig")
            return
        }
        LogUtil.i(TAG, "startCrop done, ${material.path}: $cropConfig")
        onCropComplete(cropData, cropConfig)
    }

    private fun outputSizeOf(ratio: Int): Size = when (ratio) {
        1 -> Size(16, 9)
        3 -> Size(1, 1)
        else -> Size(9, 16)
    }

    companion object {
        private const val TAG = "MaterialCropManager"
    }
}
