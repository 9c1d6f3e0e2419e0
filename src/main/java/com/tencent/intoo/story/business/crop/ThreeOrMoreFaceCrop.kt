package com.tencent.intoo.story.business.crop

import android.util.Size
import com.tencent.intoo.story.config.CropConfig

internal class ThreeOrMoreFaceCrop : FaceCrop() {
    override fun canHandle(faceRect: Array<FloatArray>?): Boolean {
        return faceRect?.size ?: 0 >= 3
    }

    override fun cropHorizontal(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        return null
    }

    override fun cropVertical(faceRect: Array<FloatArray>, sourceSize: Size, outputSize: Size): CropConfig? {
        return null
    }
}
