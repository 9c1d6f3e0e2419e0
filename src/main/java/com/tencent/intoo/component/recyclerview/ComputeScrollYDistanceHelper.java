package com.tencent.intoo.component.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.component.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Estimates vertical scroll distance by summing heights recorded for items above the first visible
 * one.
 */
public class ComputeScrollYDistanceHelper {

    /**
     * Adapter position to height seen when that item was first visible; position 0 is always
     * stored as 0.
     */
    private Map<Integer, Integer> itemHeights = new HashMap<>();
    private int lastFirstVisiblePosition;
    private int lastScrollPosition;
    private ComputerScrollDistanceCallback callback;

    public void setCallback(ComputerScrollDistanceCallback callback) {
        this.callback = callback;
    }

    /**
     * Call while scrolling so each item's height is caught as it becomes first visible; unrecorded
     * items count as 0.
     */
    public void recordFirstVisibleHeight(RecyclerView rv) {
        LinearLayoutManager lm = getLinearLayoutManager(rv);
        if (lm == null) {
            return;
        }

        recordItemHeight(lm);
    }

    private LinearLayoutManager getLinearLayoutManager(RecyclerView rv) {
        LinearLayoutManager lm;
        if (rv.getLayoutManager() != null && rv.getLayoutManager() instanceof LinearLayoutManager) {
            lm = (LinearLayoutManager) rv.getLayoutManager();
        } else {
            LogUtil.d("ComputeScrollYDistanceHelper", "getLinearLayoutMgr failed. lm is null or not LinearLayoutManager");
            return null;
        }
        return lm;
    }

    private void recordItemHeight(LinearLayoutManager lm) {
        int firstVisiblePosition = lm.findFirstVisibleItemPosition();

        // At the top, or with no position (-1), recorded heights are dropped and recording starts
        // over.
        if (firstVisiblePosition <= 0) {
            itemHeights.clear();
            firstVisiblePosition = 0;
        }

        if (lastFirstVisiblePosition == firstVisiblePosition) {
            return;
        }

        View firstView = lm.findViewByPosition(firstVisiblePosition);
        int lastHeight = (firstVisiblePosition == 0 ? 0 : firstView != null ? firstView.getHeight() : 0);
        // The first recorded height for a position is kept; later visits never overwrite it.
        if (itemHeights.containsKey(firstVisiblePosition)) {
            return;
        }

        itemHeights.put(firstVisiblePosition, lastHeight);
        lastFirstVisiblePosition = firstVisiblePosition;
    }


    public void onScrollStateChanged(RecyclerView rv, int newState) {
        LinearLayoutManager lm = getLinearLayoutManager(rv);
        if (lm == null) {
            return;
        }

        calculateScrollY(lm);
    }

    private void calculateScrollY(LinearLayoutManager lm) {
        if(lm.getChildCount() == 0) {
            LogUtil.d("ComputeScrollYDistanceHelper", "child count is 0, don't calculate");
            return;
        }

        try {
            int firstVisiblePosition = lm.findFirstVisibleItemPosition();
            // Recomputed only when the first visible position changes; scrolling within one item
            // reports nothing.
            if (lastScrollPosition == firstVisiblePosition) {
                return;
            }
            View firstView = lm.findViewByPosition(firstVisiblePosition);
            int firstViewPivotY = firstView == null ? 0 : firstView.getTop();

            int sumHeight = 0;
            for (int i = 0; i < firstVisiblePosition; i++) {
                Integer height = itemHeights.get(i);
                sumHeight += height == null ? 0 : height;
            }

            // Example: heights {0:0, 1:200, 2:150}, first visible 3 with top at -40 gives 350 + 40
            // = 390.
            int scrollYDistance = sumHeight - firstViewPivotY;

            if (callback != null)
                callback.onScrollY(scrollYDistance);

            lastScrollPosition = firstVisiblePosition;
        } catch (Exception e) {
            LogUtil.i("ComputeScrollYDistanceHelper", "calculateScrollYDistance failed. " + e.toString());
        }
    }

    public interface ComputerScrollDistanceCallback {
        void onScrollY(int y);
    }
}
