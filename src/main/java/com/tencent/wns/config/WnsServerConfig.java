/*
 * Keeps the host in a static field, so the last setServerHost call wins for the whole process.
 */
package com.tencent.wns.config;

/**
 * The WNS access host the app names at start.
 */
public class WnsServerConfig {
    private static String serverHost;

    public static void setServerHost(String host) {
        serverHost = host;
    }
}
