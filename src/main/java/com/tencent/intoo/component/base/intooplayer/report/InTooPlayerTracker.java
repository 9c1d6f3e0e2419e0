package com.tencent.intoo.component.base.intooplayer.report;

import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.qqmusic.proxy.VideoManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects timing and stall figures for one playback, from beginTrack to endTrack, and sends them
 * as a single report. Errors are sent as separate events when they happen.
 */
public class InTooPlayerTracker {

    public InTooPlayerTracker(InTooPlayer player) {
        mPlayer = player;
        mReporterState = new ReporterState();
    }

    private static final String TAG = "InTooPlayerReporter";
    private ReporterState mReporterState; // 上报状态
    private int mPlayCount = 0; // 播放次数, 对应于播放行为
    private int mLastPlayerState = 0; // 上次状态，对应于播放状态

    private double mCacheSizeRate;
    private long mBeginTime;
    private long mFirstBufferTime;
    private long mFirstFrameTime;
    private int mSecondBufferCount;
    private boolean mFirstBufferEndReceived;
    private boolean mBlocked; // blocking时候不记录首帧时间
    private boolean mSeekByUser;
    private boolean mPlayComplete;
    private long mStartTime = 0;
    private Map<Integer, Long> mStayTimes = new HashMap<Integer, Long>();

    private InTooPlayer mPlayer;
    private String mCdnHost;
    private String mCdnIp;
    private String mStreamUrl;
    private String mMvID;
    private long mTopicId = -1;
    private String mReportEventId = "";

    public void beginTrack(VideoPlayParam param) {
        if (param == null) {
            return;
        }
        String targetUrl = param.getStreamUrl();
        if (TextUtils.isEmpty(targetUrl)) {
            LogUtil.i(TAG, "BeginTrack failed, targetUrl is null ");
            return;
        }

        // reset must run before the timestamps below are taken, because it sets mBeginTime and
        // mStartTime to 0. mLastPlayerState and mCdnIp are not cleared here, so they carry over
        // from the previous track.
        reset();
        mReporterState.setState(ReporterState.TRACK_BEGIN);
        // The first-buffer and first-frame times are measured from mBeginTime. mStartTime is
        // replaced each time a new play segment starts.
        mBeginTime = SystemClock.elapsedRealtime();
        mStartTime = SystemClock.elapsedRealtime();
        // A positive rate makes resolveCdnIp report "cache" when no CDN IP has been set.
        mCacheSizeRate = VideoManager.getInstance().getCachedSizeRate(targetUrl);

        LogUtil.i(TAG, "BeginTrack: " + mBeginTime + " hasCode: " + hashCode() + " sizeRate: " + mCacheSizeRate);
        buildReportParam(param);
    }

    private void reset() {
        mBeginTime = 0;
        mFirstBufferTime = 0;
        mFirstFrameTime = 0;
        mSecondBufferCount = 0;
        mStartTime = 0;

        mPlayCount = 0;
        mBlocked = false;
        mSeekByUser = false;
        mPlayComplete = false;

        mFirstBufferEndReceived = false;
        mStayTimes.clear();
    }

    /**
     *  上报由外部传入的Param定义
     */
    private void buildReportParam(VideoPlayParam param) {
        String targetUrl = param.getStreamUrl();
        int hostStart = targetUrl.indexOf("://");
        hostStart = hostStart < 0 ? 0 : hostStart + 3;
        int urlIndex = targetUrl.indexOf("/", hostStart);
        mCdnHost = targetUrl.substring(hostStart, urlIndex >= 0 ? urlIndex : targetUrl.length());
        mStreamUrl = targetUrl;
        mMvID = param.getMvId();
        mTopicId  = param.getTopicId();
        mReportEventId = param.getEventId();

        LogUtil.i(TAG, "buildReportParam reportEventId: " + mReportEventId + " cndHost: " + mCdnHost
                + " cdnIp: " + mCdnIp + " mStreamUrl: " + mStreamUrl + " mMvID: " +
                mMvID + " mTopicID:" + mTopicId);
    }

    /**
     * Leaving state 3 for 4, 5, 6, 7 or 9 closes the current play segment through recordStayTime.
     * That method only acts while mLastPlayerState is still 3.
     */
    public void transformState(int newState) {
        LogUtil.i(TAG, "transformState mLastPlayerState: " + mLastPlayerState + " newState: " + newState);
        switch (newState) {
            case 2: {
                onPrepared();
                break;
            }
            case 3: {
                onPlayStart();
                break;
            }

            case 6: {
                notifyComplete();
                recordStayTime();
                break;
            }

            case 4:
            case 5:
            case 9: {
                onBlockStart();
                recordStayTime();
                break;
            }

            case 7: {
                onUserSeek();
                recordStayTime();
            }
        }
        // This must stay after the switch, because onPlayStart and recordStayTime both read the
        // previous state.
        mLastPlayerState = newState;
    }

