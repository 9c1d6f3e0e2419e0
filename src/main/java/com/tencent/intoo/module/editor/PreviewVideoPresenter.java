package com.tencent.intoo.module.editor;

import android.arch.lifecycle.LifecycleObserver;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Range;
import android.view.Surface;
import android.widget.SeekBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.module.editor.trim.trimtime.ITrimTimeContract;
import com.tencent.intoo.module.editor.trim.trimtime.PlayerLifeCycleObserver;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.karaoke.ui.widget.player.OnPanelEventListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public class PreviewVideoPresenter implements IVideoPlayContract.IVideoPlayPresenter, OnPanelEventListener {

    private static final String TAG = "PreviewVideoPlay";

    private AppCompatActivity activity;
    private CommonPlayControlPanel controlPanel;
    private ITrimTimeContract.ITrimTimeUI trimTimeUI;
    private AnalyticsListener analyticsListener;
    private SimpleExoPlayer player;

    private boolean isSeekingByUser = false; //是否正在进行SeekBar的拖动操作。
    private long selectedDuration; //选择区间的时长。
    private long videoDuration; //视频总时长。
    private boolean isPlayNotified = false; //是否已经通知视频开始播放。
    private LifecycleObserver lifecycleObserver = null;
    private long selectedStartPos = 0; //选择区间的起始位置。
    private long selectedEndPos = Long.MAX_VALUE; //选择区间的结束位置。
    private boolean isHandlingSeek = false; //是否正在Seek处理
    private long lastSeekTime = 0; //处理Seek的上次时间

    /**
     * Registers itself with the panel and creates the player at once. setTrimUI must be called
     * before any frame renders or errors are reported, because the callbacks use trimTimeUI.
     */
    public PreviewVideoPresenter(AppCompatActivity activity, CommonPlayControlPanel panel) {
        this.activity = activity;
        this.controlPanel = panel;
        this.controlPanel.setOnPanelEventListener(this);
        initPlayer();
    }

    public void setTrimUI(ITrimTimeContract.ITrimTimeUI ui) {
        LogUtil.i(TAG, "setTrimUI");
        this.trimTimeUI = ui;
    }

    private void initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(activity);
        // The observer receives the same player, so lifecycle events can drive it without going
        // through this presenter.
        lifecycleObserver = new PlayerLifeCycleObserver(player);
        activity.getLifecycle().addObserver(lifecycleObserver);
        analyticsListener = new AnalyticsListener() {

            private int mWidth;
            private int mHeight = 0;
            private AtomicBoolean firstFramePending = new AtomicBoolean(true); //第一帧待渲染
            private boolean videoSizeKnown = false;

            @Override
            public void onVideoSizeChanged(AnalyticsListener.EventTime eventTime, int width, int height,
                                           int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                LogUtil.i(TAG, "onVideoSizeChanged >>> (" + width + "x" + height + ")");
                this.mWidth = width;
                this.mHeight = height;
                videoSizeKnown = true; //准备视频尺寸信息
            }

            @Override
            public void onSeekStarted(AnalyticsListener.EventTime eventTime) {
                // Set here and cleared on the next rendered frame, not in onSeekProcessed.
                isHandlingSeek = true;
                LogUtil.i(TAG, "onSeekStarted >>> currentPlaybackPositionMs: " + eventTime.currentPlaybackPositionMs +
                        ", realtimeMs: " + eventTime.realtimeMs);
            }

            @Override
            public void onSeekProcessed(AnalyticsListener.EventTime eventTime) {
                LogUtil.i(TAG, "onSeekProcessed >>> currentPlaybackPositionMs: "
                        + eventTime.currentPlaybackPositionMs + ", realtimeMs: " + eventTime.realtimeMs);
            }

            @Override
            public void onRenderedFirstFrame(AnalyticsListener.EventTime eventTime, @Nullable Surface surface) {

                // Fires only once, and only after the video size is known, so the UI gets its
                // dimensions and onPrepared runs a single time even though this callback repeats
                // after every seek.
                if (videoSizeKnown && firstFramePending.getAndSet(false)) { //已渲染
                    trimTimeUI.onVideoPrepared(mWidth, mHeight, 0); //通知可设置视频控件尺寸
                    onPrepared(player); //准备视频信息
                }
                // A rendered frame marks the end of a pending seek. This clears the flag that
                // holds back further seeks while dragging.
                if (isHandlingSeek) {
                    isHandlingSeek = false;
                }

                LogUtil.i(TAG, "onRenderedFirstFrame >>> currentPlaybackPositionMs: " + eventTime.currentPlaybackPositionMs
                        + ", realtimeMs: " + eventTime.realtimeMs);
            }

            @Override
            public void onPlayerError(AnalyticsListener.EventTime eventTime, ExoPlaybackException error) {
                LogUtil.i(TAG, "onPlayerError >>> " + error.getClass().getSimpleName() + ", " + eventTime);
                trimTimeUI.onLoadError("播放器异常: " + error.getClass().getSimpleName());
            }

            @Override
            public void onLoadError(AnalyticsListener.EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo,
                                    MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                LogUtil.i(TAG, "onLoadError >>> " + eventTime + ", " + loadEventInfo +
                        ", " + mediaLoadData + "wasCanceled=" + wasCanceled, error);
                trimTimeUI.onLoadError("加载失败: " + error.getClass().getSimpleName());
            }
        };
        player.addAnalyticsListener(analyticsListener);
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerError(ExoPlaybackException error) {
                logPlayError("IntooPlayer onError: " + error);
            }
        });
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // Repeat mode is off, so reaching the end of the file is turned into a replay from
                // selectedStartPos here.
                if (playbackState == Player.STATE_ENDED) {
                    LogUtil.d(TAG, "onCompletion, replay from selectStartPos");
                    LogUtil.d(TAG, "status: " + player.getPlayWhenReady());
                    replayFromStart();
                }
            }
        });
    }

    private void logPlayError(String des) {
        LogUtil.d(TAG, "prepar video info onOccurError :" + des);
    }

    /**
     * 准备播放视频
     */
    public void preparePlayVideo(String videoPath, long startMs, long endMs) {

        LogUtil.i(TAG, "doPreparePlayVideo >>> url=" + videoPath + ", start=" + startMs + ", end=" + endMs);

        if (prepareVideo(videoPath)) {
            LogUtil.d(TAG, "doPreparePlayVideo success and start autoPlay.");
        } else {
            logPlayError("doPreparePlayVideo error");
        }

        //初始化选择区间
        selectedStartPos = Math.max(0, startMs);
        // Negative inputs are clamped to 0. A zero or negative duration makes onPrepared extend
        // the range to the end of the video.
        selectedEndPos = Math.max(0, endMs);
        selectedDuration = Math.max(0, endMs - startMs);
        LogUtil.i(TAG, "doPreparePlayVideo >>> from " + selectedStartPos + " to " + selectedEndPos +
                ", duration: " + selectedDuration);
    }


    private boolean prepareVideo(String videoPath) {
        boolean isSuccess = false;

        String playUrl = videoPath;
        LogUtil.d(TAG, "prepareVideoPlay originalPlayUrl: " + playUrl);
        // Fast seeking is wanted for scrubbing, even if frames are less exact.
        player.setSeekParameters(SeekParameters.LO);
        try {

            LogUtil.d(TAG, "prepareVideoPlay proxyPlayUrl: " + playUrl);

            //关闭循环播放
            player.setRepeatMode(Player.REPEAT_MODE_OFF);

            //设置播放地址及相关数据源I/O和相关配置
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, "mediaPlayerSample");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory().bZ(1);
            ExtractorMediaSource.Factory factory = new ExtractorMediaSource.Factory(dataSourceFactory);
            factory.setExtractorsFactory(extractorsFactory);
            ExtractorMediaSource mediaSource = factory.createMediaSource(Uri.fromFile(new File(videoPath)));
            player.prepare(mediaSource);
            // Playback starts as soon as the player is ready. onPrepared runs later, after the
            // first frame has been rendered.
            player.setPlayWhenReady(true);
            isSuccess = true;
        } catch (Throwable e) {
            LogUtil.d(TAG, "prepareVideoPlay error: " + e.getClass().getSimpleName(), e);
            isSuccess = false;
        }
        return isSuccess;
    }

    private void onPrepared(SimpleExoPlayer player) {

        //初始化播放位置，获取视频总时长
        videoDuration = player.getDuration();
        int videoEndPos = (int) player.getDuration();

        //校正选择区间，若selectedDuration > 0则采用该值否则直接采用播放结束位置
        if (selectedDuration > 0) {
            selectedEndPos = Math.min(videoEndPos, (int) selectedStartPos + selectedDuration);
            selectedDuration = selectedEndPos - selectedStartPos;
        } else {
            selectedStartPos = Math.min(selectedStartPos, videoEndPos);
            selectedEndPos = videoEndPos;
            selectedDuration = selectedEndPos - selectedStartPos;
        }
        // Both branches leave the range inside the video before this seek to its start.
        player.seekTo(selectedStartPos); //片段总是从selectedStartPos区间开始的

        LogUtil.d(TAG, "onPrepared >>> total: " + videoDuration
                + " selected: [" + selectedStartPos + ", " + selectedEndPos + "]" + selectedDuration);
        updatePanel();
        notifyVideoPlay();
    }

    private void startPlayback() {
        player.setPlayWhenReady(true);
        controlPanel.updateControlIcon(true);
    }

    private void pausePlayback() {
        player.setPlayWhenReady(false);
        controlPanel.updateControlIcon(false);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        player.getVideoComponent().setVideoSurface(new Surface(surfaceTexture));
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        // While paused, frame updates must not move the panel or trigger looping.
        if (player.getPlayWhenReady() == false) {
            return;
        }
        checkLoopPlayback();
    }

    /**
     * 首次通知播放开始回调
     */
    private void notifyVideoPlay() {
        long videoDurationFromPlayer = player.getDuration();
        LogUtil.d(TAG, "notifyVideoPlay >>> isNotifyPlay=" + isPlayNotified +
                ", mVideoDuration=" + videoDuration + ", videoDurationFromPlayer=" + videoDurationFromPlayer);
        // Notifies only once, and only after the player reports a non-zero duration.
        if (!isPlayNotified && videoDurationFromPlayer != 0) {
            isPlayNotified = true;
            trimTimeUI.onVideoRealStartPlay(videoDurationFromPlayer);
        }
    }

    /**
     * 检查循环播放：当播放到选择区间末尾位置时，主动将进度定位到开头。
     */
    private void checkLoopPlayback() {
        // During a user drag, the panel follows the finger rather than the player, and looping is
        // suspended.
        if (isSeekingByUser) {
            return;
        }

        updatePanel();

        // Loops about 40 ms before the range end, because frame updates may never land exactly on
        // selectedEndPos.
        if (player.getCurrentPosition() > selectedEndPos - 40) {
            replayFromStart();
        }
    }

    /**
     * 在选择区间开头的位置重新开始播放视频
     */
    private void replayFromStart() {
        // Replays only while playback is requested, so reaching the end while paused leaves the
        // position where it is.
        if (player.getPlayWhenReady() == true) {
            LogUtil.d(TAG, "replay from mSelectedStartPos " + selectedStartPos);
            player.seekTo(selectedStartPos);
        } else {
            LogUtil.d(TAG, "don't replay in paused state");
        }
    }

    @Override
    public void onSeekBarProgressChanged(SeekBar seekBar, int progress, float velocity,
                                         boolean fromUser) {
        if (fromUser) {
            // Maps bar progress onto the selected range. For example, a duration of 10000 ms,
            // progress 50 and max 100 give 5000 ms from selectedStartPos.
            int selectedProgress = (int) (selectedDuration * progress * 1.0 / seekBar.getMax());
            String progText = TimeUtils.formatDuration(selectedProgress);
            LogUtil.d(TAG, " onSeekBarProgressChanged by user: " + progText);

            controlPanel.setCurTime(progText);

            // While the player is still handling an earlier seek, only the time label is updated,
            // so seeks do not pile up during a fast drag.
            if (!isHandlingSeek) {
                // Drag velocity is scaled by the selected duration in seconds, so a longer range
                // reaches the snapping thresholds at a lower finger speed.
                float absVl = Math.abs(velocity) * selectedDuration / 1000;
                LogUtil.i(TAG, "velocity: " + absVl);

                long seekPos = selectedStartPos + selectedProgress;
                seekPos = snapSeekPosition(seekPos, absVl);
                long playerPos = player.getCurrentPosition();
                // Seeks closer than 30 ms to the current position are skipped because they would
                // not visibly change the frame.
                if (Math.abs(seekPos - playerPos) > 30) {
                    LogUtil.i(TAG, "onSeekBarProgressChanged >>> seek to " + seekPos);
                    player.seekTo(seekPos);
                } else {
                    LogUtil.d(TAG, "skip seek to " + seekPos + ", currentPosition " + playerPos);
                }
            }
        }
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        isSeekingByUser = true;
        LogUtil.d(TAG, " onSeekBarStartTrackingTouch : ");
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {

        if (isSeekingByUser) {
            long seekPos = (long) (selectedDuration * seekBar.getProgress() * 1.0
                    / seekBar.getMax()) + selectedStartPos;

            // Flushes the final bar position as an exact, unsnapped seek and then resumes the loop
            // check.
            player.seekTo(seekPos);
            isSeekingByUser = false;
            checkLoopPlayback();
            LogUtil.d(TAG, " onSeekBarStopTrackingTouch is draging seekbar: " + isSeekingByUser
                    + " targetPosition: " + seekPos);
        }
    }

    @Override
    public void selectViewSeekVideo(long startFrame, long endFrame, boolean isDone, boolean isLeftPicker) {

        Log.d(TAG, "selectViewSeekVideo >>> [" + startFrame + ", " + endFrame + "], isLeft=" + isLeftPicker
                + ", isConfirm=" + isDone + ", handlingSeek=" + isHandlingSeek);

        selectedStartPos = startFrame;
        selectedEndPos = endFrame;
        selectedDuration = selectedEndPos - selectedStartPos;

        // True when more than 1000 ms have passed since the last drag seek. This forces a new seek
        // even if the previous one never reported a rendered frame.
        boolean isMinChecked = SystemClock.uptimeMillis() - lastSeekTime > 1000;

        // When the selection is confirmed, playback restarts from the new start position.
        if (isDone) { //操作完成
            player.seekTo(startFrame);
            player.setPlayWhenReady(true);
        } else { //正在滑动过程

            // Seek only when the last seek has finished or the 1000 ms limit has passed, which
            // throttles seeks while a picker is being dragged.
            if (!isHandlingSeek || isMinChecked) { // 上次Seek已经处理

                lastSeekTime = SystemClock.uptimeMillis();

                //Seek到选择区间的起始或结束位置
                if (isLeftPicker) { //瞄准左边
                    // Near the current position, seek exactly. Farther away, the target is snapped
                    // with velocity 20, so it rounds to 500 ms or 1000 ms steps depending on the
                    // range length.
                    if (Math.abs(player.getCurrentPosition() - startFrame) <= 2000) {
                        // The target is clamped to videoDuration, so a picker value past the end
                        // cannot seek beyond the video.
                        player.seekTo(Math.min(startFrame, videoDuration));
                    } else {
                        player.seekTo(Math.min(snapSeekPosition(startFrame, 20), videoDuration));
                    }
                } else { //瞄准右边
                    if (Math.abs(player.getCurrentPosition() - endFrame) <= 2000) {
                        player.seekTo(Math.min(endFrame, videoDuration));
                    } else {
                        player.seekTo(Math.min(snapSeekPosition(endFrame, 20), videoDuration));
                    }
                }
            }

            // Playback stays paused for the whole drag, so checkLoopPlayback, which runs only when
            // playWhenReady is true, cannot pull the position back to the start.
            player.setPlayWhenReady(false); //在Seek过程中始终暂停播放

            //更新播放控制面板状态
            controlPanel.setProgress(isLeftPicker ? 0 : controlPanel.getMaxProgress());
            controlPanel.setCurTime(TimeUtils.formatDuration(isLeftPicker ? 0 : (int) selectedDuration));
            controlPanel.setFullTime(TimeUtils.formatDuration((int) selectedDuration));
            controlPanel.updateControlIcon(false);
        }
    }

    @Override
    public void resume() {
        startPlayback();
    }

    @Override
    public void pause() {
        pausePlayback();
    }

    @Override
    public Boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    @Override
    public void destroy() {
        // The observer is detached first so it does not act on a player that has already been
        // released.
        activity.getLifecycle().removeObserver(lifecycleObserver);
        player.removeAnalyticsListener(analyticsListener);
        player.stop();
        player.release();
    }

    @Override
    public void onClickPlay() {
        player.setPlayWhenReady(true);
        updatePanel();
    }

    @Override
    public void onClickPause() {
        player.setPlayWhenReady(false);
        updatePanel();
    }

    private void updatePanel() {
        //更新播放控制面板状态
        long progress = player.getCurrentPosition() - selectedStartPos;
        controlPanel.setProgress(progress);
        controlPanel.setMaxProgress(selectedDuration);
        controlPanel.setFullTime(TimeUtils.formatDuration((int) selectedDuration));
        controlPanel.setCurTime(TimeUtils.formatDuration((int) progress));
        controlPanel.updateControlIcon(player.getPlayWhenReady());
    }

    /**
     * seek过程中对位置Prepos进行Snap处理，从而加速Seek过程
     *
     * @param pos           要Seek到的位置
     * @param videoVelocity 拖动速度
     * @return 经过Snap处理后的Seek位置
     */
    private long snapSeekPosition(long pos, float videoVelocity) {
        // 选择区间时长
        long totalDuration = selectedDuration;

        // 时间标度值
        long rate = 1;

        // Velocity thresholds pick the rounding step: 30 or more rounds to whole seconds, 15 to 30
        // rounds to 500 ms for ranges under 5000 ms and 1000 ms otherwise, and anything slower
        // keeps rate 1, so the position is unchanged.
        if (videoVelocity >= 30) {
            rate = 1000;
        } else if (videoVelocity >= 15) {
            rate = totalDuration < 5000 ? 500 : 1000;
        }

        // 四舍五入
        pos = (pos + rate / 2) / rate * rate;

        return pos;
    }

    /**
     * 获取选择区间
     *
     * @return 选择区间
     */
    public Range<Long> getSelectedRange() {
        // The range reflects the latest picker or prepared values.
        return Range.create(selectedStartPos, selectedEndPos);
    }
}
