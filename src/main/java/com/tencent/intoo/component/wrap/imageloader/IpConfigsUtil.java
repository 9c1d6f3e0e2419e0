package com.tencent.intoo.component.wrap.imageloader;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.component.utils.Base64Codec;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import dorvelix.ExpressIpInfo;

/**
 * Stores, loads and compares per-domain IP lists, and turns them into the JSON arrays the download
 * strategies consume.
 */
public class IpConfigsUtil implements Serializable {

    public static final String TAG = "IpConfigs";

    public static final String SP_NAME = "DOWNLOAD_SP";
    public static final String SP_KEY = "KARAOKE_DOWNLOAD_IP_CONFIGS";

    public static final String DIRECT_IMAGE_AND_HEAD = "direct_image_and_head";
    public static final String BACK_IMAGE_AND_HEAD = "back_image_and_head";

    public static final int TAG_DIRECT = 0;
    public static final int TAG_BACK = 1;

    /**
     * Serializes the whole map with Java serialization, Base64-encodes it and stores it under
     * SP_KEY. The write uses apply(), so it is asynchronous. A true result means the encoding
     * succeeded, not that the value is already on disk.
     */
    public static boolean saveIpLists(HashMap<String, IpLists> hashMap) {
        LogUtil.d(TAG, "store()");
        ByteArrayOutputStream bos = null;
        ObjectOutputStream oos = null;
        try {
            long begin = System.currentTimeMillis();
            bos = new ByteArrayOutputStream();
            oos = new ObjectOutputStream(bos);
            oos.writeObject(hashMap);
            byte[] data = bos.toByteArray();
            // Flag 0 is the codec's default mode. loadIpLists decodes with the same flag, so the
            // two must change together.
            String configStr = Base64Codec.encodeToString(data, Base64Codec.DEFAULT);
            SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
            sp.edit().putString(SP_KEY, configStr).apply();
            long end = System.currentTimeMillis();
            LogUtil.d(TAG, "存储ip数据耗时：" + (end - begin) + "(ms)");
            return true;
        } catch (IOException e) {
            LogUtil.e(TAG, "存储ip数据时IOException", e);
            return false;
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (oos != null) {
                    oos.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "关闭文件时IOException", e);
            }
        }
    }

    /**
     * Returns null when nothing is stored, or when decoding or deserializing fails. Callers treat
     * null as "no cached lists".
     */
    public static HashMap<String, IpLists> loadIpLists() {
        LogUtil.d(TAG, "load()");
        SharedPreferences sp = AppContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String strStore = sp.getString(SP_KEY, null);
        if (TextUtils.isEmpty(strStore)) {
            LogUtil.d(TAG, "strStore is Null Or Empty ");
            return null;
        }
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        try {
            long begin = System.currentTimeMillis();
            byte[] bytes = Base64Codec.decode(strStore.getBytes(), 0);
            bis = new ByteArrayInputStream(bytes);
            ois = new ObjectInputStream(bis);
            // The cast is unchecked. Renaming or restructuring IpLists can make old stored data
            // fail here, which yields null.
            HashMap<String, IpLists> ipListsHashMap = (HashMap<String, IpLists>) ois.readObject();
            long end = System.currentTimeMillis();
            LogUtil.d(TAG, "读取ip数据耗时：" + (end - begin) + "(ms)");
            return ipListsHashMap;
        } catch (IOException ex1) {
            LogUtil.e(TAG, "读取ip数据时IOException", ex1);
            return null;
        } catch (ClassNotFoundException ex2) {
            LogUtil.e(TAG, "读取ip数据时ClassNotFoundException", ex2);
            return null;
        } catch (IllegalArgumentException ex3) {
            LogUtil.e(TAG, "读取ip数据时IllegalArgumentException", ex3);
            return null;
        } finally {
            try {
                if (bis != null) {
                    bis.close();
                }
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException e) {
                LogUtil.e(TAG, "读取ip数据时IOException", e);
            }
        }
    }

    // apn types: 1 mobile, 2 unicom, 3 telecom, 4 optimal
    public static JSONArray buildJsonArray(IpLists ipConfig, int tag) {
        // A tag other than TAG_DIRECT or TAG_BACK gives an empty array, never null. The backup set
        // has no optimal list, so apn 4 appears only for direct.
        JSONArray ja = new JSONArray();
        switch (tag) {
            case TAG_DIRECT:
                appendIpEntries(ipConfig.MobileList, 1, ja);
                appendIpEntries(ipConfig.UnicomList, 2, ja);
                appendIpEntries(ipConfig.TelList, 3, ja);
                appendIpEntries(ipConfig.OptimalList, 4, ja);
                break;

            case TAG_BACK:
                appendIpEntries(ipConfig.MobileListBak, 1, ja);
                appendIpEntries(ipConfig.UnicomListBak, 2, ja);
                appendIpEntries(ipConfig.TelListBak, 3, ja);
                break;

            default:
                break;
        }
        return ja;
    }

    /**
     * Adds at most one entry per list. A null or empty list adds nothing.
     */
    public static void appendIpEntries(ArrayList<String> ipList, int apnType, JSONArray ja) {
        int size = ipList == null ? 0 : ipList.size();
        if (size == 0) {
            return;
        }

        // picks one ip of the list based on the current time
        int i = (int) (System.currentTimeMillis() % size);
        JSONObject ips = buildIpJson(ipList.get(i), apnType);
        if (ips != null) {
            ja.put(ips);
        }
    }

    /**
     * The port is always "80". The port and apn are written as strings, not numbers. Returns null
     * only if JSONObject rejects a value.
     */
    public static JSONObject buildIpJson(String ip, int apnType) {
        JSONObject ips = new JSONObject();
        try {
            ips.put("ip", ip);
            ips.put("port", Integer.toString(80));
            ips.put("apn", Integer.toString(apnType));
            return ips;
        } catch (JSONException e) {
            LogUtil.e(TAG, "组装json时exception", e);
            return null;
        }
    }

    /**
     * Returns true when either map is null, when the sizes differ, when a server domain is missing
     * locally, or when isIpInfoChanged returns false for a domain. It returns false only when
     * every domain passes isIpInfoChanged.
     */
    public static boolean isIpMapChanged(Map<String, ExpressIpInfo> mapServer, HashMap<String, IpLists> mapLocal) {
        if (mapServer == null || mapLocal == null || mapServer.size() != mapLocal.size()) {
            return true;
        }

        for (Map.Entry<String, ExpressIpInfo> entity : mapServer.entrySet()) {
            String domain = entity.getKey();
            ExpressIpInfo ipInfoServer = entity.getValue();
            if (!mapLocal.containsKey(domain)) {
                return true;
            }
            if (!isIpInfoChanged(ipInfoServer, mapLocal.get(domain))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only when all seven server lists match the local ones under isIpListSame. If
     * either side is null, it returns false.
     */
    public static boolean isIpInfoChanged(ExpressIpInfo ipInfoServer, IpLists ipListsLocal) {
        if (ipInfoServer == null || ipListsLocal == null) {
            return false;
        }
        return isIpListSame(ipInfoServer.vctOptimal, ipListsLocal.OptimalList)
                && isIpListSame(ipInfoServer.vctMobile, ipListsLocal.MobileList)
                && isIpListSame(ipInfoServer.vctUnicom, ipListsLocal.UnicomList)
                && isIpListSame(ipInfoServer.vctTelcom, ipListsLocal.TelList)
                && isIpListSame(ipInfoServer.vctMobileBak, ipListsLocal.MobileListBak)
                && isIpListSame(ipInfoServer.vctUnicomBak, ipListsLocal.UnicomListBak)
                && isIpListSame(ipInfoServer.vctTelcomBak, ipListsLocal.TelListBak);
    }

    /**
     * Compares the lists as order-insensitive collections of the same size. Null on either side
     * counts as different. Each element of list1 only has to occur somewhere in list2, so
     * duplicates are not counted: ["a","a"] and ["a","b"] pass.
     */
    public static boolean isIpListSame(ArrayList<String> list1, ArrayList<String> list2) {
        if (list1 == null || list2 == null || list1.size() != list2.size()) {
            return false;
        }
        for (int i = 0; i < list1.size(); i++) {
            if (!list2.contains(list1.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Only logs the lists. The IpLists built in the loop is never used.
     */
    public static void printIpMap(Map<String, ExpressIpInfo> ipMap) {
        LogUtil.i(TAG, "printIpMap");
        if (ipMap == null) {
            LogUtil.i(TAG, "ipMap为null");
            return;
        }
        for (Map.Entry<String, ExpressIpInfo> entry : ipMap.entrySet()) {
            String domain = entry.getKey();
            ExpressIpInfo ipInfo = entry.getValue();

            // Assumes every map value is non-null; a null value throws here.
            IpLists ipLists = new IpLists();
            ipLists.OptimalList = ipInfo.vctOptimal;
            ipLists.MobileList = ipInfo.vctMobile;
            ipLists.TelList = ipInfo.vctTelcom;
            ipLists.UnicomList = ipInfo.vctUnicom;

            ipLists.MobileListBak = ipInfo.vctMobileBak;
            ipLists.TelListBak = ipInfo.vctTelcomBak;
            ipLists.UnicomListBak = ipInfo.vctUnicomBak;

            logIpList(domain, ipInfo.vctOptimal, "最优");
            logIpList(domain, ipInfo.vctMobile, "移动直出");
            logIpList(domain, ipInfo.vctUnicom, "联通直出");
            logIpList(domain, ipInfo.vctTelcom, "电信直出");

            logIpList(domain, ipInfo.vctMobileBak, "移动备份");
            logIpList(domain, ipInfo.vctUnicomBak, "联通备份");
            logIpList(domain, ipInfo.vctTelcomBak, "电信备份");
        }
    }

    private static void logIpList(String domain, ArrayList<String> list, String whichIp) {
        if (list == null) {
            LogUtil.i(TAG, "打印Ip列表， domain： " + domain + ", whichIp: " + whichIp + ", , IPs: null");
            return;
        }
        StringBuilder sb = new StringBuilder("");
        for (String ip : list) {
            sb.append(ip);
            sb.append(", ");
        }
        LogUtil.i(TAG, "打印Ip列表， domain： " + domain + ", whichIp: " + whichIp + ", , IPs: " + sb);
    }
}
