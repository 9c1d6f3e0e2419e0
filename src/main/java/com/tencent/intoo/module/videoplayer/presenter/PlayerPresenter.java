package com.tencent.intoo.module.videoplayer.presenter;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.SeekBar;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.intooplayer.IInTooMediaPlayer;
import com.tencent.intoo.component.base.intooplayer.LutPathsKt;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.base.intooplayer.global.GlobalPlayerManager;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.videoplayer.ICustomPlayerView;
import com.tencent.intoo.module.videoplayer.PlayerView;
import com.tencent.intoo.module.videoplayer.IPlayerContract;
import com.tencent.intoo.module.videoplayer.PlayEventListener;
import com.tencent.intoo.module.videoplayer.UiControlListener;
import com.tencent.intoo.module.videoplayer.PlayInfoConfig;

/**
 * Drives one player instance from a view's texture and seek bar, and reports playback events to
 * the listeners.
 */
public class PlayerPresenter implements IPlayerContract.IPlayerPresenter {
    private IPlayerContract.IPlayerUI ui;

    private boolean seeking = false;

    private int mDuration;

    private SurfaceTexture surfaceTexture = null;
    private InTooPlayer player;

    // 业务配置，内部数据
    private PlayInfoConfig config = null;
    private UiControlListener uiControlListener = null;
    private PlayEventListener playEventListener = null;

    private boolean looping;
    /**
     * True whenever playback is (re)started or paused, so the next frame drawn is reported through
     * onRealStart.
     */
    private boolean realStartPending = true;

    private Surface surface = null;

    public PlayerPresenter(ICustomPlayerView playerView, String playUrl) {
        ui = new PlayerView(playerView);
        ui.setPresenter(this);

        config = playerView.getPlayInfoConfig();

        initPlayer(playUrl);
    }

    private void initPlayer(String playUrl) {
        // If creation fails or returns a released player, no listeners or surface are bound and
        // the later calls see a null or unconfigured player.
        player = GlobalPlayerManager.INSTANCE.createPlayer(playUrl);
        if (player == null || player.hasPlayerReleased()) {
            return;
        }

        // Looping is on unless the config turns it off.
        if (config != null) {
            setLooping(config.looping);
        } else {
            setLooping(true);
        }

        bindPlayerListeners();

        bindSurface();

        // Initialises the proxy server used by startPlay to rewrite the play url.
        LutPathsKt.init(AppContextHolder.context);
    }

