package com.tencent.intoo.story.effect.resources

import android.util.Size
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.story.config.CropConfig
import kotlin.math.max

private const val TAG = "PreProcessor"

internal class ResourceSizeInfo(var outputSize: Size) {
    var cropWidth: Float = 1f
    var cropHeight: Float = 1f

    var flipX: Boolean = false

    var xOffset: Float = 0f
    var yOffset: Float = 0f

    var rotation: Int = 0

    constructor(size: Size, cropConfig: CropConfig?, expectedOutputSize: Size?) : this(size) {
        if (cropConfig != null) {
            if (cropConfig.isValid()) {
                var rotation = cropConfig.rotation
                // A rotation that is not a multiple of 90 is dropped to 0 rather than rounded.
                if (rotation % 90 != 0) rotation = 0
                val cropWidth = cropConfig.cropWidth
                val cropHeight = cropConfig.cropHeight
                val xOffset = cropConfig.xOffset
                val yOffset = cropConfig.yOffset

                this.cropWidth = cropWidth
                this.cropHeight = cropHeight
                this.xOffset = xOffset
                this.yOffset = yOffset
                this.rotation = rotation
                this.flipX = cropConfig.flipX

                // Odd quarter turns (90, 270) swap width and height; for example 1920x1080 at 90
                // degrees becomes 1080x1920.
                val swapRatio = rotation / 90 % 2 == 1

                val width = (size.width * cropWidth).toInt()
                val height = (size.height * cropHeight).toInt()

                outputSize = if (swapRatio) {
                    Size(height, width)
                } else {
                    Size(width, height)
                }
                outputSize = fixInvalidSize(outputSize)
            } else {
                LogUtil.w(TAG, "ignore invalid crop config")
            }
        }
        // Shrink to the expected size while keeping the aspect ratio
        if (expectedOutputSize != null &&
            expectedOutputSize.width < outputSize.width &&
            expectedOutputSize.height < outputSize.height
        ) {
            // The side with the larger overshoot ratio decides; 4000x2000 into 1000x800 gives
            // ratios 4 and 2.5, so width wins and the result is 1000x500.
            outputSize = if (outputSize.width.toFloat() / expectedOutputSize.width < outputSize.height.toFloat() / expectedOutputSize.height) {
                Size(
                    outputSize.width * expectedOutputSize.height / outputSize.height,
                    expectedOutputSize.height
                )
            } else {
                Size(
                    expectedOutputSize.width,
                    outputSize.height * expectedOutputSize.width / outputSize.width
                )
            }
            outputSize = fixInvalidSize(outputSize)
        }
    }

    /**
     * Clamps each side to at least 2 pixels so a tiny crop or a strong shrink never yields a zero
     * or one pixel size.
     */
    private fun fixInvalidSize(size: Size): Size {
        return if (size.width < 2 || size.height < 2) {
            val width = max(size.width, 2)
            val height = max(size.height, 2)

            Size(width, height)
        } else {
            size
        }
    }
}
