package com.tencent.intoo.module.videoplayer;

/**
 * 这里主要是controller上面的ui事件的回调
 */

public interface UiControlListener {

    /**
     * Despite the parameter name, the value is the 0 to 1000 seek bar progress.
     */
    void updateSeekBarProgress(int second);

    void updateProgress(long position);

    void updateVideoTime(String videoTime);

    void onPauseClick();

    void onResumeClick();
}
