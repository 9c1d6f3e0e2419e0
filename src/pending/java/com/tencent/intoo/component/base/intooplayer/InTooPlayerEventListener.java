package com.tencent.intoo.component.base.intooplayer;

/**
 * Player callbacks. onBufferStateChanged receives true when buffering starts and false when it
 * ends.
 */
public interface InTooPlayerEventListener {
    void onPrepared(VideoPlayerError player);
    void onReceiveRenderedFirstFrame(VideoPlayerError player);
    void onError(VideoPlayerError player, int ext, int msg);
    void onBufferStateChanged(boolean start);
    void onSeekComplete();
}
