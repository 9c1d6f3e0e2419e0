package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import com.velnera.mixlayout.ETFont
import kotlin.math.abs

open class TextEmoji(text: String, font: ETFont) : BaseText(text, font) {

    private val mPaint: Paint = Paint()
    private var mAscent: Float

    private val exactWidths: IntArray

    override val baseLineOffset: Float
        get() = baseLine

    private var baseLine: Float

    override val wordWidthList: ArrayList<Int>
        get() {
            // A new copy on each call.
            return ArrayList(exactWidths.toList())
        }

    override fun getCharWidth(index: Int): Int {
        return exactWidths[index]
    }

    init {
        mPaint.let {
            it.color = font.color
            it.isAntiAlias = true
            it.isDither = true
            it.textSize = font.size
            // Letter spacing is in ems, so pixels are divided by text size: spacing 4 at size 40
            // gives 0.1.
            it.letterSpacing = font.textSpacing.toFloat() / font.size
        }

        mAscent = mPaint.fontMetrics.ascent
        exactWidths = mPaint.measureExactWidths(text)

        val bounds = Rect()
        mPaint.getTextBounds(text, 0, text.length, bounds)

        // Bounds are relative to the baseline, so top is negative.
        mTop = bounds.top
        mLeft = 0
        mBottom = bounds.bottom
        mRight = bounds.width() + font.textSpacing

        baseLine = abs(mAscent)
    }

    override fun drawFont(bitmap: Bitmap, bitmapOffsetX: Int, bitmapOffsetY: Int) {

        Canvas(bitmap).apply {
            // Subtracting the negative ascent puts the offsets at the top of the text. Canvas
            // requires a mutable bitmap.
            drawText(text, (offsetX + bitmapOffsetX).toFloat(), offsetY + bitmapOffsetY - mAscent, mPaint)
        }
    }

    private val testPaint = Paint().apply {
        color = Color.RED
        style = Paint.Style.STROKE
        strokeWidth = 2f
    }

    override val width: Float
        get() = (mRight - mLeft).toFloat()

    override val height: Float
        get() = (mBottom - mTop).toFloat()
}
