package com.tencent.intoo.story.business.crop

import android.util.Rational
import android.util.Size

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.MaterialInfo

private const val TAG = "MaterialAutoCropHelper"

/**
 * 使用人脸信息更新material内容的裁剪信息
 */
fun updateCropConfigFromFaceInfo(materialInfo: MaterialInfo, outputRational: Rational): Boolean {
    // Returns true only when a new crop config was written to the material.
    var cropConfigUpdated = false;
    if (materialInfo.cropConfig != null) {
        // 已有裁剪信息时不覆盖
        return cropConfigUpdated
    }

    // Videos are not cropped from face data here.
    if (materialInfo.isVideo) return cropConfigUpdated

    val faceRect = materialInfo.faceRect
    if (faceRect.isNullOrEmpty()) return cropConfigUpdated

    if (materialInfo.width > 0 && materialInfo.height > 0) {
        val sourceSize: Size
        // At 90 or 270 degree rotation width and height swap, so the source size matches the
        // rotated image the face rects describe.
        if (materialInfo.prePrcessedRotation == 90 || materialInfo.prePrcessedRotation == 270) {
            sourceSize = Size(materialInfo.height, materialInfo.width)
        } else {
            sourceSize = Size(materialInfo.width, materialInfo.height)
        }
        val cropConfig = faceRect2CropConfig(materialInfo.faceRect, sourceSize, outputRational)

        // A config that fails the validity check is logged and not stored; a null result is not
        // logged.
        if (cropConfig?.isValid() == true) {
            materialInfo.cropConfig = cropConfig
            cropConfigUpdated = true
        } else {
            cropConfig?.let {
                LogUtil.e(
                    TAG,
                    "invalid crop config: $it"
                )
            }
        }
    }
    return cropConfigUpdated
}

/**
 * 使用人脸信息更新material内容的裁剪信息
 */
fun updateCropConfigFromFaceInfo(materialInfo: MaterialInfo, outputSize: Size): Boolean {
    // Turns the output size into a ratio; a zero height cannot form a ratio here.
    return updateCropConfigFromFaceInfo(materialInfo, Rational(outputSize.width, outputSize.height))
}

/** The callers' name for this file's functions. */
object MaterialAutoCropHelper {
    @JvmStatic
    fun updateCropConfigFromFaceInfo(materialInfo: MaterialInfo, outputSize: Size): Boolean =
        com.tencent.intoo.story.business.crop.updateCropConfigFromFaceInfo(materialInfo, outputSize)
}
