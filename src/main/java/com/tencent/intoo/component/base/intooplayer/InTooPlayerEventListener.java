package com.tencent.intoo.component.base.intooplayer;

/**
 * Player callbacks. onBufferStateChanged receives true when buffering starts and false when it
 * ends.
 */
public interface InTooPlayerEventListener {
    void onPrepared(InTooPlayer player);
    void onReceiveRenderedFirstFrame(InTooPlayer player);
    void onError(InTooPlayer player, int ext, int msg);
    void onBufferStateChanged(boolean start);
    void onSeekComplete();
}
