package com.tencent.karaoke.module.splash.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.base.os.network.NetworkUtil;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.main.R;
import com.tencent.intoo.component.wrap.sdk.ScreenInfo;
import com.tencent.karaoke.common.database.entity.splash.NewSplashCacheData;
import com.tencent.karaoke.common.media.util.ImageUtil;
import com.tencent.karaoke.module.splash.SplashEnv;
import com.tencent.karaoke.module.splash.SplashGlobal;
import com.tencent.karaoke.module.splash.SplashReport;
import com.tencent.karaoke.module.splash.SplashReportExtra;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 视频、图片开屏广告界面
 */
public class NewSplashAdView extends RelativeLayout implements View.OnClickListener, View.OnTouchListener {

    /**
     * Reporting to SplashReport is gated on exposeReported: click, pass-text and show-end reports
     * are dropped until reportAdExpo has run. The other flags keep each report to at most once per
     * view.
     */
    private static final String TAG = "NewSplashAdView";
    private NewSplashCacheData splashData;
    private NewSplashListener splashListener;
    private ViewGroup rootView;
    private NewSplashScreenVideoView videoView;
    private ImageView imageView;
    private TextView passButton;
    private TextView countDownText;
    private View bottomLayout;
    private int videoDurationSeconds = 0;//视频长度，秒

    // 广告是否已上报曝光，其他上报都要求先上报过曝光
    private volatile boolean exposeReported = false;

    private volatile boolean passTextExpoReported = false;//过一过文字控件是否曝光过
    private volatile boolean clickAdReported = false;//用户是否点击过广告
    private volatile boolean clickPassTextReported = false;//用户是否点击过过一过文字控件
    private volatile boolean adShowEndReported = false;//广告是否展示完毕。（视频播放完毕，图文播放到一定时间(i32FlashTime)）

    private int countDownSeconds = 0;//倒计时-已剩的秒数
    private int elapsedSeconds = 0;//已经过的时间（秒）
    private long startTimeMillis;//开始显示时间（毫秒）

    private volatile boolean videoError = false;//播放视频时是否出错

    private volatile boolean passEnabled = false;//是否允许跳过，因为广告可设置不允许跳过的时间，该时间内不能跳过

    private int flashTimeLeft = 0;//开屏广告剩余秒数

    private final int defaultFlashTime = 3;//如果没设置闪屏时间，默认闪屏3秒

    private int adSource = 0;  // 广告来源 发曝光和点击/跳过时会用

    /**
     * 开屏广告一些事件的回调
     */
    public static interface NewSplashListener {
        /**
         * @param strJumpUrl 跳转的url，有可能为null或者空字符串
         */
        void onFinish(String strJumpUrl);
    }

    public NewSplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 上报广告曝光，广告被展示
     */
    public void reportAdExpo() {
        LogUtil.i(TAG, "reportAdExpo");

        // Only the first call reports. Later calls only log, so the posted MSG_REPORT_EXPO cannot
        // report twice.
        if (exposeReported) {
            return;
        }
        exposeReported = true;

        SplashReport.reportAdExpo(splashData, getReprotExtend());
    }

