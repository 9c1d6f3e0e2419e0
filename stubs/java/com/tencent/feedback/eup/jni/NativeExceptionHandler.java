// Stand-in for the crash-report SDK's native crash callback (not served): the three forms in
// which the native handler reports a crash.
package com.tencent.feedback.eup.jni;

public interface NativeExceptionHandler {
    void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo);

    void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo, int i, String message, int j, int k, int l, String label, String tag);

    void handleNativeException(int breakpad2j_type, int signalCode, long timeSeconds, long lid, String threadName, String pid, String stack, String exceptionInfo, int i, String message, int j, int k, int l, String label, String tag, String[] extras);
}
