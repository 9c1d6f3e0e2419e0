package com.tencent.intoo.component.recyclerview;

/**
 * Refresh and load-more callbacks together in one listener type.
 */
public interface OnPagingListener {
    public void onRefresh();
    public void onLoadMore();
}
