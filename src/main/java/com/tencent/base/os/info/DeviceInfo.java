package com.tencent.base.os.info;

import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.base.AppContext;

/**
 * The device's facts for reports: maker, model, Android version and screen.
 */
public class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getDeviceInfo() {
        DisplayMetrics dm = AppContext.getContext().getResources().getDisplayMetrics();
        return "manufacturer=" + Build.MANUFACTURER + "&model=" + Build.MODEL + "&os=" + Build.VERSION.RELEASE
                + "&api=" + Build.VERSION.SDK_INT + "&screen=" + dm.widthPixels + "x" + dm.heightPixels;
    }
}
