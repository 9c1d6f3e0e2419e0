/*
 * One last-tap time is shared by all callers and every call moves it, so taps 300 ms apart keep
 * counting as fast, whatever was tapped.
 */
package com.tencent.intoo.component.utils;

import android.os.SystemClock;

/**
 * Tells a second tap that comes within half a second of the previous one.
 */
public class ClickUtil {
    private static final long FAST_DOUBLE_CLICK_MS = 500;
    private static long lastClickTime;

    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < FAST_DOUBLE_CLICK_MS;
        lastClickTime = now;
        return fast;
    }
}
