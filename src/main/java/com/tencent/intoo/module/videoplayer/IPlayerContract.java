package com.tencent.intoo.module.videoplayer;

import android.graphics.SurfaceTexture;
import android.widget.SeekBar;

import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;

/**
 * Pairs the presenter and view roles of the player so each side depends only on the other's
 * interface.
 */
public interface IPlayerContract {
    interface IPlayerPresenter extends IBasePresenter {
        void startPlay(String playUrl, VideoPlayParam playParam);

        InTooPlayer getPlayer();

        /**
         * The three surface callbacks mirror TextureView.SurfaceTextureListener and are forwarded
         * to it by the view.
         */
        void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height);

        /**
         * The returned value is not used by the view, which always tells the TextureView it may
         * release the texture itself.
         */
        boolean onSurfaceTextureDestroyed(SurfaceTexture surface);

        void onSurfaceTextureUpdated(SurfaceTexture surface);

        void clickVideoPause();

        void clickVideoPlay();

        /**
         * Progress is on a 0 to 1000 scale, matching what the presenter sends to the seek bar.
         */
        void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser);

        void onSeekBarStartTrackingTouch(SeekBar seekBar);

        void onSeekBarStopTrackingTouch(SeekBar seekBar);

        void setSoundMute(boolean isMute);

        void setUiControlListener(UiControlListener uiControlListener);

        void setPlayEventListener(PlayEventListener playEventListener);

        /**
         * Reinstalls this presenter's player callbacks and rebinds the surface when the current
         * one is no longer usable.
         */
        void resetListener();

        /**
         * Marks that the next drawn frame should be reported again as a real start.
         */
        void onSurfaceViewPause();
    }

    interface IPlayerUI extends IBaseUI<IPlayerPresenter> {

        SurfaceTexture getSurfaceTexture();

        void prepareVideoPreviewSize(int width, int height);

        void showLoadingDialog();

        void dismissLoadingDialog();

        void loadVideoThumb(String cover);

        void hideVideoThumb();

        void updatePlayControllIcon(boolean playing);

        /**
         * Progress is in thousandths of the duration, from 0 to 1000.
         */
        void updateSeekBarProgress(int progress);

        void updateSeekBarSecondaryProgress(int secondaryProgress);

        void updateVideoAllDuration(String allDuration);

        void updateVideoNowDuration(String nowDuration);
    }
}
