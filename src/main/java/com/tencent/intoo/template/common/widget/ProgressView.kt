package com.tencent.intoo.template.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var mRadius: Float = 0F
            set(value) {
                field = max(value, 0F)
                // Radii arrays are rebuilt only here. They stay empty until mRadius is set, so the
                // rounded path branch (mRadius >= 1) always finds the eight values addRoundRect
                // needs.
                coverRadii = floatArrayOf(0F, 0F, 0F, 0F, mRadius, mRadius, mRadius, mRadius)
                // Top-left and top-right corners are rounded for the progress part; the cover
                // above gets the bottom corners.
                progressRadii = floatArrayOf(mRadius, mRadius, mRadius, mRadius, 0F, 0F, 0F, 0F)
            }

    // 0 = rounded rectangle, 1 = circle
    var shape: Int = 0

    // 0 = idle (mask only), 1 = showing progress
    var state: Int = 0
            set(value) {
                field = value
                postInvalidate()
            }

    var mProgressColor = Color.parseColor("#33000000")
    var mBackgroundColor = Color.parseColor("#80000000")
    var mMaskColor = Color.parseColor("#88000000")

    private var progressRadii = floatArrayOf()
    private var coverRadii = floatArrayOf()

    private val mPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }

    // Set as a percentage (0..100), stored as a fraction (0..1)
    var mProgress: Float = 0.5F
            set(value) {
                // For example, 30 is stored as 0.3, 150 as 1.0 and -5 as 0.
                field = max(0F, min(100F, value)) / 100
                postInvalidate()
            }

    private val path = Path()
    private val progressRect = RectF(0F, 0F, 0F, 0F)
    private val coverRect = RectF(0F, 0F, 0F, 0F)
    private val bgRect = RectF(0F, 0F, 0F, 0F)

    /**
     * Any state or shape other than 0 or 1 draws nothing.
     */
    override fun onDraw(canvas: Canvas) {
        if (this.state == 0 && this.shape == 0) {
            bgRect.set(0F, 0F, width.toFloat(), height.toFloat())
            mPaint.color = mMaskColor
            canvas.drawRoundRect(bgRect, mRadius, mRadius, mPaint)
        } else if (this.state == 0 && this.shape == 1) {
            mPaint.color = mMaskColor
            canvas.drawCircle(width / 2F, height / 2F, width / 2F, mPaint)
        } else if (this.state == 1 && this.shape == 0) {
            // For example, height 200 and progress 0.3 give rectHeight 140: the top 140px is
            // progress colour and the bottom 60px is background.
            val rectHeight = height * (1f - this.mProgress)
            progressRect.set(0F, 0F, width.toFloat(), rectHeight)
            coverRect.set(0F, rectHeight, width.toFloat(), height.toFloat())
            if (mRadius < 1f) {
                mPaint.color = mBackgroundColor
                canvas.drawRect(coverRect, mPaint)
                mPaint.color = mProgressColor
                canvas.drawRect(progressRect, mPaint)
            } else {
                path.reset()
                path.addRoundRect(progressRect, progressRadii, Path.Direction.CCW)
                mPaint.color = mProgressColor
                canvas.drawPath(path, mPaint)

                path.reset()
                path.addRoundRect(coverRect, coverRadii, Path.Direction.CCW)
                mPaint.color = mBackgroundColor
                canvas.drawPath(path, mPaint)

                // The mask is drawn last, over both parts; the plain-rect branch above draws no
                // mask.
                bgRect.set(0F, 0F, width.toFloat(), height.toFloat())
                mPaint.color = mMaskColor
                canvas.drawRoundRect(bgRect, mRadius, mRadius, mPaint)
            }
        } else if (this.state == 1 && this.shape == 1) {
            val angle1 = 360F * this.mProgress
            bgRect.set(0F, 0F, width.toFloat(), height.toFloat())
            path.reset()
            // A filled arc closes with a chord. The background segment is centred at 90° (bottom)
            // and the progress segment at 270° (top), so the two sweeps add up to 360°.
            path.addArc(bgRect, (90 - angle1 / 2), angle1)
            mPaint.color = mBackgroundColor
            canvas.drawPath(path, mPaint)

            val angle2 = 360F * (1 - this.mProgress)
            bgRect.set(0F, 0F, width.toFloat(), height.toFloat())
            path.reset()
            path.addArc(bgRect, (270 - angle2 / 2), angle2)
            mPaint.color = mProgressColor
            canvas.drawPath(path, mPaint)
        }
    }
}
