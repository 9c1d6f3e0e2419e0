package com.tencent.portal.internal;

import android.util.Log;

import com.tencent.portal.Logger;
import com.tencent.portal.PortalRouter;

/**
 * Logger for logcat
 *
 */
public class LogcatLogger implements Logger {

    /**
     * Log tags become e.g. "Portal#LaunchInterceptor".
     */
    private static final String PREFIX = "Portal#";

    @Override
    public void i(String tag, String log) {
        // Every level, errors included, is dropped unless the router is debuggable.
        if (!PortalRouter.isDebuggable()) return;
        Log.i(PREFIX + tag, log);
    }

    @Override
    public void e(String tag, String log) {
        if (!PortalRouter.isDebuggable()) return;
        Log.e(PREFIX + tag, log);
    }

    @Override
    public void w(String tag, String log) {
        if (!PortalRouter.isDebuggable()) return;
        Log.w(PREFIX + tag, log);
    }

    @Override
    public void d(String tag, String log) {
        if (!PortalRouter.isDebuggable()) return;
        Log.d(PREFIX + tag, log);
    }
}
