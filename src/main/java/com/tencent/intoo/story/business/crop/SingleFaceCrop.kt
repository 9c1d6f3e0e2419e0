package com.tencent.intoo.story.business.crop

import android.util.Size

import com.tencent.intoo.story.config.CropConfig

// 单人居中
internal class SingleFaceCrop : FaceCrop() {

    override fun canHandle(faceRect: Array<FloatArray>?): Boolean {
        return faceRect != null && faceRect.size == 1
    }

    /*
     * Crop the image horizontally so the face is centered in the output
     */
    override fun cropHorizontal(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        // Uses only the first face; canHandle accepts exactly one.
        val faceRect1 = faceRect[0]
        val faceCenterX = faceRect1.horizontalCenter() * sourceSize.width
        return cropHorizontalCommon(faceCenterX, sourceSize, outputSize)
    }

    /*
     * Crop the image vertically so the face is centered in the output. The face will be aligned 1/3
     * of the way from the top.
     */
    override fun cropVertical(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        val faceRect1 = faceRect[0]
        // The common path puts this center a third of the way down the crop, not at its middle.
        val faceCenterY = faceRect1.verticalCenter() * sourceSize.height
        return cropVerticalCommon(faceCenterY, sourceSize, outputSize)
    }
}
