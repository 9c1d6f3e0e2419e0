package com.tencent.intoo.component.base.intooplayer;

import android.graphics.SurfaceTexture;
import android.widget.SeekBar;

import com.tencent.intoo.component.base.intooplayer.report.ReportParam;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;

/**
 * Contract between the player view and its presenter. The view receives its presenter through
 * IBaseUI.setPresenter.
 */
public interface IVideoPlayerContract {
    interface IVideoPlayerUI extends IBaseUI<IVideoPlayerPresenter> {
        void prepareVideoPreviewSize(VideoSize videoSize);
        SurfaceTexture getSurfaceTexture();
        void setupVideoPreviewSize(VideoSize videoSize);
        void setLoadingViewVisible(boolean visible);
        /**
         * VideoPlayPresenter sets 0.01 to hide the preview and 1.0 to show it again once frames
         * arrive.
         */
        void setTextureViewAlpha(float alpha);
        void toggleVideoScreen(boolean fullScreen);

        void loadVideoThumb(String videoCoverUrl);
    }

    interface IVideoPlayerPresenter extends IBasePresenter {
        boolean prepareStartPlay(String inTooPlayerSubKey, VideoPlayParam videoPlayParam);
        void releasePlayer();
        void pausePlayer();
        void resumePlayer();

        void startSeekByHorizontalScroll(float thumbnailWidthChangedPercent);
        void stopSeekByHorizontalScroll();

        /**
         * Surface lifecycle and per-frame callbacks, passed through from the view to the
         * presenter.
         */
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);
        void onSurfaceTextureUpdated(SurfaceTexture surface);
        void onSurfaceTextureDestroyed(SurfaceTexture surface);

        void onSingleClickPreview();
        void onDoubleClickPreview();

        /**
         * seekBar拖动
         */
        void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
        void onSeekBarStartTrackingTouch(SeekBar seekBar);
        void onSeekBarStopTrackingTouch(SeekBar seekBar);

        void clickVideoPlay();
        void clickVideoPause();

        void setReportParam(ReportParam reportParam);
        void seekTo(long startTime);
        long getVideoDuration();
        long getVideoCurrentPosition();
        void setInTooPlayerSubKey(String inTooPlayerSubKey);
        String getInTooPlayerSubKey();
        /**
         * Returns the same InTooPlayer type that the player listener callbacks receive.
         */
        InTooPlayer getInTooPlayer();
        boolean isVideoPlaying();

        void setOrientationEnable(boolean enable);
        boolean isFullScreen();
        void exitFullScreen();
        boolean isSeekDraggingByUser();

        /**
         * subscribe player events
         */
        void setInTooPlayerEventListener(InTooPlayerEventListener listener);

        /**
         * subscribe ui player events
         */
        void setInTooPlayerUIListener(InTooPlayerUIListener listener);
    }
}
