package com.tencent.intoo.module.main.manufacture.widgets

import android.graphics.Rect
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.tencent.intoo.component.recyclerview.RecyclerLoaderLayout
import com.tencent.intoo.component.utils.DensityUtil

/**
 *  RecyclerView 间距设置
 */

class TemplateMarketSpacingItemDecoration constructor(private val spanCount: Int = 2, private val edgeSpacing: Int = DensityUtil.dp2px(15f), private val horizontalSpacing: Int = DensityUtil.dp2px(3.5f), private val verticalSpacing: Int = DensityUtil.dp2px(12f)) : RecyclerView.ItemDecoration() {

    /**
     * Positions 0 and 1 and any view that is not a ConstraintLayout get no offsets; other grid
     * items get vertical spacing on both top and bottom.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view) {
            is RecyclerLoaderLayout -> Unit//auto ignoring...
            else -> when {
                // The early return skips the also block, so these two positions keep a zero rect,
                // including top and bottom.
                parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1 -> return

                view !is ConstraintLayout -> return

                (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex % spanCount == 0 -> {
                    // Spans at index 0 of each row get the full edge spacing on the left and the
                    // narrow gap on the right.
                    outRect.left = edgeSpacing
                    outRect.right = horizontalSpacing
                }

                else -> {
                    outRect.left = horizontalSpacing
                    outRect.right = edgeSpacing
                }
            }.also {
                // Applied to both column branches and to the loader layout, which still gets top
                // and bottom spacing.
                outRect.bottom = verticalSpacing
                outRect.top = verticalSpacing
            }
        }
    }
}
