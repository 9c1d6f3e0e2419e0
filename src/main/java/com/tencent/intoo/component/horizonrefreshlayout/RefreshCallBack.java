package com.tencent.intoo.component.horizonrefreshlayout;

/**
 * Invoked after the content view finishes sliding to the refreshing position.
 */
public interface RefreshCallBack {
    void onLeftRefreshing();
    void onRightRefreshing();
}
