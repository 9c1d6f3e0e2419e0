package com.tencent.intoo.component.base.intooplayer.report;

import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.common.business.IBusinessCallback;

import priritro.UgcReportRsp;

/**
 * 根据播放进度，上报满1秒播放量
 */
public class PlayerCountReporter {
    private static final String TAG = "PlayerCountReporter";
    private VideoPlayParam trackInfo;
    private boolean reported;
    // 是否重播
    private boolean replaying = false;

    public void setTrackInfo(VideoPlayParam trackInfo) {
        this.trackInfo = trackInfo;
    }

    /**
     * Re-arms the report, so each prepared item can send one count.
     */
    public void onPrepared() {
        LogUtil.i(TAG, "notifyWhenPrepared: ");
        reported = false;
    }

    public void notifyStartReplay() {
        LogUtil.i(TAG, "notifyStartReplay: ");
        // Takes effect at the next onPosition call, which clears this flag and re-arms the report
        // there.
        replaying = true;
    }

    /**
     * @param position 进度
     * @param mvID 歌的id
     * 记录1s播放进度，播满1s之后就会上报，本次播放将不会再上报。同一首歌再次播放，会重置上报状态
     */
    public void onPosition(long position, String mvID) {

        // 重新播放
        if (replaying) {
            reported = false;
            replaying = false;
        }
        if (TextUtils.isEmpty(mvID)) {
            // Falls back to the mv id from trackInfo. If neither is set, nothing is sent and the
            // report stays armed.
            mvID = trackInfo != null ? trackInfo.getMvId() : "";
        }
        if (TextUtils.isEmpty(mvID)) {
            return;
        }
        checkAndReport(position, mvID);
    }

    private void checkAndReport(long position, String mvID) {
        if (reported) {
            return;
        }
        // Positions are in milliseconds, so 1000 is one full second. reported is set whether or
        // not the request succeeds; a failure is only logged and never retried.
        if (position >= 1000) {
            reportToServer(mvID, position);
            reported = true;
        }
    }

    private void reportToServer(String mvID, long position) {
        LogUtil.i(TAG, "reportToServer: " + mvID + " position: " + position);
        new PlayerCountRequest().requestPlayerCount(mvID,
                new IBusinessCallback<UgcReportRsp>() {
                    @Override
                    public void onSuccess(UgcReportRsp rsp, Object... objects) {
                        LogUtil.i(TAG, "reportToServer onSuccess: ");
                    }

                    @Override
                    public void onError(String errorMsg, Object... objects) {
                        LogUtil.i(TAG, "reportToServer onError: " + errorMsg);
                    }
                });
    }

}
