/*
 * Keeps one instance, built from the first caller's application context, that turns keys into
 * paths in the files subfolder of the app cache folder, creating that folder on demand.
 */
package com.tencent.component.cache;

import android.content.Context;

import java.io.File;

/**
 * Named files in the app's cache folder.
 */
public final class Cache {

    private static volatile Cache instance;

    private final File dir;

    private Cache(Context context) {
        dir = new File(context.getCacheDir(), "files");
    }

    public static Cache getInstance(Context context) {
        if (instance == null) {
            synchronized (Cache.class) {
                // Later calls ignore their context, and using the application context avoids
                // holding on to an Activity.
                if (instance == null) {
                    instance = new Cache(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /** The path of the cache file under this key; null when the folder can't be made. */
    public String getFilePath(String key) {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // Only the path is made, not the file; for example, key "a" gives <cacheDir>/files/a.
        return new File(dir, key).getPath();
    }
}