    public void reportSpaAdClickSkip() {
        LogUtil.i(TAG, "reportSpaAdClickSkip");

        if (TextUtils.isEmpty(splashData.strGdtSplashSkipReportUrl)) {
            LogUtil.e(TAG, "reportSpaAdClickSkip, spa skip report url is empty.");
            return;
        }

        SplashReport.reportSpaAdClickSkip(splashData, getReprotExtend());

        // Copied into a final local so the background job captures a fixed value rather than
        // reading splashData later.
        final String skipReportUrl = splashData.strGdtSplashSkipReportUrl;
        if (NetworkUtil.isAvailable()) {
            ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jc) {
                    try {
                        URL url = new URL(skipReportUrl);
                        // getResponseCode() is what actually sends the GET request. Only a 200 is
                        // logged; other codes pass silently, and IO failures are only logged.
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            LogUtil.d(TAG, "reportSpaAdClickSkip url " + url);
                        }
                    } catch (IOException e) {
                        LogUtil.e(TAG, "reportSpaAdClickSkip, ", e);
                    }
                    return null;
                }
            });
        }
    }

    public void reportSpaAdExpo() {
        LogUtil.i(TAG, "reportSpaAdExpo");
        if (TextUtils.isEmpty(splashData.strGdtSplashShowReportUrl)) {
            LogUtil.e(TAG, "reportSpaAdExpo, spa show report url is empty.");
            return;
        }

        SplashReport.reportSpaAdExpo(splashData, getReprotExtend());

        final String showReportUrl = splashData.strGdtSplashShowReportUrl;
        if (NetworkUtil.isAvailable()) {
            ThreadExecutor.getInstance().submit(new ThreadPool.Job<Object>() {
                @Override
                public Object run(ThreadPool.JobContext jc) {
                    try {
                        URL url = new URL(showReportUrl);
                        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            LogUtil.d(TAG, "reportSpaAdExpo url " + url);
                        }
                    } catch (IOException e) {
                        LogUtil.e(TAG, "reportSpaAdExpo, ", e);
                    }

                    return null;
                }
            });
        }
    }

    /**
     * 广告播放结束。
     *
     * @param usedTime 展示广告使用的时间（毫秒）
     */
    public void reportAdShowEnd(long usedTime) {
        LogUtil.i(TAG, "reportAdShowEnd");

        // If the ad finishes within 50 ms of onStart, the pending MSG_REPORT_EXPO is removed by
        // finishSplash and this returns without reporting.
        if (!exposeReported)
            return;

        if (adShowEndReported)
            return;
        adShowEndReported = true;

        SplashReport.reportAdShowEnd(splashData, getReprotExtend());
    }

    public void reportPassTextExpo() {
        LogUtil.i(TAG, "reportPassTextExpo");

        if (!exposeReported)
            return;

        if (passTextExpoReported)
            return;
        passTextExpoReported = true;

        SplashReport.reportPassTextExpo(splashData, getReprotExtend());
    }

    public void reportClickAd() {
        LogUtil.i(TAG, "reportClickAd");

        if (!exposeReported)
            return;

        if (clickAdReported)
            return;
        clickAdReported = true;

        SplashReport.reportClickAd(splashData, getReprotExtend());
    }

    public void reportClickPassText() {
        LogUtil.i(TAG, "reportClickPasstext");

        if (!exposeReported)
            return;

        if (clickPassTextReported)
            return;
        clickPassTextReported = true;

        SplashReport.reportClickPasstext(splashData, getReprotExtend());
    }

    private SplashReportExtra getReprotExtend() {
        SplashReportExtra extra = new SplashReportExtra();
        extra.state = adSource;
        return extra;
    }

    /**
     * The view needs this constructor. The two-argument one leaves splashData and context null,
     * and initView dereferences both.
     */
    public NewSplashAdView(Context context, NewSplashCacheData splashData, int iState, NewSplashListener splashListener) {
        this(context, null);
        this.splashData = splashData;
        this.splashListener = splashListener;
        this.context = context;
        this.adSource = iState;

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView runs on every attach. Re-attaching the same view inflates the layout again and
        // restarts the timers.
        initView(context);
    }

    /**
     * Assigned only by the four-argument constructor.
     */
    private Context context;

    private void initView(Context context) {
        LogUtil.i(TAG, "initView, splash info: " + splashData);

        try {
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.new_splash_ad_layout, this, true);
        } catch (Throwable e) {
            LogUtil.e(TAG, "cannot inflate splash layout", e);
            // With no layout there is nothing to show, so the ad ends at once and the listener
            // gets a null jump url.
            finishSplash(false);
            return;
        }

        videoView = (NewSplashScreenVideoView) rootView.findViewById(R.id.splash_video);
        imageView = (ImageView) rootView.findViewById(R.id.splash_image);
        passButton = (TextView) rootView.findViewById(R.id.splash_pass);
        countDownText = (TextView) rootView.findViewById(R.id.splash_count_down);
        bottomLayout = rootView.findViewById(R.id.splash_bottom_layout);

        passButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);

        //检查加载数据类型
        if (splashData.isPicture()) {
            videoView.setVisibility(GONE);
            // Image clicks are only wired when there is a jump url. Otherwise tapping the image
            // does nothing.
            if (!TextUtils.isEmpty(splashData.strJumUrl)) {
                imageView.setOnClickListener(this);
            }
            initPassView();
            initImageData();
        } else if (splashData.isVideo()) {
            imageView.setVisibility(GONE);
            if (!TextUtils.isEmpty(splashData.strJumUrl)) {
                // Video taps go through onTouch rather than onClick, and only when there is a jump
                // url.
                videoView.setOnTouchListener(this);
            }
            initVideoData();
            if (new File(splashData.getLocalPicPath()).exists()) {
                initPassView();
            }
        } else {
            LogUtil.e(TAG, "unknown ad type.");
            finishSplash(false);
        }
    }


    /**
     * 初始化跳过按钮并开始倒计时
     */
    private void initPassView() {
        LogUtil.i(TAG, "initPassView");

        //如果视频比配置的展示时间短则展示视频时间，否则展示配置的展示时间

        if (videoDurationSeconds > 0 && videoDurationSeconds < splashData.i32FlashTime) {
            this.flashTimeLeft = videoDurationSeconds;
        } else {
            this.flashTimeLeft = splashData.i32FlashTime;

            if (flashTimeLeft <= 0) {
                this.flashTimeLeft = defaultFlashTime;
            }
        }

        //不允许跳过的时间只有在大于0时才可用 0：立即出现可点击进行跳转 -1：不允许点击

        if (splashData.i32TimeNoSkip == 0) {
            passEnabled = true;
        } else if (splashData.i32TimeNoSkip == -1) {
            passButton.setVisibility(View.GONE);
        } else if (splashData.i32TimeNoSkip > 0) {
            passButton.setVisibility(View.GONE);
        }

        // Both timers start 1 s out. With flashTimeLeft 3, MSG_FINISH_SPLASH ends the ad on its
        // third tick at about 3 s.
        if (this.flashTimeLeft > 0) {
            this.countDownSeconds = this.flashTimeLeft;
            this.elapsedSeconds = 0;
            countDownText.setText(formatSeconds(this.countDownSeconds));
            mMainHandler.sendEmptyMessageDelayed(MSG_FINISH_SPLASH, 1000);
            mMainHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
        }
    }

    private String formatSeconds(int iSeconds) {
        return "" + iSeconds;
    }


    private void initImageData() {
        LogUtil.i(TAG, "initImageData");

        String path = splashData.getLocalPicPath();
        File imgFile = new File(path);
        // A missing file or an OOM while decoding ends the ad instead of showing an empty image.
        if (imgFile.exists()) {
            try {
                int width = ScreenInfo.getScreenWidth();
                int height = ScreenInfo.getScreenHeight();

                // Decoded at screen size rather than full file size, to limit memory.
                Bitmap myBitmap = ImageUtil.getBitmapWithSize(imgFile.getPath(), width, height);

                imageView.setImageBitmap(myBitmap);

                // Started only after the bitmap is set, so exposure is never reported for an image
                // that failed to load.
                onStart();
            } catch (OutOfMemoryError e) {
                LogUtil.e(TAG, "oom while process splash image.");
                //分配内存不够时尝试垃圾回收
                System.gc();
                System.gc();
                finishSplash(false);
            }
        } else {
            LogUtil.i(TAG, "img file is not exist");
            finishSplash(false);
        }
    }

    /**
     * 获取视屏的参数
     *
     * @return 返回的数组中，时长为索引0，宽度为索引1，高度为索引2
     * @throws IOException
     */
    public int[] extractVideoParams(String videoPath) throws IOException {
        // Any key that is missing or not an integer comes back as 0. Duration is in milliseconds.
        int[] param = new int[3];
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(videoPath);

        String duration = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        String width = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        String height = mmr
                .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

        LogUtil.i(TAG, "duration: " + duration + ", width: " + width + ", height: " + height);

        param[0] = parseIntSafe(duration);
        param[1] = parseIntSafe(width);
        param[2] = parseIntSafe(height);

        mmr.release();

        return param;
    }

    private int parseIntSafe(String s) {
        LogUtil.i(TAG, "parseStringToInt, s: " + s);

        if (TextUtils.isEmpty(s)) {
            return 0;
        }

        try {
            return Integer.parseInt(s);
        } catch (Exception ex) {
            return 0;
        }
    }

    private void initVideoData() {
        LogUtil.i(TAG, "initVideoData");

        String path = splashData.getLocalPicPath();
        File videoFile = new File(path);
        if (!videoFile.exists()) {
            LogUtil.i(TAG, "video file is not exist");
            finishSplash(false);
            return;
        }

        try {
            int[] videoParams = extractVideoParams(path);
            // Width and height let the video view scale to fill the screen. 0 for either keeps it
            // at screen size.
            videoView.setVideoParams(videoParams[1], videoParams[2], moveViewListener);
            // Milliseconds to whole seconds, truncated: 5400 becomes 5. Below 1000 gives 0, so
            // initPassView falls back to i32FlashTime.
            videoDurationSeconds = videoParams[0] / 1000;
        } catch (Exception e) {
            LogUtil.e(TAG, "getVideoParams failed", e);
            videoView.setVideoParams(0, 0, moveViewListener);
            videoDurationSeconds = 0;
        }

        Uri uri = Uri.parse(path);
        videoView.setVideoURI(uri);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                LogUtil.i(TAG, "onError, i: " + what + ", i1: " + extra);

                // Flags the error before finishing, so finishSplash calls suspend() instead of
                // stopPlayback().
                videoError = true;
                finishSplash(false);

                return false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                try {
                    //视频静音
                    mediaPlayer.setVolume(0, 0);
                } catch (Exception e) {
                    LogUtil.e(TAG, "exception occurred while mediaPlayer.setVolume", e);
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                LogUtil.i(TAG, "onCompletion");

                finishSplash(false);
            }
        });

        videoView.start();

        onStart();
    }

    /**
     * 视频播放器移动 Listener
     */
    private NewSplashScreenVideoView.MoveViewListener moveViewListener = new NewSplashScreenVideoView.MoveViewListener() {
        @Override
        public void doMove(int x, int y) {
            LogUtil.i(TAG, "doMove, x: " + x + ", Y: " + y);

            if (x == 0 && y == 0) {
                LogUtil.i(TAG, "doMove -> no need move");

                return;
            }

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
            params.setMargins(x, y, 0, 0);
            videoView.setLayoutParams(params);
        }
    };

    private static final int MSG_COUNT_DOWN = 0;
    private static final int MSG_REPORT_EXPO = 1;
    private static final int MSG_FINISH_SPLASH = 2;

    private Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNT_DOWN:
                    countDownSeconds--;
                    elapsedSeconds++;
                    countDownText.setText(formatSeconds(countDownSeconds));

                    // The pass button appears on exactly one tick, when elapsed seconds equal
                    // i32TimeNoSkip. If the countdown stops before that, it never shows.
                    if (splashData.i32TimeNoSkip > 0 && splashData.i32TimeNoSkip == elapsedSeconds) {
                        passButton.setVisibility(View.VISIBLE);
                        passEnabled = true;
                        reportPassTextExpo();
                    }

                    // Stops rescheduling at 0. With a start of 3, the text reads 3, 2, 1, 0 over
                    // three ticks.
                    if (countDownSeconds > 0) {
                        mMainHandler.sendEmptyMessageDelayed(MSG_COUNT_DOWN, 1000);
                    }

                    break;

                case MSG_REPORT_EXPO:
                    // The show count is stored before reporting, whether or not the reports below
                    // are sent.
                    splashData.setShowNum(1);
                    SplashGlobal.getAdState().saveAd(splashData);
                    reportAdExpo();
                    if (splashData.isSourceTwo()) {
                        reportSpaAdExpo();
                    }
                    break;

                case MSG_FINISH_SPLASH:
                    flashTimeLeft--;
                    if (flashTimeLeft <= 0) {
                        finishSplash(false);
                    } else {
                        mMainHandler.sendEmptyMessageDelayed(MSG_FINISH_SPLASH, 1000);
                    }
                    break;
            }
        }
    };

    /**
     * 广告展示完毕，停止播放并回调外部广告Listener
     *
     * @param isClickAdFinish 是否因点击广告而结束，是则回调跳转url
     */
    @UiThread
    public void finishSplash(boolean isClickAdFinish) {
        LogUtil.i(TAG, "onFinish, clickAd: " + isClickAdFinish);

        // Debug builds fail fast off the main thread, since this touches views and the handler.
        if (SplashEnv.DEBUG && Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("WRONG_THREAD_EXCEPTION_in_onFinish()");
        }

        // Removing all pending messages stops the countdown, finish timer and a not-yet-sent
        // exposure report from firing after the ad ends.
        mMainHandler.removeMessages(MSG_REPORT_EXPO);
        mMainHandler.removeMessages(MSG_COUNT_DOWN);
        mMainHandler.removeMessages(MSG_FINISH_SPLASH);

        if (videoView != null) {
            if (!videoError) {
                videoView.stopPlayback();
            } else {
                videoView.suspend();
            }
        }

        reportAdShowEnd(System.currentTimeMillis() - startTimeMillis);

        if (splashListener != null) {
            // Only a click on the ad passes the jump url; every other finish passes null.
            if (isClickAdFinish) {
                splashListener.onFinish(splashData.strJumUrl);
            } else {
                splashListener.onFinish(null);
            }
        }
    }

    /**
     * 准备广告展示时自动调用
     */

    public void onStart() {
        LogUtil.i(TAG, "onFinish");

        this.startTimeMillis = System.currentTimeMillis();
        // Exposure is reported 50 ms after display starts, through the main handler, not directly
        // here.
        mMainHandler.sendEmptyMessageDelayed(MSG_REPORT_EXPO, 50);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.splash_image) {
            LogUtil.i(TAG, "click image");
            reportClickAd();
            finishSplash(true);

        } else if (id == R.id.splash_pass) {
            LogUtil.i(TAG, "click pass or arrow");

            // Taps before skipping is allowed are ignored, with no report.
            if (passEnabled) {
                reportClickPassText();
                if (splashData.isSourceTwo()) {
                    reportSpaAdClickSkip();
                }
                finishSplash(false);
            }

        } else if (id == R.id.splash_bottom_layout) {
            // TEST ONLY! 点击空白白布处，结束splash
            if (SplashEnv.DEBUG) {
                finishSplash(false);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Reacts on ACTION_DOWN only. Returning false leaves the event to the video view's own
        // handling.
        if (view.getId() == R.id.splash_video && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            LogUtil.i(TAG, "click video");
            reportClickAd();
            finishSplash(true);
        }
        return false;
    }


}
