package com.tencent.intoo.toproduction.mode_template

import android.text.TextUtils
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.toproduction.IJobListener
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.job.DownloadEffectJob
import com.tencent.intoo.toproduction.job.DownloadFontJob
import com.tencent.intoo.toproduction.job.DownloadLyricJob
import com.tencent.intoo.toproduction.job.DownloadMusicJob
import com.tencent.intoo.toproduction.job.FetchMusicListJob
import com.tencent.intoo.toproduction.report.ToEditReportParam
import eltaza.GetRecommendTrackRsp
import eltaza.RecommendTrackItem
import talvivan.LyricsMotionInfo
import gartavo.TransDataInfo
import java.io.File

class TemplateModeReadDataFlow : ToProductionManager.IReadyDataFlow {
    companion object {
        private const val TAG = "TemplateModeReadDataFlow"
    }

    private lateinit var mToProductionData: ToProductionData
    private lateinit var mOnJobFlowListener: OnJobFlowListener
    private var mMusicRspInfo: GetRecommendTrackRsp? = null
    private var mTransDataInfo: TransDataInfo? = null
    private var mDownloadEffectPkgJob: DownloadEffectJob? = null
    private var mDownloadLyricJob: DownloadLyricJob? = null
    private var mIsGetMusicFile = false
    private var mIsGetEffectPkg = false
    private var mIsGetFontsPkg = false
    private var mDownloadMusicJob: DownloadMusicJob? = null
    private var mDownloadFontJob: DownloadFontJob? = null
    private var mFetchMusicListJob: FetchMusicListJob? = null
    private var mMusicType: String = ""
    private var mMusicId: String = ""
    private var mEffectId: String = ""
    private var mLyricId: String = ""
    /**
     * This flag starts true, unlike the other three. A template without a lyric motion file never
     * runs a lyric job, and it must not block completion.
     */
    private var mIsGetLyricEffectPkg = true

    override fun startReadyDataFlow(toData: ToProductionData, listener: OnJobFlowListener) {
        mToProductionData = toData
        mOnJobFlowListener = listener
        mIsGetLyricEffectPkg = false

        LogUtil.i(TAG, "startReadyDataFlow, request " +
                "RecommendMusic list")
        // The three chains start in parallel: music list, then music file; effect package, then
        // fonts; and the lyric package. Font download runs only after the effect package succeeds,
        // because it is keyed by mEffectId.
        doFetchMusicListJob(toData)
        // This must run after mToProductionData is assigned above. doDownloadEffectPkg reads that
        // value directly instead of taking it as a parameter.
        doDownloadEffectPkg()
        doDownLoadLyricEffect(toData.getTopicInfo()?.motionInfo)
    }

