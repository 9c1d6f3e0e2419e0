// Stand-in for the WNS SDK's holder of the config the WNS server pushes (key to value), which
// is not served. The stand-in service pushes no config, so the map stays empty unless set.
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

    public static void setConfig(Map<String, String> values) {
        config.clear();
        if (values != null) {
            config.putAll(values);
        }
    }
}
