/*
 * Collects string pairs in insertion order and joins them into one query-like line. set and put
 * are the same call, and both return this object so that calls can be chained.
 */
package com.lordaren.statistic;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A device description as ordered key-value pairs; its text form is "k=v&k=v".
 */
public class DeviceInfo {
    /**
     * Linked, so toString keeps insertion order; putting a key again replaces its value but keeps
     * its first place.
     */
    private final LinkedHashMap<String, String> values = new LinkedHashMap<>();

    public DeviceInfo set(String key, String value) {
        return put(key, value);
    }

    public DeviceInfo put(String key, String value) {
        // A null key is dropped and a null value is stored as "", so toString never prints "null";
        // for example, put("a", null) then toString gives "a=".
        if (key != null) values.put(key, value == null ? "" : value);
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
