/*
 * Adds right-edge spacing to each item based on its adapter position.
 */
package com.tencent.intoo.module.combination.user.ui

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Leaves [space] pixels after each item of a horizontal list except the last one.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        // A view with no adapter position gets 0; e.g. with 5 items and space 8, positions 0 to 3
        // get 8 and position 4 gets 0.
        outRect.right = if (position != RecyclerView.NO_POSITION && position < count - 1) space else 0
    }
}
