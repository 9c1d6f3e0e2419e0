package com.tencent.intoo.component.wrap.logupload;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.component.cache.Cache;
import com.tencent.component.utils.ZipUtils;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.wns.debug.WnsTracer;

import java.io.File;
import java.util.Comparator;

/**
 * 负责log相关文件获取、打包等逻辑
 *
 */

public final class LogFileFinder {

    private final static File xlogDir = new File(Environment.getExternalStorageDirectory(),
            "Tencent/karaoke/xlog");

    /**
     * Sorts files by last-modified time, oldest first.
     */
    private static final Comparator<File> lastModifiedComparator = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            long firstTime = lhs.lastModified();
            long nextTime = rhs.lastModified();
            return firstTime > nextTime ? 1 : (firstTime == nextTime ? 0 : -1);
        }
    };

    public static File getXlogFile(long period) {
        return getLogFile(null, period);
    }

    /**
     * Zips origin into the cache file for cacheKey, or into a time-named cache file when the key
     * is empty.
     */
    public static File prepareFile(File origin, String cacheKey) {
        File file = resolveCacheFile(cacheKey);
        return zipFile(origin, file);
    }

    //获取应用日志的zip文件
    public static File getAppLogZip(long period) {
        return zipFile(WnsTracer.getAppLogFile(System.currentTimeMillis(), period),
                resolveCacheFile(System.currentTimeMillis() + "_app.zip"));
    }


    //获取WNS日志的zip文件
    public static File getWnsLogZip(long period) {
        return zipFile(WnsTracer.getWnsLogFile(System.currentTimeMillis(), period),
                resolveCacheFile(System.currentTimeMillis() + "_wns.zip"));
    }

    /**
     * A null or empty cacheKey makes zipFile choose a time-named cache file.
     */
    public static File getLogFile(String cacheKey, long period) {
        return zipFile(com.tencent.wns.log.XlogHelper.getLogFile(System.currentTimeMillis(), period),
                resolveCacheFile(cacheKey));
    }

    /**
     * Returns null when there is no source, or when zipping fails, so callers have to null-check
     * the result.
     */
    private static File zipFile(File origin, File dst) {
        if (origin == null)
            return null;

        long currentTime = System.currentTimeMillis();
        if (dst == null) {
            // If this resolves to null as well, the result depends on how ZipUtils treats a null
            // target.
            dst = resolveCacheFile(currentTime + ".zip");
        }

        return ZipUtils.zipFile(origin, dst) ? dst : null;
    }

    //获取一个缓存文件
    private static File resolveCacheFile(String cacheKey) {
        // An empty key means "no preset target" and is not treated as an error.
        if (TextUtils.isEmpty(cacheKey))
            return null;

        Cache cache = Cache.getInstance(AppContextHolder.context);
        String p = cache.getFilePath(cacheKey);
        if (TextUtils.isEmpty(p))
            return null;

        return new File(p);
    }

}
