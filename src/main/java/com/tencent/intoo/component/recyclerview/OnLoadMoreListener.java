package com.tencent.intoo.component.recyclerview;

/**
 * Handed by KRecyclerView.setOnLoadMoreListener to the load-more loader layout.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
