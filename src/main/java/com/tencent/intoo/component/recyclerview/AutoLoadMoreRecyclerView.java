package com.tencent.intoo.component.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.tencent.base.os.network.NetworkUtil;

/**
 * Ignores item scroll events and only triggers loading when the list nears its end.
 */
public class AutoLoadMoreRecyclerView extends ListenScrollRecyclerView {
    public AutoLoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollIn(int position) {

    }

    @Override
    public void onScrollOut(int position) {

    }

    @Override
    public void onScrollIdle(int position) {

    }

    @Override
    public void onApproachingLastItem() {
        // Loads only when not locked and the network is up, so nothing is requested offline or
        // while a load is locked.
        if(!isLoadMoreLocked() && NetworkUtil.isAvailable()) {
            tryAutoLoadMore();
        }
    }

}
