/*
 * Static methods that pass each call straight to LogUtil. The two enabled checks let callers skip
 * building messages: info is always on, and debug follows AppContext's debug flag.
 */
package com.tencent.component.network.module.base;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

/**
 * The download component's log, written through LogUtil; debug lines only in debug mode.
 */
public final class NetworkLog {

    private NetworkLog() {
    }

    public static boolean isDebugEnabled() {
        return AppContext.isDebug();
    }

    public static boolean isInfoEnabled() {
        return true;
    }

    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        LogUtil.w(tag, msg, t);
    }
}
