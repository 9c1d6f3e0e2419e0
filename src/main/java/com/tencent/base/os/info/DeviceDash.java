/*
 * Builds a one-line, &-joined key=value summary of the device for reports. It combines Build
 * constants, the display size when AppContext is ready, and the current NetworkMonitor state, and
 * keeps no state of its own.
 */
package com.tencent.base.os.info;

import android.os.Build;
import android.util.DisplayMetrics;

import com.tencent.base.AppContext;

/**
 * Describes this device in one line for reports: model, system, screen and network.
 */
public final class DeviceDash {
    private static final DeviceDash instance = new DeviceDash();

    private DeviceDash() {
    }

    public static DeviceDash getInstance() {
        return instance;
    }

    /**
     * A result looks like model=X&brand=Y&os=9&apilevel=28&display=1080*2340&network=WIFI&apn=...,
     * where the network part is the NetworkType constant's name.
     */
    public String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("model=").append(Build.MODEL);
        sb.append("&brand=").append(Build.BRAND);
        sb.append("&os=").append(Build.VERSION.RELEASE);
        sb.append("&apilevel=").append(Build.VERSION.SDK_INT);
        // Without an application context there are no resources to read, so the display pair is
        // left out rather than failing.
        if (AppContext.isAvailable()) {
            DisplayMetrics dm = AppContext.getResources().getDisplayMetrics();
            sb.append("&display=").append(dm.widthPixels).append('*').append(dm.heightPixels);
        }
        // On the first query this may read the connectivity service, since the monitor only caches
        // a state once it has been read.
        NetworkState state = NetworkMonitor.getCurrentState();
        sb.append("&network=").append(state.getType());
        sb.append("&apn=").append(state.getApnName());
        return sb.toString();
    }
}
