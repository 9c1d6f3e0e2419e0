/*
 * ReplacementSpan that reserves the text width plus the padding on both sides, then paints a
 * rounded rectangle from the line's top to bottom and the text inset by the padding.
 */
package com.tencent.intoo.component.widget.comment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * A user tag inside a comment line: the text on a rounded background.
 */
class TagSpan(private val bgColor: Int, private val textColor: Int) : ReplacementSpan() {
    private val padding = 8f

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        // Text measuring 40.5px takes 40.5 + 16 = 56.5, cut to 56 by toInt.
        return (paint.measureText(text, start, end) + 2 * padding).toInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val oldColor = paint.color
        paint.color = bgColor
        val width = paint.measureText(text, start, end) + 2 * padding
        // The corner radius reuses the 8px padding.
        canvas.drawRoundRect(RectF(x, top.toFloat(), x + width, bottom.toFloat()), padding, padding, paint)
        paint.color = textColor
        canvas.drawText(text ?: "", start, end, x + padding, y.toFloat(), paint)
        // The paint is shared with the rest of the line, so its colour is restored.
        paint.color = oldColor
    }
}
