/*
 * Each method forwards to android.util.Base64 with the caller's flags, so results match that class
 * exactly. With DEFAULT, encoded output is broken into lines ending in a newline, and bad input to
 * decode throws IllegalArgumentException.
 */
package com.tencent.component.utils;

import android.util.Base64;

/**
 * Base64 with the flags of android.util.Base64 (0 = DEFAULT).
 */
public final class Base64Codec {

    /** The flags callers name as Base64.DEFAULT. */
    public static final int DEFAULT = Base64.DEFAULT;

    private Base64Codec() {
    }

    public static byte[] encode(byte[] input, int flags) {
        return Base64.encode(input, flags);
    }

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String input, int flags) {
        return Base64.decode(input, flags);
    }

    public static byte[] decode(byte[] input, int flags) {
        return Base64.decode(input, flags);
    }
}
