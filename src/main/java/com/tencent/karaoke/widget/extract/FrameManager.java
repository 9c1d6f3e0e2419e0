package com.tencent.karaoke.widget.extract;

import com.tencent.component.cache.common.LruCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.common.media.util.VideoUtil;

import java.util.HashMap;
import java.util.Locale;

public class FrameManager {

    public enum Mode {
        Squire,
        FullScreen,
    }

    //存放视频信息, 如 duration
    private final HashMap<String,Integer> frameInfo = new HashMap<>();
    private int maxWidth = -1;
    private float scale = -1;
    /**
     * Keeps at most 100 thumbnails, keyed by step index.
     */
    private LruCache<Long, FrameThumbnail> frameCache = new LruCache<>(100);
    private long step = 1000;
    private final String videoPath;

    public FrameManager(String videoPath, String duration) {
        this.videoPath = videoPath;
        //主要用于获取video 的 duration 其它信息都不取了
        FrameThumbnail cheat = createFrame(0);
        VideoUtil.getFrameYuv(cheat.getVideoPath(), (int) cheat.frameTimeMs, duration, frameInfo);
        LogUtil.i("FrameManager", String.format(Locale.US, "videoPath:%s, framePath:%s, duration:%d, step:%d", cheat.getFilePath(), cheat.filePath, getDuration(), step));
    }

    public void setStep(long step) {
        LogUtil.d("FrameManager", "setStep() called with: step = [" + step + "]");
        this.step = step;
    }

    public FrameThumbnail getFrameAtMs(long positionMs) {
        // Rounds to the nearest step and a remainder of exactly half rounds down: with step 1000,
        // 1500 gives key 1 and 1501 gives key 2.
        long toFloor = positionMs % step <= step / 2f ? 0 : 1;
        long position = positionMs / step + toFloor;
        LogUtil.i("FrameManager", "getFrameAtMs:" + positionMs +", KEY:" + position);
        // The cache key is the step index, not milliseconds, so after setStep changes the step,
        // entries stored under the old step map to different times.
        FrameThumbnail frame = frameCache.get(position);
        if (frame == null) {
            frame = createFrame(position * step);
            frameCache.put(position, frame);
        }
        return frame;
    }

    private FrameThumbnail createFrame(long pos) {
        return FrameThumbnail.create(videoPath, pos, scale, maxWidth);
    }

    public int getDuration() {
        // Gives 0 when the probe left no duration in the map.
        return intOrZero(frameInfo.get("duration"));
    }

    private int intOrZero(Integer d) {
        return d != null ? d : 0;
    }

    public Mode getMode() {
        return Mode.Squire;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }
}
