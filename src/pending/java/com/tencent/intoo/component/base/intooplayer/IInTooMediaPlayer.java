package com.tencent.intoo.component.base.intooplayer;

/**
 * Player callbacks. Each one passes a VideoPlayerError as its first argument, before any event
 * values.
 */
public interface IInTooMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(VideoPlayerError videoPlayerError);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(VideoPlayerError videoPlayerError, int percent);
    }

    interface OnErrorListener {
        /**
         * Returns a boolean so the listener can report whether it handled the error.
         */
        boolean onError(VideoPlayerError videoPlayerError, int errorType, int what);
    }

    interface OnInfoListener {
        boolean onInfo(VideoPlayerError videoPlayerError, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(VideoPlayerError videoPlayerError);
    }

    interface OnCompletionListener {
        void onCompletion(VideoPlayerError videoPlayerError);
    }

    interface OnVideoSizeChangedListener {
        /**
         * sarNum and sarDen give the sample aspect ratio as a fraction, alongside the pixel width
         * and height.
         */
        void onVideoSizeChanged(VideoPlayerError videoPlayerError, int width, int height, int sarNum, int sarDen);
    }

    interface OnStartListener {
        void onStart(VideoPlayerError videoPlayerError);
    }
}
