package com.tencent.intoo.dispatch;

/**
 * Callback with no arguments for handling a portal jump intent.
 */
public interface IJumpListener {

    /**
     * 处理跳转意图
     */
    void onPortalJump();
}
