package com.tencent.intoo.component.widget.image

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.tencent.base.AppContext
import com.tencent.intoo.component.utils.DensityUtil

/**
 * Starts or stops AnimatedViewHolder animations in a vertical RecyclerView once scrolling settles,
 * based on how much of each item is visible.
 */
class OnAnimationScrollListener : RecyclerView.OnScrollListener() {

    private val tempArray = IntArray(2)
    private val scaledTouchSlop: Int
    /**
     * While false, every animated holder on screen is stopped and hidden instead of being
     * measured.
     */
    internal var started = false
    private var screenHeight: Int = 0

    init {
        val vc = ViewConfiguration.get(AppContext.getContext())
        scaledTouchSlop = vc.scaledTouchSlop
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (recyclerView == null) {
            return
        }
        // Visibility is checked only when scrolling stops, not on every scrolled frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkAnimationVertical(recyclerView)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

    }

    private fun initScreenHeight() {
        // Zero means not yet read; the screen height is fetched once and then reused.
        if (screenHeight == 0) {
            screenHeight = DensityUtil.getScreenHeight()
        }
    }

    fun checkAnimationVertical(recyclerView: RecyclerView) {
        if (isVertical(recyclerView)) {
            checkAnimationVisibility(recyclerView)
        }
    }

    private fun isVertical(recyclerView: RecyclerView): Boolean {
        val lm = recyclerView.layoutManager
        if (lm == null) {
            return false
        } else if (lm is LinearLayoutManager) {
            return lm.orientation == OrientationHelper.VERTICAL
        } else if (lm is StaggeredGridLayoutManager) {
            return lm.orientation == StaggeredGridLayoutManager.VERTICAL
        } else {
            // Horizontal layouts and other layout managers are left alone.
            return false
        }
    }

    private fun checkAnimationVisibility(recyclerView: RecyclerView) {
        if (!started) {
            val parent = recyclerView as ViewGroup
            for (i in 0..parent.childCount - 1) {
                val child = parent.getChildAt(i)
                val holder = recyclerView.getChildViewHolder(child)
                if (holder is AnimatedViewHolder) {
                    holder.setUserVisibleHint(false)
                    holder.stopAnimation()
                }
            }
            return
        }
        initScreenHeight()
        recyclerView.getLocationOnScreen(tempArray)
        val lm = recyclerView.layoutManager
        val recyclerviewTop = tempArray[1]
        // Clamped to the screen so a list that runs past the bottom edge does not count hidden
        // pixels as visible.
        val recyclerviewBottom = Math.min(screenHeight, recyclerviewTop + recyclerView.height)
        val parent = recyclerView as ViewGroup
        for (i in 0..parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val holder = recyclerView.getChildViewHolder(child)
            if (holder is AnimatedViewHolder) {
                val childTop = lm!!.getDecoratedTop(child)
                val childBottom = lm!!.getDecoratedBottom(child)
                val h = child.height
                // Items that straddle both the top and the bottom edge are skipped and keep their
                // current state.
                if (childTop >= 0 || childBottom <= recyclerviewBottom) {
                    // For an item cut off at the top, the visible part is what lies below zero,
                    // e.g. top -30 and height 100 leaves 70.
                    val height: Int = if (childTop < 0) {
                        childTop + h
                    } else {
                        // Moves the bottom into screen coordinates, e.g. bottom 500 in a list at y
                        // 200 gives 700; with a clamp of 650, 50 pixels are hidden.
                        val bottom = childBottom + recyclerviewTop
                        if (bottom > recyclerviewBottom) h - (bottom - recyclerviewBottom) else h
                    }
                    // Animate only items with more than three quarters of their height visible
                    if (height * 4 > h * 3) {
                        holder.setUserVisibleHint(true)
                        holder.startAnimation()
                    } else {
                        holder.setUserVisibleHint(false)
                        holder.stopAnimation()
                    }
                }
            }
        }
    }
}
