/*
 * Creates the FileCacheService lazily with double-checked locking. The volatile field makes the
 * built service visible to other threads. Only the context of the first call chooses the folder;
 * later contexts are not used.
 */
package com.tencent.component.network.module.cache;

import android.content.Context;

import com.tencent.component.network.module.cache.file.FileCacheService;

import java.io.File;

/**
 * The download component's one working folder, under the app's cache folder.
 */
public final class FileCacheFactory {
    private static volatile FileCacheService service;

    private FileCacheFactory() {
    }

    public static FileCacheService getFileCacheService(Context context) {
        if (service == null) {
            synchronized (FileCacheFactory.class) {
                if (service == null) {
                    service = new FileCacheService(new File(context.getCacheDir(), "download"));
                }
            }
        }
        return service;
    }
}
