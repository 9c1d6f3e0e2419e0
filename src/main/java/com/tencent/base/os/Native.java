package com.tencent.base.os;

/**
 * Loading of the app's native libraries.
 */
public class Native {

    /** A native library could not be loaded or called. */
    public static class NativeException extends RuntimeException {
        public NativeException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
