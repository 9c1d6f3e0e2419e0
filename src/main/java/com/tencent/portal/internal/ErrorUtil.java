package com.tencent.portal.internal;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Locale;

/**
 * ErrorUtil
 *
 */
public final class ErrorUtil {

    /**
     * Locale.US keeps number formatting independent of the device locale.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String stackTraceString(Throwable throwable) {
        // Null yields an empty string rather than "null".
        if (null == throwable) return "";
        try {
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            throwable.printStackTrace(printWriter);
            return writer.toString();
        } catch (Throwable t) {
            return "error while get detail stack: " + throwable;
        }
    }
}
