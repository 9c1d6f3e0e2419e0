/*
 * Static helpers that do not throw on bad input: null or malformed text gives null or the caller's
 * default, and a failed cipher gives null.
 */
package com.tencent.base.data;

import android.util.Base64;

/**
 * Text forms of stored data: bytes to Base64 text and back, and numbers read from text with a
 * default where the text is no number.
 */
public final class DataCipher {

    private DataCipher() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        // NO_WRAP leaves out line breaks, so the text fits on one line of a file or preference.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Null for null or text that is not Base64.
     */
    public static byte[] decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            // Uses the same NO_WRAP flag as encode. Decoding throws IllegalArgumentException on
            // bad padding or characters, which is caught below.
            return Base64.decode(text, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static int parseInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Spaces around the number are trimmed: " 42 " gives 42, while "4.2" or "3000000000"
            // (past the int range) gives the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String text, long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // The same rules for long: "3000000000" parses here, and only text beyond the long
            // range or not a whole number gives the default.
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int toInt(String text, int defaultValue) {
        return parseInt(text, defaultValue);
    }

    /**
     * data encrypted under key (AES, the key cut or zero-padded to 16 bytes); null when either is
     * null.
     */
    public static byte[] encrypt(byte[] data, byte[] key) {
        if (data == null || key == null) {
            return null;
        }
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOf(key, 16), "AES"));
            // PKCS5 padding always adds 1 to 16 bytes, so 20 bytes of data give 32 bytes, and 16
            // bytes also give 32.
            return cipher.doFinal(data);
        } catch (java.security.GeneralSecurityException e) {
            return null;
        }
    }
}
