/*
 * A single-method hook asked once per host; a null answer leaves resolution unchanged.
 */
package com.tencent.component.network.downloader.strategy;

/**
 * Gives the address a host is to be reached at, or null to resolve it as usual.
 */
public interface IPStrategy {
    String resolveIP(String host);
}
