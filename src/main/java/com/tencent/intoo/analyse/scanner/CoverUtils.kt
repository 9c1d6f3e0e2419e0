package com.tencent.intoo.analyse.scanner

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import com.tencent.karaoke.common.media.util.VideoUtil
import kotlin.math.min

class CoverUtils {

    companion object {
        /**
         * 解码timeMs时间的视频帧封面
         */
        fun softDecode(mediaPath: String, timeMs: Long, outputSize: Rect): Bitmap? {
            val tempArgs = hashMapOf<String, Int>()
            // The time is cut to Int, so values past the Int range wrap.
            val bmp = VideoUtil.getFrameBitmap(mediaPath, timeMs.toInt(), tempArgs)
            if (bmp == null) {
                return null
            }
            var rotatedBmp: Bitmap? = bmp
            val rotate = tempArgs["rotation"]
            // Only right-angle rotations are applied; any other value leaves the frame as decoded.
            if (rotate != null && (rotate == 90 || rotate == 180 || rotate == 270)) {
                val bitmapWidth = bmp!!.width.toLong()
                val bitmapHeight = bmp!!.height.toLong()

                val matrix = Matrix()
                matrix.postRotate(rotate.toFloat())
                rotatedBmp = Bitmap.createBitmap(bmp, 0, 0, bitmapWidth.toInt(), bitmapHeight.toInt(), matrix, true)
            }
            if (rotatedBmp == null) {
                rotatedBmp = bmp
            }
            return resizeCoverBitmap(rotatedBmp, outputSize)
        }

        /**
         * 调整Bitmap的尺寸，并居中截图
         * @param srcBmp:源Bitmap
         * @param outputSize:目标bitmap的尺寸
         * */
        fun resizeCoverBitmap(srcBmp: Bitmap, outputSize: Rect?, orientation: Int = 0): Bitmap? {
            if (srcBmp.isRecycled) {
                return null
            }

            // A null or empty target size returns null, so the ?: fallbacks below never fire.
            if ((outputSize?.width() ?: 0) <= 0 || (outputSize?.height() ?: 0) <= 0) {
                return null
            }

            if (srcBmp.width <= 0 || srcBmp.height <= 0) {
                return null
            }

            val bitmapRatio = srcBmp.width.toFloat() / srcBmp.height
            //目标宽高比
            val ratio = outputSize?.width()?.toFloat()?.div(outputSize.height()) ?: bitmapRatio
            //获取居中截图时x轴偏移
            val leftOffset = if (ratio > bitmapRatio) 0 else (srcBmp.width - ratio * srcBmp.height).toInt() / 2
            //获取居中截图时y轴偏移
            val topOffset = if (ratio > bitmapRatio) (srcBmp.height - srcBmp.width / ratio).toInt() / 2 else 0
            //保持原比例缩小时的缩放比例
            val scale =
                    min((outputSize?.width()?.toFloat()?.div(srcBmp.width - (leftOffset shl 1))) ?: 1f,
                            (outputSize?.height()?.toFloat()?.div(srcBmp.height - (topOffset shl 1))) ?: 1f)
            var matrix: Matrix? = null

            //判断是否需要缩放
            var scaleFlag = false
            // Upscaling is never done; the matrix and filtering are used only when shrinking, and
            // rotation is applied only then too.
            if (scale < 1) {
                scaleFlag = true
            }

            if (scaleFlag) {
                matrix = Matrix()
                //预设旋转角度（此处设置90度,180度,270度旋转才有效）
                if (orientation == 90 || orientation == 180 || orientation == 270) {
                    matrix.preRotate(orientation.toFloat())
                }
                //按比例缩小
                if (scale < 1f) {
                    matrix.postScale(scale, scale)
                }
            }

            // With a null matrix this returns a plain crop at source resolution.
            return Bitmap.createBitmap(srcBmp, leftOffset, topOffset,
                    srcBmp.width - (leftOffset shl 1), srcBmp.height - (topOffset shl 1), matrix, scaleFlag)
        }
    }
}
