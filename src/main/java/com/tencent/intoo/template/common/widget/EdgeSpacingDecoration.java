package com.tencent.intoo.template.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.intoo.component.utils.DensityUtil;

/**
 * Puts edgeSpacing outside the first and last items and a 1 dp gap on each other side. A single
 * item gets edgeSpacing on the left only.
 */
public class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    private int itemSpacing = DensityUtil.dp2px(1.0F);

    private int edgeSpacing;

    public EdgeSpacingDecoration(int edgeSpacing) {
        this.edgeSpacing = edgeSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edgeSpacing;
            outRect.right = itemSpacing;
        } else if (parent.getChildAdapterPosition(view) == (parent.getAdapter().getItemCount() - 1)) {
            outRect.right = edgeSpacing;
            outRect.left = itemSpacing;
        } else {
            outRect.left = itemSpacing;
            outRect.right = itemSpacing;
        }
    }

}
