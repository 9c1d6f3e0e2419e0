package com.tencent.karaoke.module.splash.business;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.module.splash.SplashEnv;

/**
 * Limits how often the splash ad appears. The interval is kept in SharedPreferences across
 * restarts.
 */
public class ShowAdIntervalUtil {
    private static volatile long showInterval; // 显示广告最小时间间隔,毫秒
    /**
     * The time is based on elapsedRealtime, so it resets with the device clock and does not
     * survive a reboot.
     */
    private static volatile long lastShowTime = 0;// 0代表从未显示过

    static {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SplashEnv.context);
        if (sp != null) {
            // The default is 3 hours, which is 10800000 ms.
            showInterval = sp.getLong("SP_KEY_SHOW_AD_INTERVAL", 3 * 60 * 60 * 1000);
        }
    }

    public static void setShowInterval(long interval) {
        LogUtil.i("ShowSplashAdIntervalUtil", "onGetNewShowAdInterval:" + interval);
        if (showInterval != interval) {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(SplashEnv.context);
            if (sp != null) {
                sp.edit().putLong("SP_KEY_SHOW_AD_INTERVAL", interval).apply();
            }
            showInterval = interval;
        }
    }

    public static void recordShowTime() {
        lastShowTime = SystemClock.elapsedRealtime();
    }

    public static boolean shouldShowAd() {
        long now = SystemClock.elapsedRealtime();
        // With lastShowTime at 0, the first check compares time since boot with the interval.
        return now - lastShowTime > showInterval;
    }

}
