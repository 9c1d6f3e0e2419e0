/*
 * setConfigs parses every config into a fresh map and stores it in the volatile ipMap with one
 * write. resolveIP reads that field once per call, so it sees either the old lists or the new
 * ones, never a map being built. Lists for the same domain from several configs are joined in the
 * order the configs are iterated. resolveIP then walks a host's list once.
 */
package com.tencent.component.network.downloader.strategy;

import android.text.TextUtils;

import com.tencent.component.network.NetworkManager;
import com.tencent.component.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * An {@link IPStrategy} over IP lists given as configs: each config is a JSON object of domain ->
 * array of {"ip", "port", "apn"} entries, where "apn" is the carrier the address serves (1 mobile,
 * 2 unicom, 3 telecom, as {@link NetworkManager#getIsp()} numbers them) or 4 for the optimal
 * address of any carrier. A host resolves to the address of the SIM's carrier, else to the optimal
 * one, else to null (resolved as usual).
 */
public class IPConfigStrategy implements IPStrategy {
    private static final String TAG = "IPConfigStrategy";

    /** The apn of the address that serves every carrier. */
    public static final int APN_OPTIMAL = 4;

    /**
     * Starts empty, so resolveIP returns null for every host until configs are set. It is never
     * null, because setConfigs only replaces it with a built map.
     */
    private volatile Map<String, List<IpEntry>> ipMap = Collections.emptyMap();

    /**
     * Replaces the lists with those of {@code configs} (config name -> JSON). A config that can't be
     * read is left out; null keeps the lists as they are.
     */
    public void setConfigs(Map<String, String> configs) {
        if (configs == null) {
            return;
        }
        Map<String, List<IpEntry>> map = new HashMap<>();
        for (Map.Entry<String, String> config : configs.entrySet()) {
            // An empty config is skipped without a log line.
            if (TextUtils.isEmpty(config.getValue())) {
                continue;
            }
            try {
                JSONObject domains = new JSONObject(config.getValue());
                Iterator<String> it = domains.keys();
                while (it.hasNext()) {
                    String domain = it.next();
                    JSONArray ips = domains.optJSONArray(domain);
                    // A domain whose value is not an array is skipped. Later lookups in resolveIP
                    // match these keys exactly and case-sensitively.
                    if (ips == null) {
                        continue;
                    }
                    // A domain that appears in several configs gets one list, with entries
                    // appended config after config.
                    List<IpEntry> entries = map.get(domain);
                    if (entries == null) {
                        entries = new ArrayList<>();
                        map.put(domain, entries);
                    }
                    for (int i = 0; i < ips.length(); i++) {
                        JSONObject ip = ips.optJSONObject(i);
                        // Entries without an ip are dropped and the port is not kept. A missing
                        // apn reads as 0, so that entry is stored but is never chosen by
                        // resolveIP.
                        if (ip != null && !TextUtils.isEmpty(ip.optString("ip"))) {
                            entries.add(new IpEntry(ip.optString("ip"), ip.optInt("apn", 0)));
                        }
                    }
                }
            } catch (JSONException e) {
                // Entries parsed before the error stay in the map, because they were added to it
                // directly; the loop then goes on with the next config.
                LogUtil.e(TAG, "config " + config.getKey() + " is no ip list", e);
            }
        }
        ipMap = map;
    }

    @Override
    public String resolveIP(String host) {
        // A domain that is present but has no valid entries gives an empty list, and the loop then
        // returns null.
        List<IpEntry> entries = host == null ? null : ipMap.get(host);
        if (entries == null) {
            return null;
        }
        int isp = NetworkManager.getIsp();
        String optimal = null;
        for (IpEntry entry : entries) {
            // Example: with isp 2 and entries [apn 4 "a", apn 2 "b"], the result is "b", because a
            // carrier match returns at once even after an optimal entry was seen. With isp 0,
            // nothing matches here and the result is "a".
            if (isp != 0 && entry.apn == isp) {
                return entry.ip;
            }
            if (entry.apn == APN_OPTIMAL && optimal == null) {
                optimal = entry.ip;
            }
        }
        return optimal;
    }

    private static final class IpEntry {
        final String ip;
        final int apn;

        IpEntry(String ip, int apn) {
            this.ip = ip;
            this.apn = apn;
        }
    }
}
