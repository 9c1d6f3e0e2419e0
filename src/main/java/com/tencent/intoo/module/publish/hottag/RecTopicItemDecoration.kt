package com.tencent.intoo.module.publish.hottag

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class RecTopicItemDecoration(private val mSpaceLeft: Int, private val mSpace: Int) :
        RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
            state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.right = mSpace
        val position = parent.getChildAdapterPosition(view)
        if (position == 0) {
            outRect.left = mSpaceLeft
        } else if (parent.adapter!!.itemCount - 1 == position) {
            // The last item reuses mSpaceLeft on its right, matching the first item's left edge;
            // all other items keep mSpace.
            outRect.right = mSpaceLeft
        }
    }
}
