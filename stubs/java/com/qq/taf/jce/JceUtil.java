// Replacement written for this project for the missing protocol library (tag-based binary structs).
package com.qq.taf.jce;

import java.util.Arrays;

/**
 * Field comparison helpers for structs' equals().
 */
public final class JceUtil {
    private JceUtil() {
    }

    public static boolean equals(byte a, byte b) {
        return a == b;
    }

    public static boolean equals(short a, short b) {
        return a == b;
    }

    public static boolean equals(int a, int b) {
        return a == b;
    }

    public static boolean equals(long a, long b) {
        return a == b;
    }

    public static boolean equals(byte[] a, byte[] b) {
        return Arrays.equals(a, b);
    }

    /** Null-safe; collections and structs compare with their own equals(). */
    public static boolean equals(Object a, Object b) {
        if (a instanceof byte[] && b instanceof byte[]) {
            return Arrays.equals((byte[]) a, (byte[]) b);
        }
        return a == null ? b == null : a.equals(b);
    }
}
