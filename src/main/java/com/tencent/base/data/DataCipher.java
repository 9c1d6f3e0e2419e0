package com.tencent.base.data;

/**
 * Parsing of stored values.
 */
public class DataCipher {

    /** The decimal int in str, or defaultValue when str is null or not a number. */
    public static int parseInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
