/*
 * One helper asks ConnectivityManager for the active network; the other checks a URL's scheme by
 * comparing only its first seven or eight characters, ignoring case.
 */
package com.tencent.component.network.utils;

/**
 * URL checks of the download component.
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** The active network, or null with none. */
    public static android.net.NetworkInfo getActiveNetworkInfo(android.content.Context context) {
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager)
                context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    /**
     * Whether the string is an http or https URL.
     */
    public static boolean isNetworkUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.regionMatches(true, 0, "http://", 0, 7) || url.regionMatches(true, 0, "https://", 0, 8);
    }
}
