package com.tencent.intoo.component.recyclerview.lis;

import android.support.v7.widget.RecyclerView;

/**
 * {@link DragItemCallback#getMovementFlags(RecyclerView, RecyclerView.ViewHolder)}
 * {@link android.support.v7.widget.helper.ItemTouchHelper.Callback#makeMovementFlags(int, int)}
 */

public interface OnItemMovementListener {

    /**
     * Direction bits, combined with OR. The values match ItemTouchHelper's UP, DOWN, LEFT and
     * RIGHT, because the result is passed to makeMovementFlags unchanged.
     */
    int INVALID = 0;
    int UP = 1;
    int DOWN = 1 << 1;
    int LEFT = 1 << 2;
    int RIGHT = 1 << 3;

    int onDragFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

    int onSwipeFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
}
