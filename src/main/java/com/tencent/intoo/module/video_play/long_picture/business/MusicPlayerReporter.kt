package com.tencent.intoo.module.video_play.long_picture.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.base.intooplayer.report.PlayerCountRequest
import com.tencent.intoo.component.base.intooplayer.report.PlayerReporter2
import com.tencent.intoo.module.video_play.common.PlayerParamBuilder
import com.tencent.intoo.module.video_play.long_picture.model.PictureData
import priritro.UgcReportRsp
import norlarex.GetUgcDetailRsp

class MusicPlayerReporter {

    companion object {
        private const val TAG = "MusicPlayerReporter"
    }

    /**
     * Both fields stay null until their setters run and may be reset to null.
     */
    private var mPictureData: PictureData? = null
    private var mUgcDetailRsp: GetUgcDetailRsp? = null

    fun setPictureData(data: PictureData?) {
        LogUtil.i(TAG, "setPictureData: $data")
        this.mPictureData = data
    }

    fun setUgcDetailRsp(rsp: GetUgcDetailRsp?) {
        LogUtil.i(TAG, "setUgcDetailRsp.")
        mUgcDetailRsp = rsp
    }

    fun musicPlay() {
        // Every report reads the latest set PictureData and detail response; if either setter was
        // never called, nulls are passed to the param builder.
        PlayerReporter2.reportPlayMv(PlayerParamBuilder.INSTANCE.buildReportParam(mPictureData?.sourceFrom, mPictureData?.mUgcItem, mUgcDetailRsp, mPictureData?.recommendTrace))
    }

    fun musicPlayEnd() {
        PlayerReporter2.reportMvPlayEnd(PlayerParamBuilder.INSTANCE.buildReportParam(mPictureData?.sourceFrom, mPictureData?.mUgcItem, mUgcDetailRsp, mPictureData?.recommendTrace))
    }

    fun musicPlayStart() {
        PlayerReporter2.reportMvPlayStart(PlayerParamBuilder.INSTANCE.buildReportParam(mPictureData?.sourceFrom, mPictureData?.mUgcItem, mUgcDetailRsp, mPictureData?.recommendTrace))
    }

    /**
     * Sends a play count request for the share id; both outcomes are only logged, so failure never
     * reaches the caller.
     */
    fun reportToServer(shareID: String) {
        LogUtil.i(TAG, "reportToServer: $shareID")
        PlayerCountRequest().requestPlayerCount(shareID, object : IBusinessCallback<UgcReportRsp> {
            override fun onSuccess(data: UgcReportRsp, vararg extra: Any) {
                LogUtil.i(TAG, "reportToServer onSuccess: ")
            }

            override fun onError(errorMsg: String, vararg extra: Any) {
                LogUtil.i(TAG, "reportToServer onError: $errorMsg")
            }
        })
    }

}
