/*
 * Converts the value with toMillis and measures its age against the clock. It then labels the age
 * in the largest whole unit under a day, or else shows the date as yyyy-MM-dd in the device's
 * default time zone.
 */
package com.tencent.component.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Feed times as the lists show them: how long ago for the last day, then the date.
 */
public class TimeUtils {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * @param time seconds or milliseconds since the epoch
     */
    public static String formatTime(long time) {
        long millis = com.tencent.intoo.component.utils.TimeUtils.toMillis(time);
        long ago = System.currentTimeMillis() - millis;
        // A time in the future has a negative age and also shows 刚刚.
        if (ago < MINUTE) {
            return "刚刚";
        } else if (ago < HOUR) {
            // Whole units, rounded down: 150000 ms ago gives 2分钟前, and 3599999 gives 59分钟前.
            return ago / MINUTE + "分钟前";
        } else if (ago < DAY) {
            return ago / HOUR + "小时前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }
}
