/*
 * Asks the network package's getActiveNetworkInfo and checks whether that network is connected. A
 * null context or no active network both give false.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.net.NetworkInfo;

/**
 * Whether the device has a connected network (the template editor's panels ask before a download).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo info = com.tencent.component.network.utils.NetworkUtils.getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }
}
