package com.tencent.intoo.component.wrap.imageloader;

import android.text.TextUtils;

import com.tencent.component.network.downloader.strategy.IPConfigStrategy;
import com.tencent.component.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton that feeds the backup carrier IPs to the downloader's IP strategy.
 */
public class BackIpStrategy extends IPConfigStrategy {

    private static BackIpStrategy sInstance;

    /**
     * 获取单例.
     */
    public static synchronized BackIpStrategy getInstance() {
        if (sInstance == null) {
            sInstance = new BackIpStrategy();
        }
        return sInstance;
    }

    /**
     * 构造函数.
     */
    private BackIpStrategy() {

    }

    /**
     * Builds one JSON object mapping each domain to one chosen backup IP per carrier, and installs
     * it under BACK_IMAGE_AND_HEAD. Entries with an empty domain or null lists are skipped. If
     * nothing remains, or a JSON error occurs, the previous configs are kept.
     */
    public void updateConfig(HashMap<String, IpLists> config) {
        LogUtil.i("BackIPConfigStrategy", "updateConfig()");
        if (config == null) {
            LogUtil.i("BackIPConfigStrategy", "mIpConfigMap is null");
            return;
        }

        Iterator<Map.Entry<String, IpLists>> it = config.entrySet().iterator();
        JSONObject ob = null;
        try {
            while (it.hasNext()) {
                Map.Entry<String, IpLists> entry = it.next();
                String domain = entry.getKey();
                IpLists ipArray = entry.getValue();
                if (TextUtils.isEmpty(domain) || ipArray == null) {
                    continue;
                }

                JSONArray ja = IpConfigsUtil.buildJsonArray(ipArray, IpConfigsUtil.TAG_BACK);
                // buildJsonArray never returns null. An empty array is still stored for the
                // domain.
                if (ja == null) {
                    LogUtil.i("BackIPConfigStrategy", "并没有组装出有效的JsonArray");
                    continue;
                }
                if (ob == null) {
                    ob = new JSONObject();
                }
                ob.put(domain, ja);
            }
        } catch (JSONException e) {
            LogUtil.e("BackIPConfigStrategy", "组装过程中exception", e);
            return;
        }

        if (ob == null) {
            LogUtil.e("BackIPConfigStrategy", "ob is Null");
            return;
        }

        String configStr = ob.toString();
        if (TextUtils.isEmpty(configStr)) {
            LogUtil.e("BackIPConfigStrategy", "jsonConfigs is Null Or Empty");
            return;
        }

        LogUtil.d("BackIPConfigStrategy", "jsonConfigs: " + configStr);

        HashMap<String, String> configs = new HashMap<>();
        configs.put(IpConfigsUtil.BACK_IMAGE_AND_HEAD, configStr);
        setConfigs(configs);
    }
}
