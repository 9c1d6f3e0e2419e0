package com.tencent.intoo.story.effect.transform.infoword

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Paint
import com.velnera.mixlayout.ETFont
import com.velnera.mixlayout.ETYT
import kotlin.math.abs

open class TextHorizontal(text: String, paint: ETFont) : BaseText(text, paint) {
    private val textWidths: IntArray = ETYT.instance.getTextWidthsWithAllSpacing(text, paint)
    private var totalWidth: Int = 0
    private val testPaint: Paint

    private var baseLine: Float = 0f

    override val wordWidthList: ArrayList<Int> get() {
        val widths = ArrayList<Int>()
        textWidths.forEach {
            widths.add(it)
        }
        return widths
    }

    override fun getCharWidth(index: Int): Int {
        return ETYT.instance.getTextWidthWithSpacing(text[index].toString(), font)
    }

    init {
        totalWidth = textWidths.sumBy { it }
        testPaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 2f
        }

        mTop = fontTop
        mLeft = 0
        mBottom = fontBottom
        mRight = totalWidth
        // abs keeps the baseline offset non-negative whatever sign fontMetrics.top has.
        baseLine = abs(fontMetrics.top)
    }

    override val width: Float get() {
        return (mRight - mLeft).toFloat()
    }

    override val height: Float get() {
        return (mBottom - mTop).toFloat()
    }

    override val baseLineOffset: Float get() {
        return baseLine
    }

    override fun drawFont(bitmap: Bitmap, bitmapOffsetX: Int, bitmapOffsetY: Int) {
        // Shifts every character down by a quarter of the crochet width.
        val startOffsetY = bitmapOffsetY + offsetY + (font.crochetWidth / 4)
        // With no spacing, the whole string is drawn in one call. Otherwise each character is
        // placed using the widths measured at construction.
        if (font.textSpacing == 0) {
            ETYT.instance.drawText(text, bitmap, offsetX + bitmapOffsetX,
                startOffsetY, font)
        } else {
            // draw char by char, starting half a spacing in
            val spacing = font.textSpacing / 2
            var startOffsetX = offsetX + bitmapOffsetX + spacing

            text.forEachIndexed { index, char ->
                ETYT.instance.drawText(char.toString(), bitmap, startOffsetX,
                    startOffsetY, font)
                // Advances by this character's measured width. An index past the end of textWidths
                // advances by zero.
                startOffsetX += textWidths.getOrNull(index) ?: 0
            }
        }
    }
}
