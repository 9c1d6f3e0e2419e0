package com.tencent.component.network.downloader.strategy;

/**
 * Decides which hosts keep their connections open between downloads.
 */
public interface KeepAliveStrategy {
}
