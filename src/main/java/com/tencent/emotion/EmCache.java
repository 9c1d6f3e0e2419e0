package com.tencent.emotion;

import android.graphics.drawable.Drawable;
import android.support.v4.util.LruCache;

/**
 * The single enum constant makes this the one shared cache for the process.
 */
public enum EmCache {

    instance;

    private LruCache<String, Drawable> mCache;
    private static final int SIZE = 50;

    EmCache() {
        // LruCache without an overridden sizeOf counts entries, so this keeps 50 drawables
        // whatever their pixel size.
        mCache = new LruCache<>(SIZE);
    }

    public static EmCache getInstance() {
        return instance;
    }

    public void putDrawable(String key, Drawable drawable) {
        mCache.put(key, drawable);
    }

    public Drawable getDrawable(String key) {
        return mCache.get(key);
    }
}
