/*
 * Receives the before and after state each time NetworkMonitor.refresh finds that they differ.
 */
package com.tencent.base.os.info;

/**
 * Told by NetworkMonitor when the active network changes.
 */
public interface NetworkStateListener {
    void onNetworkStateChanged(NetworkState oldState, NetworkState newState);
}
