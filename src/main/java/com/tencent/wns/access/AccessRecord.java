/*
 * Holds values in a HashMap by int key: put replaces any value under the same key, and get returns
 * null both for an absent key and for a stored null. toString gives the map's {key=value, ...}
 * text in hash order, not insertion order, and AccessCollector appends that text to each report
 * line.
 */
package com.tencent.wns.access;

import java.util.HashMap;

/**
 * One access statistic: values by numeric key.
 */
public class AccessRecord {
    private final HashMap<Integer, Object> values = new HashMap<>();

    public void put(int key, Object value) {
        values.put(key, value);
    }

    public Object get(int key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
