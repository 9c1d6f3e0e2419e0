/*
 * Builds the path of a named image cache folder, choosing between external and internal storage
 * and between cache and files space, and creates the folder.
 */
package com.tencent.component.media.image;

import android.content.Context;

import java.io.File;

/**
 * Where the image caches live on disk.
 */
public final class ImageStorage {

    private ImageStorage() {
    }

    /**
     * Path of the cache folder {@code name}: under the external cache dir when {@code external}
     * and it is there, else under the internal cache dir; under the files dir instead when
     * {@code persist}. The folder is created.
     */
    public static String getCacheDirPath(Context context, String name, boolean external, boolean persist) {
        File base = null;
        if (external) {
            base = persist ? context.getExternalFilesDir(null) : context.getExternalCacheDir();
        }
        // External storage can be absent, so a null from the external call falls back to internal
        // storage; for example, external true and persist false with no external cache dir gives
        // cacheDir/name.
        if (base == null) {
            base = persist ? context.getFilesDir() : context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
