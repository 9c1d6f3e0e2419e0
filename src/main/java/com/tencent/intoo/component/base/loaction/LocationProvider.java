/*
 * Caches the last known location in MMKV as a city name plus one "latitude&longitude" string, and
 * parses that string back into numbers for readers. An empty cache or a parse failure leaves the
 * returned values at their defaults instead of throwing. The city picked by the user goes to a
 * separate PreferenceUtils store that nothing here reads.
 */
package com.tencent.intoo.component.base.loaction;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.PreferenceUtils;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.lib.lbs.LbsLocation;
import com.tencent.mmkv.MMKV;

public class LocationProvider {

    public static void saveLocation(LbsLocation lbsLocation) {
        MMKV mmkv = MMKVManager.Companion.getInstance().getMMKV();

        // 地点
        mmkv.putString("location_city_name", lbsLocation.getCityName());

        // 存储拼接的经纬度
        double latitude = lbsLocation.getLatitude();
        double longitude = lbsLocation.getLongitude();
        // Latitude 1.5 and longitude 2.25 are stored as "1.5&2.25", which the readers split on
        // '&'.
        mmkv.putString("location_coordinate", String.valueOf(latitude) + "&" + String.valueOf(longitude));
    }

    /**
     * 获取缓存的经纬度
     */
    public static String getCoordinateCache() {
        return MMKVManager.Companion.getInstance().getMMKV().getString("location_coordinate", "");
    }

    public static CoordinateData getCoordinatePosition() {
        CoordinateData data = new CoordinateData();
        String cache = getCoordinateCache();
        // Nothing has been saved yet, so the new CoordinateData is returned with its default
        // values.
        if (TextUtils.isEmpty(cache)) {
            LogUtil.i("LocationUtils", "getCoordinateCache, cache is null.");
            return data;
        }

        String[] arrays = cache.split("&");
        // A missing '&' throws ArrayIndexOutOfBoundsException, caught here; if only the second
        // part is bad, latitude is already set while longitude keeps its default.
        try {
            data.setLatitude(Double.parseDouble(arrays[0]));
            data.setLongitude(Double.parseDouble(arrays[1]));
        } catch (Exception e) {
            LogUtil.i("LocationUtils", "getCoordinatePosition error: " + e.getMessage());
        }

        return data;
    }

    @Deprecated
    public static double[] getCoordinateArray() {
        // Same parsing as getCoordinatePosition, but into a two-element array of {latitude,
        // longitude} that stays {0.0, 0.0} when the cache is empty or the first value fails.
        double[] latLng = new double[]{0.0D, 0.0D};
        String cache = getCoordinateCache();
        if (TextUtils.isEmpty(cache)) {
            return latLng;
        }

        String[] arrays = cache.split("&");
        try {
            latLng[0] = Double.parseDouble(arrays[0]);
            latLng[1] = Double.parseDouble(arrays[1]);
        } catch (Exception e) {
            LogUtil.i("LocationUtils", "getCoordinatePosition error: " + e.getMessage());
        }

        return latLng;
    }

    /**
     * 保存用户手动选择的城市名称
     */
    public static void saveCityByUser(String cityName) {
        PreferenceUtils.putString("city_by_user", cityName);
    }

    /** The last known place, as the publish page names it. */
    public static CoordinateData getLastLocation() {
        // Reads MMKV on every call; nothing is held in memory.
        return getCoordinatePosition();
    }
}
