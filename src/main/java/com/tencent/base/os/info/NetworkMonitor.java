/*
 * Caches the active network's state in a volatile static and hands each change to registered
 * listeners. The state is read from the connectivity service on the first query, and read again
 * whenever a connectivity broadcast arrives. The first addListener registers that broadcast
 * receiver through ensureReceiver, which also takes a reading; without a receiver, later queries
 * keep returning the first snapshot. refresh swaps the state and notifies only when a previous
 * state exists and differs, so the first reading never reaches listeners.
 */
package com.tencent.base.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the state of the active network and tells its listeners when it changes. The state is
 * read from the connectivity service; a connectivity broadcast, registered with the first
 * listener, makes it read again.
 */
public final class NetworkMonitor {
    private static final String TAG = "NetworkMonitor";

    /**
     * Guarded by synchronizing on the list itself; notifyListeners copies it under that lock
     * before calling out.
     */
    private static final List<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();
    /**
     * Null until the first refresh; volatile so a state written from the receiver's callback is
     * seen by readers on other threads.
     */
    private static volatile NetworkState currentState;
    private static BroadcastReceiver receiver;
    /**
     * Compared by identity with AppContext's current context to tell whether the receiver must be
     * registered again.
     */
    private static Context receiverContext;

    private NetworkMonitor() {
    }

    public static void addListener(NetworkStateListener listener) {
        if (listener == null) {
            return;
        }
        synchronized (listeners) {
            // Adding the same listener twice keeps one entry, so it is told once per change.
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        // Runs even for a listener already present; ensureReceiver returns at once when a receiver
        // exists for the current context.
        ensureReceiver();
    }

    public static void removeListener(NetworkStateListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public static void register(NetworkStateListener listener) {
        addListener(listener);
    }

    public static void unregister(NetworkStateListener listener) {
        removeListener(listener);
    }

    public static NetworkState getCurrentState() {
        NetworkState state = currentState;
        // Only the very first query reads the network here; after that the cached state is
        // returned until refresh replaces it.
        if (state == null) {
            state = refresh();
        }
        return state;
    }

    public static boolean isAvailable() {
        return getCurrentState().isAvailable();
    }

    public static boolean isWifi() {
        NetworkState state = getCurrentState();
        return state.isAvailable() && state.getType() == NetworkType.WIFI;
    }

    public static boolean isMobile() {
        NetworkState state = getCurrentState();
        NetworkType type = state.getType();
        // ETHERNET and OTHERS are neither Wi-Fi nor mobile, so isWifi and isMobile both return
        // false for them.
        return state.isAvailable()
                && (type == NetworkType.MOBILE_2G || type == NetworkType.MOBILE_3G || type == NetworkType.MOBILE_4G);
    }

    public static String getApnName() {
        return getCurrentState().getApnName();
    }

    /**
     * The carrier of the SIM, NONE where there is no SIM operator.
     */
    public static ServiceProvider getProvider() {
        if (!AppContext.isAvailable()) {
            return ServiceProvider.NONE;
        }
        // Any Throwable from the telephony lookup maps to NONE, the same answer as a missing SIM.
        try {
            TelephonyManager tm = (TelephonyManager) AppContext.getSystemService(Context.TELEPHONY_SERVICE);
            return ServiceProvider.fromOperator(tm != null ? tm.getSimOperator() : null);
        } catch (Throwable e) {
            return ServiceProvider.NONE;
        }
    }

    /**
     * The BSSID of the Wi-Fi access point, or null when not on Wi-Fi.
     */
    public static String getBSSID() {
        // Checks the cached state first, so the Wi-Fi service is asked only while that state says
        // Wi-Fi.
        if (!AppContext.isAvailable() || !isWifi()) {
            return null;
        }
        try {
            WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            return info != null ? info.getBSSID() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * The SSID of the Wi-Fi network as the platform gives it (quoted), or null when not on Wi-Fi.
     */
    public static String getSsid() {
        if (!AppContext.isAvailable() || !isWifi()) {
            return null;
        }
        try {
            WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi != null ? wifi.getConnectionInfo() : null;
            return info != null ? info.getSSID() : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Reads the active network again and tells the listeners if it differs from the last state.
     */
    public static NetworkState refresh() {
        NetworkInfo info = null;
        // With no context, or when the read fails, info stays null and NetworkState.from builds
        // the state from null.
        if (AppContext.isAvailable()) {
            try {
                ConnectivityManager cm = (ConnectivityManager) AppContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                info = cm != null ? cm.getActiveNetworkInfo() : null;
            } catch (Throwable e) {
                LogUtil.e(TAG, "fail to read the active network", e);
            }
        }
        NetworkState newState = NetworkState.from(info);
        NetworkState oldState = currentState;
        currentState = newState;
        // A null oldState means this is the first reading, which sets the state without telling
        // anyone; a change is judged by NetworkState.equals.
        if (oldState != null && !oldState.equals(newState)) {
            notifyListeners(oldState, newState);
        }
        return newState;
    }

    private static void notifyListeners(NetworkState oldState, NetworkState newState) {
        LogUtil.i(TAG, "network changed: " + oldState + " -> " + newState);
        NetworkStateListener[] copy;
        synchronized (listeners) {
            // Listeners run on a snapshot outside the lock, so a callback may add or remove
            // listeners without a ConcurrentModificationException.
            copy = listeners.toArray(new NetworkStateListener[0]);
        }
        for (NetworkStateListener listener : copy) {
            listener.onNetworkStateChanged(oldState, newState);
        }
    }

    private static synchronized void ensureReceiver() {
        // Registered once per application context; AppContext.init with another context moves it.
        if (!AppContext.isAvailable() || (receiver != null && receiverContext == AppContext.getContext())) {
            return;
        }
        receiverContext = AppContext.getContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refresh();
            }
        };
        try {
            AppContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        } catch (Throwable e) {
            LogUtil.e(TAG, "fail to register the connectivity receiver", e);
            receiver = null;
        }
        // Reads right after registering, so the cached state is current even before any broadcast;
        // a repeated reading that equals the old one notifies nobody.
        refresh();
    }
}
