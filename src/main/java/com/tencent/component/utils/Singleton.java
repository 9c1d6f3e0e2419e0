/*
 * Double-checked locking on a volatile field, locked on this holder. The parameter only matters on
 * the call that creates; a null from create is retried on the next get.
 */
package com.tencent.component.utils;

/**
 * A lazily created shared instance: the first get(param) creates it with that param, later calls
 * return the same one.
 */
public abstract class Singleton<T, P> {

    private volatile T instance;

    protected abstract T create(P p);

    public final T get(P p) {
        if (instance == null) {
            synchronized (this) {
                if (instance == null) {
                    instance = create(p);
                }
            }
        }
        return instance;
    }
}
