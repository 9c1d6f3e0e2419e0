package com.tencent.intoo.component.wrap.imageloader;

import android.text.TextUtils;

import com.tencent.component.network.NetworkManager;
import com.tencent.component.network.downloader.strategy.IPConfigStrategy;
import com.tencent.component.utils.LogUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A process-wide singleton that feeds the direct and optimal carrier IPs to the downloader's IP
 * strategy.
 */
public class DirectIpStrategy extends IPConfigStrategy {

    private static DirectIpStrategy sInstance;

    /**
     * 获取单例.
     */
    public static synchronized DirectIpStrategy getInstance() {
        if (sInstance == null) {
            sInstance = new DirectIpStrategy();
        }
        return sInstance;
    }

    /**
     * 构造函数.
     */
    private DirectIpStrategy() {

    }

    /**
     * Like the backup strategy, but it uses TAG_DIRECT and the DIRECT_IMAGE_AND_HEAD key. Each
     * call picks a fresh time-based IP per list. Null, empty or failed input leaves the earlier
     * configs in place.
     */
    public void updateConfig(HashMap<String, IpLists> config) {
        LogUtil.i("DirectIPConfigStrategy", "updateConfig()");
        if (config == null) {
            LogUtil.i("DirectIPConfigStrategy", "mIpConfigMap is null");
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

                JSONArray ja = IpConfigsUtil.buildJsonArray(ipArray, IpConfigsUtil.TAG_DIRECT);
                if (ja == null) {
                    LogUtil.i("DirectIPConfigStrategy", "并没有组装出有效的JsonArray");
                    continue;
                }
                if (ob == null) {
                    ob = new JSONObject();
                }
                ob.put(domain, ja);
            }
        } catch (JSONException e) {
            LogUtil.e("DirectIPConfigStrategy", "组装过程中exception", e);
            return;
        }

        if (ob == null) {
            LogUtil.e("DirectIPConfigStrategy", "ob is Null");
            return;
        }

        String configStr = ob.toString();
        if (TextUtils.isEmpty(configStr)) {
            LogUtil.e("DirectIPConfigStrategy", "jsonConfigs is Null Or Empty");
            return;
        }

        LogUtil.d("DirectIPConfigStrategy", "jsonConfigs: " + configStr);

        HashMap<String, String> configs = new HashMap<>();
        configs.put(IpConfigsUtil.DIRECT_IMAGE_AND_HEAD, configStr);
        setConfigs(configs);
    }

    @Override
    public String resolveIP(String host) {
        String apn = NetworkManager.getApn();
        int isp = NetworkManager.getIsp();
        String ip = super.resolveIP(host);
        LogUtil.i("DirectIPConfigStrategy", "apn: " + apn + ", isp: " + isp + ", ip: " + ip + ", domain: " + host);
        return ip;
    }
}
