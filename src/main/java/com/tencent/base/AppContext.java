/*
 * Keeps one static context for the process and forwards common Context calls to it. init must run
 * before the forwarding methods, which read the field without a check and throw
 * NullPointerException while it is null; getContext, getApplicationContext and isAvailable do not
 * throw. The process name is worked out once and cached, and the main-process and service-process
 * tests compare it with the package name. The lite and override answers are fixed.
 */
package com.tencent.base;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Looper;
import android.os.Process;

import java.io.File;

/**
 * Process-wide holder of the application context, set once by {@link #init(Context)} at start,
 * with the context calls its callers make through it and the process facts they ask for.
 */
public final class AppContext {

    /**
     * Null until init runs. init stores the application context where there is one, so the field
     * does not keep an activity or service alive.
     */
    private static Context sContext;
    /**
     * Only setDebug changes it; it starts false.
     */
    private static boolean sDebug;
    /**
     * Cached by getProcessName; null means it has not been worked out yet.
     */
    private static String sProcessName;

    private AppContext() {
    }

    public static void init(Context context) {
        // A second call replaces the held context; a context whose getApplicationContext is null
        // is kept as given.
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static boolean isAvailable() {
        return sContext != null;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static Context getContext() {
        return sContext;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static Resources getResources() {
        return sContext.getResources();
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }

    public static PackageManager getPackageManager() {
        return sContext.getPackageManager();
    }

    public static Looper getMainLooper() {
        return sContext.getMainLooper();
    }

    public static Object getSystemService(String name) {
        return sContext.getSystemService(name);
    }

    public static File getFilesDir() {
        return sContext.getFilesDir();
    }

    public static File getExternalFilesDir(String type) {
        return sContext.getExternalFilesDir(type);
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return sContext.getSharedPreferences(name, mode);
    }

    public static void startActivity(Intent intent) {
        sContext.startActivity(intent);
    }

    public static void sendBroadcast(Intent intent) {
        sContext.sendBroadcast(intent);
    }

    public static void sendBroadcast(Intent intent, String receiverPermission) {
        sContext.sendBroadcast(intent, receiverPermission);
    }

    public static Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        return sContext.registerReceiver(receiver, filter);
    }

    public static ComponentName startService(Intent intent) {
        return sContext.startService(intent);
    }

    public static boolean stopService(Intent intent) {
        return sContext.stopService(intent);
    }

    public static boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        return sContext.bindService(intent, connection, flags);
    }

    public static void unbindService(ServiceConnection connection) {
        sContext.unbindService(connection);
    }

    /** The name of this process, as the activity manager lists it; the package name if it is not listed. */
    public static String getProcessName() {
        if (sProcessName == null) {
            // From API 28 the platform names the process directly; before that, the running
            // processes are searched for this pid.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                sProcessName = Application.getProcessName();
            } else {
                ActivityManager am = (ActivityManager) sContext.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null && am.getRunningAppProcesses() != null) {
                    for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                        if (info.pid == Process.myPid()) {
                            sProcessName = info.processName;
                        }
                    }
                }
            }
            // A missing or empty name falls back to the package name, which is also the name of
            // the default process, so isMainProcess is then true.
            if (sProcessName == null || sProcessName.length() == 0) {
                sProcessName = sContext.getPackageName();
            }
        }
        return sProcessName;
    }

    public static boolean isMainProcess() {
        // The default process carries the package name; a process declared as ":x" in the manifest
        // is named "package:x".
        return getPackageName().equals(getProcessName());
    }

    /** The network service runs in the ":wns" process. */
    public static boolean isServiceProcess() {
        return getProcessName().equals(getPackageName() + ":wns");
    }

    /** This build is the full app: no lite mode, lite network or lite version, logs in the app's own folder. */
    public static boolean isLiteMode() {
        return false;
    }

    public static boolean isLiteNetwork() {
        return false;
    }

    public static boolean isLiteVersion() {
        return false;
    }

    public static boolean isXFileRoot() {
        return false;
    }

    public static boolean isInvokeDisabled() {
        return false;
    }

    public static String getLogNameOverride() {
        return null;
    }
}
