/*
 * Static front that forwards each network question to NetworkMonitor, so callers need not use the
 * monitor directly.
 */
package com.tencent.base.os.network;

import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.info.NetworkStateListener;

/**
 * Static questions about the active network, answered by NetworkMonitor.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isAvailable() {
        return NetworkMonitor.isAvailable();
    }

    public static boolean isWifi() {
        return NetworkMonitor.isWifi();
    }

    public static boolean isMobile() {
        return NetworkMonitor.isMobile();
    }

    /**
     * Goes through addListener, so the first call also registers the connectivity receiver.
     */
    public static void register(NetworkStateListener listener) {
        NetworkMonitor.addListener(listener);
    }
}
