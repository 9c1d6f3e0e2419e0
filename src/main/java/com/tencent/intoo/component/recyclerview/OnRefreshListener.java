package com.tencent.intoo.component.recyclerview;

/**
 * Handed by KRecyclerView.setOnRefreshListener to the refresh loader layout.
 */
public interface OnRefreshListener {
    void onRefresh();
}
