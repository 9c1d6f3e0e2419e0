package com.tencent.intoo.component.base.intooplayer;

import android.net.Uri;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.IntooKeyGenerator;
import com.tencent.intoo.component.base.intooplayer.report.InTooPlayerTracker;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.qqmusic.PlayerConfig;
import com.tencent.qqmusic.report.IVideoReporter;
import com.tencent.qqmusic.report.ReportState;

import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import tv.danmaku.ijk.media.player.IjkLog;
import tv.danmaku.ijk.media.player.IjkLogConfig;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放器信息配置和接入
 */
public class InTooPlayerConfig {

    /**
     * 预请求数据量设置（默认150，最大300）
     */
    private final int maxPreReadingBufferSize = 300; //max is 300
    private final int defaultPreReadingBufferSize = 150; //default use 150
    /**
     * Reads PreReadingBufferSize from MMKV. An unset value (-1) or any negative becomes 150, 500
     * is capped to 300, and 200 stays 200.
     */
    public void applyPreReadingBuffer(IjkMediaPlayer player) {
        int prefetchBufferSize = MMKVManager.Companion.getInstance().getMMKV().getInt("PreReadingBufferSize", -1);
        if (prefetchBufferSize < 0) {
            prefetchBufferSize = defaultPreReadingBufferSize; //set 150
        }
        if (prefetchBufferSize > maxPreReadingBufferSize) {
            prefetchBufferSize = maxPreReadingBufferSize;
        }
        // A stored 0 skips setPreReadingBuffer entirely, leaving the player's own setting.
        if (prefetchBufferSize > 0) {
            LogUtil.i(TAG, "setPreReadingBuffer size: " + prefetchBufferSize);
            player.setPreReadingBuffer(prefetchBufferSize);
        }
    }

    private static final String TAG = "InTooPlayerConfig";
    /**
     * Static, so the static videoReporter can reach the trackers. Trackers are held weakly and are
     * shared by every config instance.
     */
    private static CopyOnWriteArrayList<WeakReference<InTooPlayerTracker>> reporters =
            new CopyOnWriteArrayList<>();

    // 播放器内核日志输出
    private static IjkLog ijkLog = new IjkLog() {
        @Override
        public void i(String tag, String msg) {
            LogUtil.i(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            LogUtil.e(tag, msg);
        }

        // Warnings are sent to LogUtil.e, so kernel warnings show up at error level.
        @Override
        public void w(String tag, String msg) {
            LogUtil.e(tag, msg);
        }
    };

    // 监听视频相关信息
    private static IVideoReporter videoReporter = new IVideoReporter() {
        // 当获取到cdn ip时同步给报告器
        @Override
        public void downloadServerIp(String s, String s1, String s2) {
            LogUtil.i(TAG, "downloadServerIp s: " + s + " s1: " + s1 + " s2: " + s2);
            // Only the third argument reaches trackers as the CDN IP; the first two are only
            // logged. Collected trackers are skipped.
            for (WeakReference<InTooPlayerTracker> tracker : reporters) {
                if (tracker.get() != null) {
                    tracker.get().setCdnIp(s2);
                }
            }
        }

        // This and the other empty callbacks discard their reports.
        @Override
        public void progressBarSeekingBegin(String s, long l, boolean b) {

        }

        @Override
        public void justReportVideoEventToDc00321(String s, long l) {

        }

        @Override
        public void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2) {

        }

        @Override
        public void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2, int i1) {

        }

        @Override
        public void startPlayVideo(String s, String s1, long l, long l1, boolean b, String s2, int i, boolean b1, boolean b2, int i1, boolean b3) {

        }

        @Override
        public void cancelPlayVideo(String s) {

        }

        @Override
        public void loopPlayVideo(String s) {

        }

        @Override
        public void completePlayVideo(String s) {

        }

        @Override
        public void stopPlayVideo(String s, long l, int i) {

        }

        @Override
        public void bufferingBegin(String s, boolean b) {

        }

        @Override
        public void bufferingEnd(String s, boolean b) {

        }

        @Override
        public void failPlayVideo(String s, int i, long l, int i1, String s1) {

        }

        @Override
        public void setVideoResolution(String s, long l, long l1) {

        }

        @Override
        public void prepareReportForDc00321(Object o) {

        }

        @Override
        public void addVideoPlayTimeRange(String s, long l) {

        }

        @Override
        public void realPlayVideo(String s, boolean b) {

        }

        @Override
        public ReportState getReportState(String s) {
            // Returns null for every key.
            return null;
        }

