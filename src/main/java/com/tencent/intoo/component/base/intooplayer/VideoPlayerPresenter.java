package com.tencent.intoo.component.base.intooplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Surface;
import android.widget.SeekBar;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.intooplayer.global.GlobalPlayerManager;
import com.tencent.intoo.component.base.intooplayer.report.PlayerCountReporter;
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2;
import com.tencent.intoo.component.base.intooplayer.report.ReportParam;
import com.tencent.intoo.component.base.intooplayer.report.VideoPlayParam;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

/**
 * Sits between the player UI and a InTooPlayer instance. Every player callback returns early
 * once releasePlayer has set player to null, so events that arrive after release never reach the
 * UI or the listeners.
 */
public class VideoPlayerPresenter implements IVideoPlayerContract.IVideoPlayerPresenter {
    private static final String TAG = "VideoPlayerPresenter";
    private IVideoPlayerContract.IVideoPlayerUI playerUI;
    private InTooPlayerUIListener uiListener;
    private InTooPlayerEventListener eventListener;
    private Context mContext;
    private VideoPlayPresenter textureHelper;
    private boolean isSeekDragging = false;
    private boolean isSeekScrolling = false;
    private boolean seekPending = false;
    private long seekTargetPosition = 0;
    private boolean activityPaused;
    private PreviousPlayState playStateRecorder;
    private OrientationHelper orientationHelper;
    private PlayerCountReporter reportHelper;
    private int mDuration;
    private ReportParam reportParam;
    private String subKey;
    private boolean useSubKeyCache = true;
    private Surface surface = null;
    private InTooPlayer player;
    /**
     * 记录当前播放的视频key，用于恢复播放
     */
    private String currentVideoKey;
    private VideoPlayParam prepareCallback;
    /**
     * App-wide start and pause events from InTooPlayerEventManager. This observer is added in the
     * constructor and removed only in releasePlayer.
     */
    private IInTooPlayerEventObserver playerEventObserver = new IInTooPlayerEventObserver() {
        @Override
        public void notifyPlayerEvent(InTooPlayerEventManager.EInTooPlayerEvent event) {
            if (player == null) {
                return;
            }
            LogUtil.i(TAG, "notifyPlayerEvent: " + event);
            switch (event) {
                case EVENT_START:
                    // A broadcast start must not resume playback while the activity is paused.
                    // onActivityResume restores the recorded state instead.
                    if (activityPaused) {
                        LogUtil.i(TAG, "notifyPlayerEvent. mOnActivityPauseState is: " + activityPaused);
                        break;
                    }
                    startPlayback();
                    break;
                case EVENT_PAUSE:
                    pausePlayAndReport();
                    break;
                default:
                    break;
            }
        }
    };
    private IInTooMediaPlayer.OnStartListener startListener = new IInTooMediaPlayer.OnStartListener() {
        @Override
        public void onStart(InTooPlayer p) {
            if (player == null) {
                return;
            }
            mDuration = (int) p.getDuration();
            String duration = TimeUtils.formatDuration(mDuration);
            LogUtil.i(TAG,
                    "OnPreparedListener onPrepared: " + mDuration + " Generate Duration: " + mDuration);
            showPlayingState();
            if (uiListener != null) {
                uiListener.updateVideoAllDuration(duration);
            }
        }
    };
    private IInTooMediaPlayer.OnPreparedListener preparedListener =
            new IInTooMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(InTooPlayer p) {
                    if (player == null) {
                        return;
                    }

                    mDuration = (int) p.getDuration();
                    String duration = TimeUtils.formatDuration(mDuration);
                    LogUtil.i(TAG,
                            "OnPreparedListener onPrepared: " + mDuration + " Generate Duration: " + mDuration);
                    if (uiListener != null) {
                        uiListener.updateVideoAllDuration(duration);
                    }
                    if (eventListener != null) {
                        eventListener.onPrepared(p);
                    }
                }
            };
    private IInTooMediaPlayer.OnErrorListener errorListener = new IInTooMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(InTooPlayer p, int what, int extra) {
            if (player == null) {
                return false;
            }
            LogUtil.i(TAG, "onError, what: " + what + ", extra: " + extra);
            playerUI.setLoadingViewVisible(false);
            if (uiListener != null) {
                uiListener.updateSeekBarProgress(0);
            }
            if (eventListener != null) {
                eventListener.onError(p, what, extra);
            }
            return false;
        }
    };
    private IInTooMediaPlayer.OnSeekCompleteListener seekCompleteListener =
            new IInTooMediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(InTooPlayer p) {
                    if (player == null) {
                        return;
                    }
                    LogUtil.i(TAG, "onSeekComplete and start Play mIsSeekBarDragging: " + isSeekDragging);
                    if (eventListener != null) {
                        eventListener.onSeekComplete();
                    }
                    // While the user is still dragging, seekPending is left set, so the seek
                    // issued on release is the one that finishes it.
                    if (isSeekDragging) return;
                    // seekPending is set by both stopSeekByHorizontalScroll and
                    // onSeekBarStopTrackingTouch and is cleared only here. It reports the end of
                    // the old segment before showPlayingState reports a new start.
                    if (seekPending && player.isPrepared()) {
                        PlayerReporter2.reportMvPlayEnd(reportParam);
                        showPlayingState();
                        seekPending = false;
                    }
                }
            };
    private IInTooMediaPlayer.OnCompletionListener completionListener =
            new IInTooMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(InTooPlayer p) {
                    if (player == null) {
                        return;
                    }
                    LogUtil.i(TAG, "InTooPlayer onCompletion ");
                    showPausedState();
                    long duration = player.getDuration();
                    updateProgress(duration);
                    // Completion immediately replays from the default replay state, so a finished
                    // video loops. The end report from showPausedState comes before the restart
                    // report.
                    resetPlaybackState();
                }
            };
    private IInTooMediaPlayer.OnInfoListener infoListener = new IInTooMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(InTooPlayer p, int what, int extra) {
            if (player == null) {
                return false;
            }

            LogUtil.i(TAG, "onInfo what: " + what);
            switch (what) {
                // first video frame rendered
                case 3:
                    PlayerReporter2.reportPlayMv(reportParam);
                    playerUI.setLoadingViewVisible(false);
                    playerUI.setTextureViewAlpha(1.0f);
                    // Precise seeking is switched on only once the first frame has been rendered.
                    player.setPreciseSeek();
                    if (eventListener != null) {
                        eventListener.onReceiveRenderedFirstFrame(p);
                    }
                    break;

                // buffering start
                case 701:
                    if (eventListener != null) {
                        eventListener.onBufferStateChanged(true);
                    }
                    break;

                // buffering end
                case 702:
                    if (eventListener != null) {
                        eventListener.onBufferStateChanged(false);
                    }
                    break;
            }

            return false;
        }
    };
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OrientationHelper.OnOrientationChangeListener orientationListener =
            new OrientationHelper.OnOrientationChangeListener() {
                @Override
                public void onOrientationChange(int orientation) {
                    if (uiListener != null) {
                        uiListener.onOrientationChange(orientation);
                    }
                }
            };

    /**
     * context is cast to Activity for OrientationHelper, so any other Context throws
     * ClassCastException. The player is created and the event observer registered here, so each
     * presenter must be paired with releasePlayer.
     */
    public VideoPlayerPresenter(Context context, IVideoPlayerContract.IVideoPlayerUI ui, String subKey) {
        if (ui == null) {
            throw new NullPointerException("Video Player UI can't be null");
        }
        mContext = context;
        playerUI = ui;
        playerUI.setPresenter(this);
        textureHelper = new VideoPlayPresenter(playerUI);
        playStateRecorder = new PreviousPlayState();
        orientationHelper = new OrientationHelper((Activity) mContext);
        orientationHelper.setOnOrientationChangeListener(orientationListener);
        reportHelper = new PlayerCountReporter();

        initSubKey(subKey);
        registerPlayerEventObserver();
    }

    @Override
    public void setReportParam(ReportParam reportParam) {
        this.reportParam = reportParam;
    }

    /**
     * A non-empty subKey takes a shared player from GlobalPlayerManager. A null or empty one gets
     * a private player. If the returned player is already released, no listeners are attached, but
     * the field still holds it.
     */
    private void createPlayer() {
        LogUtil.i(TAG, "createIntooPlayer mSubKey: " + subKey);
        if (useSubKeyCache) {
            player = GlobalPlayerManager.INSTANCE.createPlayer(subKey);
        } else {
            player = new InTooPlayer();
        }
        if (player == null || player.hasPlayerReleased()) {
            return;
        }

        player.setOnPreparedListener(preparedListener);
        player.setOnStartListener(startListener);
        player.setOnErrorListener(errorListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnCompleteListener(completionListener);
        player.setOnInfoListener(infoListener);

        player.setSoundState(false);

        // Attaches the surface only if the texture already exists. Otherwise
        // onSurfaceTextureAvailable attaches it later.
        if (playerUI.getSurfaceTexture() != null) {
            player.setSurface(new Surface(playerUI.getSurfaceTexture()));
        }
    }

    private boolean isCurrentPlayer() {
        if (player != null) {
            if (TextUtils.equals(player.getSubKey(), subKey)) return true;
        }
        return false;
    }

    private void initSubKey(String subKey) {
        this.subKey = subKey;
        useSubKeyCache = !TextUtils.isEmpty(this.subKey);
        createPlayer();
        InTooVideoManager.init(AppContextHolder.context);
    }

    private void registerPlayerEventObserver() {
        InTooPlayerEventManager.getInstance().addEventObserver(playerEventObserver);
    }

    private void resetPlaybackState() {
        if (player == null) {
            return;
        }
        player.replay(InTooPlayer.Companion.getDEFAULT_POSTION());
        showPlayingState();
        PlayerReporter2.reportPlayMv(reportParam);
        reportHelper.notifyStartReplay();
    }

    @Override
    public boolean prepareStartPlay(String videoKey, final VideoPlayParam callback) {
        playerUI.setLoadingViewVisible(true);
        reportHelper.setTrackInfo(callback);
        return safePlay(videoKey, callback);
    }

    private void onPlayerPrepared() {
        if (uiListener != null) {
            mDuration = (int) getVideoDuration();
            uiListener.updateVideoAllDuration(TimeUtils.formatDuration(mDuration));
        }

        startPlayback();
        playerUI.setLoadingViewVisible(false);
        playerUI.setTextureViewAlpha(1.0f);
        PlayerReporter2.reportPlayMv(reportParam);
    }

    /**
     * Stores the key and callback so onActivityResume can replay them on a new player. If the
     * player is already playing or prepared, it only starts playback and refreshes the UI. After
     * prepareAsync nothing starts playback here: onPrepared only updates the duration and forwards
     * to the event listener. Any throwable returns false.
     */
    private boolean safePlay(String videoKey, VideoPlayParam callback) {
        if (player == null) {
            return false;
        }

        prepareCallback = callback;
        currentVideoKey = videoKey;
        String videoPath = InTooVideoManager.getInstance().getUrl(videoKey);
        try {
            if (player.isPlaying()) {
                onPlayerPrepared();
                LogUtil.i(TAG, "safePlay isPlaying  ");
                return true;
            }

            if (player.isPrepared()) {
                LogUtil.i(TAG, "safePlay isPrepared  ");
                onPlayerPrepared();
                return true;
            }

            LogUtil.i(TAG, "safePlay prepareVideoPlay proxyPlayUrl: " + videoKey);

            player.setDataSource(videoPath, callback);
            player.prepareAsync();

            return true;
        } catch (Throwable e) {
            LogUtil.i(TAG, "prepareVideoPlay error: " + e.toString());
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void seekTo(long pos) {
        if (player == null) {
            return;
        }
        player.seekTo(pos);
    }

    @Override
    public void startSeekByHorizontalScroll(float dx) {
        if (player == null) {
            return;
        }

        if (player.getDuration() == 0) {
            LogUtil.i(TAG, "startSeekByHorizontalScroll invalid, video duration is zero.");
            return;
        }

        // Horizontal swipe distance is scaled by screen width to a share of the duration. Example:
        // duration 60000 ms, position 10000, a swipe of a quarter of the screen width gives 10000
        // + 15000 = 25000.
        seekTargetPosition =
                (player.getCurrentPosition() + (int) (dx / DensityUtil.getScreenWidth() * player.getDuration()));
        // The target is clamped to 0..duration, so swipes past either edge stop at the start or
        // the end.
        if (seekTargetPosition < 0) {
            seekTargetPosition = 0;
        }
        if (seekTargetPosition > player.getDuration()) {
            seekTargetPosition = (int) player.getDuration();
        }

        String currentPostion = TimeUtils.formatDuration((int) seekTargetPosition);
        // The seek bar works in thousandths of the duration, so 25000 of 60000 gives 416. The
        // earlier duration check rules out division by zero.
        long progress = 1000 * seekTargetPosition / player.getDuration();

        // While this flag is set, updateProgress stops moving the bar, so frame updates don't
        // overwrite the preview.
        isSeekScrolling = true;

        if (uiListener != null) {
            uiListener.updateVideoNowDuration(currentPostion);
            uiListener.updateSeekBarProgress((int) progress);
        }
    }

    @Override
    public void stopSeekByHorizontalScroll() {
        if (player == null) {
            return;
        }
        isSeekScrolling = false;
        seekPending = true;
        // Targets within one second of the current position are not sought. seekPending is still
        // left set.
        if (Math.abs(seekTargetPosition - player.getCurrentPosition()) < 1000) {
            LogUtil.i(TAG, "stopSeekByHorizontalScroll break currentPosition : " + seekTargetPosition + " position:" + player.getCurrentPosition());
            return;
        }

        LogUtil.i(TAG, "stopSeekByHorizontalScroll currentPosition: " + seekTargetPosition + " position:" + player.getCurrentPosition());
        player.seekTo(seekTargetPosition);
    }

    @Override
    public void onActivityResume() {
        if (player == null) {
            return;
        }
        boolean isPrepared = player.isPrepared();
        LogUtil.i(TAG, "onActivityResume is from OnPauseState: " + activityPaused
                + " hasPrepared : " + isPrepared);

        // If the held player no longer reports this presenter's subKey, a fresh player is created
        // and the last key and callback are replayed.
        if (!isCurrentPlayer()) {
            //初始化播放器
            createPlayer();
            safePlay(currentVideoKey, prepareCallback);
        } else {
            // The previous state is restored only after this presenter's own pause and only when
            // the player is prepared. It resumes or pauses to match what was recorded.
            if (activityPaused && isPrepared) {
                playStateRecorder.resumePlayState();
            }
        }
        activityPaused = false;
    }

    @Override
    public void onActivityPause() {
        // The activityPaused guard keeps a second pause from overwriting the recorded state with
        // "not playing".
        if (player != null && !activityPaused) {
            LogUtil.i(TAG, "onActivityPause");
            activityPaused = true;
            playStateRecorder.recordState(player.isPlaying());
            pausePlayer();
        }
    }

    @Override
    public void onActivityDestroy() {
        LogUtil.i(TAG, "onActivityDestroy.");
    }

    @Override
    public void OnActivityConfigurationChanged(final Configuration config) {
        LogUtil.i(TAG, "OnActivityConfigurationChanged: " + config.orientation);
        // Runs on the main looper. Any orientation other than portrait switches the UI to full
        // screen.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                boolean portrait = config.orientation == Configuration.ORIENTATION_PORTRAIT;
                if (portrait) {
                    playerUI.toggleVideoScreen(false);
                } else {
                    playerUI.toggleVideoScreen(true);
                }
            }
        });
    }

    @Override
    public void resumePlayer() {
        textureHelper.onPlayerStop();
        startPlayback();
    }

    @Override
    public void pausePlayer() {
        textureHelper.hideTextureView();
        pausePlayAndReport();
    }

    /**
     * The orientation helper, the observer and the UI are reset even when there is no player. A
     * shared player is handed back to GlobalPlayerManager when global mode is on; otherwise it is
     * released directly.
     */
    @Override
    public void releasePlayer() {
        orientationHelper.release();
        InTooPlayerEventManager.getInstance().removeEventObserver(playerEventObserver);
        playerUI.setTextureViewAlpha(0.01f);
        playerUI.setLoadingViewVisible(false);
        if (player == null) {
            return;
        }

        if (useSubKeyCache && GlobalPlayerManager.INSTANCE.isGlobalEnable()) {
            GlobalPlayerManager.INSTANCE.checkAndRelease(subKey);
        } else {
            player.release();
        }
        player = null;
    }

    @Override
    public void setInTooPlayerSubKey(String subKey) {
        if (player == null) {
            return;
        }
        player.setSubKey(subKey);
    }

    @Override
    public String getInTooPlayerSubKey() {
        if (player == null) {
            return "";
        }
        return player.getSubKey();
    }

    @Override
    public boolean isVideoPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public boolean isSeekDraggingByUser() {
        return isSeekDragging || isSeekScrolling;
    }

    @Override
    public long getVideoCurrentPosition() {
        if (player == null) {
            return 0;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getVideoDuration() {
        if (player == null) {
            return 0;
        }
        return player.getDuration();
    }

    @Override
    public InTooPlayer getInTooPlayer() {
        return player;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        textureHelper.onSurfaceTextureAvailable(surfaceTexture);
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setSurface(surface);
        }
    }

    @Override
    public void onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Passes the Surface stored in onSurfaceTextureAvailable, not the texture given here.
        if (player != null) {
            player.onSurfaceDestroy(surface);
        }
    }

    /**
     * Progress and position reports are driven by rendered frames, and only while playing, so a
     * paused video leaves the bar where it is.
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (player == null) {
            return;
        }

        if (!player.isPlaying()) {
            return;
        }
        textureHelper.onSurfaceTextureUpdated(surfaceTexture);
        long position = (int) player.getCurrentPosition();
        updateProgress(position);
        reportHelper.onPosition(position, "");
    }

    /**
     * Skipped while the user drags or swipes, so playback does not fight the gesture. A zero
     * position or an unknown duration leaves the UI unchanged. Example: 30000 of 60000 ms gives
     * progress 500.
     */
    private void updateProgress(long position) {
        if (player == null) {
            return;
        }

        if (isSeekDragging || isSeekScrolling) {
            return;
        }

        long duration = player.getDuration();

        if (position > 0 && duration > 0) {
            long progress = 1000 * position / duration;
            String currentPosition = TimeUtils.formatDuration((int) position);

            if (uiListener != null) {
                uiListener.updateSeekBarProgress((int) progress);
                uiListener.updateVideoNowDuration(currentPosition);
            }
        }
    }

    @Override
    public void onSingleClickPreview() {
        if (uiListener != null) {
            uiListener.onSingleClickPreview();
        }
    }

    @Override
    public void onDoubleClickPreview() {
        if (uiListener != null) {
            uiListener.onDoubleClickPreview();
        }
    }

    @Override
    public void clickVideoPlay() {
        startPlayback();
    }

    @Override
    public void clickVideoPause() {
        pausePlayAndReport();
        PlayerReporter2.reportClickPauseMv(reportParam);
    }

    private void startPlayback() {
        if (player == null) {
            return;
        }
        LogUtil.i(TAG, "startPlayAndTrackReport");
        if (!player.isPlaying()) {
            player.start();
        }
        showPlayingState();
    }

    private void showPlayingState() {
        if (uiListener != null) {
            uiListener.updateControllerIcon(true);
        }
        PlayerReporter2.reportMvPlayStart(reportParam);
    }

    private void showPausedState() {
        if (uiListener != null) {
            uiListener.updateControllerIcon(false);
        }
        PlayerReporter2.reportMvPlayEnd(reportParam);
    }

    private void pausePlayAndReport() {
        if (player == null) {
            return;
        }
        LogUtil.i(TAG, "pausePlayAndTrackReport");
        player.pause();
        showPausedState();
    }

    @Override
    public void onSeekBarStartTrackingTouch(SeekBar seekBar) {
        isSeekDragging = true;
        LogUtil.i(TAG, " onSeekBarStartTrackingTouch : ");
    }

    @Override
    public void onSeekBarProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // mDuration is set by onPrepared or onStart and is 0 before either, which maps every
            // progress to 0. Example: progress 250 of duration 60000 gives 15000 ms.
            int targetPosition = (int) (mDuration * 1.0 * progress / 1000);
            String postion = TimeUtils.formatDuration(targetPosition);
            if (uiListener != null) {
                uiListener.updateVideoNowDuration(postion);
            }
            LogUtil.i(TAG, " onSeekBarProgressChanged by user: " + postion);
        }
    }

    @Override
    public void onSeekBarStopTrackingTouch(SeekBar seekBar) {
        if (player == null) {
            return;
        }

        if (isSeekDragging) {
            // Uses the same thousandths scale as updateProgress.
            int targetPostion = (int) (mDuration * 1.0 * seekBar.getProgress() / 1000);
            player.seekTo(targetPostion);

            isSeekDragging = false;

            // Lets onSeekComplete restore the playing state once this seek finishes.
            seekPending = true;
            // Runs after isSeekDragging is cleared so the update isn't skipped. It shows whatever
            // position the player reports right after seekTo.
            updateProgress((int) player.getCurrentPosition());
            LogUtil.i(TAG, " onSeekBarStopTrackingTouch is dragging seekBar: "
                    + isSeekDragging + " targetPosition: " + targetPostion);
        }
    }

    @Override
    public void setInTooPlayerUIListener(InTooPlayerUIListener listener) {
        uiListener = listener;
    }

    @Override
    public void setInTooPlayerEventListener(InTooPlayerEventListener listener) {
        eventListener = listener;
    }

    @Override
    public boolean isFullScreen() {
        return orientationHelper.isFullScreen();
    }

    @Override
    public void exitFullScreen() {
        orientationHelper.exitFullScreen();
    }

    @Override
    public void setOrientationEnable(boolean isEnable) {
        orientationHelper.setOrientationEnable(isEnable);
    }

    @Override
    public void start(Intent intent) {

    }

    /**
     * Holds whether playback was running at the last activity pause and re-applies it on resume.
     */
    protected class PreviousPlayState {
        private boolean wasPlayingBeforePause;

        public void recordState(boolean isPlaying) {
            LogUtil.i("PreviousPlayState", "recordState: " + isPlaying);
            wasPlayingBeforePause = isPlaying;
        }

        public void resumePlayState() {
            LogUtil.i("PreviousPlayState", "resumePlayState: " + wasPlayingBeforePause);
            if (wasPlayingBeforePause) {
                onVideoResume();
            } else {
                onVideoPause();
            }
        }

        private void onVideoResume() {
            resumePlayer();
        }

        private void onVideoPause() {
            pausePlayer();
        }
    }
}
