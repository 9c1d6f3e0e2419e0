package com.tencent.intoo.toproduction.mode_picture

import android.text.TextUtils
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.toproduction.IJobListener
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.job.DownloadMusicJob
import com.tencent.intoo.toproduction.job.FetchMusicListJob
import com.tencent.intoo.toproduction.report.ToEditReportParam
import java.io.File
import eltaza.GetRecommendTrackRsp
import eltaza.RecommendTrackItem
import gartavo.TransDataInfo

class PictureModeReadyDataFlow : ToProductionManager.IReadyDataFlow {

    companion object {
        private const val TAG = "PictureModeReadyDataFlow"
    }

    private lateinit var productionData: ToProductionData
    private lateinit var onJobFlowListener: OnJobFlowListener

    private var musicRspInfo : GetRecommendTrackRsp? = null
    private var recommendMusicInfo: RecommendTrackItem? = null
    private var musicType: String = ""
    private var musicId: String = ""

    private var isGetMusicFile: Boolean = false
    private var downloadMusicJob: DownloadMusicJob? = null
    private var flowGeneration: Int = 0

    private var transDataInfo: TransDataInfo? = null


    override fun startReadyDataFlow(toData: ToProductionData, listener: OnJobFlowListener) {
        this.productionData = toData
        this.onJobFlowListener = listener

        LogUtil.i(TAG, "startReadyDataFlow, request RecommendMusic list")

        doFetchMusicListJob(toData)
    }

    override fun cancelReadyDataFlow() {
        LogUtil.i(TAG, "cancelReadyDataFlow")
        flowGeneration++
        resetAllFlags()
        downloadMusicJob?.stopJob()
    }

    override fun getReportParam(): ToEditReportParam {
        val param = ToEditReportParam()
        param.musicId = musicId
        param.musicType = musicType
        return param
    }

    fun getRecommendMusicInfo(): RecommendTrackItem? = recommendMusicInfo

    private fun resetAllFlags() {
        LogUtil.i(TAG, "resetAllFlags")
        isGetMusicFile = false
    }

    private fun onFlowStepSuccess(flowStep: String) {
        LogUtil.i(TAG, "onFlowStepSuccess, flowStep: $flowStep")
        // isGetMusicFile is the gate for completion: only a successful download sets it, and
        // cancel or a download error clears it, so a late or repeated call here does nothing.
        if (!isGetMusicFile) {
            LogUtil.w(TAG, "onFlowStepSuccess, mIsGetMusicFile=$isGetMusicFile")
            return
        }
        // Cleared before notifying so the flow reports success at most once per download.
        resetAllFlags()
        transDataInfo = buildTransDataInfo()
        // The third argument is passed as null; the music list response and the built
        // TransDataInfo are what this flow hands on.
        val readyData = ProductionReadyData(productionData, musicRspInfo, null, transDataInfo)
        onJobFlowListener.onJobFlowSuccess(readyData)
    }

    private fun buildTransDataInfo(): TransDataInfo {
        var duration = 0L
        // Duration comes from the entry in the fetched list whose mid matches musicId, compared
        // case-sensitively; with no match, or no list, it stays 0.
        musicRspInfo?.vctRecommendTrackInfo?.let {
            for (info in it) {
                val baseInfo = info.stTrackBaseInfo
                if (baseInfo != null && baseInfo.strTrackMid.equals(musicId, false)) {
                    duration = baseInfo.uDuration
                }
            }
        }

        // The start offset is read as text from the file at the qrc backup path for this mid. An
        // empty or missing file gives 0.
        val musicStart = getMusicStartByMid(musicId)
        LogUtil.i(TAG, "buildTransDataInfo mMusicId: $musicId, mEffectId: null, duration: $duration, musicStart: $musicStart")

        // The Long start is narrowed to Int here, so values beyond Int range wrap.
        return TransDataInfo(musicId, "", duration, musicStart.toInt(), "")
    }

