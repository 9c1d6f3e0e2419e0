package com.tencent.intoo.component.main;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.base.os.info.NetworkState;

/**
 * 处理各个事件的回调，供各个子page实现
 */
public interface OnEventListener {

    void onRefreshFeedPage();

    void onGoNextPage();

    /**
     * 监听网络状态改变的事件
     * @param f 网络变化之前的状态
     * @param t 网络变化之后的状态
     */
    void onNetworkStateChanged(NetworkState f, NetworkState t);

    void onAction(Bundle args);

    boolean isRefreshState();

    // 判断当前是否在关注页面
    boolean isInFollowPage();

    // 显示欢迎页与否
    void onSplashViewChange(boolean show);

    /**
     * Hands on an activity result received by the main tab, with the same arguments as
     * onActivityResult.
     */
    void onActivityResultFromMainTab(int requestCode, int resultCode, Intent data);

}
