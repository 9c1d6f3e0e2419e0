package com.tencent.intoo.component.base.intooplayer;

/**
 * Player callbacks. Each one passes a InTooPlayer as its first argument, before any event
 * values.
 */
public interface IInTooMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(InTooPlayer videoPlayerError);
    }

    interface OnBufferingUpdateListener {
        void onBufferingUpdate(InTooPlayer videoPlayerError, int percent);
    }

    interface OnErrorListener {
        /**
         * Returns a boolean so the listener can report whether it handled the error.
         */
        boolean onError(InTooPlayer videoPlayerError, int errorType, int what);
    }

    interface OnInfoListener {
        boolean onInfo(InTooPlayer videoPlayerError, int what, int extra);
    }

    interface OnSeekCompleteListener {
        void onSeekComplete(InTooPlayer videoPlayerError);
    }

    interface OnCompletionListener {
        void onCompletion(InTooPlayer videoPlayerError);
    }

    interface OnVideoSizeChangedListener {
        /**
         * sarNum and sarDen give the sample aspect ratio as a fraction, alongside the pixel width
         * and height.
         */
        void onVideoSizeChanged(InTooPlayer videoPlayerError, int width, int height, int sarNum, int sarDen);
    }

    interface OnStartListener {
        void onStart(InTooPlayer videoPlayerError);
    }
}
