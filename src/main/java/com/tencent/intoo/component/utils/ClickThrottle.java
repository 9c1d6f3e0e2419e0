package com.tencent.intoo.component.utils;

/**
 * One timestamp shared by all callers, so a click anywhere throttles clicks everywhere.
 */
public class ClickThrottle {
    private static final long MIN_CLICK_INTERVAL = 2000;
    private static long lastClickTime;

    public static boolean isDoubleClick() {
        boolean doubleClick = false;
        long currentTime = System.currentTimeMillis();
        long dt = currentTime - lastClickTime;
        // Only accepted clicks move lastClickTime, so repeated rejected taps do not extend the
        // 2000 ms window. A zero or negative dt counts as a new click.
        if (0L < dt && dt < MIN_CLICK_INTERVAL) {
            doubleClick = true;
        } else {
            lastClickTime = currentTime;
        }
        return doubleClick;
    }
}
