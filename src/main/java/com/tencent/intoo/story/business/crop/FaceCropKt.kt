package com.tencent.intoo.story.business.crop

import android.util.Rational
import android.util.Size

import com.tencent.intoo.story.config.CropConfig

// 人脸矩形按 [x, y, width, height] 存放
internal fun FloatArray.offsetX(): Float = this[0]
/**
 * Values are normalized to the source size, and callers multiply by width or height.
 */
internal fun FloatArray.offsetY(): Float = this[1]
internal fun FloatArray.width(): Float = this[2]
internal fun FloatArray.height(): Float = this[3]

internal fun FloatArray.horizontalCenter(): Float {
    return offsetX() + width() / 2
}

internal fun FloatArray.verticalCenter(): Float {
    return offsetY() + height() / 2
}

/**
 * setOf keeps insertion order, so these are tried in this order; the first that accepts the face
 * list wins.
 */
private val algorithms: Set<FaceCrop> = setOf(NoneFaceCrop(), SingleFaceCrop(), DualFaceCrop(), ThreeOrMoreFaceCrop())

fun faceRect2CropConfig(faceRect: Array<FloatArray>?, sourceSize: Size, outputSize: Size): CropConfig? {
    for (faceCrop in algorithms) {
        if (faceCrop.canHandle(faceRect)) {
            return faceCrop.faceRect2CropConfig(faceRect, sourceSize, outputSize)
        }
    }
    // Null when no algorithm accepts the face list.
    return null
}

fun faceRect2CropConfig(
    faceRect: Array<FloatArray>?,
    sourceSize: Size,
    outputRational: Rational
): CropConfig? {
    // The rational is used only as a ratio, so numerator and denominator serve as the output width
    // and height.
    return faceRect2CropConfig(faceRect, sourceSize, Size(outputRational.numerator, outputRational.denominator))
}
