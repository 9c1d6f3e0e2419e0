package com.tencent.component.utils;

import android.util.Log;

/**
 * Static logging facade that forwards every call to a replaceable LogProxy, defaulting to
 * android.util.Log.
 */
public class LogUtil {

    private static final LogProxy DEFAULT_PROXY = new LogProxy() {
        @Override
        public void v(String tag, String msg) {
            Log.v(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void flush() {}
    };

    /**
     * Volatile so a proxy set on one thread is seen by loggers on others without taking the lock.
     */
    private static volatile LogProxy sProxy = DEFAULT_PROXY;

    public static void v(String tag, String msg) {
        getProxy().v(tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        // Throwable overloads fold the stack trace into the message after a newline, so a proxy
        // only ever receives two strings.
        getProxy().v(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void d(String tag, String msg) {
        getProxy().d(tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        getProxy().d(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void i(String tag, String msg) {
        getProxy().i(tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        getProxy().i(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void w(String tag, String msg) {
        getProxy().w(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        getProxy().w(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void w(String tag, Throwable tr) {
        getProxy().w(tag, getStackTraceString(tr));
    }

    public static void e(String tag, String msg) {
        getProxy().e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        getProxy().e(tag, msg + '\n' + getStackTraceString(tr));
    }

    public static void flush() {
        getProxy().flush();
    }


    /**
     * Passing null is allowed and restores the default proxy on the next call, because getProxy
     * falls back.
     */
    public static void setLogProxy(LogProxy proxy) {
        synchronized (LogUtil.class) {
            sProxy = proxy;
        }
    }

    private static LogProxy getProxy() {
        // Read the volatile field once so the null check and the returned value refer to the same
        // proxy.
        final LogProxy proxy = sProxy;
        return (proxy == null ? DEFAULT_PROXY : proxy);
    }


    private static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public interface LogProxy {

        public void v(String tag, String msg);

        public void d(String tag, String msg);

        public void i(String tag, String msg);

        public void w(String tag, String msg);

        public void e(String tag, String msg);

        /**
         * The default proxy does nothing here; a proxy that buffers output should write it out on
         * flush.
         */
        public void flush();


    }

}
