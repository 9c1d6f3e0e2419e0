package com.tencent.intoo.module.videoplayer;

/**
 * Playback milestones reported by the presenter to its owner.
 */
public interface PlayEventListener {

    void onSurfaceDestroy();

    void onReceiveFirstFrame();

    void onPrepared();

    void onPlayResize();

    void onStart();

    /**
     * Called once per play or resume, on the first texture update after playback begins.
     */
    void onRealStart();// 真正渲染画面

    void onPlayCompletion();

    void onReplayVideo();

}
