/*
 * A LinearLayoutManager that changes nothing but the guarded layout pass below.
 */
package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.LogUtil;

/**
 * The vertical layout manager of {@link KRecyclerView}. A layout pass that meets an adapter whose
 * items changed without notice is logged and dropped instead of crashing; the next pass lays out
 * the new items.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    /**
     * Keeps the default vertical, non-reversed orientation of LinearLayoutManager(context).
     */
    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only IndexOutOfBoundsException is caught; any other exception from the layout pass still
        // reaches the caller.
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtil.e("WrapContentLinearLayoutManager", "onLayoutChildren", e);
        }
    }
}
