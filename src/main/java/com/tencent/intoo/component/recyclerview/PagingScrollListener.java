package com.tencent.intoo.component.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.tencent.component.utils.LogUtil;

/**
 * Keeps a window of positions from lastFirstVisible to lastLastVisible and reports items entering
 * and leaving it. The window is recomputed only when the scroll state becomes idle or dragging,
 * not in onScrolled.
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {
    private int lastFirstVisible = -1;
    private int lastLastVisible = -1;
    private int lastApproachingPosition = 0;
    private int approachCount = 3;
    private boolean isApproaching = false;

    private boolean listenScroll = true;

    void setListenScroll(boolean listenScroll) {
        this.listenScroll = listenScroll;
    }

    private ComputeScrollYDistanceHelper.ComputerScrollDistanceCallback scrollDistanceCallback = new ComputeScrollYDistanceHelper.ComputerScrollDistanceCallback() {
        @Override
        public void onScrollY(int distance) {
            onScrollY2(distance);

        }
    };
    private ComputeScrollYDistanceHelper scrollYHelper = new ComputeScrollYDistanceHelper();

    public PagingScrollListener() {
        super();
        scrollYHelper.setCallback(scrollDistanceCallback);
    }

    public abstract void onItemIn(int position);

    public abstract void onItemOut(int position);

    public abstract void onItemVisible(int position);

    public abstract void onApproachingLastItem();

    public abstract void onApproachingChanged(boolean isApproaching);

    public abstract void onScrollY2(int distance);


    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollYHelper.recordFirstVisibleHeight(recyclerView);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // The helper receives every state change, even while listening is off.
        scrollYHelper.onScrollStateChanged(recyclerView, newState);
        if (!listenScroll) {
            return;
        }

        if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            updateVisibleRange(recyclerView);
            notifyVisibleItems(recyclerView);
            // Only false is ever passed here, so this class never reports
            // onApproachingChanged(true).
            setApproaching(false);
        }
    }

    void updateVisibleRange(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int count = layoutManager.getChildCount();
        // With no children nothing is visible, and reset clears both the window and the approach
        // guard.
        if (count <= 0) {
            reset();
            return;
        }
        //末尾的5项不计入
        final int total = layoutManager.getItemCount() - 5;


        //第一个可见位置前移2个位置
        final int firstVisibleShift = 2;
        // For example, a first child at position 1 gives -1, which is clamped to 0 with count
        // reduced by 1.
        int newFirstVisible = recyclerView.getChildLayoutPosition(layoutManager.getChildAt(0)) - firstVisibleShift;

        if (newFirstVisible < 0) {
            count += newFirstVisible;
            newFirstVisible = 0;
        }
        if (count <= 0) {
            reset();
            return;
        }

        // Two recomputations in a row at the top clear the approach guard, so the same total can
        // fire again.
        if (lastFirstVisible == 0 && newFirstVisible == 0) {
            LogUtil.d("OnScrollListener", "touch top and reset mLastApproaching");
            lastApproachingPosition = 0;
        }

        if (newFirstVisible > lastFirstVisible) {
            // remove and notify
            for (int i = Math.max(lastFirstVisible, 0); i < Math.min(newFirstVisible, lastLastVisible + 1); i++) {
                onItemScrolledOut(i, total);
            }
        }

        if (newFirstVisible < lastFirstVisible) {
            // add and notify
            for (int i = newFirstVisible; i < lastFirstVisible; i++) {
                onItemScrolledIn(i, total);
            }
        }

        int newLastVisible = newFirstVisible + count - 1;
        if (newLastVisible >= total) {
            newLastVisible = total - 1;
        }

        if (newLastVisible < lastLastVisible) {
            // remove and notify
            for (int i = newLastVisible + 1; i <= lastLastVisible; i++) {
                onItemScrolledOut(i, total);
            }
        }

        if (newLastVisible > lastLastVisible) {
            // add and notify
            for (int i = Math.max(lastLastVisible + 1, newFirstVisible); i <= newLastVisible; i++) {
                onItemScrolledIn(i, total);
            }
        }

        if (newFirstVisible != lastFirstVisible || newLastVisible != lastLastVisible) {
            lastFirstVisible = newFirstVisible;
            lastLastVisible = newLastVisible;
        }
    }

    void notifyVisibleItems(RecyclerView recyclerView) {
        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        layoutManager.getChildCount();
        final int start = Math.max(lastFirstVisible, 0);
        final int end = Math.min(lastLastVisible, layoutManager.getItemCount() - 4);
        for (int i = start; i <= end; i++) {
            notifyItemVisible(i);
        }
    }

    /** The first visible position as last seen, -1 before the first scroll. */
    public int findFirstVisibleItem() {
        return lastFirstVisible;
    }

    public void setApproachCount(int approachCount) {
        this.approachCount = approachCount;
    }

    private void onItemScrolledIn(int position, int total) {
        LogUtil.d("OnScrollListener", "scrollIn position: " + position + " total: " + total +
                " mLastApproaching: " + lastApproachingPosition + " mLastApproachCount: " + approachCount);
        onItemIn(position);

        // Fires once per total. Storing total blocks repeats until the item count grows or the
        // list returns to the top. With approachCount 3 and total 15, positions 12 to 14 trigger
        // it.
        if (total > lastApproachingPosition && position >= total - approachCount && total >= 4) {
            LogUtil.d("OnScrollListener", "scrollIn onApproachingLastItem: ");
            lastApproachingPosition = total;
            onApproachingLastItem();
        }
    }

    private void onItemScrolledOut(int position, int total) {
        LogUtil.d("OnScrollListener", "scrollOut position: " + position + " total: " + total);
        onItemOut(position);
    }

    private void notifyItemVisible(int position) {
        onItemVisible(position);
    }

    private void setApproaching(boolean approching) {
        if (isApproaching != approching) {
            isApproaching = approching;
            onApproachingChanged(isApproaching);
        }
    }

    public void reset() {
        lastFirstVisible = -1;
        lastLastVisible = -1;
        lastApproachingPosition = 0;
    }

    int getLastFirstVisible() {
        return lastFirstVisible;
    }
}
