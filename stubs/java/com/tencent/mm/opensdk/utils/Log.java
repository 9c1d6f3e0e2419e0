// Stand-in for the WeChat OpenSDK (not served): the SDK's log, sent to the sink the app sets
// (android.util.Log until one is set).
package com.tencent.mm.opensdk.utils;

public final class Log {

    private static volatile ILog sImpl;

    private Log() {
    }

    public static void setLogImpl(ILog impl) {
        sImpl = impl;
    }

    public static void v(String tag, String msg) {
        if (sImpl != null) sImpl.v(tag, msg); else android.util.Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (sImpl != null) sImpl.d(tag, msg); else android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sImpl != null) sImpl.i(tag, msg); else android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sImpl != null) sImpl.w(tag, msg); else android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (sImpl != null) sImpl.e(tag, msg); else android.util.Log.e(tag, msg);
    }
}
