/*
 * Moves the refresh view out of any old parent into a FrameLayout sized to the list's orientation.
 * startRefresh and finishRefresh set the flag and the container's visibility together, so
 * isRefreshing matches whether the header shows.
 */
package com.tencent.alrecyclerview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

/**
 * The header: holds the refresh view, hidden until a pull starts a refresh.
 */
class RefreshWrapper(orientation: Int, refreshView: View) {
    private val container: FrameLayout = FrameLayout(refreshView.context)

    var isRefreshing = false
        /**
         * Only startRefresh and finishRefresh change it.
         */
        private set

    init {
        container.layoutParams = if (orientation == LinearLayout.HORIZONTAL) {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        } else {
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        (refreshView.parent as? ViewGroup)?.removeView(refreshView)
        container.addView(refreshView)
        container.visibility = View.GONE
    }

    fun getView(): View = container

    fun startRefresh() {
        isRefreshing = true
        container.visibility = View.VISIBLE
    }

    fun finishRefresh() {
        isRefreshing = false
        container.visibility = View.GONE
    }
}
