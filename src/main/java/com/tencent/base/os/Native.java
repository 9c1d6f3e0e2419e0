/*
 * Wraps System.loadLibrary so that a missing library or a forbidden load is logged and reported as
 * false. It also declares an unchecked exception for callers that need native code.
 */
package com.tencent.base.os;

import com.tencent.component.utils.LogUtil;

/**
 * Loads the app's native libraries.
 */
public final class Native {
    private static final String TAG = "Native";

    private Native() {
    }

    /**
     * Returns whether the library is loaded; a library that is not there is logged, not thrown.
     */
    public static boolean loadLibrary(String libName) {
        try {
            // The platform maps the short name to a file, for example "foo" to libfoo.so, and
            // later calls with the same name in this process are ignored.
            System.loadLibrary(libName);
            return true;
        } catch (UnsatisfiedLinkError e) {
            LogUtil.e(TAG, "fail to load library " + libName, e);
            return false;
        } catch (SecurityException e) {
            LogUtil.e(TAG, "not allowed to load library " + libName, e);
            return false;
        }
    }

    /**
     * Thrown where native code the caller needs is not usable.
     */
    public static class NativeException extends RuntimeException {
        public NativeException(String message) {
            super(message);
        }

        public NativeException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
