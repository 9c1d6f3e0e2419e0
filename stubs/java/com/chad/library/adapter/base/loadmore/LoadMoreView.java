// Stand-in for BaseRecyclerViewAdapterHelper 2.x's load-more footer (see BaseQuickAdapter): its
// state, and which of its loading, failed and end views shows in each.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadEndGone;

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public void setLoadMoreStatus(int status) {
        mLoadMoreStatus = status;
    }

    public void setLoadMoreEndGone(boolean gone) {
        mLoadEndGone = gone;
    }

    public boolean isLoadEndGone() {
        return mLoadEndGone;
    }

    public void convert(BaseViewHolder holder) {
        // STATUS_DEFAULT shows the loading view here; the library's LoadMoreView hides all three
        // in that state.
        holder.setGone(getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING || mLoadMoreStatus == STATUS_DEFAULT);
        holder.setGone(getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        holder.setGone(getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
