package com.tencent.intoo.module.video_play.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

// 滑动监听器
public class PopUpScrollListener extends RecyclerView.OnScrollListener {

    private PopUpVideoUI callback;

    public PopUpScrollListener(PopUpVideoUI callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int state = recyclerView.getScrollState();
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            callback.setHolderLocked(false);
        } else {
            callback.setHolderLocked(true);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // On idle, the position is reported before the holder is unlocked.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            int position = getCurrentPosition(recyclerView);
            callback.onScrollFinished(position);
            callback.setHolderLocked(false);
        }
    }

    /**
     * Offset by 2 from the first visible adapter position: first visible 5 gives 3, and 0 or 1
     * give negatives. Any layout manager other than LinearLayoutManager fails the cast.
     */
    public int getCurrentPosition(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition() - 2;
    }
}
