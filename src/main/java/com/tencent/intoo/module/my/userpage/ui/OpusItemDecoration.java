/*
 * Offsets each grid cell by its span index so every column keeps the same width. The outer edges
 * get a whole gap, and the gap between neighbours adds up to one whole gap. Rows that span the
 * full width, and views outside a GridLayoutManager, get no offset at all.
 */
package com.tencent.intoo.module.my.userpage.ui;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.intoo.component.wrap.sdk.ScreenInfo;

/**
 * Even gaps around the works in a grid of spanCount columns; full-width rows (the header and the
 * loaders) get none.
 */
public class OpusItemDecoration extends RecyclerView.ItemDecoration {
    private final int spaceDp;
    private final int spanCount;

    public OpusItemDecoration(int spaceDp, int spanCount) {
        this.spaceDp = spaceDp;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views whose layout params do not come from a GridLayoutManager have no span index, so
        // they are left alone.
        if (!(view.getLayoutParams() instanceof GridLayoutManager.LayoutParams)) {
            return;
        }
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        // The gap is converted per call, so it follows the display density of the view's context.
        int space = ScreenInfo.dpToPx(view.getContext(), spaceDp);
        int column = lp.getSpanIndex();
        // each column keeps the same width: the outer gaps are whole, the inner ones split
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        outRect.bottom = space;
    }
}
