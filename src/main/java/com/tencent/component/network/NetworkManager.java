/*
 * Static wrappers over NetworkMonitor that turn its network state and carrier into the strings and
 * numbers the download code uses. Nothing is cached, so each call asks NetworkMonitor again.
 */
package com.tencent.component.network;

import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.NetworkType;

/**
 * The active network as the download component names it: "wifi", "2g", "3g", "4g", "ethernet",
 * "other" or "none".
 */
public final class NetworkManager {

    private NetworkManager() {
    }

    public static String getNetworkType() {
        NetworkState state = NetworkMonitor.getCurrentState();
        // Availability is checked first, so an unavailable network reports "none" whatever its
        // type.
        if (!state.isAvailable()) {
            return "none";
        }
        NetworkType type = state.getType();
        // Every type not listed here maps to "other".
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case ETHERNET:
                return "ethernet";
            default:
                return "other";
        }
    }

    public static boolean isWifi() {
        return NetworkMonitor.isWifi();
    }

    public static String getApn() {
        return NetworkMonitor.getApnName();
    }

    /**
     * The SIM's carrier as the download IP lists number it: 1 mobile, 2 unicom, 3 telecom, 0 none
     * or another.
     */
    public static int getIsp() {
        switch (NetworkMonitor.getProvider()) {
            case CHINA_MOBILE:
                return 1;
            case CHINA_UNICOM:
                return 2;
            case CHINA_TELECOM:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * The BSSID of the Wi-Fi access point, or null when there is none.
     */
    public static String getBSSID() {
        return NetworkMonitor.getBSSID();
    }
}
