package com.tencent.intoo.module.videoplayer;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.widget.SeekBar;

import com.tencent.component.media.image.view.AsyncImageView;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener;

/**
 * View side of the player: forwards texture lifecycle events to the presenter and shows the cover
 * image.
 */
public class PlayerView implements IPlayerContract.IPlayerUI {
    private IPlayerContract.IPlayerPresenter presenter;

    private TextureView textureView;
    private AsyncImageView thumbView;
    private Context context;

    @Override
    public void setPresenter(IPlayerContract.IPlayerPresenter presenter) {
        bindPresenter(presenter);
    }

    /**
     * Binds the texture listener immediately, so setPresenter must be called before the texture
     * becomes available, or the callbacks will hit a null presenter.
     */
    public PlayerView(ICustomPlayerView iCustomPlayerView) {
        this.context = AppContextHolder.context;
        bindView(iCustomPlayerView);
    }


    private void bindView(ICustomPlayerView iCustomPlayerView) {
        textureView = iCustomPlayerView.getTextureView();
        textureView.setSurfaceTextureListener(surfaceTextureListener);
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        return textureView.getSurfaceTexture();
    }

    public void bindPresenter(IPlayerContract.IPlayerPresenter presenter) {
        this.presenter = presenter;
    }

    private TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            LogUtil.i("PlayerPresenter", "SurfaceTest onSurfaceTextureAvailable: " + surface.hashCode());
            presenter.onSurfaceTextureAvailable(surface, width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            LogUtil.i("PlayerPresenter", "SurfaceTest onSurfaceTextureSizeChanged: " + surface.hashCode());
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Returning true lets the TextureView release the SurfaceTexture after the presenter
            // frees its Surface.
            LogUtil.i("PlayerPresenter", "SurfaceTest onSurfaceTextureDestroyed: " + surface.hashCode());
            presenter.onSurfaceTextureDestroyed(surface);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Called for every drawn frame; the presenter throttles progress updates itself.
            presenter.onSurfaceTextureUpdated(surface);
        }
    };

    /**
     * Only logs the size; the view is not resized here.
     */
    @Override
    public void prepareVideoPreviewSize(int width, int height) {
        if (textureView == null) {
            LogUtil.i("PlayerPresenter", "prepareVideoPreviewSize, mTextureView is null ");
            return;
        }

        LogUtil.i("PlayerPresenter", "prepareVideoPreviewSize, get size from server, "
                + "width: "
                + width
                + " height: "
                + height);
    }

    @Override
    public void loadVideoThumb(String cover) {
        // thumbView is never assigned in this class, so this method and hideVideoThumb return
        // early.
        if (thumbView == null) {
            return;
        }
        if (thumbView.getVisibility() == View.GONE) {
            thumbView.setVisibility(View.VISIBLE);
        }
        // An empty or null cover shows the blank placeholder rather than leaving the previous
        // image.
        if (TextUtils.isEmpty(cover)) {
            thumbView.setImageResource(R.drawable.default_blank);
        } else {
            thumbView.setAsyncImage(cover);
        }
    }

    @Override
    public void hideVideoThumb() {
        if (thumbView == null) {
            return;
        }
        if (thumbView.getVisibility() == View.VISIBLE) {
            thumbView.setVisibility(View.GONE);
        }
    }

    /**
     * Not attached to any panel in this class; it only maps panel events onto presenter calls.
     */
    private OnPanelEventListener panelEventListener = new OnPanelEventListener() {
        @Override
        public void onClickPlay() {
            presenter.clickVideoPlay();
        }

        @Override
        public void onClickPause() {
            presenter.clickVideoPause();
        }

        @Override
        public void onSeekBarProgressChanged(SeekBar seekBar, int progress, float informSecond,
                boolean fromUser) {
            presenter.onSeekBarProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
            presenter.onSeekBarStartTrackingTouch(seekBar);
        }

        @Override
        public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
            presenter.onSeekBarStopTrackingTouch(seekBar);
        }
    };

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void dismissLoadingDialog() {

    }

    @Override
    public void updatePlayControllIcon(boolean playing) {
    }

    @Override
    public void updateSeekBarProgress(final int progress) {
    }

    @Override
    public void updateSeekBarSecondaryProgress(final int secondaryProgress) {
    }

    @Override
    public void updateVideoAllDuration(final String allDuration) {
    }

    @Override
    public void updateVideoNowDuration(final String nowDuration) {
    }
}
