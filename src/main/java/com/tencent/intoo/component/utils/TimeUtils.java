package com.tencent.intoo.component.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 * Formatters take milliseconds; every one truncates toward zero instead of rounding, and returns a
 * fixed string for zero or negative input.
 */
public class TimeUtils {
    /**
     * Gives seconds with one tenth digit, capped above five minutes. For example, 12345 gives
     * "12.3" and 300001 gives "300.0".
     */
    public static String formatSeconds(long milliseconds) {
        String time;
        if (milliseconds <= 0) {
            time = "0.0";
        } else if (milliseconds > 5 * 60 * 1000) {
            time = "300.0";
        } else {
            time = String.format(Locale.US, "%d.%d", milliseconds / 1000, milliseconds % 1000 / 100);
        }
        return time;
    }

    /**
     * Gives MM:SS, or HH:MM:SS once an hour is reached. For example, 65000 gives "01:05" and
     * 3725000 gives "01:02:05". At 359999999 ms and above it shows "99:59:59".
     */
    public static String formatDuration(int duration) {
        if (duration <= 0) {
            return "00:00";
        }
        if (duration >= 100 * 60 * 60 * 1000 - 1) {
            return "99:59:59";
        } else {

            // The hours value stays below 100 here, so padding to two digits is enough.
            int totalSeconds = duration / 1000;
            int hours = totalSeconds / 60 / 60;
            int minutes = (totalSeconds - hours * 60 * 60) / 60;
            int seconds = totalSeconds % 60;
            StringBuilder builder = new StringBuilder();
            if (hours > 0) {
                builder.append(padLeft(hours, 2, '0')).append(":");
            }
            builder.append(padLeft(minutes, 2, '0')).append(":").append(padLeft(seconds, 2, '0'));
            return builder.toString();
        }
    }

    /**
     * Below one minute it shows seconds cut to one decimal: 1234 gives "1.2s" and 59999 gives
     * "59.9s". From 60000 on it uses formatDuration.
     */
    public static String formatShortDuration(int duration) {
        if (duration <= 0) {
            return "0.0s";
        }
        if (duration <= 60 * 1000 - 1) {
            return BigDecimal.valueOf(duration, 3).setScale(1, RoundingMode.DOWN).toString() + "s";
        } else {
            return formatDuration(duration);
        }
    }

    /**
     * 格式化为 MM:ss 格式
     */
    public static String formatMinutesSeconds(int duration) {
        if (duration <= 0) {
            return "00:00";
        } else {
            int totalSeconds = duration / 1000;
            // There is no hours field, so 3725000 gives "62:05". Minutes are capped at 999.
            int minutes = Math.min(totalSeconds / 60, 999);
            int seconds = totalSeconds % 60;
            if (minutes > 100) {
                return String.format(Locale.getDefault(), "%03d:%02d", minutes, seconds);
            }
            return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
    }

    /**
     * Format to HH:MM:SS
     *
     * @param duration in millisecond
     * @return formatted string
     */
    public static String formatHourMinuteSecond(int duration) {
        if (duration <= 0) {
            return "00:00:00";
        }
        if (duration >= 100 * 60 * 60 * 1000 - 1) {
            return "99:59:59";
        } else {
            int totalSeconds = duration / 1000;
            int hours = totalSeconds / 60 / 60;
            int minutes = (totalSeconds - hours * 60 * 60) / 60;
            int seconds = totalSeconds % 60;
            return padLeft(hours, 2, '0') + ":" + padLeft(minutes, 2, '0') + ":" + padLeft(seconds, 2, '0');
        }
    }

    /**
     * Format to MM:SS.s
     *
     * @param duration in millisecond
     * @return formatted string
     */
    public static String formatClockWithTenths(int duration) {
        if (duration <= 0) {
            return "00:00.0";
        }
        if (duration >= 60 * 60 * 1000 - 1) {
            return "59:99.9";
        } else {
            int totalSeconds = duration / 1000;
            int tenths = duration % 1000 / 100;
            int minutes = totalSeconds / 60;
            int seconds = totalSeconds % 60;
            return new StringBuilder(padLeft(minutes, 2, '0')).append(":").append(padLeft(seconds, 2, '0')).append(".").append(tenths).toString();
        }
    }

    /**
     * A value longer than lens is kept whole: padLeft(123, 2, '0') gives "123".
     */
    public static String padLeft(int value, int lens, char c) {
        String ret = String.valueOf(value);
        String padStr = "";
        for (int i = 0; i < lens - ret.length(); i++) {
            padStr += c;
        }
        padStr += value;
        return padStr;
    }

    /**
     * A value with more than 10 digits is treated as milliseconds already. For example, 1234567890
     * becomes 1234567890000.
     */
    public static long toMillis(long ts) {
        if (String.valueOf(ts).length() > 10) {
            return ts;
        }
        return ts * 1000;
    }

    /**
     * Only values with 13 or more digits are divided. Values with 11 or 12 digits are returned as
     * they are.
     */
    public static long toSeconds(long ts) {
        if (String.valueOf(ts).length() >= 13) {
            return ts / 1000;
        }
        return ts;
    }
}
