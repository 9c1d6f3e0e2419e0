package com.tencent.intoo.story.business.crop

import android.util.Size

import com.tencent.intoo.story.config.CropConfig

// 无人脸信息
internal class NoneFaceCrop : FaceCrop() {
    override fun canHandle(faceRect: Array<FloatArray>?): Boolean {
        // Accepts a null or empty list, so no other algorithm gets one.
        return faceRect.isNullOrEmpty()
    }

    override fun cropHorizontal(
        faceRect: Array<FloatArray>,
        sourceSize: Size,
        outputSize: Size
    ): CropConfig? {
        // No faces gives no crop, and callers get null.
        return null
    }

    override fun cropVertical(
        faceRect: Array<FloatArray>,
        sourceSize: Size,
        outputSize: Size
    ): CropConfig? {
        return null
    }
}
