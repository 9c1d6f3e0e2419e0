package com.tencent.component.network.utils;

/**
 * URL checks of the download component.
 */
public final class NetworkUtils {

    private NetworkUtils() {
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
