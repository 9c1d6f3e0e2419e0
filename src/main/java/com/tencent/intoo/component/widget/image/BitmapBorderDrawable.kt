/*
 * Draws one bitmap stretched over the bounds, then fills the same bounds with a colour resolved
 * from a ColorStateList. setColor stores the list and resolves it at once. After that, the
 * platform's setState reaches onStateChange, which resolves the colour again and reports whether a
 * redraw is needed. The companion's unwrap lets callers find this drawable inside nested wrapper
 * drawables.
 */
package com.tencent.intoo.component.widget.image

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper
import com.facebook.drawee.drawable.DrawableParent

/**
 * A bitmap drawn to the drawable's bounds with a mask colour laid over it; the colour follows the
 * drawable's state (a [ColorStateList]: e.g. a darker veil while pressed), none when it is 0.
 */
class BitmapBorderDrawable(private val bitmap: Bitmap) : Drawable() {

    /**
     * FILTER_BITMAP_FLAG smooths the bitmap when the bounds scale it. setAlpha and setColorFilter
     * act on this paint only, so the mask fill keeps its own colour.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var maskColor: ColorStateList? = null

    fun setColor(color: ColorStateList?) {
        maskColor = color
        updateMaskColor(state)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        // A null source rect takes the whole bitmap, scaled to the bounds without keeping its
        // aspect ratio.
        canvas.drawBitmap(bitmap, null, bounds, paint)
        if (maskPaint.color != 0) {
            canvas.drawRect(bounds, maskPaint)
        }
    }

    override fun isStateful(): Boolean = maskColor?.isStateful == true

    override fun onStateChange(state: IntArray): Boolean = updateMaskColor(state)

    private fun updateMaskColor(state: IntArray): Boolean {
        // With no list the colour is 0, so draw skips the fill; a state the list does not cover
        // falls back to the list's default colour.
        val color = maskColor?.let { it.getColorForState(state, it.defaultColor) } ?: 0
        if (color == maskPaint.color) {
            return false
        }
        maskPaint.color = color
        return true
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = bitmap.width

    override fun getIntrinsicHeight(): Int = bitmap.height

    companion object {
        /**
         * The drawable inside [drawable]'s wrappers (Fresco's forwarding drawables, the platform's
         * DrawableWrapper): the first BitmapBorderDrawable met, else the innermost drawable.
         */
        @JvmStatic
        fun unwrap(drawable: Drawable?): Drawable? {
            var current = drawable
            while (current != null && current !is BitmapBorderDrawable) {
                val inner = when (current) {
                    is DrawableParent -> current.drawable
                    is DrawableWrapper -> current.drawable
                    else -> null
                }
                // Stops at a drawable that wraps nothing or returns itself, which would otherwise
                // loop forever; a null input returns null.
                if (inner == null || inner === current) {
                    break
                }
                current = inner
            }
            return current
        }
    }
}
