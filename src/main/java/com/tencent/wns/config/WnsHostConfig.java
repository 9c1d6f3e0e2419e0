package com.tencent.wns.config;

/**
 * The WNS access host the app names at start.
 */
public class WnsHostConfig {
    public static String defaultHost;
}
