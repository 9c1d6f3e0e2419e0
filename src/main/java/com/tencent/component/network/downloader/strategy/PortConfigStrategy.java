/*
 * Answers membership in a synchronized set of host names. The match is exact and case-sensitive,
 * and a null host is never supported.
 */
package com.tencent.component.network.downloader.strategy;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The hosts whose servers also listen on a port other than 80; only for them may a download
 * use the port a strategy learned.
 */
public class PortConfigStrategy {
    private final Set<String> hosts = Collections.synchronizedSet(new HashSet<String>());

    public boolean supportsCustomPort(String host) {
        return host != null && hosts.contains(host);
    }
}
