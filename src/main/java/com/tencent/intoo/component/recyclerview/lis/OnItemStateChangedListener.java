package com.tencent.intoo.component.recyclerview.lis;

import android.support.annotation.IntDef;
import android.support.v7.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface OnItemStateChangedListener {

    @IntDef({ACTION_STATE_IDLE, ACTION_STATE_SWIPE, ACTION_STATE_DRAG})
    @Retention(RetentionPolicy.SOURCE)
    @interface ActionStateMode {}

    /**
     * Same values as ItemTouchHelper's idle, swipe and drag states, so DragItemCallback passes its
     * states through without mapping them.
     */
    int ACTION_STATE_IDLE = 0;
    int ACTION_STATE_SWIPE = 1;
    int ACTION_STATE_DRAG = 2;

    /**
     * Called when the drag or swipe state of a {@link RecyclerView.ViewHolder} changes,
     * including when the interaction has finished.
     *
     * @param viewHolder the holder
     * @param actionState current state
     */
    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, @ActionStateMode int actionState);
}
