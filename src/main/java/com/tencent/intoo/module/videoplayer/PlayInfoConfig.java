package com.tencent.intoo.module.videoplayer;

/**
 * Per-view play options, read once when the presenter is created.
 */
public class PlayInfoConfig {
    public boolean countDown = false;
    public boolean looping = true;
    public boolean updatePreviewSize = true;
    /**
     * A value of 0 or less means playback starts from the beginning; a larger one is a seek target
     * when playback starts.
     */
    public long startPosition = -1;
}
