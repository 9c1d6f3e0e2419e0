package com.tencent.intoo.component.utils;

import android.os.Build;

public class SdkVersionUtil {

    /**
     * M is API level 23.
     */
    public static boolean isAndroidMOrLater() {
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
