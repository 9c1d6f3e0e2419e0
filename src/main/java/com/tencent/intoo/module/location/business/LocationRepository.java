/*
 * Loads both city lists from one comm-data response. The domestic block is decoded as UTF-8,
 * written to the cache file and read back before parsing, while the overseas block is parsed
 * straight from the response. Each list replaces its in-memory copy while holding the repository's
 * own monitor, so the synchronized readers see each list either whole before or whole after a
 * load. Geo queries, city submission and city detail lookups go straight to LocationBusiness.
 */
package com.tencent.intoo.module.location.business;

import android.content.Context;

import com.tencent.component.media.image.ImageStorage;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.BusinessResponse;
import com.tencent.intoo.common.business.ICallBack;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.lib.lbs.LbsLocation;
import com.tencent.intoo.module.location.business.city.CityItem;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import calvavio.DATA_TYPE;
import calvavio.DataDetail;
import calvavio.GetCommDataRsp;
import velrivel.GetGeoInfoRsp;

/**
 * The city picker's data: the domestic and overseas lists from the server's data blocks (the
 * domestic JSON is kept in the "LocationCache" file, where the profile editor reads the provinces),
 * the geo query, and setting the chosen city.
 */
public class LocationRepository {
    private static final String TAG = "LocationPresenter";

    /**
     * On success onInternalDataLoaded is always called before onOverseaDataLoaded.
     * onDataLoadFailed carries only the response message.
     */
    public interface LoadDataCallback {
        void onInternalDataLoaded(List<CityItem> cityList);

        void onOverseaDataLoaded(List<CityItem> cityList);

        void onDataLoadFailed(String message);
    }

    private final LocationBusiness business = new LocationBusiness();
    private final CityParser parser = new CityParser(AppContextHolder.context);
    /**
     * Both lists are replaced wholesale on each load and touched only while holding the
     * repository's monitor.
     */
    private final List<CityItem> internalCities = new ArrayList<>();
    private final List<CityItem> overseaCities = new ArrayList<>();

    public void loadData(final LoadDataCallback callback) {
        business.getCommData(new ICallBack<GetCommDataRsp>() {
            @Override
            public void onSuccess(BusinessResponse<GetCommDataRsp> response) {
                GetCommDataRsp rsp = response.getData();
                Map<Long, DataDetail> data = rsp == null ? null : rsp.mapData;
                // The map keys are longs, so the data type constant is widened. A missing
                // response, map, block or payload ends in onDataLoadFailed, and the overseas block
                // is then never looked at.
                DataDetail internal = data == null ? null : data.get((long) DATA_TYPE._DATA_TYPE_LOCINFO);
                if (internal == null || internal.vctData == null) {
                    callback.onDataLoadFailed(response.getMessage());
                    return;
                }
                File cache = cacheFile(AppContextHolder.context);
                // The parsed list comes from the file as read back, so it matches what is stored
                // on disk.
                FileUtil.writeStringToFile(new String(internal.vctData, StandardCharsets.UTF_8), cache);
                List<CityItem> cities = parser.parseCityJson(FileUtil.readFileAsString(cache));
                // This locks the same monitor the synchronized methods use, so getCityList never
                // sees a half-cleared list. The callback is called after the lock is released.
                synchronized (LocationRepository.this) {
                    internalCities.clear();
                    internalCities.addAll(cities);
                }
                callback.onInternalDataLoaded(cities);

                // The overseas block goes to the parser exactly as found in the map, null
                // included. Whatever the parser returns replaces the overseas list.
                List<CityItem> oversea = parser.parseOverseaData(data.get((long) DATA_TYPE._DATA_TYPE_ADCODES));
                synchronized (LocationRepository.this) {
                    overseaCities.clear();
                    overseaCities.addAll(oversea);
                }
                callback.onOverseaDataLoaded(oversea);
            }

            @Override
            public void onError(BusinessResponse<GetCommDataRsp> response) {
                // A failed request reports only its message, and the lists already loaded stay as
                // they were.
                callback.onDataLoadFailed(response.getMessage());
            }
        });
    }

    /** The file the domestic city JSON is kept in; LocationParserUtils reads the same path. */
    static File cacheFile(Context context) {
        // The path is the image storage cache directory for "file_cache" plus a fixed file name,
        // so the same context always yields the same file.
        return new File(ImageStorage.getCacheDirPath(context, "file_cache", false, false)
                + File.separator + "LocationCache");
    }

    public void queryGeoInfo(LbsLocation location, ICallBack<GetGeoInfoRsp> callback) {
        business.getGeoInfo(location, callback);
    }

    public void submitCity(CityItem city, SimpleBusiness.OnWnsListener listener) {
        business.setPrInfo(city, listener);
    }

    public void queryCityDetail(String cityName, SimpleBusiness.OnWnsListener listener) {
        business.setAddrDetail(cityName, listener);
    }

    /** The city of that name in the loaded lists, domestic first; null when none. */
    public synchronized CityItem findCity(String cityName) {
        // This walks the combined copy, so a domestic city wins over an overseas one with the same
        // name. Entries with no name are skipped, and a null cityName never matches.
        for (CityItem item : getCityList()) {
            if (item.getCityName() != null && item.getCityName().equals(cityName)) {
                return item;
            }
        }
        return null;
    }

    /** Every loaded city, domestic then overseas (what the city search looks through). */
    public synchronized List<CityItem> getCityList() {
        // A fresh list is built on every call, so callers may change it without affecting the
        // stored lists. The CityItem objects themselves are shared.
        List<CityItem> all = new ArrayList<>(internalCities);
        all.addAll(overseaCities);
        return all;
    }

    public synchronized void clearCache() {
        // Only the in-memory lists are emptied. The cache file stays until the next load
        // overwrites it.
        LogUtil.i(TAG, "clear loaded cities");
        internalCities.clear();
        overseaCities.clear();
    }
}
