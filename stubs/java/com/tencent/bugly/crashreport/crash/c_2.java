// Stand-in for the crash-report SDK's crash module (shrunk names `c`, `DN`, `DO`, not served): it
// takes a native crash and only logs it; nothing is stored or sent.
package com.tencent.bugly.crashreport.crash;

import android.util.Log;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private final NativeCrashRecorder recorder = new NativeCrashRecorder();

    private c_2() {
    }

    public static c_2 DN() {
        return INSTANCE;
    }

    public NativeCrashRecorder DO() {
        return recorder;
    }

    public static final class NativeCrashRecorder {
        public void handleNativeException2(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo, int i, String message, int j, int k, int l, String label, String tag, String[] extras) {
            Log.e("NativeCrash", "native crash, signal " + signalCode + " in " + threadName + ": " + exceptionInfo);
        }
    }
}