    private void bindPlayerListeners() {
        if (player == null) {
            return;
        }
        // Clears callbacks set by an earlier holder of the shared player before this presenter
        // installs its own.
        player.resetListeners();
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(new IInTooMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(InTooPlayer player, int errorType, int what) {
                logError("IntooPlayer onError: " + errorType + " extra: " + what);
                // Returning false leaves the error for the player's own handling.
                return false;
            }
        });
        player.setOnInfoListener(new IInTooMediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(InTooPlayer mp, int what, int extra) {
                LogUtil.i("PlayerPresenter", "onInfo what:" + what);
                // 3: first video frame rendered
                if (what == 3) {
                    handleFirstFrame();
                }
                return false;
            }
        });
        player.setOnSeekCompleteListener(new IInTooMediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(InTooPlayer mp) {
                LogUtil.i("PlayerPresenter", "onSeekComplete");
                // A seek issued while paused (from onStart or the seek bar) resumes playback here.
                if (player == null) {
                    return;
                }
                ui.updatePlayControllIcon(true);
                startPlayback();
            }
        });
        player.setOnVideoSizeChangedListener(new IInTooMediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(InTooPlayer mp, int width, int height, int sar_num, int sar_den) {
                if (playEventListener != null) {
                    playEventListener.onPlayResize();
                }
            }
        });
        player.setOnCompleteListener(completionListener);
        player.setOnStartListener(startListener);
    }


    private void bindSurface() {
        // The texture may not exist yet; onSurfaceTextureAvailable binds the surface later in that
        // case.
        if (ui.getSurfaceTexture() != null) {
            surface = new Surface(ui.getSurfaceTexture());
            player.setSurface(surface);
        }
    }

    private void handleFirstFrame() {
        // A failing listener must not break the player's info callback.
        try {
            if (player != null) {
                player.onFirstFrameReceived();
            }
            if (playEventListener != null) {
                playEventListener.onReceiveFirstFrame();
            }
        } catch (Exception e) {
            LogUtil.i("PlayerPresenter", "doWhenReceiveFirstFrame exception: " + e.toString());
        }
    }

    /**
     * Only stores the flag; replay on completion is done by completionListener, not by the player.
     */
    private void setLooping(boolean looping) {
        if (player == null) {
            return;
        }
        LogUtil.i("PlayerPresenter", "setLooping: " + looping);
        this.looping = looping;
    }

    private IInTooMediaPlayer.OnCompletionListener completionListener = new IInTooMediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(InTooPlayer mp) {

            LogUtil.i("PlayerPresenter", "onCompletion: " + looping);
            if (player == null) {
                LogUtil.i("PlayerPresenter", "mInTooPlayer is null.");
                return;
            }
            // Shows the full duration as the final time, or 0 when counting down.
            ui.updatePlayControllIcon(false);
            ui.updateVideoNowDuration(formatPosition(player.getDuration(), 0));
            if (playEventListener != null) {
                playEventListener.onPlayCompletion();
            }
            // Replays only if playback was not paused, so the user's pause survives the end of the
            // video.
            if (looping) {
                LogUtil.i("PlayerPresenter", "onCompletion mInTooPlayer is null: " + (player == null));
                if (player != null && !player.isPaused()) {
                    player.replay(InTooPlayer.Companion.getDEFAULT_POSTION());//开始播放
                }
            }

            // Fired after every completion, including when no replay happened.
            if (playEventListener != null) {
                playEventListener.onReplayVideo();
            }
        }
    };

    private IInTooMediaPlayer.OnStartListener startListener = new IInTooMediaPlayer.OnStartListener() {

        @Override
        public void onStart(InTooPlayer mp) {

            LogUtil.i("PlayerPresenter", "onStart");
            if (player == null) {
                LogUtil.i("PlayerPresenter", "mInTooPlayer is null.");
                return;
            }

            // Pauses and seeks to the configured position; onSeekComplete then restarts playback
            // from there.
            if (config != null && config.startPosition > 0) {
                player.pause();
                LogUtil.i("PlayerPresenter", "  onStart : " + config.startPosition);
                player.seekTo(config.startPosition);
            }

            // Duration is cut to int milliseconds, which bounds the seek bar math below.
            mDuration = (int) mp.getDuration();

            String durationeString = TimeUtils.formatDuration(mDuration);
            LogUtil.i("PlayerPresenter", "OnPreparedListener onPrepared: " + mDuration + " Generate Duraion: " + mDuration);
            ui.updateVideoAllDuration(durationeString);

            ui.hideVideoThumb();
            if (playEventListener != null) {
                playEventListener.onStart();
            }
        }
    };

    private IInTooMediaPlayer.OnPreparedListener preparedListener = new IInTooMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(InTooPlayer mp) {
            LogUtil.i("PlayerPresenter", "OnPreparedListener onPrepared duraion: " + mDuration);
            if (player == null) {
                return;
            }

            if (config == null || config.updatePreviewSize) {
                int videoWidth = player.getVideoWidth();
                int videoHeight = player.getVideoHeight();
                ui.prepareVideoPreviewSize(videoWidth, videoHeight);
            }

            // The duration and onPrepared event are skipped when the player is paused at prepare
            // time.
            if (player.isPaused()) {
                return;
            }
            mDuration = (int) mp.getDuration();

            String durationeString = TimeUtils.formatDuration(mDuration);
            LogUtil.i("PlayerPresenter", "OnPreparedListener onPrepared: " + mDuration + " Generate Duraion: " + mDuration);
            ui.updateVideoAllDuration(durationeString);

            if (playEventListener != null) {
                playEventListener.onPrepared();
            }
        }
    };

    @Override
    public void startPlay(String playUrl, VideoPlayParam playParam) {
        LogUtil.i("PlayerPresenter", "prepareVideoPlay originalPlayUrl: " + playUrl);
        String proxyPlayUrl;
        try {
            // A player that already has a data source is not reloaded, so repeated calls are
            // ignored.
            if (!TextUtils.isEmpty(player.getDataSource())) {
                return;
            }

            // The url is routed through the local proxy before being handed to the player.
            proxyPlayUrl = LutPathsKt.getProxyServer().getUrl(playUrl);
            LogUtil.i("PlayerPresenter", "prepareVideoPlay proxyPlayUrl: " + playUrl);

            player.setDataSource(proxyPlayUrl, playParam);
            player.prepareAsync();
        } catch (Throwable e) {
            LogUtil.i("PlayerPresenter", "prepareVideoPlay error: " + e.toString());
            e.printStackTrace();
        }
    }

    private void startPlayback() {
        // Set before starting, so the first frame after this start is reported as a real start.
        realStartPending = true;
        try {
            if (player != null) {
                player.start();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            LogUtil.i("PlayerPresenter", "startPlay failed.", e);
        }
    }

    private void logError(String msg) {
        LogUtil.i("PlayerPresenter", "prepar video info onOccurError :" + msg);
    }

    /**
     * 此处会设置倒计时正序还是逆序
     */
    private String formatPosition(long duration, long position) {
        // Counting down shows time left; for 90000 ms total at 30000 ms it formats 60000.
        if (config != null && config.countDown) {
            return TimeUtils.formatDuration((int) (duration - position));
        }
        return TimeUtils.formatDuration((int) (position));
    }

    @Override
    public void start(Intent args) {

    }

    @Override
    public void resume() {
        resumePlayback();
    }

    @Override
    public void pause() {
        pausePlayback();
    }

    @Override
    public void destroy() {
        // After release the field is cleared, so the null checks elsewhere skip all further work.
        if (player == null) {
            return;
        }
        player.release();
        player = null;
    }

    private void resumePlayback() {
        startPlayback();
    }

    private void pausePlayback() {
        if (player == null) {
            return;
        }
        realStartPending = true;
        player.pause();
    }

    @Override
    public void clickVideoPlay() {
        if (player == null) {
            return;
        }
        if (uiControlListener != null) {
            uiControlListener.onResumeClick();
        }
        startPlayback();
    }

    @Override
    public void clickVideoPause() {
        if (player == null) {
            return;
        }
        if (uiControlListener != null) {
            uiControlListener.onPauseClick();
        }
        player.pause();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        LogUtil.i("PlayerPresenter", "onSurfaceTextureAvailable : " + surface.hashCode());
        // 绑定ui内部的surface
        this.surface = new Surface(surface);
        if (player != null) {
            player.setSurface(this.surface);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtil.i("PlayerPresenter", "onSurfaceTextureDestroyed : " + surface.hashCode());
        if (player != null) {
            player.onSurfaceDestroy(this.surface);
        }
        if (playEventListener != null) {
            playEventListener.onSurfaceDestroy();
        }
        // The view ignores this value and returns true itself.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        try {
            if (player == null || player.isPaused()) {
                return;
            }
            // Reported once per start or pause cycle, on the first frame drawn while playing.
            if (realStartPending && playEventListener != null) {
                LogUtil.i("PlayerPresenter", "onSurfaceTextureUpdated onRealStart");
                playEventListener.onRealStart();
                realStartPending = false;
            }
            // Progress is sent at most once every 200 ms, even though this runs on every frame.
            if (SystemClock.elapsedRealtime() - lastProgressTime < updateInterval) {
                return;//限制发送更新进度的频率
            }
            lastProgressTime = SystemClock.elapsedRealtime();
            // The throttle clock is advanced before this check, so a frame while not playing still
            // uses up the 200 ms slot.
            if (!player.isPlaying()) {
                return;//无论是在刚开始视频播放的时候（没开始呢），还是暂停的时候，都不去更新进程
            }
            updateProgress();
        } catch (Throwable throwable) {
            LogUtil.i("PlayerPresenter", "onSurfaceTextureUpdated  :" + throwable.getMessage());
        }
    }

    private void updateProgress() {
        // While the user drags the seek bar, the bar is not moved under their finger.
        if (seeking || player == null) {
            return;
        }

        // Position is cut through int before widening, so values beyond int range wrap.
        long position = (int) player.getCurrentPosition();
        long duration = player.getDuration();
        // Nothing is shown until both position and duration are positive, which also avoids
        // division by zero.
        if (position > 0 && duration > 0) {
            // Scales to 0 to 1000; for 30000 ms of 120000 ms this gives 250.
            long progress = (1000 * position / duration);
            ui.updateSeekBarProgress((int) progress);
            ui.updateVideoNowDuration(formatPosition(duration, position));

            if (uiControlListener != null) {
                uiControlListener.updateSeekBarProgress((int) progress);
                uiControlListener.updateVideoTime(formatPosition(duration, position));
                uiControlListener.updateProgress(position);
            }
        }
    }

    private Long lastProgressTime = 0L;
    private final int updateInterval = 200;

    @Override
    public void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Maps 0 to 1000 back to milliseconds: 250 of 120000 ms gives 30000; only the text is
            // updated, the seek happens on release.
            int targetPosition = (int) ((long) mDuration * (progress) / 1000);
            String time = TimeUtils.formatDuration(targetPosition);
            ui.updateVideoNowDuration(time);
            LogUtil.i("PlayerPresenter", " onSeekBarProgressChanged by user: " + time);
        }
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        LogUtil.i("PlayerPresenter", " onSeekBarStartTrackingTouch : ");
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        if (player == null) {
            return;
        }
        if (seeking) {
            // Pauses before seeking so onSeekComplete restarts playback from the new position.
            int targetPosition = (int) ((long) mDuration * (seekBar.getProgress()) / 1000);
            player.pause();
            player.seekTo(targetPosition);
            seeking = false;
            // Runs right after seeking, so it may still show the old position until the next frame
            // update.
            updateProgress();
            LogUtil.i("PlayerPresenter", " onSeekBarStopTrackingTouch is draging seekbar: " + seeking + " targetPosition: " + targetPosition);
        }
    }

    @Override
    public InTooPlayer getPlayer() {
        return player;
    }

    @Override
    public void setSoundMute(boolean mute) {
        // Throws if the player failed to create or was destroyed.
        player.setSoundState(mute);
    }

    @Override
    public void setUiControlListener(UiControlListener uiControlListener) {
        this.uiControlListener = uiControlListener;
    }

    @Override
    public void setPlayEventListener(PlayEventListener playEventListener) {
        this.playEventListener = playEventListener;
    }

    @Override
    public void resetListener() {
        if (player == null) {
            return;
        }
        bindPlayerListeners();
        // Skips rebinding when the player still holds this presenter's valid Surface.
        if (surface != null && player.getSurface() == surface && surface.isValid()) {
            LogUtil.i("PlayerPresenter", "resetListener isValid ");
            return;
        }
        LogUtil.i("PlayerPresenter", "resetListener updateListener ");
        bindSurface();
    }

    @Override
    public void onSurfaceViewPause() {
        realStartPending = true;
    }
}
