/*
 * Positions come from fractions kept per child in mRects, so the same decal lands in the same
 * share of the frame at any size. onMeasure fixes each child's exact size from its fractions, and
 * onLayout then places it at its fractional origin with that measured size, so measure must run
 * before layout as the view system ensures. Children added without a rectangle, for instance
 * through plain addView, are neither measured nor placed.
 */
package com.tencent.intoo.template.preview

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.tencent.intoo.module.main.R

/**
 * The decals' rectangles over the rendered video: each one is placed by its share of the frame
 * (left, top, width and height as fractions), so it follows the layout's size; a click on one
 * hands its decal's id (the view's tag) to the listener.
 */
class DecalsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewGroup(context, attrs) {

    /**
     * Keyed by the child view itself; onViewRemoved keeps it in step with the children.
     */
    private val mRects = HashMap<View, RectF>()

    fun addRectView(id: String, x: Float, y: Float, width: Float, height: Float, listener: View.OnClickListener) {
        val rectView = View(context)
        rectView.tag = id
        rectView.setBackgroundResource(R.drawable.decals_rect_bg)
        rectView.setOnClickListener(listener)
        // Fractions are stored, e.g. x 0.1 and width 0.25 give a rectangle from 0.1 to 0.35.
        mRects[rectView] = RectF(x, y, x + width, y + height)
        addView(rectView)
    }

    /**
     * Without this, removed views would stay in the map.
     */
    override fun onViewRemoved(child: View) {
        super.onViewRemoved(child)
        mRects.remove(child)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Takes the size the parent offers; the children never affect this layout's own size.
        val width = View.getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
        val height = View.getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
        setMeasuredDimension(width, height)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val rect = mRects[child] ?: continue
            // Rounding both edges and subtracting keeps adjacent decals from gapping or
            // overlapping: at a width of 1080, 0.1 to 0.35 gives 378 minus 108, so 270 pixels.
            val childWidth = Math.round(rect.right * width) - Math.round(rect.left * width)
            val childHeight = Math.round(rect.bottom * height) - Math.round(rect.top * height)
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY))
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val rect = mRects[child] ?: continue
            val left = Math.round(rect.left * width)
            val top = Math.round(rect.top * height)
            // Uses the measured size, so the right and bottom edges match the rounding done in
            // onMeasure.
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }
}
