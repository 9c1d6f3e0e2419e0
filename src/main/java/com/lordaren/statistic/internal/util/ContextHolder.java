package com.lordaren.statistic.internal.util;

import android.content.Context;
import android.util.Log;

/**
 * 全局context
 */

public class ContextHolder {
    private static Context appContext = null;

    /**
     * Double-checked lazy lookup. When setContext was never called, the application is fetched by
     * reflection on android.app.ActivityThread. Returns null, with a log line, if that fails.
     */
    public static Context getContext() {
        if (appContext == null) {
            synchronized (ContextHolder.class) {
                if (appContext == null) {
                    try {
                        Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
                        Object currentActivityThreadMethod = activityThreadClass.getMethod("currentActivityThread").invoke(activityThreadClass);
                        Object application = currentActivityThreadMethod.getClass().getMethod("getApplication").invoke(currentActivityThreadMethod);
                        appContext = (Context) application;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (appContext == null) {
            // 配置错误修复
            Log.e("ContextUtil", "[statistic-sdk] BUG-- Context is NULL!!!");
        }

        return appContext;
    }

    /**
     * A null argument keeps the earlier value. The application context is stored rather than the
     * argument itself, so an Activity is not held.
     */
    public static void setContext(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
    }
}
