/*
 * A singleton that reads the udid through UdidProvider on every call and turns null into "", so
 * callers never get null.
 */
package com.lordaren.statistic;

/**
 * The statistic id the app reports under: the device's id.
 */
public class StatisticInfo {
    private static final StatisticInfo INSTANCE = new StatisticInfo();

    public static StatisticInfo getInstance() {
        return INSTANCE;
    }

    public String getStatisticId() {
        String udid = UdidProvider.getInstance().getUdid();
        return udid == null ? "" : udid;
    }
}
