// Stand-in for the crash-report SDK, which is not served: the app's hooks into crash handling.
package com.tencent.feedback.eup;

public interface CrashHandleListener {
    byte[] getCrashExtraData(boolean nativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime);

    String getCrashExtraMessage(boolean nativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime);

    void onCrashHandleStart(boolean nativeCrashed);

    boolean onCrashHandleEnd(boolean nativeCrashed);

    boolean onCrashSaving(boolean nativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime, String saveData, String fileHead, String fileName, String sdCardDir);
}
