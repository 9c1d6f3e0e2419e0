// Stand-in for the WNS SDK's holder of the config the WNS server pushes (key to value), which
// is not served. The stand-in service pushes no config; the WNS service stores what it learns of
// the client (country id, carrier) under single keys.
package com.tencent.wns.config;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class FilterConfig {

    private static final Map<String, String> config = new ConcurrentHashMap<>();

    private FilterConfig() {
    }

    public static Map<String, String> getConfig() {
        return Collections.unmodifiableMap(config);
    }

    public static void putString(String key, String value) {
        config.put(key, value);
    }

    public static void setConfig(Map<String, String> values) {
        config.clear();
        if (values != null) {
            config.putAll(values);
        }
    }
}
