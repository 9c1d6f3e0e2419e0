package com.tencent.component.thirdpartypush.c;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class PackageInfoHelper {

    /**
     * Returns defaultValue for a null context, a missing key, or any failure, including absent
     * meta-data.
     */
    public static String getMetaString(Context context, String key,
                                       String defaultValue) {
        if (context == null) {
            return defaultValue;
        }

        PackageManager pm = context.getPackageManager();
        ApplicationInfo appInfo;
        try {
            appInfo = pm.getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            // Non-string values are converted with toString, so numeric meta-data is returned as
            // text.
            Object value = appInfo.metaData.get(key);
            return (value == null) ? defaultValue : value.toString();
        } catch (Exception e) {
            Log.w("PackageInfoHelper", "Get Meta string fail", e);
        }
        return defaultValue;
    }
}
