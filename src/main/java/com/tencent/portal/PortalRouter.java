/*
 * Keeps process-wide router state in static volatile fields: the client, the logger and the debug
 * flag, so a value set on one thread is seen on others. install must run before any launch,
 * because Portal.launch reads getClient and fails when it is null. from only makes a new request
 * delegate and reads none of this state.
 */
package com.tencent.portal;

import android.content.Context;

import com.tencent.portal.internal.LogcatLogger;

/**
 * The router: holds the installed client and starts requests,
 * {@code PortalRouter.from(context).url(url).putX(key, value)...launch()}.
 */
public final class PortalRouter {
    /**
     * Null until install; a later install replaces it for every launch after that, and
     * install(null) clears it.
     */
    private static volatile PortalClient client;
    /**
     * Starts as a LogcatLogger and only non-null loggers replace it, so getLogger never returns
     * null.
     */
    private static volatile Logger logger = new LogcatLogger();
    /**
     * Off until setDebug(true).
     */
    private static volatile boolean debuggable = false;

    private PortalRouter() {
    }

    public static void install(PortalClient portalClient) {
        client = portalClient;
    }

    public static PortalClient getClient() {
        return client;
    }

    public static void setDebug(boolean debug) {
        debuggable = debug;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    public static void setLogger(Logger newLogger) {
        // A null logger is ignored, and the current one stays.
        if (newLogger != null) {
            logger = newLogger;
        }
    }

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Starts a request from the given context; an Activity context starts the target in its task.
     */
    public static Portal.PortalRequestDelegate from(Context context) {
        // Each call returns a new delegate with its own builder, so requests never share state.
        return new Portal.PortalRequestDelegate(context);
    }
}
