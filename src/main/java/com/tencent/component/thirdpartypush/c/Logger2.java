/*
 * Every public method goes through print with a fixed level bit, so the class writes nothing
 * itself: with no listener set in Global, the line is dropped. levelName maps the same bits back
 * to letters.
 */
package com.tencent.component.thirdpartypush.c;

import com.tencent.component.thirdpartypush.Global;

/**
 * The push component's log: each line goes to Global's listener with its level bit
 * (2 debug, 4 info, 8 warn, 16 error).
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void d(String tag, String msg) {
        print(2, tag, msg, null);
    }

    public static void i(String tag, String msg) {
        print(4, tag, msg, null);
    }

    public static void i(String tag, String msg, Throwable tr) {
        print(4, tag, msg, tr);
    }

    public static void w(String tag, String msg) {
        print(8, tag, msg, null);
    }

    public static void w(String tag, String msg, Throwable tr) {
        print(8, tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        print(16, tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable tr) {
        print(16, tag, msg, tr);
    }

    /** The name of a level bit: D, I, W or E. */
    public static String levelName(int level) {
        switch (level) {
            case 2:
                return "D";
            case 4:
                return "I";
            case 8:
                return "W";
            case 16:
                return "E";
            default:
                // Any other value, including a combination of bits, comes back as its number; for
                // example 6 gives "6".
                return String.valueOf(level);
        }
    }

    private static void print(int level, String tag, String msg, Throwable tr) {
        // The listener is looked up on every call, so one set later gets lines from then on. The
        // throwable is passed as is and may be null.
        Global.GlobalListener listener = Global.getListener();
        if (listener != null) {
            listener.onPrintLog(level, tag, msg, tr);
        }
    }
}
