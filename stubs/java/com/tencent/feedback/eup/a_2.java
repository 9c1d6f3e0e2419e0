// Stand-in for the crash-report SDK, which is not served: its entry point, under the member names
// the app calls (the SDK ships shrunk). It keeps what the app hands it; the crash it records
// through CrashReport get the app's extra message from the listener.
package com.tencent.feedback.eup;

import android.content.Context;

import com.tencent.feedback.upload.UploadHandleListener;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    static CrashHandleListener crashListener;
    static UploadHandleListener uploadListener;
    static b strategy;
    static String deviceId;
    static String appVersion;
    static String userId;
    static String nativeDir;
    static final Map<String, String> userData = new HashMap<>();

    private a_2() {
    }

    public static void setLogAble(boolean debug, boolean release) {
    }

    /** Starts crash handling with the app's listeners and strategy. */
    public static void a(Context context, CrashHandleListener crash, UploadHandleListener upload, boolean enable, b config) {
        crashListener = enable ? crash : null;
        uploadListener = upload;
        strategy = config;
    }

    public static void I(Context context, String id) { deviceId = id; }

    public static void s(Context context, String key, String value) {
        synchronized (userData) {
            userData.put(key, value);
        }
    }

    public static void h(Context context, String dir, boolean merged) { nativeDir = dir; }

    public static void J(Context context, String version) { appVersion = version; }

    public static void H(Context context, String id) { userId = id; }

    public static String getUserId() { return userId; }

    public static String getAppVersion() { return appVersion; }
}
