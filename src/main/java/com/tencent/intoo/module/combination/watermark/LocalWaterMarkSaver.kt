package com.tencent.intoo.module.combination.watermark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.Size
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.app.res.R
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.lib_watermark.DefaultMediaFormatStrategy
import com.tencent.intoo.lib_watermark.MediaTranscoder
import com.tencent.intoo.lib_watermark.WatermarkFilter
import java.io.File
import java.util.concurrent.Future

/**
 * 本地视频加水印存储过程
 */
class LocalWaterMarkSaver(val inputPath: String?,
                          val outputPath: String,
                          val listener: ISaveListener,
                          val kid: String) {

    private var future: Future<Void>? = null

    /**
     * 返回值为true表示开始成功，false表示开始失败
     * 开始失败时会回调onError
     * */
    fun start(): Boolean {
        LogUtil.i(TAG, "start :::: ")
        // A missing, empty or non-file path fails at once through onError and returns false, so no
        // transcode starts.
        if (null == inputPath || inputPath.isEmpty() || !File(inputPath).exists() || !File(inputPath).isFile) {
            LogUtil.w(TAG, "start() >>> videoFile don't exists")
            listener.onError("File not found")
            return false
        }

        val transcoder = MediaTranscoder()
        val transcodeListener = object : MediaTranscoder.Listener {
            private var lastProgress = -1
            override fun onTranscodeProgress(progress: Double) {
                // Progress is a fraction; capped at 100, and repeats of the same whole percent are
                // not passed on.
                val p = Math.min(100, (progress * 100).toInt())
                if (p != lastProgress) {
                    listener.onProgress(p)
                    lastProgress = p
                }
            }

            override fun onTranscodeCompleted() {
                listener.onComplete()
            }

            override fun onTranscodeCanceled() {
                listener.onCanceled()
            }

            override fun onTranscodeFailed(exception: Exception?) {
                listener.onError(exception.toString())
            }
        }
        future = transcoder.transcodeVideo(inputPath, outputPath, DefaultMediaFormatStrategy(), transcodeListener,
                WatermarkFilter().also {
                    it.setWatermarkProvider(watermarkProvider)
                })
        return true
    }

    fun stop() {
        LogUtil.i(TAG, "stop() >>> stop audio and video job")
        // Does nothing if start() failed or was never called; interrupts a running job.
        future?.cancel(true)
    }

    private val watermarkProvider = object : WatermarkFilter.WatermarkProvider {

        private var firstFrame = true

        lateinit var watermark: Bitmap
        var matrix = FloatArray(4 * 6)


        val baseRadius = 6
        // 6 × 720 / 540 = 8 in integer arithmetic; the text size scales by the same ratio to about
        // 21.3.
        val radius720 = baseRadius * 720 / 540
        val baseTextSize = 16f
        val textSize720 = baseTextSize * 720 / 540
        var shadowRadius = baseRadius
        var textSize = baseTextSize

        override fun getWatermark(width: Int, height: Int): WatermarkFilter.WatermarkData {
            // Frame size is only known on the first call, so the watermark bitmap and its
            // placement are built once here and reused for every later frame; the local copy keeps
            // the first-frame flag true for that one returned frame.
            val firstFrame = this.firstFrame
            if (this.firstFrame) {
                this.firstFrame = false
                watermark = createWatermark(width, height)
                matrix = computeMatrix(Size(watermark.width, watermark.height), Size(width, height))
            }
            return WatermarkFilter.WatermarkData().also {
                it.mBitmap = watermark
                it.firstFrame = firstFrame
                it.matrix = matrix.copyOf()
            }
        }

        // Builds four vertices of (x, y, z, w, u, v) in clip space, pinning the watermark to the
        // right edge. kx, ky are the bitmap's share of the frame; for a 200-wide bitmap on a
        // 720-wide frame kx ≈ 0.278, so left x = 1 - 2 × (0.278 + 0.016) ≈ 0.412.
        private fun computeMatrix(src: Size, dst: Size): FloatArray {
            val kx = src.width.toFloat() / dst.width
            val ky = src.height.toFloat() / dst.height
            val matrix = FloatArray(4 * 6)
            // A margin of 1.6% of the frame on each axis, doubled below because clip space spans
            // -1 to 1.
            val ox = 0.016f
            val oy = 0.016f
            matrix[0] = 1 - 2f * (kx + ox)    // leftTop
            matrix[1] = -1 + 2f * oy
            matrix[2] = 0f
            matrix[3] = 1f

            matrix[4] = 0f
            matrix[5] = 0f

            matrix[6] = 1 - 2f * ox  // rightTop
            matrix[7] = -1 + 2f * oy
            matrix[8] = 0f
            matrix[9] = 1f
            matrix[10] = 1f
            matrix[11] = 0f

            matrix[12] = 1 - 2f * (kx + ox) // leftBottom
            matrix[13] = -1 + 2f * (ky + oy)
            matrix[14] = 0f
            matrix[15] = 1f

            matrix[16] = 0f
            matrix[17] = 1f

            matrix[18] = 1 - 2f * ox      // rightBottom
            matrix[19] = -1 + 2f * (ky + oy)
            matrix[20] = 0f
            matrix[21] = 1f
            matrix[22] = 1f
            matrix[23] = 1f
            return matrix
        }

        private fun createWatermark(width: Int, height: Int): Bitmap {
            val w = Math.min(width, height)
            // Choose the 720 or 540 asset by whichever the shorter side is closer to; a 600-pixel
            // side is 60 from 540 and 120 from 720, so it gets the 540 set.
            val is720 = Math.abs(720 - w) < Math.abs(540 - w)
            if (is720) {
                textSize = textSize720
                shadowRadius = radius720
            } else {
                textSize = baseTextSize
                shadowRadius = baseRadius
            }
            val source = if (is720)
                loadBitmap(R.drawable.watermark_720)
            else
                loadBitmap(R.drawable.watermark_540)
            val kidBitmap = renderText("@$kid").also {
                it.density = source.density
            }
            val outWidth = Math.max(source.width, kidBitmap.width)
            // The text bitmap's top padding equals shadowRadius, so the text is pulled up by that
            // much to sit close under the logo.
            val outHeight = source.height + kidBitmap.height - shadowRadius
            return Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888).also {
                it.density = source.density
                val canvas = Canvas(it)
                canvas.drawBitmap(source, (outWidth - source.width).toFloat(), 0f, null)
                // With an empty kid only "@" would be drawn, so the text is skipped, though its
                // height still counts in outHeight.
                if (kid.isNotEmpty()) {
                    canvas.drawBitmap(kidBitmap, (outWidth - kidBitmap.width).toFloat(), source.height.toFloat() - shadowRadius.toFloat(), null)
                }
            }
        }

        private fun loadBitmap(id: Int): Bitmap {
            val wmbp = BitmapFactory.Options()
            // Keeps the pixel size of the drawable as stored, so it is not rescaled for screen
            // density and fits the video frame.
            wmbp.inScaled = false
            return BitmapFactory.decodeResource(AppContextHolder.getResources(), id, wmbp)
        }

        private fun renderText(text: String): Bitmap {
            val drawView = TextView(AppContextHolder.getContext())
            drawView.isDrawingCacheEnabled = true
            drawView.includeFontPadding = false
            // Padding equal to the shadow radius stops the shadow being clipped at the bitmap
            // edges.
            drawView.setPadding(shadowRadius, shadowRadius, shadowRadius, shadowRadius)
            drawView.gravity = Gravity.START
            drawView.setTextColor(AppContextHolder.getColor(R.color.i_c_white_opacity_eight))
            drawView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            drawView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            drawView.text = text
            drawView.setShadowLayer(shadowRadius.toFloat(), 0f, 0f, AppContextHolder.getColor(R.color.i_c_black_opacity_six))
            // Unspecified specs let the view take its natural size, which then becomes the size of
            // the text bitmap.
            drawView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
            drawView.layout(0, 0, drawView.measuredWidth, drawView.measuredHeight)
            drawView.buildDrawingCache()
            return Bitmap.createBitmap(drawView.drawingCache)
        }
    }

    companion object {
        private const val TAG = "LocalWaterMarkSaver"
    }
}
