package com.tencent.intoo.module.feed.util;

/**
 * 生命周期回调
 */
public interface LifeObserver {
    /**
     * Called when the owner is destroyed, to release what it holds.
     */
    void onDestroy();
}
