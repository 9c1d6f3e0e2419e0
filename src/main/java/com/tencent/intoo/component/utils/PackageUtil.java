/*
 * Looks up the path of an installed package's APK file on the device.
 */
package com.tencent.intoo.component.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class PackageUtil {

    public static String getApkSourceDir(Context context, String packageName) {
        // Empty or null names return null, and so do packages that are not installed; for the
        // latter a stack trace is also printed.
        if (TextUtils.isEmpty(packageName)) return null;
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(packageName,0);
            return appInfo.sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
