/*
 * Static helpers for the downloader: url and port checks, turning raw bytes back into a Parcel,
 * and the current process name.
 */
package com.tencent.component.network.downloader.common;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.network.utils.NetworkUtils;

/**
 * Checks and conversions shared by the downloader.
 */
public final class DownloadCommon {

    private DownloadCommon() {
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && NetworkUtils.isNetworkUrl(url);
    }

    /**
     * Ports 1 to 65535 pass; 0, negatives and larger values fail.
     */
    public static boolean isValidPort(int port) {
        return port > 0 && port <= 65535;
    }

    /**
     * A parcel holding the bytes, positioned at their start.
     */
    public static Parcel unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // Unmarshalling leaves the position at the end of the data; without this reset, reads
        // would start after it. The caller owns the obtained parcel and recycles it.
        parcel.setDataPosition(0);
        return parcel;
    }

    public static String getProcessName(Context context) {
        if (AppContext.isAvailable()) {
            return AppContext.getProcessName();
        }
        return context.getPackageName();
    }
}
