/*
 * Gives subclasses two lazily created, process-wide handlers: one on the main looper, and one on a
 * started HandlerThread named "tracer". Both use double-checked locking on the class, so each
 * handler is built only once.
 */
package com.tencent.component.debug;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

/**
 * Base of the tracers: the main-thread handler and the one background thread they write their
 * records on.
 */
public abstract class FilterConfig {
    private static volatile Handler sMainHandler;
    private static volatile Handler sTraceHandler;

    protected static Handler mainHandler() {
        if (sMainHandler == null) {
            synchronized (FilterConfig.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }

    protected static Handler traceHandler() {
        if (sTraceHandler == null) {
            synchronized (FilterConfig.class) {
                if (sTraceHandler == null) {
                    HandlerThread thread = new HandlerThread("tracer");
                    // The thread is started before getLooper, which waits until the looper exists.
                    // The thread is never quit, so every tracer posts to one ordered queue.
                    thread.start();
                    sTraceHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sTraceHandler;
    }
}
