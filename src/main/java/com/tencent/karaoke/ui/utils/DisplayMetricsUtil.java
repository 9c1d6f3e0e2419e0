/*
 * Each call reads the display metrics from AppContext's resources anew rather than caching them.
 */
package com.tencent.karaoke.ui.utils;

import android.util.DisplayMetrics;

import com.tencent.base.AppContext;

/** The screen's size in pixels. */
public final class DisplayMetricsUtil {
    private DisplayMetricsUtil() {
    }

    private static DisplayMetrics metrics() {
        return AppContext.getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }
}
