package com.tencent.intoo.module.editor.trim.trimtime.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.component.utils.LogUtil;

/**
 * @Tag | @Desc RecycleView 间下标分割 - 左右为padding
 * ----------------------------------
 *
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    int spaceSize;

    public SpacesItemDecoration(int size) {
        spaceSize = size;
    }

    public void setSpaceSize(int space) {
        spaceSize = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        LogUtil.d("SpacesItemDecoration", "parent.getChildAdapterPosition(view) == " + parent.getChildAdapterPosition(view)
                + " parent.getAdapter().getItemCount(): " + parent.getAdapter().getItemCount());
        // Only the first item gets left space and only the last gets right space, so the space
        // pads the list ends rather than the gaps. With a single item, only left is set.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spaceSize;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.right = spaceSize;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
