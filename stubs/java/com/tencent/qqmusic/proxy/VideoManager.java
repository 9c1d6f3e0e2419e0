// Stand-in for the QQ Music video proxy SDK, which is not served. The stand-in has no proxy: a
// video counts as cached when a file named by the key generator lies in the configured cache
// directory.
package com.tencent.qqmusic.proxy;

import com.tencent.qqmusic.PlayerConfig;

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
    public static void init(android.content.Context context) {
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
