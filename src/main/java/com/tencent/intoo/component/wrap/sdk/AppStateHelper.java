package com.tencent.intoo.component.wrap.sdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.ui.res.R;
import com.lordaren.statistic.UdidProvider;

import java.util.List;

/**
 * Holds process-wide static state. Only setQua is synchronized.
 */
public class AppStateHelper {

    public static String MCC;
    private static String MNC;

    private static final int appPackageHash;

    private static String processName = "";
    private static int processNameHashCode = 0;
    private static boolean hasProcessName = false;

    private static String channel;
    private static String UDID;
    private static boolean enabled;

    static {
        String appPackage = "com.tencent.intoo";
        appPackageHash = appPackage.hashCode();
    }

    /**
     * Hashes are compared, not names. A process named like the package plus a ":suffix" has a
     * different name and does not match.
     */
    public static boolean isMainProcess(Context context) {
        return getProcessNameHashCode(context) == appPackageHash;
    }

    /**
     * The result is cached only after the current pid is found. Until then it returns 0 and looks
     * again on each call. A null context, no process list, or no matching pid all give 0.
     */
    public static int getProcessNameHashCode(Context context) {
        if (hasProcessName) {
            return processNameHashCode;
        }
        if (context == null)
            return processNameHashCode;
        int mPid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = null;
        try {
            processList = am.getRunningAppProcesses();
        } catch (NullPointerException e) {
            LogUtil.e("AppUtil", "NullPointerException at am.getRunningAppProcesses();");
        }
        if (processList == null)
        {
            LogUtil.e("AppUtil", "processList == null");
            return processNameHashCode;
        }

        for (ActivityManager.RunningAppProcessInfo appProcess : processList) {
            if (appProcess == null)
                continue;
            if (appProcess.pid == mPid) {
                if (appProcess.processName != null) {
                    hasProcessName = true;
                    AppStateHelper.processName = appProcess.processName;
                    processNameHashCode = appProcess.processName.hashCode();
                    break;
                }
            }
        }
        LogUtil.e("AppUtil", "found mProcessNameHashCode = " + processNameHashCode);
        return processNameHashCode;
    }

    public static String getVersionName(Context context) {
        if (context == null) {
            return null;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info != null)
                return info.versionName;
        } catch (Exception e) {

        }
        return null;
    }


    /**
     * Fetched on first use, and fetched again while the value is null or empty.
     */
    public static String getUdid() {
        if (UDID == null || UDID.isEmpty()) {
            UDID = UdidProvider.getInstance().getUdid();
        }
        return UDID;
    }

    public static String getAppName() {
        return AppContext.getApplicationContext().getResources().getString(R.string.app_name);
    }

    private static String qua;

    public static String getQUA() {
        return qua;
    }

    private static volatile boolean quaInitialized = false;

    /**
     * Only the first call takes effect, even when it passes null. Later calls are ignored.
     */
    public static synchronized void setQua(String qua) {
        if (!quaInitialized) {
            quaInitialized = true;
            AppStateHelper.qua = qua;
        }
    }

    private static String buildTag;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        AppStateHelper.enabled = enabled;
    }

    /** Whether a page the system recreates may take up its work again: the switch above. */
    public static boolean isRestoreEnabled() {
        return enabled;
    }
}
