/*
 * Gives each cell of a grid a share of the gaps so that every column ends up the same width, with
 * a gap above every row.
 */
package com.tencent.intoo.module.main.manufacture.a

import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.tencent.intoo.component.utils.DensityUtil

/**
 * Even gaps between the cells of a grid and around it.
 */
class GridSpacingItemDecoration(private val spacing: Int = DensityUtil.dp2px(6f)) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Any layout manager other than a grid is treated as a single column.
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = parent.getChildAdapterPosition(view) % spanCount
        // The column is the position modulo the span count, which holds while each item takes one
        // span. With spacing 12 and 3 columns: column 0 gets left 12, right 4; column 1 gets 8 and
        // 8; column 2 gets 4 and 12.
        outRect.left = spacing - column * spacing / spanCount
        outRect.right = (column + 1) * spacing / spanCount
        outRect.top = spacing
    }
}
