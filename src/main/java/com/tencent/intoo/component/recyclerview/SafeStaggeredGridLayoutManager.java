package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;

import com.tencent.component.utils.LogUtil;

//解决RecycleView调用StaggeredGridLayoutManager系列方法时的Exception解决方案
public class SafeStaggeredGridLayoutManager extends StaggeredGridLayoutManager {

    private String TAG = "SafeStaggeredGridLayoutManager";

    public SafeStaggeredGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
    }

    public SafeStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Every override here catches any Exception from the superclass, logs only its message and
     * returns normally. The update or layout pass is abandoned where it failed instead of
     * propagating.
     */
    @Override
    public void onItemsRemoved(RecyclerView recyclerView, int positionStart, int itemCount) {
        try {
            super.onItemsRemoved(recyclerView, positionStart, itemCount);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onItemsAdded(RecyclerView recyclerView, int positionStart, int itemCount) {
        try {
            super.onItemsAdded(recyclerView, positionStart, itemCount);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onItemsChanged(RecyclerView recyclerView) {
        try {
            super.onItemsChanged(recyclerView);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onItemsMoved(RecyclerView recyclerView, int from, int to, int itemCount) {
        try {
            super.onItemsMoved(recyclerView, from, to, itemCount);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onItemsUpdated(RecyclerView recyclerView, int positionStart, int itemCount, Object payload) {
        try {
            // The payload is not passed on, because the three-argument superclass method is called
            // instead.
            super.onItemsUpdated(recyclerView, positionStart, itemCount);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }
}
