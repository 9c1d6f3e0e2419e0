package com.tencent.component.cache;

import android.content.Context;

import com.tencent.component.cache.common.BlobCache;
import com.tencent.component.cache.file.FileCacheService;
import com.tencent.component.cache.file.FileStorageHandler;
import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.MaterialPathsKt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CacheManager {

    private static final Object lock = new Object();

    private static final HashMap<String, BlobCache> commonCaches = new HashMap<String, BlobCache>();
    private static final HashMap<String, FileCacheService> fileCaches = new HashMap<String, FileCacheService>();

    private static final FileStorageHandler.Collector fileCollector = new FileStorageHandler.Collector() {

        @Override
        public Collection<FileCacheService> collect() {
            synchronized (fileCaches) {
                if (fileCaches.size() <= 0) {
                    return null;
                }

                return new ArrayList<FileCacheService>(fileCaches.values());
            }
        }
    };

    /**
     * 获取blob缓存，创建失败时返回null。
     *
     * @param context 任意的context。
     * @param appId 业务ID，相同业务ID的返回同一个实例。
     *
     * @return 相同appId的返回同一个Cache实例。
     */
    public static BlobCache getBlobCache(Context context, String appId, int maxCount, int capacity, int storageCacheSize) {
        AssertUtils.assertTrue(!isNullOrEmpty(appId));

        synchronized (commonCaches) {
            BlobCache cache = commonCaches.get(appId);
            if (cache == null) {
                String root = MaterialPathsKt.getStoragePath(context, "blob");
                if (root != null) {
                    try {
                        String filePath = root + File.separator + appId;
                        cache = new BlobCache(filePath, maxCount, capacity, false,
                                storageCacheSize);
                        commonCaches.put(appId, cache);
                    } catch (IOException e) {
                        LogUtil.i("CacheManager", e.getMessage());
                    }
                }
            }

            return cache;
        }
    }

    /**
     * 获取本地文件缓存。
     * @param appId  业务ID，相同业务ID的返回同一个实例
     * @param maxCount  最大缓存数量
     * @param storageCacheSize 文件缓存的空间大小
     *  @return 相同appId的返回同一个Cache实例。
     */
    public static FileCacheService getFileCache(Context context, String appId, int maxCount, int storageCacheSize, boolean clearOnStart) {
        AssertUtils.assertTrue(!isNullOrEmpty(appId));

        synchronized (fileCaches) {
            FileCacheService cache = fileCaches.get(appId);
            if (cache == null) {
                cache = new FileCacheService(context, appId, maxCount, storageCacheSize, clearOnStart);
                fileCaches.put(appId, cache);
            }
            return cache;
        }
    }

    public static FileCacheService getDefaultCache(Context context) {
        return getCache(context, false);
    }

    public static FileCacheService getCache(Context context, boolean clearOnStart) {
        return CacheManager.getFileCache(context, "default", 500,
                200, clearOnStart);
    }

    private static boolean isNullOrEmpty(final String s) {
        return s == null || s.length() == 0;
    }
}
