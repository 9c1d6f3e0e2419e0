/*
 * An eager singleton whose only call stores a non-empty udid in the cache; a null or empty id is
 * ignored, so an id saved earlier stays.
 */
package com.lordaren.statistic;

import com.lordaren.statistic.internal.cache.CacheManager;

/**
 * Keeps the statistic identity given by the server side.
 */
public class StatisticCenter {
    private static final StatisticCenter INSTANCE = new StatisticCenter();

    public static StatisticCenter getInstance() {
        return INSTANCE;
    }

    public void setUdid(String udid) {
        if (udid != null && udid.length() > 0) CacheManager.getInstance().saveUdid(udid);
    }
}
