package com.tencent.component.utils;

/**
 * Hashing helpers of the component library. Of them the cache's keys call {@link #getBytes}: the
 * bytes a key is stored under.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /** The string's characters, two bytes each, low byte first (so "ab" gives 97, 0, 98, 0). */
    public static byte[] getBytes(String in) {
        // The output is twice the string's length; an empty string gives an empty array, and null
        // throws NullPointerException here.
        byte[] result = new byte[in.length() * 2];
        int output = 0;
        for (int i = 0; i < in.length(); i++) {
            char ch = in.charAt(i);
            result[output++] = (byte) (ch & 0xFF);
            // The shift keeps the high byte. For U+4E2D the two bytes are 0x2D and 0x4E.
            result[output++] = (byte) (ch >> 8);
        }
        return result;
    }
}
