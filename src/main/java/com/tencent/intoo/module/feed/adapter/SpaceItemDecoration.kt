/*
 * Adds a right-side gap of space pixels between neighbouring list items.
 */
package com.tencent.intoo.module.feed.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * A gap after every item of a horizontal list but the last.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // With 3 items, positions 0 and 1 get space and 2 gets 0; NO_POSITION (-1) and an empty
        // adapter also get 0.
        outRect.right = if (position in 0 until count - 1) space else 0
    }
}
