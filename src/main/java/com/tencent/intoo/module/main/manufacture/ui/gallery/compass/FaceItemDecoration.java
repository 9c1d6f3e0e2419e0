package com.tencent.intoo.module.main.manufacture.ui.gallery.compass;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.intoo.module.main.R;

/**
 * 人脸库，三列网格间距。
 */
public final class FaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int sideMargin = (int) AppContextHolder.getDimension(R.dimen.label_directory_side_margin);
    private final int itemMargin = (int) AppContextHolder.getDimension(R.dimen.label_directory_item_margin);
    private final int firstLineTopMargin = (int) AppContextHolder.getDimension(R.dimen.label_directory_top_margin);
    /**
     * Fixed 25dp converted to pixels once, at construction. The other margins come from dimension
     * resources.
     */
    private final int nonFirstLineTopMargin = ScreenInfo.dpToPx(
            AppContextHolder.getContext(), 25.0F);


    /**
     * Three-column grid: the first three positions form the top row, and the column is the
     * position mod 3. For example, position 7 is in column 1 of the third row.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // With a null parent, outRect is left as it was passed in.
        if (parent != null) {
            // A view that is not laid out gives -1. That gets the first-row top margin and, since
            // Java's % keeps the sign, falls into the default branch.
            int currentPosition = parent.getChildLayoutPosition(view);

            if (outRect != null) {
                outRect.top = currentPosition < 3 ? firstLineTopMargin : nonFirstLineTopMargin;
            }

            int valueModThreeMin = currentPosition % 3;
            switch (valueModThreeMin) {
                //左边第一个
                case 0:
                    if (outRect != null) {
                        outRect.left = sideMargin;
                    }
                    if (outRect != null) {
                        outRect.right = 0;
                    }
                    break;
                //右边第三个
                case 2:
                    if (outRect != null) {
                        outRect.left = 0;
                    }
                    if (outRect != null) {
                        outRect.right = sideMargin;
                    }
                    break;
                //中间第二个
                case 1:
                // The middle column only sets a left gap of itemMargin.
                default:
                    if (outRect != null) {
                        outRect.left = itemMargin;
                    }
                    break;
            }
        }
    }

}
