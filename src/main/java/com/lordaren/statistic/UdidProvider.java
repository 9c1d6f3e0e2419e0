/*
 * A singleton that reads the udid from the cache and fills it from the Android id on first use.
 * getUdid is synchronized, so two threads arriving on first use read and save one after the other.
 */
package com.lordaren.statistic;

import android.text.TextUtils;

import com.lordaren.statistic.internal.cache.CacheManager;
import com.lordaren.statistic.internal.util.DeviceInfoUtil;

/**
 * The device's id: the one saved, else the Android id, which is then saved.
 */
public class UdidProvider {
    private static final UdidProvider INSTANCE = new UdidProvider();

    public static UdidProvider getInstance() {
        return INSTANCE;
    }

    public synchronized String getUdid() {
        String udid = CacheManager.getInstance().getUdid();
        if (TextUtils.isEmpty(udid)) {
            udid = DeviceInfoUtil.getAndroidId();
            // An empty Android id is returned but not saved, so the next call tries again.
            if (!TextUtils.isEmpty(udid)) CacheManager.getInstance().saveUdid(udid);
        }
        return udid;
    }
}
