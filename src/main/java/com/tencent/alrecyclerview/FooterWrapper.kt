/*
 * Wraps one footer view in a FrameLayout that starts hidden. setFooterView swaps the view shown,
 * and show, dismiss and isShowing work on the container's visibility alone.
 */
package com.tencent.alrecyclerview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The footer: shows the loading view or the error view that [AutoLoadingAdapter] puts in it.
 */
class FooterWrapper(context: Context, orientation: Int, val enableDrag: Boolean) {
    private val container: FrameLayout = FrameLayout(context)

    init {
        // A horizontal list gets a footer as tall as the list and as wide as its content; a
        // vertical list gets the reverse.
        container.layoutParams = if (orientation == LinearLayout.HORIZONTAL) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        container.visibility = View.GONE
    }

    fun getView(): View = container

    fun setFooterView(view: View) {
        // When this view is already the sole child, returning early keeps it from being detached
        // and added again.
        if (container.childCount == 1 && container.getChildAt(0) === view) {
            return
        }
        container.removeAllViews()
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
    }

    fun show() {
        container.visibility = View.VISIBLE
    }

    fun dismiss() {
        container.visibility = View.GONE
    }

    fun isShowing(): Boolean = container.visibility == View.VISIBLE
}
