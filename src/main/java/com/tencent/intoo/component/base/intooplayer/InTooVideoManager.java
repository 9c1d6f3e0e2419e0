package com.tencent.intoo.component.base.intooplayer;

import android.content.Context;

import com.tencent.intoo.component.base.intooplayer.log.VideoManagerLogger;
import com.tencent.qqmusic.proxy.VideoManager;

public class InTooVideoManager {
    private VideoManager videoManager;
    private static volatile InTooVideoManager instance;

    /**
     * VideoManager.init runs before getInstance, whose result then receives the logger.
     */
    private InTooVideoManager(Context appContext) {
        VideoManager.init(appContext);
        videoManager = VideoManager.getInstance();
        videoManager.setLogger(new VideoManagerLogger());
    }

    /**
     * Only the first call builds the manager. Later calls, even with another context, are ignored.
     */
    public static void init(Context appContext) {
        if (instance == null) {
            synchronized (InTooVideoManager.class) {
                if (instance == null) {
                    instance = new InTooVideoManager(appContext);
                }
            }
        }
    }

    /**
     * Throws IllegalStateException until init has run.
     */
    public static InTooVideoManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("InTooVideoManager has not been initialized! Call init() first!");
        }
        return instance;
    }

    // 获取视频url 供播放器加载
    public String getUrl(String videoKey) {
        return videoManager.getUrl(videoKey);
    }

}
