package com.tencent.intoo.story.effect.processor.transform.loader

import android.graphics.Bitmap
import android.graphics.Matrix
import android.support.media.ExifInterface
import com.tencent.component.utils.LogUtil
import java.io.IOException

internal fun applyScaleAndRotationTo(bitmap: Bitmap, scaleRatio: Float, rotation: Int): Bitmap {
    // With nothing to change, the same instance is returned and no copy is made.
    if (rotation == 0 && scaleRatio == 1f) {
        return bitmap
    }
    val width = bitmap.width
    val height = bitmap.height
    val matrix = Matrix()
    // The rotation comes before the scale, and filtering is on for a smoother result.
    matrix.postRotate(rotation.toFloat())
    matrix.postScale(scaleRatio, scaleRatio)
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
}

/**
 * 并不是所有图片都可以通过 ExifInterface进行转换
 */
internal fun rotationDegreeOfImage(imageFilePath: String): Int {
    var rotationDegree = 0

    try {
        val exifInterface = ExifInterface(imageFilePath)
        // A missing or unknown orientation tag, or an IOException, gives 0 degrees.
        when (exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotationDegree = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotationDegree = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotationDegree = 270
        }
    } catch (e: IOException) {
        LogUtil.w("DiskLoader", "cannot get rotation degree of image $imageFilePath", e)
    }

    return rotationDegree
}
