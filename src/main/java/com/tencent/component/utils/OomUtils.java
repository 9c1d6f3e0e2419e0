/*
 * Walks the cause chain from the throwable itself, at most 16 links deep, and returns true at the
 * first OutOfMemoryError. A null throwable, or one deeper than that, gives false.
 */
package com.tencent.component.utils;

import android.content.Context;

/**
 * Out-of-memory checks for the tracers.
 */
public final class OomUtils {

    private OomUtils() {
    }

    /**
     * Whether the throwable is, or was caused by, running out of memory.
     */
    public static boolean shouldTrace(Context context, Throwable t) {
        Throwable cause = t;
        int depth = 0;
        // The cap also ends a chain whose causes loop back on themselves.
        while (cause != null && depth++ < 16) {
            if (cause instanceof OutOfMemoryError) {
                return true;
            }
            cause = cause.getCause();
        }
        return false;
    }
}
