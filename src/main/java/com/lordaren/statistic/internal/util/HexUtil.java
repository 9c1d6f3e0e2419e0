/*
 * Turns each byte into two lowercase hex digits, high nibble first; null in gives null out, and an
 * empty array gives "".
 */
package com.lordaren.statistic.internal.util;

/**
 * Hex text of byte arrays.
 */
public final class HexUtil {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    private HexUtil() {
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) return null;
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that the shift keeps: byte -1 gives (-1 >> 4) & 0xf =
            // 15, so its text is "ff".
            out[i * 2] = DIGITS[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = DIGITS[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
