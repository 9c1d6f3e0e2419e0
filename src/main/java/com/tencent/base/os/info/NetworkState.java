package com.tencent.base.os.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Snapshot of one NetworkInfo with the APN, access point and coarse network type derived from it.
 */
public class NetworkState {
    private NetworkInfo networkInfo;
    private boolean connected = false;
    private String apnName = null;
    private NetworkType type = NetworkType.NONE;
    private AccessPoint accessPoint = AccessPoint.NONE;

    /**
     * Shared by every null NetworkInfo, so callers must not change it through the public setters.
     */
    private final static NetworkState DISCONNECTED = new NetworkState(false, null, AccessPoint.NONE, NetworkType.NONE);

    public static NetworkState from(NetworkInfo networkInfo) {
        if (networkInfo == null) {
            return DISCONNECTED;
        }

        NetworkState state = new NetworkState();

        state.setConnected(networkInfo.isConnected());
        // The extra info is taken as the APN name; it may be null, and getApnName then returns an
        // empty string.
        state.setApnName(networkInfo.getExtraInfo());
        {
            AccessPoint accessPoint = AccessPoint.fromApnName(state.getApnName());
            state.setAccessPoint(accessPoint);
        }
        {
            NetworkType type;
            switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                type = NetworkType.ETHERNET;
                break;
            case ConnectivityManager.TYPE_MOBILE:
            // Every mobile variant is graded by radio subtype, not by connection type.
            case ConnectivityManager.TYPE_MOBILE_DUN:
            case ConnectivityManager.TYPE_MOBILE_HIPRI:
            case ConnectivityManager.TYPE_MOBILE_MMS:
            case ConnectivityManager.TYPE_MOBILE_SUPL:
                type = mobileTypeOf(networkInfo.getSubtype());
                break;
            case ConnectivityManager.TYPE_WIFI:
                type = NetworkType.WIFI;
                break;
            default:
                type = NetworkType.OTHERS;
            }
            state.setType(type);
        }
        state.setNetworkInfo(networkInfo);

        return state;
    }

    private NetworkState() {
    }

    private NetworkState(boolean connected, String apnName, AccessPoint accessPoint, NetworkType type) {
        setConnected(connected);
        setApnName(apnName);
        setAccessPoint(accessPoint);
        setType(type);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (o instanceof NetworkState) {
            NetworkState newState = (NetworkState) o;
            // Compares only connection, type and APN, so two states that differ only in access
            // point are equal; hashCode is not overridden to match.
            return newState.isConnected() == isConnected() && newState.getType().equals(getType()) && newState.getApnName().equals(getApnName());
        }

        return false;
    }

    public boolean isConnected() {
        return this.connected;
    }

    /**
     * Same as isConnected; being connected is the only availability test.
     */
    public boolean isAvailable() {
        return this.connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public String getApnName() {
        if (this.apnName == null)
            return "";
        return this.apnName;
    }

    public void setApnName(String apnName) {
        this.apnName = apnName;
    }

    public NetworkType getType() {
        return type;
    }

    public void setType(NetworkType type) {
        this.type = type;
    }

    public AccessPoint getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(AccessPoint accessPoint) {
        this.accessPoint = accessPoint;
    }

    private static NetworkType mobileTypeOf(int mobileSubType) {
        switch (mobileSubType) {
        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
        case TelephonyManager.NETWORK_TYPE_1xRTT:
        case TelephonyManager.NETWORK_TYPE_CDMA:
        case TelephonyManager.NETWORK_TYPE_EDGE:
        case TelephonyManager.NETWORK_TYPE_GPRS:
        case TelephonyManager.NETWORK_TYPE_IDEN:
        // Numeric cases cover subtypes that may lack constants in the build SDK; unknown subtypes
        // fall through to OTHERS, except UNKNOWN, which counts as 2G.
        case 16: // TelephonyManager.NETWORK_TYPE_GSM
            return NetworkType.MOBILE_2G;
        case TelephonyManager.NETWORK_TYPE_EVDO_0:
        case TelephonyManager.NETWORK_TYPE_EVDO_A:
        case TelephonyManager.NETWORK_TYPE_EVDO_B:
        case TelephonyManager.NETWORK_TYPE_HSPA:
        case TelephonyManager.NETWORK_TYPE_HSDPA:
        case TelephonyManager.NETWORK_TYPE_HSUPA:
        case TelephonyManager.NETWORK_TYPE_UMTS:
        case 14: // TelephonyManager.NETWORK_TYPE_EHRPD
        case 15: // TelephonyManager.NETWORK_TYPE_HSPAP
        case 17: // TelephonyManager.NETWORK_TYPE_TD_SCDMA
            return NetworkType.MOBILE_3G;
        case TelephonyManager.NETWORK_TYPE_LTE:
        case 18:
            return NetworkType.MOBILE_4G;
        default:
            return NetworkType.OTHERS;
        }
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    @Override
    public String toString() {
        return "NetworkState [connected=" + connected + ", apnName=" + apnName + ", type=" + type + ", accessPoint=" + accessPoint + "]";
    }
}
