package com.tencent.component.network.downloader.strategy;

/**
 * Names the cache entries of downloads.
 */
public interface CacheKeyStrategy {
}
