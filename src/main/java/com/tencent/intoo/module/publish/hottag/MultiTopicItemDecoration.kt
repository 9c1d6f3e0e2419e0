package com.tencent.intoo.module.publish.hottag

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class MultiTopicItemDecoration(private val mSpaceLeft: Int, private val mSpaceRight: Int,
                               private val mSpace: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets mSpace on its right. The first also gets mSpaceLeft on its left, and the
        // last gets mSpaceRight instead; a lone item keeps mSpace.
        outRect.right = mSpace
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = mSpaceLeft
        } else if (parent.adapter!!.itemCount - 1 == position) {
            outRect.right = mSpaceRight
        }
    }
}
