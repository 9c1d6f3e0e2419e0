package com.tencent.component.thirdpartypush.c;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

public class AppUtil {
    /**
     * True only when running in the "<package>:pushservice" process, compared case-insensitively.
     */
    public static boolean isMainProcess(Context context) {
        return getPushServiceProcessName(context).equalsIgnoreCase(getProcessName(context));
    }

    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        // Falls back to a fixed marker name, which never matches the push service name, so
        // isMainProcess returns false.
        Logger2.w("AppUtil", "unable to get process name: unknown_process_name");
        return "unknown_process_name";
    }

    public static String getPushServiceProcessName(Context context) {
        return context.getPackageName() + ":pushservice";
    }

    /**
     * Disables each named component without killing the app; returns true only if every component
     * was changed, and also true for an empty array.
     */
    public static boolean disableComponents(Context context, String[] classNames) {
        PackageManager pm = context.getPackageManager();
        boolean ret = false;
        int full = 0;
        int hasChange = 0;
        for (String className : classNames) {
            // full gets one bit per component, hasChange one bit per component actually changed;
            // e.g. 3 components with one already disabled gives full=111, hasChange=11, so the
            // result is false.
            full <<=1;
            full |= 1;
            ComponentName component = new ComponentName(context, className);

            if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
                hasChange <<=1;
                hasChange |= 1;
            }
        }
        Logger2.i("AppUtil", "disableComponents: full=" + Integer.toBinaryString(full) + ", hasChange=" + Integer.toBinaryString(hasChange));
        if (full == hasChange) {
            ret = true;
        }
        return ret;
    }

    /**
     * Mirror of disableComponents for enabling; true only if none of the components was already
     * enabled.
     */
    public static boolean enableComponents(Context context, String[] classNames) {
        PackageManager pm = context.getPackageManager();
        boolean ret = false;
        int full = 0;
        int hasChange = 0;
        for (String className : classNames) {
            full <<=1;
            full |= 1;
            ComponentName component = new ComponentName(context, className);
            if (pm.getComponentEnabledSetting(component) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                pm.setComponentEnabledSetting(component, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
                hasChange <<=1;
                hasChange |= 1;
            }
        }
        Logger2.i("AppUtil", "enableComponents: full=" + Integer.toBinaryString(full) + ", hasChange=" + Integer.toBinaryString(hasChange));
        if (full == hasChange) {
            ret = true;
        }
        return ret;
    }
}
