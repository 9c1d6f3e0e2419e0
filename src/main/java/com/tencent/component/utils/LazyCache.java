/*
 * get runs create under the map's lock, so concurrent gets for any parameter wait while one value
 * is made. A null from create is not stored, so it is asked again next time. Entries disappear
 * once their parameter is collected, but not while a value holds its own parameter strongly.
 */
package com.tencent.component.utils;

import java.util.WeakHashMap;

/**
 * Creates a value the first time it is asked for with a given parameter and hands back the same
 * value afterwards. Parameters are held weakly, so a cached context does not outlive its owner.
 */
public abstract class LazyCache<T, P> {
    private final WeakHashMap<P, T> values = new WeakHashMap<P, T>();

    protected abstract T create(P param);

    public final T get(P param) {
        synchronized (values) {
            T value = values.get(param);
            if (value == null) {
                value = create(param);
                if (value != null) {
                    values.put(param, value);
                }
            }
            return value;
        }
    }
}
