package com.lordaren.statistic.internal.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

public class Base64Util {
    /**
     * Marker placed before every encoded value; decode rejects input that lacks it.
     */
    private static final String CODE_PREFIX = "5EUk9J";

    /**
     * 用Base64算法加密一段字符串
     *
     * @param decodedData 需要加密的字符串
     * @return 已加密的字符串
     */
    public static String encode(String decodedData) {
        if (TextUtils.isEmpty(decodedData)) {
            return "";
        }

        // Null or empty input gives "" without the marker. Encoding uses the default charset, and
        // Base64.DEFAULT inserts line breaks and a trailing newline.
        return CODE_PREFIX + Base64.encodeToString(decodedData.getBytes(), Base64.DEFAULT);
    }

    /**
     * 用Base64算法解密一段字符串
     *
     * @param encodedData 需要解密的字符串
     * @return 已解密的字符串
     */
    public static String decode(String encodedData) {
        if (TextUtils.isEmpty(encodedData) || !encodedData.startsWith(CODE_PREFIX)) {
            return "";
        }

        byte[] result = null;
        try {
            // The marker has no regex metacharacters, so replaceFirst removes only its leading
            // occurrence. A missing marker or any decode failure yields "", never null.
            result = Base64.decode(encodedData.replaceFirst(CODE_PREFIX, ""), Base64.DEFAULT);
        } catch (Exception e) {
            Log.e("EncryptionUtil", "[statistic-sdk] decrypt failed " + e.getMessage());
        }

        if (result == null) {
            return "";
        }

        return new String(result);
    }
}
