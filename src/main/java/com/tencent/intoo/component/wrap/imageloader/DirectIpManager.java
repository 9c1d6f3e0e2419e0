package com.tencent.intoo.component.wrap.imageloader;

import com.tencent.component.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import dorvelix.ExpressIpInfo;

/**
 * A singleton that holds the current domain-to-IP map in memory, persists it, and pushes it to
 * both strategies when server data differs.
 */
public class DirectIpManager implements DownloadIpChangeListener {

    private static DirectIpManager sInstance;

    private HashMap<String, IpLists> ipListMap;

    private DirectIpManager() {
        ipListMap = new HashMap<>();
    }

    public static synchronized DirectIpManager getInstance() {
        if (sInstance == null) {
            sInstance = new DirectIpManager();
        }
        return sInstance;
    }

    @Override
    public void onDownloadIpChange(Map<String, ExpressIpInfo> mapServer) {
        LogUtil.i("DirectIpManager", "onDownloadIpChange");
        if (mapServer == null) {
            LogUtil.i("DirectIpManager", "mapServer为null");
            return;
        }

        IpConfigsUtil.printIpMap(mapServer);

        // The order matters. Memory is replaced first, so that the saved and pushed data both come
        // from the new map.
        if (IpConfigsUtil.isIpMapChanged(mapServer, ipListMap)) {
            LogUtil.i("DirectIpManager", "update");
            updateMemCache(mapServer);
            updateLocalCache();
            notifyImageLoadDirectIpChange();
        } else {
            LogUtil.i("DirectIpManager", "same ipMap, ignore.");
        }
    }

    private void updateMemCache(Map<String, ExpressIpInfo> ipMap) {
        LogUtil.i("DirectIpManager", "updateMemCache");
        if (ipMap == null) {
            LogUtil.i("DirectIpManager", "ipMap为null");
            return;
        }

        // Clears the map before filling it, so domains dropped by the server disappear. Server
        // lists are shared, not copied. A null map value throws in the loop.
        ipListMap.clear();
        for (Map.Entry<String, ExpressIpInfo> entry : ipMap.entrySet()) {
            String domain = entry.getKey();
            ExpressIpInfo ipInfo = entry.getValue();

            IpLists ipLists = new IpLists();
            ipLists.OptimalList = ipInfo.vctOptimal;
            ipLists.MobileList = ipInfo.vctMobile;
            ipLists.TelList = ipInfo.vctTelcom;
            ipLists.UnicomList = ipInfo.vctUnicom;

            ipLists.MobileListBak = ipInfo.vctMobileBak;
            ipLists.TelListBak = ipInfo.vctTelcomBak;
            ipLists.UnicomListBak = ipInfo.vctUnicomBak;

            ipListMap.put(domain, ipLists);
        }
    }

    private void updateLocalCache() {
        LogUtil.i("DirectIpManager", "updateLocalCache()");
        IpConfigsUtil.saveIpLists(ipListMap);
    }

    private void notifyImageLoadDirectIpChange() {
        LogUtil.i("DirectIpManager", "notifyImageLoadDirectIpChange()");
        DirectIpStrategy.getInstance().updateConfig(ipListMap);
        BackIpStrategy.getInstance().updateConfig(ipListMap);
    }

    /**
     * Restores the persisted map and pushes it to the strategies. If nothing is loaded, the empty
     * in-memory map stays and the strategies are not touched.
     */
    public void init() {
        LogUtil.i("DirectIpManager", "init()");
        HashMap<String, IpLists> map = IpConfigsUtil.loadIpLists();
        if (map != null) {
            ipListMap = map;
            notifyImageLoadDirectIpChange();
        }
    }
}
