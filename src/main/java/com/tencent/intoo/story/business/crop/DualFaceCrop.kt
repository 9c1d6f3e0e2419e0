package com.tencent.intoo.story.business.crop

import android.util.Size

import com.tencent.intoo.story.config.CropConfig

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// 双人均分
internal class DualFaceCrop : FaceCrop() {
    override fun canHandle(faceRect: Array<FloatArray>?): Boolean {
        return faceRect != null && faceRect.size == 2
    }

    /*
     * the cropping scheme should attempt to encompass both faces in the horizontal crop.
     * If the faces are sufficiently close together and fit within the crop, crop at their midpoint;
     * otherwise, crop at the largest face.
     */
    override fun cropHorizontal(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        // Face rects are normalized to 0..1 and scaled by the source size here; the crop spans the
        // full source height.
        val faceRect1 = faceRect[0]
        val faceRect2 = faceRect[1]
        val offsetXRight1 = faceRect1.offsetX() + faceRect1.width()
        val offsetXRight2 = faceRect2.offsetX() + faceRect2.width()
        val offsetXLeft = min(faceRect1.offsetX(), faceRect2.offsetX()) * sourceSize.width
        val offsetXRight = max(offsetXRight1, offsetXRight2) * sourceSize.width
        val faceWidth = offsetXRight - offsetXLeft
        // Crop width at full source height for the output ratio, e.g. 1080 high at 9:16 gives
        // 607.5.
        val cropWidth = sourceSize.height.toFloat() * outputSize.width / outputSize.height
        // When the span from the leftmost to the rightmost face edge fits, center on that span so
        // both faces stay in frame.
        return if (faceWidth <= cropWidth) {
            val center = offsetXLeft + faceWidth / 2
            cropHorizontalCommon(center, sourceSize, outputSize)
        } else {
            // Otherwise keep the face with the larger area; on equal area the first face wins.
            val largeFace = if (faceRect1.width() * faceRect1.height() >= faceRect2.width() * faceRect2.height()) faceRect1 else faceRect2
            cropHorizontalCommon(largeFace.horizontalCenter() * sourceSize.width, sourceSize, outputSize)
        }
    }

    /*
     * If faces are reasonably close together and fit in the crop, then they should fall reasonable
     * close together in the crop.
     */
    override fun cropVertical(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        val faceRect1 = faceRect[0]
        val faceRect2 = faceRect[1]
        val offsetY1 = faceRect1.verticalCenter() * sourceSize.height
        val offsetY2 = faceRect2.verticalCenter() * sourceSize.height
        // Vertical gap between the two face centers in source pixels.
        val diffY = abs(offsetY1 - offsetY2)
        val faceHeight = (faceRect1.height() + faceRect2.height()) / 2 * sourceSize.height
        val cropWidth = sourceSize.width.toFloat()
        val cropHeight = cropWidth * outputSize.height / outputSize.width
        // The gap plus an average face height must fit in the crop; otherwise only one face is
        // kept.
        return if (diffY + faceHeight <= cropHeight) {
            // Faces this close go through the common path, which puts their midpoint a third of
            // the way down.
            if (diffY <= faceHeight) {
                val centerY = (offsetY1 + offsetY2) / 2
                cropVerticalCommon(centerY, sourceSize, outputSize)
            } else {
                // Faces further apart are centered at their midpoint instead, so both have room;
                // the top is clamped to stay inside the source.
                val targetTop = (offsetY1 + offsetY2) / 2 - cropHeight / 2
                val targetTopClamp = max(targetTop, 0f)
                val finalTop = min(targetTopClamp, sourceSize.height - cropHeight)
                CropConfig(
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
        } else {
            // 大人脸居中
            val largeFace = if (faceRect1.width() * faceRect1.height() >= faceRect2.width() * faceRect2.height()) faceRect1 else faceRect2
            // The face with the larger area sets the top; ties pick the first face.
            val faceCenterY = largeFace.verticalCenter() * sourceSize.height
            val finalTop = cropVerticalCommon(faceCenterY, sourceSize, outputSize)
            finalTop
        }
    }
}
