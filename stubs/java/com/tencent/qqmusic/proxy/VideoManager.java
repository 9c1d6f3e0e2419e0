// Stand-in for the QQ Music video proxy SDK, which is not served. The stand-in has no proxy: a
// video counts as cached when a file named by the key generator lies in the configured cache
// directory.
package com.tencent.qqmusic.proxy;

import com.tencent.qqmusic.PlayerConfig;

import android.content.Context;

import java.io.File;

public class VideoManager {
    private static final VideoManager INSTANCE = new VideoManager();

    /** Where the proxy's log lines go. */
    public interface Logger {
        void i(String tag, String msg);

        void e(String tag, String msg);
    }

    private Logger logger;

    public static VideoManager getInstance() {
        return INSTANCE;
    }

    /** The stand-in keeps no state that needs the context. */
    public static void init(Context context) {
    }

    public void setLogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * The URL a player opens for a video: the cached file when the whole video is cached, else the
     * video's own URL (the stand-in has no proxy to read through).
     */
    public String getUrl(String url) {
        File cached = cachedFile(url);
        return cached != null && cached.isFile() ? cached.getAbsolutePath() : url;
    }

    /**
     * @return 1 when the whole video is in the cache directory, otherwise 0
     */
    public double getCachedSizeRate(String url) {
        File cached = cachedFile(url);
        return cached != null && cached.isFile() ? 1 : 0;
    }

    /**
     * With no proxy there is nothing to fetch ahead: a video is cached only when its file has
     * been put in the cache directory.
     */
    public void preload(String url, long startBytes, long endBytes, int durationMs) {
    }

    /**
     * There is nothing to cancel, since preload starts no download here.
     */
    public void cancelAllPreloadAsync() {
    }

    public boolean isCached(String url) {
        return getCachedSizeRate(url) >= 1;
    }

    public long getCachedBytesFromStart(String url) {
        File cached = cachedFile(url);
        return cached != null && cached.isFile() ? cached.length() : 0;
    }

    public long getCachedBytesFromEnd(String url) {
        // A cached file here is either whole or absent, so the bytes from the end are counted the
        // same as from the start.
        return getCachedBytesFromStart(url);
    }

    /** Deletes the cached videos. */
    public void clearCache() {
        File dir = PlayerConfig.g().getCacheDir() == null ? null : new File(PlayerConfig.g().getCacheDir());
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File cachedFile(String url) {
        PlayerConfig config = PlayerConfig.g();
        if (url == null || config.getCacheDir() == null) {
            return null;
        }
        VideoKeyGenerator generator = config.getVideoKeyGenerator();
        String key = generator != null ? generator.generate(url) : String.valueOf(url.hashCode());
        return new File(config.getCacheDir(), key);
    }
}
