package com.tencent.intoo.component.widget

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.View
import com.tencent.intoo.component.recyclerview.RecyclerLoaderLayout
import com.tencent.intoo.component.utils.DensityUtil

class StaggeredUgcSpacingItemDecoration(private val spanCount: Int = 2, private val edgeSpacing: Int = DensityUtil.dp2px(15f), private val spacing: Int = DensityUtil.dp2px(3.5f)) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		// The loader row gets no offsets.
		if (view is RecyclerLoaderLayout) return
		// The first two layout positions get no spacing at all.
		if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) return
		val layoutParams = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
		// Span 0 (mod spanCount) takes the wide outer edge on its left. The other columns take it
		// on the right. With the defaults, adjacent columns sit 7dp apart, 3.5dp each.
		if (layoutParams.spanIndex % spanCount == 0) {
			outRect.left = edgeSpacing
			outRect.right = spacing
		} else {
			outRect.left = spacing
			outRect.right = edgeSpacing
		}
		outRect.bottom = spacing
		outRect.top = spacing
	}
}
