package com.tencent.intoo.component.recyclerview.lis;

import android.graphics.Canvas;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

public class DragItemCallback extends ItemTouchHelper.Callback {

    private boolean swipeEnabled;

    private boolean longPressDragEnabled;

    public void setLongPressDragEnabled(boolean enable) {
        longPressDragEnabled = enable;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return longPressDragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    private OnItemMoveListener moveListener;

    public void setOnItemMoveListener(OnItemMoveListener moveListener) {
        this.moveListener = moveListener;
    }

    private OnItemMovementListener movementListener;

    public void setOnItemMovementListener(OnItemMovementListener movementListener) {
        this.movementListener = movementListener;
    }

    private OnItemStateChangedListener stateChangedListener;

    public void setOnItemStateChangedListener(OnItemStateChangedListener changedListener) {
        stateChangedListener = changedListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

        // A movement listener replaces every layout-based default below.
        if (movementListener != null) {
            return makeMovementFlags(
                movementListener.onDragFlags(recyclerView, viewHolder),
                movementListener.onSwipeFlags(recyclerView, viewHolder)
            );
        }

        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Checked before LinearLayoutManager because GridLayoutManager extends it. Grid items can
        // be dragged in all four directions.
        if (lm instanceof GridLayoutManager) {

            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        if (lm instanceof LinearLayoutManager) {

            LinearLayoutManager llm = (LinearLayoutManager) lm;
            // Horizontal lists drag along the row and swipe up or down.
            if (llm.getOrientation() == LinearLayoutManager.HORIZONTAL) {

                final int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                final int swipeFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;

                return makeMovementFlags(dragFlags, swipeFlags);
            }

            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            final int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

            return makeMovementFlags(dragFlags, swipeFlags);
        }

        // Other layout managers allow neither drag nor swipe.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // 属于同一种布局
        if (viewHolder.getItemViewType() == target.getItemViewType()) {
            if (moveListener != null) {
                return moveListener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }
        }

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (moveListener != null) {
            moveListener.onItemDismiss(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // The idle state is reported from clearView instead, after the view has been reset.
        if (stateChangedListener != null && actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            stateChangedListener.onSelectedChanged(viewHolder, actionState);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // The default reset runs first, so the listener sees the view already cleared.
        super.clearView(recyclerView, viewHolder);
        if (stateChangedListener != null) {
            stateChangedListener.onSelectedChanged(viewHolder, OnItemStateChangedListener.ACTION_STATE_IDLE);
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {

        if (actionState ==  ItemTouchHelper.ACTION_STATE_SWIPE) {
            // Fade out the view as it is swiped out of the parent's bounds
            float alpha = 1f;
            final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                final int orientation = ((LinearLayoutManager) lm).getOrientation();

                if (orientation == LinearLayoutManager.HORIZONTAL) {
                    final int height = viewHolder.itemView.getHeight();
                    if (height > 0) {
                        // Alpha falls linearly with the swipe distance across the item: a 50 px
                        // swipe on a 200 px item gives 0.75. Horizontal lists swipe vertically, so
                        // dY and the height are used. A zero size keeps alpha at 1 and avoids
                        // dividing by zero.
                        alpha = 1f - (Math.abs(dY) / height);
                    }
                } else if (orientation == LinearLayoutManager.VERTICAL) {
                    final int width = viewHolder.itemView.getWidth();
                    if (width > 0) {
                        alpha = 1f - (Math.abs(dX) / width);
                    }
                }
            }

            viewHolder.itemView.setAlpha(alpha);
        }
        // The default drawing still runs so the view is moved by dX and dY.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
