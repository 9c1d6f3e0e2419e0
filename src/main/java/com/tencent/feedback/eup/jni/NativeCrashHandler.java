package com.tencent.feedback.eup.jni;

import android.content.Context;

import com.tencent.bugly.crashreport.crash.c_2;

/**
 * Singleton that forwards every native crash callback to the crash module; all three overloads end
 * in the sixteen-argument form.
 */
public class NativeCrashHandler implements NativeExceptionHandler {
    private static NativeCrashHandler instance = null;
    private String extraInfo = null;

    private NativeCrashHandler(Context context) {
    }

    /**
     * The first call's context creates the only instance; later contexts are ignored, and the
     * constructor keeps none of them.
     */
    public static synchronized NativeCrashHandler getInstance(Context context) {
        NativeCrashHandler nativeCrashHandler;
        synchronized (NativeCrashHandler.class) {
            if (instance == null) {
                instance = new NativeCrashHandler(context);
            }
            nativeCrashHandler = instance;
        }
        return nativeCrashHandler;
    }

    /**
     * Stores the value under the instance lock; no method shown reads it back.
     */
    public synchronized void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo) {
        // Fills the missing trailing arguments with fixed placeholders, so the receiver sees one
        // shape no matter which overload was called.
        handleNativeException(breakpad2j_type, signalCode, timeSeconds, lid, threadName, pid, stack, exceptionInfo, -1234567890, "", -1, -1, -1, "", "unknown");
    }

    @Override
    public void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo, int i, String message, int j, int k, int l, String label, String tag) {
        // Passes null for extras, so the receiver must accept a missing array.
        handleNativeException(breakpad2j_type, signalCode, timeSeconds, lid, threadName, pid, stack, exceptionInfo, i, message, j, k, l, label, tag, null);
    }

    @Override
    public void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo, int i, String message, int j, int k, int l, String label, String tag, String[] extras) {
        c_2.DN().DO().handleNativeException2(breakpad2j_type, signalCode, timeSeconds, lid, threadName, pid, stack, exceptionInfo, i, message, j, k, l, label, tag, extras);
    }
}
