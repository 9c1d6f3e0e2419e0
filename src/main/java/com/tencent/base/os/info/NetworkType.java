/*
 * Kinds of network that NetworkMonitor's queries compare against and DeviceDash prints by name.
 */
package com.tencent.base.os.info;

/**
 * Coarse kind of the active network, as NetworkState derives it from the connection type and
 * the radio subtype.
 */
public enum NetworkType {
    NONE,
    WIFI,
    MOBILE_2G,
    MOBILE_3G,
    MOBILE_4G,
    ETHERNET,
    OTHERS;

    /**
     * Every kind but NONE counts as connected, OTHERS and ETHERNET included.
     */
    public boolean isAvailable() {
        return this != NONE;
    }
}
