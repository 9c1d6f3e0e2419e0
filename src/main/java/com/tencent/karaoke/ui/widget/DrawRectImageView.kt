/*
 * An image view that keeps an array of normalized rectangles and strokes them in green over the
 * image, after the normal image draw.
 */
package com.tencent.karaoke.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

/**
 * 在自身上画出矩形框 (人脸检测结果), 每项 [x, y, width, height] 按视图宽高归一到 0..1
 */
class DrawRectImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.GREEN
    }
    private var rects: Array<FloatArray> = emptyArray()

    fun drawRects(rects: Array<FloatArray>) {
        // Keeps the array itself, not a copy, and asks for a redraw.
        this.rects = rects
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rects.forEach {
            // Scales each fraction to pixels. In a 400x300 view, [0.25, 0.5, 0.5, 0.25] spans
            // 100..300 across and 150..225 down.
            canvas.drawRect(it[0] * width, it[1] * height, (it[0] + it[2]) * width, (it[1] + it[3]) * height, paint)
        }
    }
}
