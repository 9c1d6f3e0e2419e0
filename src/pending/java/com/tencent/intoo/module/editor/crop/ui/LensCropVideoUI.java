package com.tencent.intoo.module.editor.crop.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.AccelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ClippingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.AdaptiveLayoutChangeListener;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.editor.crop.ILensCropContract;
import com.tencent.intoo.module.editor.crop.business.CropRevertUtil;
import com.tencent.intoo.module.editor.crop.business.CropTransformUtil;
import com.tencent.intoo.module.editor.crop.ucrop.callback.BitmapPrepareCropCallback;
import com.tencent.intoo.module.editor.crop.ucrop.view.GestureCropVideoView;
import com.tencent.intoo.module.editor.crop.ucrop.view.OverlayView;
import com.tencent.intoo.module.editor.crop.ucrop.view.TransformVideoView;
import com.tencent.intoo.module.editor.crop.ucrop.view.UCropVideoView;
import com.tencent.intoo.module.editor.trim.trimtime.PlayerLifeCycleObserver;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.story.config.CropConfig;
import com.tencent.karaoke.ui.utils.UiUtilsKt;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class LensCropVideoUI implements ILensCropContract.ILensCropUI {
    private static final String TAG = "VideoLensCropUI";
    private AnalyticsListener analyticsListener;
    private AppCompatActivity activity;
    private View guideTipsView;
    private boolean hasPlaceChanged;
    private boolean isSeeking = false;
    /**
     * Progress polling runs on this UI thread handler.
     */
    private Handler handler = UiUtilsKt.getSUiThreadHandler();
    private SimpleExoPlayer player;
    private ILensCropContract.ILesCropPresenter presenter;
    private CommonPlayControlPanel playControlPanel;
    private LesCropUI.OnLoadCallback mLoadCallBack;
    private GestureCropVideoView mGestureCropImageView;
    private OverlayView mOverlayView;
    private UCropVideoView mUCropView;
    /**
     * Milliseconds, set once from the first video size event; zero until then.
     */
    private int videoDuration;

    @Override
    public void setPresenter(Object presenter) {
        attachPresenter((ILensCropContract.ILesCropPresenter) presenter);
    }

    public LensCropVideoUI(AppCompatActivity activity) {
        this.activity = activity;
        // Order matters: initView sets the content view and finds the views that
        // configureCropOverlay and initPlayer use.
        initView();
        configureCropOverlay();
        initPlayer();
    }

    private void initView() {
        this.activity.setContentView(R.layout.lens_crop_video_layout);
        LinearLayout adaptiveLayout = (LinearLayout) this.activity.findViewById(R.id.adaptive_layout);
        adaptiveLayout.addOnLayoutChangeListener(new AdaptiveLayoutChangeListener(adaptiveLayout));
        this.mUCropView = (UCropVideoView) this.activity.findViewById(R.id.ucrop);
        this.mGestureCropImageView = this.mUCropView.getCropImageView();
        this.mGestureCropImageView.setTransformImageListener(this.transformImageListener);
        this.mOverlayView = this.mUCropView.getOverlayView();
        this.mGestureCropImageView.setOnClickListener(view -> togglePlayback(view));
        this.playControlPanel = (CommonPlayControlPanel) this.activity.findViewById(R.id.play_control_area);
        this.playControlPanel.setOnPanelEventListener(this.playPanelListener);
        LensCropEditorPanel editor = (LensCropEditorPanel) this.activity.findViewById(R.id.adaptive_operation_area);
        editor.setOnPanelEventListener(this.editorPanelListener);
        if (shouldShowTips()) {
            this.guideTipsView = ((ViewStub) this.activity.findViewById(R.id.guide_tips_stub)).inflate();
            // The flag is cleared as soon as the tips are inflated, so they appear on one launch
            // only.
            markTipsShown();
        }
    }

    /**
     * The panel icon is updated here because a tap on the video does not go through the panel.
     */
    private void togglePlayback(View view) {
        // Taps before the player exists are ignored.
        if (this.player == null) {
            return;
        }
        if (this.player.getPlayWhenReady()) {
            this.playPanelListener.onClickPause();
            this.playControlPanel.updatePlayState(false);
            return;
        }
        this.playPanelListener.onClickPlay();
        this.playControlPanel.updatePlayState(true);
    }

    private LensCropEditorPanel.OnPanelEventListener editorPanelListener = new LensCropEditorPanel.OnPanelEventListener() {
        @Override
        public void onClickRotateBtn() {
            // Zooming back to the minimum scale before turning lets the rotated content be
            // refitted to the crop bounds.
            LensCropVideoUI.this.mGestureCropImageView.zoomToScale(LensCropVideoUI.this.mGestureCropImageView.getMinScale());
            // Each tap turns a further 90 degrees counter-clockwise.
            LensCropVideoUI.this.mGestureCropImageView.postRotate(-90.0f);
            LensCropVideoUI.this.mGestureCropImageView.setImageToWrapCropBounds(false);
            LensCropVideoUI.this.presenter.processRotate();
            ReportManager.beaconReport.newEvent("click_scene_roate_button").report();
        }

        @Override
        public void onClickFlipBtn() {
            LensCropVideoUI.this.mGestureCropImageView.flip();
            LensCropVideoUI.this.presenter.processHorizontalFlip();
            ReportManager.beaconReport.newEvent("click_scene_flip_horizintal_button").report();
        }

        @Override
        public void onClickResetBtn() {
            ReportManager.beaconReport.newEvent("click_scene_reset_button").report();
            LogUtil.i(LensCropVideoUI.TAG, "onClickResetBtn mHasPlaceChanged: " + LensCropVideoUI.this.hasPlaceChanged);
            LensCropVideoUI.this.presenter.processReset();
        }

        @Override
        public void onClickEnsureBtn() {
            // Detaching the listener before preparing the crop stops further size, error and
            // first-frame callbacks from reaching this UI after the user confirms.
            LensCropVideoUI.this.player.removeAnalyticsListener(LensCropVideoUI.this.analyticsListener);
            // The crop result comes back through bitmapCropCallback, not from this call.
            LensCropVideoUI.this.mGestureCropImageView.prepareCrop(Bitmap.CompressFormat.JPEG, 90, LensCropVideoUI.this.bitmapCropCallback);
            ReportManager.beaconReport.newEvent("click_scene_cut_finish_button").report();
        }

        @Override
        public void onClickCancelBtn() {
            LensCropVideoUI.this.presenter.cancelCrop();
        }
    };
    private TransformVideoView.TransformImageListener transformImageListener = new TransformVideoView.TransformImageListener() {
        @Override
        public void onLoadComplete() {
            LogUtil.i(LensCropVideoUI.TAG, "onLoadComplete: ");
            LensCropVideoUI.this.mUCropView.animate().alpha(1.0f).setDuration(300L).setInterpolator(new AccelerateInterpolator());
        }

        @Override
        public void onLoadFailure(@NonNull Exception e) {
            LogUtil.i(LensCropVideoUI.TAG, "onLoadFailure: " + e.toString());
        }

        @Override
        public void onRotate(float currentAngle) {
            LogUtil.i(LensCropVideoUI.TAG, "onRotate: " + currentAngle);
            LensCropVideoUI.this.onCropBoxAdjusted();
        }

        @Override
        public void onScale(float currentScale) {
            LogUtil.i(LensCropVideoUI.TAG, "onScale: " + currentScale);
            LensCropVideoUI.this.onCropBoxAdjusted();
        }

        @Override
        public void onPostTranslate() {
            LensCropVideoUI.this.onCropBoxAdjusted();
        }

        @Override
        public void onPostScale() {
            LensCropVideoUI.this.onCropBoxAdjusted();
        }

        @Override
        public void onPostFlip(boolean isVerticalFlip) {
            LensCropVideoUI.this.onCropBoxAdjusted();
        }
    };
    private OnPanelEventListener playPanelListener = new OnPanelEventListener() {
        @Override
        public void onClickPlay() {
            LensCropVideoUI.this.player.setPlayWhenReady(true);
        }

        @Override
        public void onClickPause() {
            LensCropVideoUI.this.player.setPlayWhenReady(false);
        }

        @Override
        public void onSeekBarProgressChanged(SeekBar seekBar, int progress, float progressFloat, boolean byUser) {
            // Only user drags update the time label; programmatic progress updates come from
            // updateProgress.
            if (byUser) {
                // progress is given in thousandths of the duration
                int curPosition = (int) (LensCropVideoUI.this.videoDuration * 1.0 * progress / 1000.0);
                String curTime = TimeUtils.formatTime(curPosition);
                LensCropVideoUI.this.playControlPanel.setCurTime(curTime);
                LogUtil.i(LensCropVideoUI.TAG, " onSeekBarProgressChanged by user: " + curTime);
            }
        }

        @Override
        public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
            // While this flag is set, the polling loop leaves the seek bar alone so it does not
            // fight the drag.
            LensCropVideoUI.this.isSeeking = true;
        }

        @Override
        public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
            if (LensCropVideoUI.this.isSeeking) {
                int progress = seekBar.getProgress();
                // Same thousandths scale as the seek bar: progress 250 on an 8000 ms video seeks
                // to 2000 ms.
                int targetPosition = (int) (LensCropVideoUI.this.videoDuration * 1.0 * progress / 1000.0);
                LensCropVideoUI.this.player.seekTo(targetPosition);
                // The flag is cleared before updateProgress, which returns early while seeking and
                // would otherwise skip this refresh.
                LensCropVideoUI.this.isSeeking = false;
                int currentPosition = (int) LensCropVideoUI.this.player.getCurrentPosition();
                LensCropVideoUI.this.updateProgress(currentPosition);
                LogUtil.i(LensCropVideoUI.TAG, " onSeekBarStopTrackingTouch is dragging seekBar: " + LensCropVideoUI.this.isSeeking + " targetPosition: " + targetPosition);
            }
        }
    };
    private BitmapPrepareCropCallback bitmapCropCallback = new BitmapPrepareCropCallback() {
        @Override
        public void onBitmapCropped(float angle, boolean oppositeDirection, int offsetX, int offsetY, int cropSideX, int cropSideY) {
            int sourceWidth = LensCropVideoUI.this.mGestureCropImageView.getSourceImageWidth();
            int sourceHeight = LensCropVideoUI.this.mGestureCropImageView.getSourceImageHeight();
            LogUtil.i(LensCropVideoUI.TAG, "before transform, angle: " + angle + " isFlipX: " + oppositeDirection + " offsetX: " + offsetX + " offsetY: " + offsetY + " cropWidth: " + cropSideX + " cropHeight: " + cropSideY + " sourceWidth:" + sourceWidth + " sourceHeight: " + sourceHeight);
            // The angle is normalised to a positive rotation before the offset and size
            // transforms, which all take this normalised angle.
            float finalAngle = CropTransformUtil.toPositiveRotation(angle);
            int finalLeft = CropTransformUtil.transformOffsetX(finalAngle, oppositeDirection, offsetX, offsetY, cropSideX, cropSideY, sourceWidth, sourceHeight);
            int finalTop = CropTransformUtil.transformOffsetY(finalAngle, oppositeDirection, offsetX, offsetY, cropSideX, cropSideY, sourceWidth, sourceHeight);
            // Width and height are derived from the angle because a quarter turn swaps the crop
            // sides.
            int finalWidth = CropTransformUtil.transformCropWidth(finalAngle, cropSideX, cropSideY);
            int finalHeight = CropTransformUtil.transformCropHeight(finalAngle, cropSideX, cropSideY);
            // The presenter receives the crop rectangle together with the source size it refers
            // to.
            LensCropVideoUI.this.presenter.ensureCrop(finalAngle, oppositeDirection, finalLeft, finalTop, finalWidth, finalHeight, sourceWidth, sourceHeight);
        }

        @Override
        public void onCropFailure(@NonNull Throwable t) {
            LogUtil.i(LensCropVideoUI.TAG, "onCropFailed : " + t.toString());
        }
    };
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any queued copy of this runnable first, so only one 100 ms chain stays alive
            // even though it is started by a direct run() plus a separate postDelayed.
            LensCropVideoUI.this.handler.removeCallbacks(this);
            LensCropVideoUI.this.updateProgress(LensCropVideoUI.this.player.getCurrentPosition());
            // Stops rescheduling once the activity is going away, which ends the polling loop.
            if (LensCropVideoUI.this.activity.isFinishing() || LensCropVideoUI.this.activity.isDestroyed()) {
                return;
            }
            LensCropVideoUI.this.handler.postDelayed(this, 100L);
        }
    };

    private boolean shouldShowTips() {
        // Defaults to true so the tips show when the flag has never been written.
        boolean shouldShow = MMKVManager.companion.getInstance().getMMKV().getBoolean("crop_show_tips", true);
        LogUtil.i(TAG, "shouldShowTips : " + shouldShow);
        return shouldShow;
    }

    private void markTipsShown() {
        MMKVManager.companion.getInstance().getMMKV().putBoolean("crop_show_tips", false);
    }

    @Override
    public void resetCrop() {
        LogUtil.i("LensCrop", "resetCrop >>>");
        this.mGestureCropImageView.zoomToScale(this.mGestureCropImageView.getMinScale());
        // Rotating by the negative current angle brings the content back to 0 degrees.
        this.mGestureCropImageView.postRotate(-this.mGestureCropImageView.getCurrentAngle());
        this.mGestureCropImageView.setImageToWrapCropBounds(false);
        // flip() toggles, so it is only called when the content is currently flipped.
        if (this.mGestureCropImageView.isFlipped()) {
            this.mGestureCropImageView.flip();
        }
    }

    private void onCropBoxAdjusted() {
        // After the first adjustment the tips are hidden and the report is sent only once for this
        // UI instance.
        if (this.hasPlaceChanged) {
            return;
        }
        if (this.guideTipsView != null) {
            LogUtil.i(TAG, "doChangePlace and guide tips gone");
            // 8 is View.GONE.
            this.guideTipsView.setVisibility(8);
        }
        ReportManager.beaconReport.newEvent("adjust_crop_box_content").report();
        this.hasPlaceChanged = true;
    }

    @Override
    public void setLoadCallBack(LesCropUI.OnLoadCallback callback) {
        this.mLoadCallBack = callback;
    }

    @Override
    public void setTargetImagePath(String imageFilePath, int mode, long startTimeMs, long endTimeMs) {
        LogUtil.i(TAG, "VideoLensCropUI setTargetImagePath: " + imageFilePath + ", range=(" + startTimeMs + " -> " + endTimeMs + ")");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.activity, "mediaPlayerSample");
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().bZ(1);
        ExtractorMediaSource mediaSource = new ExtractorMediaSource.Factory(dataSourceFactory).setExtractorsFactory(extractorsFactory).createMediaSource(Uri.fromFile(new File(imageFilePath)));
        com.google.android.exoplayer2.source.a_2 mMediaSourceClipping = mediaSource;
        // A negative start, or an end not after the start, leaves the whole file playing
        // unclipped.
        if (startTimeMs >= 0 && endTimeMs > startTimeMs) {
            // ClippingMediaSource takes microseconds, so millisecond bounds are multiplied by
            // 1000; a 1500 to 4000 ms range becomes 1500000 to 4000000 us.
            mMediaSourceClipping = new ClippingMediaSource(mediaSource, startTimeMs * 1000, endTimeMs * 1000);
        }
        this.player.prepare(mMediaSourceClipping);
    }

    @Override
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.mGestureCropImageView.setTargetAspectRatio(targetAspectRatio);
        this.mGestureCropImageView.updateCropBounds();
    }

    @Override
    public void restoreCrop(CropConfig cropConfig) {
        if (cropConfig == null) {
            LogUtil.i("LensCrop", "VideoLensCropUI restoreCrop, cropConfig is null.");
        } else {
            // The config is applied from the view's message queue rather than immediately.
            this.mGestureCropImageView.post(() -> applyCropConfig(cropConfig));
        }
    }

    private void applyCropConfig(CropConfig config) {
        CropRevertUtil.revertTransform(this.mGestureCropImageView, this.mGestureCropImageView.getImageState(), config);
    }

    public void attachPresenter(ILensCropContract.ILesCropPresenter presenter) {
        this.presenter = presenter;
    }

    private void configureCropOverlay() {
        this.mGestureCropImageView.setMaxBitmapSize(0);
        this.mGestureCropImageView.setMaxScaleMultiplier(10.0f);
        this.mGestureCropImageView.setImageToWrapCropBoundsAnimDuration(500L);
        this.mOverlayView.setFreestyleCropMode(0);
        this.mOverlayView.setDimmedColor(this.activity.getResources().getColor(R.color.ucrop_color_default_dimmed));
        this.mOverlayView.setCircleDimmedLayer(false);
        this.mOverlayView.setShowCropFrame(true);
        this.mOverlayView.setCropFrameColor(this.activity.getResources().getColor(R.color.ucrop_color_default_crop_frame));
        this.mOverlayView.setCropFrameStrokeWidth(this.activity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_frame_stoke_width));
        this.mOverlayView.setShowCropGrid(true);
        // A 2 by 2 grid count is passed for the crop overlay.
        this.mOverlayView.setCropGridRowCount(2);
        this.mOverlayView.setCropGridColumnCount(2);
        this.mOverlayView.setCropGridColor(this.activity.getResources().getColor(R.color.ucrop_color_default_crop_grid));
        this.mOverlayView.setCropGridStrokeWidth(this.activity.getResources().getDimensionPixelSize(R.dimen.ucrop_default_crop_grid_stoke_width));
        // Gesture rotation is off; rotation happens only through the rotate button.
        this.mGestureCropImageView.setRotateEnabled(false);
    }

    private void initPlayer() {
        this.player = ExoPlayerFactory.newSimpleInstance(this.activity);
        Player.VideoComponent videoComponent = this.player.getVideoComponent();
        if (videoComponent != null) {
            // The crop view itself is the video texture target, so frames are drawn inside the
            // gesture view.
            videoComponent.setVideoTextureView(this.mGestureCropImageView);
        }
        this.player.setSeekParameters(SeekParameters.LO);
        // The lifecycle observer is handed the player so activity lifecycle events reach it.
        this.activity.getLifecycle().addObserver(new PlayerLifeCycleObserver(this.player));
        this.analyticsListener = new AnalyticsListener() {
            private AtomicBoolean videoSizeInitialized = new AtomicBoolean(false);
            // true until the first frame has been rendered
            private AtomicBoolean isFirstFrame = new AtomicBoolean(true);

            @Override
            public void onVideoSizeChanged(EventTime eventTime, int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                Log.d(LensCropVideoUI.TAG, "onVideoSizeChanged width: " + width + " height: " + height);
                // getAndSet lets the sizing, duration and polling setup run only once per
                // listener, even if the video size is reported again later.
                if (!this.videoSizeInitialized.getAndSet(true)) {
                    LensCropVideoUI.this.mGestureCropImageView.setVideoSize(width, height, 0);
                    long duration = LensCropVideoUI.this.player.getDuration();
                    // The duration is read here because the size event arrives after the source is
                    // prepared; it is narrowed to int milliseconds for the seek bar math.
                    LensCropVideoUI.this.videoDuration = (int) duration;
                    LensCropVideoUI.this.playControlPanel.setFullTime(TimeUtils.formatTime(LensCropVideoUI.this.videoDuration));
                    LensCropVideoUI.this.mGestureCropImageView.zoomToScale(LensCropVideoUI.this.mGestureCropImageView.getMinScale());
                    LensCropVideoUI.this.mGestureCropImageView.postRotate(-LensCropVideoUI.this.mGestureCropImageView.getCurrentAngle());
                    LensCropVideoUI.this.mGestureCropImageView.setImageToWrapCropBounds(false);
                    // The direct run() paints progress at once; the delayed post below is
                    // collapsed into one chain by the removeCallbacks at the top of run().
                    LensCropVideoUI.this.progressRunnable.run();
                    LensCropVideoUI.this.handler.postDelayed(LensCropVideoUI.this.progressRunnable, 100L);
                }
            }

            @Override
            public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                LogUtil.i(LensCropVideoUI.TAG, "onLoadError >>> " + eventTime + ", " + loadEventInfo + ", " + mediaLoadData + "wasCanceled=" + wasCanceled, error);
                LensCropVideoUI.this.mLoadCallBack.onLoadFailed("加载失败: " + error.getClass().getSimpleName());
            }

            @Override
            public void onPlayerError(EventTime eventTime, ExoPlaybackException error) {
                LogUtil.i(LensCropVideoUI.TAG, "onPlayerError >>> " + error.getClass().getSimpleName() + ", " + eventTime, error);
                LensCropVideoUI.this.mLoadCallBack.onLoadFailed("播放器异常: " + error.getClass().getSimpleName());
            }

            @Override
            public void onRenderedFirstFrame(EventTime eventTime, @Nullable Surface surface) {
                // Only the first rendered frame reports completion, and only when a load callback
                // has been set.
                if (this.isFirstFrame.getAndSet(false) && LensCropVideoUI.this.mLoadCallBack != null) {
                    LensCropVideoUI.this.mLoadCallBack.onLoadComplete();
                }
            }
        };
        this.player.addAnalyticsListener(this.analyticsListener);
        // 2 is Player.REPEAT_MODE_ALL, so the clip loops.
        this.player.setRepeatMode(2);
        // Playback starts as soon as the source is prepared.
        this.player.setPlayWhenReady(true);
    }

    private void updateProgress(long currentPosition) {
        if (this.isSeeking) {
            return;
        }
        long duration = this.player.getDuration();
        // A zero position or a non-positive duration (the player reports no usable duration before
        // it knows one) skips the update, which also keeps the division away from zero.
        if (currentPosition > 0 && duration > 0) {
            // Progress is in thousandths of the duration, the same scale the seek bar handlers
            // divide by: position 2500 of a 10000 ms duration gives 250.
            long progressFloat = (currentPosition * 1000) / duration;
            this.playControlPanel.setProgress(progressFloat);
            String curTime = TimeUtils.formatTime((int) currentPosition);
            this.playControlPanel.setCurTime(curTime);
        }
    }
}
