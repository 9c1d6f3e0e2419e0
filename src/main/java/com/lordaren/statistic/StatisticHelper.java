/*
 * A singleton that fills a DeviceInfo under fixed short keys, reading each fact afresh from the
 * device on every build and skipping any key in the current exclude set. send stores the result's
 * text form in the cache. exclude and build share the instance's lock, so a build never sees an
 * exclude set that is half replaced.
 */
package com.lordaren.statistic;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.lordaren.statistic.internal.cache.CacheManager;
import com.lordaren.statistic.internal.util.ContextHolder;
import com.lordaren.statistic.internal.util.DeviceInfoUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Builds the device description from the device facts, leaving out the keys asked to be excluded,
 * and keeps the last one sent.
 */
public class StatisticHelper {
    private static final StatisticHelper INSTANCE = new StatisticHelper();
    private final Set<String> excludes = new HashSet<>();

    public static StatisticHelper getInstance() {
        return INSTANCE;
    }

    /** Keys left out of the next {@link #build()}. */
    public synchronized StatisticHelper exclude(Set<String> keys) {
        // The set is replaced, not added to: exclude(a) then exclude(b) leaves only b out, and
        // null clears it.
        excludes.clear();
        if (keys != null) excludes.addAll(keys);
        return this;
    }

    public synchronized DeviceInfo build() {
        DeviceInfo info = new DeviceInfo();
        add(info, "i", DeviceInfoUtil.getImei("N/A"));
        add(info, "mac", DeviceInfoUtil.getMacAddress());
        add(info, "aid", DeviceInfoUtil.getAndroidId());
        add(info, "m", Build.MODEL);
        add(info, "o", Build.VERSION.RELEASE);
        add(info, "ov", String.valueOf(Build.VERSION.SDK_INT));
        add(info, "mem", String.valueOf(DeviceInfoUtil.getTotalMemory()));
        // The screen size needs a context. With none held, or no metrics, "sc" is left out rather
        // than set to "N/A".
        Context context = ContextHolder.getContext();
        if (context != null) {
            DisplayMetrics dm = DeviceInfoUtil.getDisplayMetrics(context);
            if (dm != null) add(info, "sc", dm.widthPixels + "*" + dm.heightPixels);
        }
        return info;
    }

    private void add(DeviceInfo info, String key, String value) {
        // Called only inside build, under its lock. A null fact becomes "N/A", so every key not
        // excluded appears; for example, no Android id gives "aid=N/A".
        if (!excludes.contains(key)) info.put(key, value == null ? "N/A" : value);
    }

    public void send(DeviceInfo info) {
        if (info != null) CacheManager.getInstance().saveDevice(info.toString());
    }
}
