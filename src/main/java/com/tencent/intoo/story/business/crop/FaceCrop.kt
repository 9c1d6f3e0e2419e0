package com.tencent.intoo.story.business.crop

import android.util.Size

import com.tencent.intoo.story.config.CropConfig

import kotlin.math.max
import kotlin.math.min

/*
 * The algorithm for adjusting the cropping to include the face is simple:
 * center the crop on the face as much as possible, keeping the face in the center.
 * The cropping is then finely adjusted to ensure as many faces as possible are
 * included in the final crop.
 */
internal abstract class FaceCrop {

    /**
     * Returns null for a null face list, non-positive sizes, or when the source already has the
     * output ratio, since no crop is needed then.
     */
    fun faceRect2CropConfig(faceRect: Array<FloatArray>?, sourceSize: Size, outputSize: Size): CropConfig? {
        faceRect ?: return null
        if (sourceSize.width <= 0 || sourceSize.height <= 0) return null
        if (outputSize.width <= 0 || outputSize.height <= 0) return null
        val sourceRatio = sourceSize.width.toFloat() / sourceSize.height
        val targetRatio = outputSize.width.toFloat() / outputSize.height

        return when {
            // A source wider than the output keeps full height and crops the width.
            sourceRatio > targetRatio -> {
                cropHorizontal(faceRect, sourceSize, outputSize)
            }

            // A source taller than the output keeps full width and crops the height.
            sourceRatio < targetRatio -> {
                cropVertical(faceRect, sourceSize, outputSize)
            }

            else -> null
        }
    }

    /**
     * Chooses the subclass; the first one that accepts the face list is used.
     */
    abstract fun canHandle(faceRect: Array<FloatArray>?): Boolean

    abstract fun cropHorizontal(
        faceRect: Array<FloatArray>,
        sourceSize: Size,
        outputSize: Size
    ): CropConfig?

    abstract fun cropVertical(
        faceRect: Array<FloatArray>,
        sourceSize: Size,
        outputSize: Size
    ): CropConfig?

    protected fun cropHorizontalCommon(
        faceCenter: Float,
        sourceSize: Size,
        outputSize: Size
    ): CropConfig {
        // 裁减水平
        val cropWidth = outputSize.width * sourceSize.height.toFloat() / outputSize.height
        // The left edge first centers the face, then is clamped to 0 and to width minus crop
        // width, so the crop stays inside the source.
        val cropHeight = sourceSize.height.toFloat()
        var targetLeft = faceCenter - cropWidth / 2
        targetLeft = max(targetLeft, 0f)
        val finalLeft = min(targetLeft, sourceSize.width - cropWidth)
        return CropConfig(
            sourceSize.width,
            sourceSize.height,
            finalLeft,
            0f,
            cropWidth,
            cropHeight,
            false,
            0
        )
    }

    /**
     * The face center is placed a third of the way down the crop, e.g. a 600 crop puts it 200
     * below the top, then the top is clamped to the source.
     */
    protected fun cropVerticalCommon(faceCenter: Float, sourceSize: Size, outputSize: Size): CropConfig {
        // 裁剪纵向
        val cropWidth = sourceSize.width.toFloat()
        val cropHeight = cropWidth * outputSize.height / outputSize.width
        val targetTop = faceCenter - cropHeight / 3
        val targetTopClamp = max(targetTop, 0f)
        val finalTop = min(targetTopClamp, sourceSize.height - cropHeight)
        return CropConfig(
            sourceSize.width,
            sourceSize.height,
            0f,
            finalTop,
            cropWidth,
            cropHeight,
            false,
            0
        )
    }
}
