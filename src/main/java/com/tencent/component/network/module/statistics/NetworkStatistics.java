/*
 * A single process-wide instance holds two volatile flags. Callers read the flags before
 * connecting and overwrite them together through updatePreference. Until the first update, direct
 * connection is preferred and a pre-resolved ip is not.
 */
package com.tencent.component.network.module.statistics;

import android.content.Context;

/**
 * Remembers which way of reaching download hosts worked last: connecting directly, and with
 * the host's ip resolved beforehand.
 */
public final class NetworkStatistics {
    private static final NetworkStatistics instance = new NetworkStatistics();

    private volatile boolean directConnectPreferred = true;
    private volatile boolean ipResolvedPreferred = false;

    private NetworkStatistics() {
    }

    public static NetworkStatistics getInstance() {
        return instance;
    }

    public boolean isDirectConnectPreferred() {
        return directConnectPreferred;
    }

    public boolean isIpResolvedPreferred() {
        return ipResolvedPreferred;
    }

    /**
     * Both flags are replaced outright. They live only in memory, so every process starts again
     * from the defaults.
     */
    public void updatePreference(Context context, boolean directConnect, boolean ipResolved) {
        directConnectPreferred = directConnect;
        ipResolvedPreferred = ipResolved;
    }
}