    public void transformStateToError(int newState, int what, int extra) {
        LogUtil.i(TAG, "transformStateToError mLastPlayerState: " + mLastPlayerState + " newState: " + newState);
        mLastPlayerState = newState;
        onError(what, extra);
    }


    private void onBlockStart() {
        mBlocked = true;
    }

    private void onUserSeek() {
        LogUtil.i(TAG, "occur seek from user.");
        mSeekByUser = true;
    }

    private void notifyComplete() {
        LogUtil.i(TAG, "notify video play complete.");
        mPlayComplete = true;
    }


    private void onPrepared() {
        long computeTime = SystemClock.elapsedRealtime() - mBeginTime;
        // The value is clamped so the reported first-buffer time is never negative.
        mFirstBufferTime = computeTime > 0 ? computeTime : 0;
        LogUtil.i(TAG, "onPrepared computerFirstBufTime: " + mFirstBufferTime);
    }

    /**
     * A repeated state 3 does not open a new segment. Each real start stores a fresh start time
     * and the next play count, which becomes the segment's key.
     */
    private void onPlayStart() {
        if (mLastPlayerState == 3) {
            return;
        }
        mStartTime = SystemClock.elapsedRealtime();
        mPlayCount++;
    }

    /**
     * Stores at most one duration per segment, keyed by mPlayCount. For example, a start at 1000
     * ms and a block at 4000 ms store 3000 under key 1. Later state changes before the next start
     * are ignored.
     */
    private void recordStayTime() {
        if (mLastPlayerState != 3) {
            return;
        }
        if (mStayTimes.containsKey(mPlayCount)) {
            return;
        }
        long stayTime = SystemClock.elapsedRealtime() - mStartTime;
        mStayTimes.put(mPlayCount, stayTime);
    }

    /**
     * Codes not listed here are only logged.
     */
    public void onReceiveInfo(int what) {
        LogUtil.i(TAG, "onReceiveInfo info what: " + what);
        switch (what) {
            case 701: {
                onBufferStart();
                break;
            }

            case 702: {
                onBufferEnd();
                break;
            }

            case 3: {
                onRenderedFirstFrame();
                break;
            }
        }
    }

    public void onRenderedFirstFrame() {
        // The first rendered frame after a block is not taken as the first-frame time. The flag is
        // cleared so the next frame counts. Every unblocked call overwrites mFirstFrameTime.
        if (mBlocked) {
            LogUtil.i(TAG, "onReceiveRenderedFirstFrame is invalid occur Block: ");
            mBlocked = false;
            return;
        }

        mFirstFrameTime = SystemClock.elapsedRealtime() - mBeginTime;
        LogUtil.i(TAG, "onReceiveRenderedFirstFrame: " + mFirstFrameTime);
    }

    public void onBufferStart() {
        LogUtil.i(TAG, "onReceiveBufferStart isReceivedFirstBufEnd: " + mFirstBufferEndReceived);

        // Buffer starts that come before the first buffer end belong to the initial load and are
        // not counted as stalls.
        if (mFirstBufferEndReceived) {
            computeSecondBufferCount();
        }
    }


    public void onBufferEnd() {
        LogUtil.i(TAG, "onReceiveBufferEnd. ");
        mFirstBufferEndReceived = true;
    }

    public void setCdnIp(String cdnIp) {
        mCdnIp = cdnIp;
    }