        @Override
        public void parserM3u8(String s, String s1, ArrayList<String> arrayList) {

        }

        @Override
        public void setVideoDurationAndStartPlayPosition(String s, long l, long l1) {

        }

        @Override
        public void vKeyUpdateOccurred(String s, long l) {

        }

        @Override
        public void preLoadOccurred(String s, String s1, long l) {

        }

        @Override
        public void getResponseCodeStart(String s, String s1, String s2, String s3, long l) {

        }

        @Override
        public void getSafeUrlOccurred(long l) {

        }

        @Override
        public void getResponseCodeCost(String s, String s1, String s2, String s3, int i, long l, int i1, int i2) {

        }

        @Override
        public void urlRedirectOccurred(String s, String s1, String s2, long l, long l1) {

        }

        @Override
        public void reTryOpenStart(String s, String s1, String s2, long l) {

        }

        @Override
        public void openSuccess(String s, String s1, String s2, int i, int i1, int i2, long l) {

        }

        @Override
        public void openFail(String s, String s1, String s2, int i, int i1, int i2, long l) {

        }

        @Override
        public void reTryReadStart(String s, String s1, String s2, long l) {

        }

        @Override
        public void serverError(String s, String s1, String s2, URL url, Object o, String s3, Map<String, List<String>> map) {

        }

        @Override
        public void setVideoUuid(String s) {

        }

        @Override
        public void reportVideoDecodeScore(int i) {

        }

        @Override
        public void mediaPlayerOnInfo(String s, int i, int i1) {

        }

        @Override
        public void twoThreadWriteOneFile(String s, Uri uri, String s1, String s2, String s3) {

        }

        @Override
        public void makeConnectionStart(String s, String s1, String s2, int i) {

        }

        @Override
        public void urlRedirectStart(String s, String s1, String s2, String s3, String s4, long l, long l1) {

        }

        @Override
        public void tryOpenStart(String s, String s1, String s2) {

        }

        @Override
        public void onUrlRedirectError(String s, String s1, String s2, String s3, String s4, long l, String s5) {

        }

        @Override
        public void readStart(String s, String s1, String s2) {

        }

        @Override
        public void setExtraData(String s, String s1, Object o) {

        }

        @Override
        public void downloadSizeAndDuration(String s, String s1, long l, long l1, long l2, long l3) {

        }

        @Override
        public void downloadServerCost(String s, String s1, long l, long l2, long l3) {

        }

        @Override
        public void downloadResult(String s, long l, String s1) {

        }


        @Override
        public void downloadFinish(String s, String s1, String s2, long l, long l1) {

        }

        @Override
        public void prepareAdvVideoReportInfo(String s, int i) {

        }

        @Override
        public void addVideoVisibilityEvent(Map<String, String> map) {

        }

        @Override
        public long getLocalStoreTotalCountLimit() {
            // Returns 0 for every call.
            return 0;
        }

    };

    /**
     * Every new instance repeats the PlayerConfig setup through static calls.
     */
    public InTooPlayerConfig() {
        initPlayerConfig();
    }

    private void initPlayerConfig() {
        initIjkLog();
        // The setters below go through PlayerConfig.g(), so init must run first.
        PlayerConfig.init(AppContext.getContext());
        PlayerConfig.g().setServerIpWithGetByName(true);
        PlayerConfig.g().setVideoReporter(videoReporter);
        PlayerConfig.g().setCacheDir(FileUtil.getVideoCacheDir());
        PlayerConfig.g().setVideoKeyGenerator(new IntooKeyGenerator());
    }

    private void initIjkLog() {
        IjkLogConfig.setIjkLog(ijkLog);
    }

    // 注册播放事件接收器
    public void registerIntooPlayerReporter(InTooPlayerTracker reporter) {
        for (WeakReference<InTooPlayerTracker> ref : reporters) {
            if (ref.get() == reporter) {
                return;
            }
        }
        reporters.add(new WeakReference<>(reporter));
        LogUtil.i(TAG, "registerIntooPlayerReporter " + reporters.size());
    }

    // 取消注册播放事件接收器
    public void unregisterIntooPlayerReporter(InTooPlayerTracker reporter) {
        for (WeakReference<InTooPlayerTracker> ref : reporters) {
            if (ref.get() == reporter) {
                reporters.remove(ref);
                LogUtil.i(TAG, "unregisterIntooPlayerReporter " + reporters.size());
                return;
            }
        }
    }

    public static void disableChangeSurfaceInfo() {
        IjkMediaPlayer.disableChangeSurfaceInfo();
    }
}
