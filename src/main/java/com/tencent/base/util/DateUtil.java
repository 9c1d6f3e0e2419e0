package com.tencent.base.util;

import java.text.SimpleDateFormat;

public class DateUtil {
    
    /**
     * Returns a new instance on every call because SimpleDateFormat is not thread-safe.
     */
    public static SimpleDateFormat createFormat(String s) {
        return new SimpleDateFormat(s);
    }
 
    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() < 1;
    }
}
