/*
 * Static log entry points for the audio code. Each one passes its tag and message unchanged to the
 * LogUtil method of the same level, and the private constructor blocks instances.
 */
package com.tencent.karaoke.recordsdk.common;

import com.tencent.component.utils.LogUtil;

/**
 * The log of the audio record/mix code; it writes through the app's {@link LogUtil}.
 */
public final class SdkLogUtil {
    private SdkLogUtil() {
    }

    public static void d(String tag, String msg) {
        LogUtil.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        LogUtil.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.e(tag, msg);
    }
}