    private fun doFetchMusicListJob(toData: ToProductionData) {
        mFetchMusicListJob = FetchMusicListJob(toData, object : IJobListener<FetchMusicListJob.FetchMusicListResult> {
            override fun onJobProgress(progress: Int) {
                // This reports a fixed 10 no matter what progress the job gives. The same value is
                // sent again on success.
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_music_list", 10)
            }

            override fun onJobSuccess(resultData: FetchMusicListJob.FetchMusicListResult) {
                mMusicType = resultData.musicType
                mMusicId = resultData.musicId
                mMusicRspInfo = resultData.musicRsp

                LogUtil.i(TAG, "doFetchMusicListJob onJobSuccess, musicId:" + mMusicId +
                        ", musicType: " + mMusicType)
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_music_list", 10)
                doDownloadMusicJob(resultData.trackItem)
            }

            // Cancellation of the list fetch is only logged. The flow listener is not notified, so
            // the flow just stops short of a music download.
            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobCancel: " + cancelReason)
            }

            override fun onJobError(errorMessage: String?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobError: $errorMessage")
                mOnJobFlowListener.onJobFlowError(errorMessage)
            }

            override fun onJobErrorReport(firstErrorCode: Int, secondErrorCode: Int, downResult: DownloadResult?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobErrorReport: " +
                        "firstCode: " + firstErrorCode + ", secondCode: " + secondErrorCode)
                // Unlike the other steps, this call does not pass downResult along. mMusicType may
                // still be empty here, because it is set only on success.
                mOnJobFlowListener.onJobFlowErrorReport(firstErrorCode, secondErrorCode, mMusicType)
            }
        })
        mFetchMusicListJob?.startJob()
    }

    private fun doDownloadMusicJob(trackItem: RecommendTrackItem?) {
        val strTrackMid = trackItem?.stTrackBaseInfo?.strTrackMid ?: ""
        LogUtil.i(TAG, "doDownloadMusicJob, musicId: " + strTrackMid)
        mDownloadMusicJob = DownloadMusicJob(trackItem, object : IJobListener<DownloadMusicJob.DownloadMusicResult> {
            override fun onJobProgress(progress: Int) {
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_music_file", progress)
            }

            override fun onJobSuccess(resultData: DownloadMusicJob.DownloadMusicResult) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobSuccess musicId: " + resultData.musicId)
                mIsGetMusicFile = true
                // This fixed 30, together with 10 for the list and 20 for the effect package, is
                // the step weight reported on success. It replaces the job's own progress values.
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_music_file", 30)
                onFlowStepSuccess("flow_step_get_music_file")
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobCancel: " + cancelReason)
                mOnJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(errorMessage: String?) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobError: " + errorMessage)
                mIsGetMusicFile = false
                mOnJobFlowListener.onJobFlowError(errorMessage)
            }

            override fun onJobErrorReport(firstErrorCode: Int, secondErrorCode: Int, downResult: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobErrorReport, " +
                        "firstCode: " + firstErrorCode + ", secondCode: " + secondErrorCode)
                mOnJobFlowListener.onJobFlowErrorReport(firstErrorCode, secondErrorCode, mMusicType, downResult)
            }
        })
        // The job is kept in a field so cancelReadyDataFlow can stop it and getReportParam can
        // read its download time.
        mDownloadMusicJob?.startJob()
    }

    private fun doDownloadEffectPkg() {
        val topicInfo = mToProductionData.getTopicInfo()
        // A null topic info turns into the string "null" here, not an empty string. That value
        // then becomes mEffectId and is sent to the effect and font jobs.
        val originalTopicId = topicInfo?.uTopicId.toString()
        val topicTimestamp = topicInfo?.uTimestamp ?: 0L
        val topicName = topicInfo?.strTopicName ?: ""
        val topicUrl = topicInfo?.strTopicUrl ?: ""
        mEffectId = originalTopicId
        // mLyricId is recorded even if the lyric download is later skipped. It ends up in
        // TransDataInfo either way.
        mLyricId = DownloadLyricJob.getLyricIdByMotionId(mToProductionData.getTopicInfo()?.motionInfo)

        LogUtil.i(TAG, "doDownloadMatchEffect onSuccess, originalTopicId: " + originalTopicId +
                ", topicTimestamp: " + topicTimestamp + ", topicName: " + topicName +
                ", topicUrl: " + topicUrl)

        mDownloadEffectPkgJob = DownloadEffectJob(originalTopicId, topicTimestamp, topicName,
                topicUrl, object : IJobListener<DownloadEffectJob.ResultParam> {
            override fun onJobProgress(progress: Int) {
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_effect_pkg", progress)
            }

            override fun onJobSuccess(resultData: DownloadEffectJob.ResultParam) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobSuccess. effectId: " + resultData.effectId)
                mIsGetEffectPkg = true
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_effect_pkg", 20)
                // Fonts are requested only here, after the effect package has succeeded. If the
                // effect package fails, the font step never starts and mIsGetFontsPkg stays false.
                doDownloadFont()
            }

            override fun onJobCancel(cancelReason: String) {
                mOnJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(errorMessage: String?) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobError: " + errorMessage)
                mIsGetEffectPkg = false
                mOnJobFlowListener.onJobFlowError(errorMessage)
            }

            override fun onJobErrorReport(firstErrorCode: Int, secondErrorCode: Int, downResult: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobErrorReport, " +
                        "firstCode: " + firstErrorCode + ", secondCode: " + secondErrorCode)
                mOnJobFlowListener.onJobFlowErrorReport(firstErrorCode, secondErrorCode, mMusicType, downResult)
            }
        })
        mDownloadEffectPkgJob?.startJob()
    }

    private fun doDownLoadLyricEffect(lyricMotionInfo: LyricsMotionInfo?) {
        if (lyricMotionInfo == null || lyricMotionInfo.strFileUrl.isNullOrEmpty()) {
            LogUtil.d(TAG, "doDownLoadLyricEffect lyricMotionInfo is Null")
            mIsGetLyricEffectPkg = true
            // When there is no lyric file, this is called synchronously from startReadyDataFlow.
            // The music and effect jobs have only just been started, so this call normally logs
            // the flag state and returns.
            onFlowStepSuccess("flow_step_get_Lyric_pkg")
            return
        }

        mDownloadLyricJob = DownloadLyricJob(lyricMotionInfo, object : IJobListener<DownloadLyricJob.ResultParam> {
            override fun onJobProgress(progress: Int) {
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_Lyric_pkg", progress)
            }

            override fun onJobSuccess(resultData: DownloadLyricJob.ResultParam) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobSuccess.")
                mIsGetLyricEffectPkg = true
                onFlowStepSuccess("flow_step_get_Lyric_pkg")
            }

            // The lyric job's cancel is only logged and not forwarded to the flow listener. The
            // music, effect and font cancels are forwarded.
            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownLoadLyricEffect cancelReason: " + cancelReason)
            }

            override fun onJobError(errorMessage: String?) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobError: " + errorMessage)
                mIsGetLyricEffectPkg = false
                mOnJobFlowListener.onJobFlowError(errorMessage)
            }

            override fun onJobErrorReport(firstErrorCode: Int, secondErrorCode: Int, downResult: DownloadResult?) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobErrorReport, " +
                        "firstCode: " + firstErrorCode + ", secondCode: " + secondErrorCode)
                mOnJobFlowListener.onJobFlowErrorReport(firstErrorCode, secondErrorCode, mMusicType, downResult)
            }

        })
        mDownloadLyricJob?.startJob()
    }

    private fun doDownloadFont() {
        mDownloadFontJob = DownloadFontJob(mEffectId, object : IJobListener<DownloadFontJob.ResultParam> {
            override fun onJobProgress(progress: Int) {
                mOnJobFlowListener.onJobFlowProgress("flow_step_get_fonts_pkg", progress)
            }

            override fun onJobSuccess(resultData: DownloadFontJob.ResultParam) {
                LogUtil.i(TAG, "doDownloadFont onJobSuccess.")
                mIsGetFontsPkg = true
                onFlowStepSuccess("flow_step_get_fonts_pkg")
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "onJobCancel cancelReason: " + cancelReason)
                mOnJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(errorMessage: String?) {
                LogUtil.i(TAG, "doDownloadFont onJobError: " + errorMessage)
                mIsGetFontsPkg = false
                mOnJobFlowListener.onJobFlowError(errorMessage)
            }

            override fun onJobErrorReport(firstErrorCode: Int, secondErrorCode: Int, downResult: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadFont onJobErrorReport, " +
                        "firstCode: " + firstErrorCode + ", secondCode: " + secondErrorCode)
                mOnJobFlowListener.onJobFlowErrorReport(firstErrorCode, secondErrorCode, mMusicType, downResult)
            }
        })
        mDownloadFontJob?.startJob()
    }

    private fun onFlowStepSuccess(flowStep: String) {
        LogUtil.i(TAG, "onFlowStepSuccess, flowStep: " + flowStep)
        // Four steps must all succeed before the flow reports success: music file, effect package,
        // fonts, and lyric package. Each success callback funnels here. Whichever step finishes
        // last triggers the completion, so the order in which they finish does not matter.
        if (mIsGetMusicFile && mIsGetEffectPkg && mIsGetFontsPkg && mIsGetLyricEffectPkg) {
            // The flags are cleared before the success callback fires, so a later step callback
            // cannot emit a second success. The lyric flag is not reset here, because the lyric
            // step may have succeeded synchronously at start with no job to re-run.
            resetAllFlags()
            mTransDataInfo = buildTransDataInfo()
            mOnJobFlowListener.onJobFlowSuccess(ProductionReadyData(mToProductionData, mMusicRspInfo,
                    transDataInfo = mTransDataInfo))
        } else {
            LogUtil.w(TAG, "onFlowStepSuccess, mIsGetMusicFile=" + mIsGetMusicFile +
                    ", mIsGetEffectPkg=" + mIsGetEffectPkg + ", mIsGetFontsPkg=" +
                    mIsGetFontsPkg + "  mIsGetLyricEffectPkg=" + mIsGetLyricEffectPkg)
        }
    }

    private fun resetAllFlags() {
        LogUtil.i(TAG, "resetAllFlags")
        mIsGetMusicFile = false
        mIsGetEffectPkg = false
        mIsGetFontsPkg = false
    }

    private fun buildTransDataInfo(): TransDataInfo {
        var duration = 0L
        // The duration is taken from the recommended track whose mid equals mMusicId. If several
        // tracks match, the last one wins. If none match, it stays 0.
        mMusicRspInfo?.vctRecommendTrackInfo?.forEach {
            if (it.stTrackBaseInfo?.strTrackMid.equals(mMusicId)) {
                duration = it.stTrackBaseInfo?.uDuration ?: 0L
            }
        }
        // The start offset is kept in a file at the QRC backup path for this mid. When the file is
        // missing or empty, the offset falls back to 0.
        val musicStart = getMusicStartByMid(mMusicId)
        LogUtil.i(TAG, "buildTransDataInfo mMusicId: " + mMusicId + ", mEffectId: " + mEffectId +
                ", duration: " + duration + ", musicStart: " + musicStart)
        // The start offset is narrowed from Long to Int for TransDataInfo.
        return TransDataInfo(mMusicId, mEffectId, duration, musicStart.toInt(), mLyricId)
    }

    // Reads the stored start offset for the given music id; 0 when nothing is stored.
    private fun getMusicStartByMid(mid: String): Long {
        val start = FileUtil.readFileAsString(File(FileUtil.getQrcBackupPath(mid)))
        if (TextUtils.isEmpty(start)) {
            LogUtil.e(TAG, "getMusicStartByMid($mid), start is null, so set mRecMusicStart to 0")
            return 0
        } else {
            LogUtil.i(TAG, "getMusicStartByMid,current mid=" + mid + " not exist in mMusicStartMap")
            // If the stored text is not a valid number, toLong throws NumberFormatException.
            // Nothing here catches it.
            return start.toLong()
        }
    }

    override fun cancelReadyDataFlow() {
        LogUtil.i(TAG, "cancelReadyDataFlow")
        // The flags are reset first so that a job callback arriving while the jobs stop cannot
        // meet the success condition. Jobs that were never created are skipped through the null
        // checks.
        resetAllFlags()
        mFetchMusicListJob?.stopJob()
        mDownloadMusicJob?.stopJob()
        mDownloadEffectPkgJob?.stopJob()
        mDownloadFontJob?.stopJob()
        mDownloadLyricJob?.stopJob()
    }

    override fun getReportParam(): ToEditReportParam {
        val reportParam = ToEditReportParam()
        reportParam.setMusicId(mMusicId)
        reportParam.setEffectId(mEffectId)
        reportParam.setMusicType(mMusicType)
        // This is empty when the music download job was never created, for example when the list
        // fetch failed.
        reportParam.setDownloadTime(mDownloadMusicJob?.getDownloadTime()?.toString() ?: "")
        return reportParam
    }
}
