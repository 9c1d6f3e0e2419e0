// Stand-in for ExoPlayer 2's Player (the player library of that era is not served): the states,
// the listener and the video component that the gallery preview and the editor's preview call.
package com.google.android.exoplayer2;

import android.view.Surface;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;

    interface EventListener {
        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onSeekProcessed() {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }

    interface VideoComponent {
        void setVideoSurface(Surface surface);
    }
}
