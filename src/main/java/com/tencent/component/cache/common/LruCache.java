/*
 * Keeps entries in an access-ordered LinkedHashMap, so iteration starts at the least recently used
 * entry, and keeps the sum of sizeOf over the values in size. put adds the new value's size,
 * subtracts any replaced value's size, then trims to maxSize. Every method but maxSize holds the
 * cache's lock.
 */
package com.tencent.component.cache.common;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded cache that evicts the least recently used entries first. Sizes are counted by
 * {@link #sizeOf}; a null value is stored as an empty slot of size 0.
 */
public class LruCache<K, V> {

    /**
     * The third argument true puts the map in access order, so get also counts as a use.
     */
    private final LinkedHashMap<K, V> map = new LinkedHashMap<>(0, 0.75f, true);
    private final int maxSize;
    private int size;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
    }

    public final synchronized V get(K key) {
        return map.get(key);
    }

    public final synchronized V put(K key, V value) {
        size += safeSizeOf(key, value);
        V previous = map.put(key, value);
        if (previous != null) {
            size -= safeSizeOf(key, previous);
        }
        // Trimming runs after the insert, so an entry larger than maxSize on its own is evicted at
        // once. With maxSize 3 and size 1 per entry, putting a, b and c, then calling get(a), then
        // putting d evicts b.
        trimToSize(maxSize);
        return previous;
    }

    public final synchronized V remove(K key) {
        V previous = map.remove(key);
        if (previous != null) {
            size -= safeSizeOf(key, previous);
        }
        return previous;
    }

    /** Evicts eldest entries until the total size is at most {@code maxSize}; -1 evicts all. */
    public synchronized void trimToSize(int maxSize) {
        Iterator<Map.Entry<K, V>> it = map.entrySet().iterator();
        while (it.hasNext() && (size > maxSize || maxSize < 0)) {
            Map.Entry<K, V> eldest = it.next();
            it.remove();
            size -= safeSizeOf(eldest.getKey(), eldest.getValue());
        }
        if (maxSize < 0) {
            size = 0;
        }
    }

    public final synchronized int size() {
        return size;
    }

    public final int maxSize() {
        return maxSize;
    }

    protected int sizeOf(K key, V value) {
        return 1;
    }

    private int safeSizeOf(K key, V value) {
        // Null values count as 0, which matches put and remove skipping the subtraction for a null
        // previous value.
        return value == null ? 0 : sizeOf(key, value);
    }
}