    /**
     * Reports at most once per beginTrack, because the state moves to TRACK_END afterwards. It
     * also needs at least one recorded play segment. If state 3 was never reached, nothing is
     * sent.
     */
    public void endTrack(String endSceneTag) {
        if (!mReporterState.isValid()) {
            LogUtil.i(TAG, "EndTrack checkState is Invalid. don't report");
            return;
        }

        if (mStayTimes.isEmpty()) {
            LogUtil.i(TAG, "EndTrack isNotRealPlay, don't report");
            return;
        }
        String stayTime = String.valueOf(computeStayTime());
        String firstBufferTime = String.valueOf(mFirstBufferTime);
        // A first-frame time of 0 is sent as an empty string.
        String firstFrameTime = mFirstFrameTime == 0 ? "" : String.valueOf(mFirstFrameTime);
        String secondBufCount = String.valueOf(mSecondBufferCount);
        String duration = String.valueOf(mPlayer.getDuration());
        String cdnIp = resolveCdnIp();
        LogUtil.i(TAG, "EndTrack and endSceneTag: " + endSceneTag
                + " stayTime: " + stayTime + " FirstBuffer time: " + firstBufferTime +
                " FirstFrame time: " + firstFrameTime + " mSecondBuffCount: " + secondBufCount +
                " mvID: " + mMvID + " duration: " + duration + " cndHost: " + mCdnHost
                + " cndIp: " + cdnIp + " streamUrl: " + mStreamUrl +
                " topic_id:" + mTopicId);
        String eventId = TextUtils.isEmpty(mReportEventId) ?
                "play_mv_result" : mReportEventId;
        buildEvent(eventId, endSceneTag).report();
        mReporterState.setState(ReporterState.TRACK_END);
    }

    /**
     * Error events do not check ReporterState and do not change it. The configured event ID, or
     * the default one, is sent as error_type.
     */
    public void onError(int what, int extra) {
        String eventId = TextUtils.isEmpty(mReportEventId) ?
                "play_mv_result" : mReportEventId;
        buildEvent("play_mv__error", "onError")
                .add("error_what", "" + what)
                .add("error_extra", "" + extra)
                .add("error_type", eventId)
                .report();

    }

    private ReportManager.ReportBuilder buildEvent(String eventTag, String sceneTag) {
        String stayTime = String.valueOf(computeStayTime());
        String firstBufferTime = String.valueOf(mFirstBufferTime);
        String firstFrameTime = mFirstFrameTime == 0 ? "" : String.valueOf(mFirstFrameTime);
        String secondBufCount = String.valueOf(mSecondBufferCount);
        String duration = String.valueOf(mPlayer.getDuration());
        String cdnIp = resolveCdnIp();
        LogUtil.i(TAG, "EndTrack and endSceneTag: " + sceneTag
                + " stayTime: " + stayTime + " FirstBuffer time: " + firstBufferTime +
                " FirstFrame time: " + firstFrameTime + " mSecondBuffCount: " + secondBufCount +
                " mvID: " + mMvID + " duration: " + duration + " cndHost: " + mCdnHost
                + " cndIp: " + cdnIp + " streamUrl: " + mStreamUrl +
                " topic_id:" + mTopicId);

        return ReportManager.Companion.create(eventTag)
                .add("stay_time", stayTime)
                .add("first_buf_time", firstBufferTime)
                .add("first_frame_time", firstFrameTime)
                .add("second_buf_cnt", secondBufCount)
                .add("mv_id", mMvID)
                .add("mv_duration", duration)
                .add("cdn", mCdnHost)
                .add("cdnIp", cdnIp)
                .add("streamUrl", mStreamUrl)
                .add("topic_id", String.valueOf(mTopicId));
    }




    /**
     * Precedence: an explicitly set IP first, then "cache" if cached data existed at beginTrack,
     * otherwise an empty string.
     */
    private String resolveCdnIp() {
        LogUtil.i(TAG, "handleCdnIp: " + mCdnIp + " mCacheSizeRate: " + mCacheSizeRate);
        if (!TextUtils.isEmpty(mCdnIp)) {
            return mCdnIp;
        }
        if (mCacheSizeRate > 0) {
            return "cache";
        }
        return "";
    }

    /**
     * 统计卡顿次数，排除seek操作和COMPLETE的干扰
     */
    private void computeSecondBufferCount() {
        // Each seek or completion cancels exactly one following stall count. The flag is cleared
        // so that later stalls are counted again.
        if (mSeekByUser) {
            LogUtil.i(TAG, "computerSecondBufCount occur seek, and throw. ");
            mSeekByUser = false;
            return;
        }
        if (mPlayComplete) {
            LogUtil.i(TAG, "computerSecondBufCount is complete, and throw. ");
            mPlayComplete = false;
            return;
        }
        mSecondBufferCount++;
        LogUtil.i(TAG, "computerSecondBufCount: " + mSecondBufferCount);
    }

    /**
     * Total playing time over all segments. For example, segments of 3000 and 2000 ms give 5000.
     */
    private long computeStayTime() {
        long sum = 0;
        for (Integer times : mStayTimes.keySet()) {
            sum += mStayTimes.get(times);
        }
        return sum;
    }
}