    private fun getMusicStartByMid(musicMid: String) : Long {
        val start = FileUtil.readFileAsString(File(FileUtil.getQrcBackupPath(musicMid)))
        return if (TextUtils.isEmpty(start)) {
            LogUtil.e(TAG, "getMusicStartByMid($musicMid), start is null, so set mRecMusicStart to 0")
            0L
        } else {
            LogUtil.i(TAG, "getMusicStartByMid,current mid=$musicMid not exist in mMusicStartMap")
            // toLong throws NumberFormatException if the file holds anything but a plain integer,
            // such as trailing whitespace.
            start.toLong()
        }
    }

    private fun doFetchMusicListJob(toData: ToProductionData) {
        val generation = flowGeneration
        FetchMusicListJob(toData, object : IJobListener<Any?> {
            override fun onJobSuccess(jobData: Any?) {
                // The cast assumes FetchMusicListJob always reports a FetchMusicListResult; any
                // other type throws ClassCastException here.
                onFetchMusicListSuccess(jobData as FetchMusicListJob.FetchMusicListResult)
            }

            // A cancelled fetch is only logged and the flow listener is not told, unlike a
            // cancelled download.
            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobCancel: $cancelReason")
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobError: $error")
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(errCode: Int, errType: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobErrorReport: firstCode: $errCode, secondCode: $errType")
                onJobFlowListener.onJobFlowErrorReport(errCode, errType, musicType)
            }

            override fun onJobProgress(progress: Int) {
                // The fetch step reports a fixed 50 whatever the job's own progress, then 100 on
                // success.
                onJobFlowListener.onJobFlowProgress("flow_step_get_music_list", 50)
            }

            private fun onFetchMusicListSuccess(jobData: FetchMusicListJob.FetchMusicListResult) {
                if (generation != flowGeneration) {
                    LogUtil.i(TAG, "doFetchMusicListJob onJobSuccess after cancel, ignored")
                    return
                }
                musicType = jobData.musicType
                musicId = jobData.musicId
                musicRspInfo = jobData.musicRsp
                recommendMusicInfo = jobData.trackItem
                LogUtil.i(TAG, "doFetchMusicListJob onJobSuccess, musicId:$musicId, musicType: $musicType")
                val item = jobData.trackItem
                onJobFlowListener.onJobFlowProgress("flow_step_get_music_list", 100)
                // The download is chained from inside the fetch callback, so the two jobs run one
                // after the other, never together.
                doDownloadMusicJob(item)
            }
        }).startJob()
    }

    private fun doDownloadMusicJob(item: RecommendTrackItem?) {
        // This local mid only feeds the log; it shadows the musicId field, which the fetch result
        // already set.
        val musicId = item?.stTrackBaseInfo?.strTrackMid ?: ""
        LogUtil.i(TAG, "doDownloadMusicJob, musicId: $musicId")
        downloadMusicJob = DownloadMusicJob(item, object : IJobListener<Any?> {
            override fun onJobSuccess(jobData: Any?) {
                // As with the fetch, the cast assumes DownloadMusicJob reports a
                // DownloadMusicResult.
                onDownloadMusicSuccess(jobData as DownloadMusicJob.DownloadMusicResult)
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobCancel: $cancelReason")
                onJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobError: $error")
                isGetMusicFile = false
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(errCode: Int, errType: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobErrorReport, firstCode: $errCode, secondCode: $errType")
                onJobFlowListener.onJobFlowErrorReport(errCode, errType, musicType, result)
            }

            override fun onJobProgress(progress: Int) {
                // Raw progress is treated as out of 20: 5 becomes 25 and 20 becomes 100; nothing
                // clamps values above 20.
                val jobProgress = (progress.toFloat() / 20 * 100).toInt()
                LogUtil.i(TAG, "download music progress: progress $progress -> jobProgress $jobProgress")
                onJobFlowListener.onJobFlowProgress("flow_step_get_music_file", jobProgress)
            }

            private fun onDownloadMusicSuccess(resultData: DownloadMusicJob.DownloadMusicResult) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobSuccess musicId: ${resultData.musicId}")
                isGetMusicFile = true
                onFlowStepSuccess("flow_step_get_music_file")
            }
        })
        // The job is kept in downloadMusicJob so cancelReadyDataFlow can cancel it; before the
        // fetch finishes the field is still null, and a fetch result arriving after cancel is dropped.
        downloadMusicJob?.startJob()
    }
}
