/*
 * Every accessor is synchronized on the pack and uses one HashMap of Objects. Each getter checks
 * the stored type and falls back, to null or the given default, when the key is missing or holds
 * another type. getMap hands subclasses the live map.
 */
package com.tencent.component.utils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A bag of typed values under keys of type K, kept in one map that subclasses may write to a
 * parcel or a stream.
 */
public class Pack<K> implements Serializable {
    private static final long serialVersionUID = 1L;

    private final HashMap<K, Object> map = new HashMap<K, Object>();

    protected HashMap<K, Object> getMap() {
        return map;
    }

    public synchronized void clear() {
        map.clear();
    }

    public synchronized void putAll(Pack<K> other) {
        // A null pack is ignored and a pack given itself is left alone. The other pack's values
        // overwrite ours under equal keys.
        if (other != null && other != this) {
            map.putAll(other.map);
        }
    }

    public synchronized void putString(K key, String value) {
        map.put(key, value);
    }

    public synchronized String getString(K key) {
        Object value = map.get(key);
        // A key holding a non-String, such as a Boolean, reads as null rather than its text.
        return value instanceof String ? (String) value : null;
    }

    public synchronized void putBoolean(K key, boolean value) {
        map.put(key, value);
    }

    public synchronized boolean getBoolean(K key, boolean defaultValue) {
        Object value = map.get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public synchronized void putLong(K key, long value) {
        map.put(key, value);
    }

    public synchronized long getLong(K key, long defaultValue) {
        Object value = map.get(key);
        // Any Number is accepted and converted by longValue. For example, a Double 2.9 put through
        // getMap reads as 2.
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }
}
