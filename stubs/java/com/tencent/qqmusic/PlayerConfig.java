// Stand-in for the QQ Music video proxy SDK, which is not served: holds the settings the app gives
// the video proxy (cache directory, cache key naming, reporter).
package com.tencent.qqmusic;

import android.content.Context;

import com.tencent.qqmusic.proxy.VideoKeyGenerator;
import com.tencent.qqmusic.report.IVideoReporter;

public class PlayerConfig {
    private static PlayerConfig instance;

    private Context context;
    private boolean serverIpWithGetByName;
    private IVideoReporter videoReporter;
    private String cacheDir;
    private VideoKeyGenerator videoKeyGenerator;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new PlayerConfig();
        }
        instance.context = context;
    }

    public static synchronized PlayerConfig g() {
        if (instance == null) {
            instance = new PlayerConfig();
        }
        return instance;
    }

    public void setServerIpWithGetByName(boolean value) {
        serverIpWithGetByName = value;
    }

    public void setVideoReporter(IVideoReporter reporter) {
        videoReporter = reporter;
    }

    public IVideoReporter getVideoReporter() {
        return videoReporter;
    }

    public void setCacheDir(String dir) {
        cacheDir = dir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setVideoKeyGenerator(VideoKeyGenerator generator) {
        videoKeyGenerator = generator;
    }

    public VideoKeyGenerator getVideoKeyGenerator() {
        return videoKeyGenerator;
    }
}
