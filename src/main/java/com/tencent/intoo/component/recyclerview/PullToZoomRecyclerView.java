package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.utils.LogUtil;

public class PullToZoomRecyclerView extends ListenScrollRecyclerView{

    private static final RecyclerView.RecycledViewPool recycledViewPool = new RecycledViewPool();

    private int scrollOutTargetPosition = Integer.MAX_VALUE;

    public PullToZoomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollIn(int position) {
        LogUtil.d("FeedListView","onScrollIn " + position);
    }

    @Override
    public void onScrollOut(int position) {
        LogUtil.d("FeedListView","onScrollOut " + position);
        // The default MAX_VALUE matches no real position, so onScrollOutTarget runs only once a
        // target is set.
        if (scrollOutTargetPosition == position) {
            onScrollOutTarget();
        }
    }

    @Override
    public void onApproachingLastItem() {
        LogUtil.d("FeedListView","onApproachingLastItem");
        // Loads more only when unlocked, online and the HeaderFooterAdapter wrapper reports more
        // than 5 items.
        if(!isLoadMoreLocked() && NetworkUtil.isAvailable() && getAdapter().getItemCount() > 5){
            tryAutoLoadMore();
        }
    }

    @Override
    public void onScrollIdle(int position) {
    }

    private void onScrollOutTarget() {}
}
