package com.tencent.intoo.toproduction.freemode

import android.text.TextUtils
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.toproduction.IJobListener
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ToProductionBusiness
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.job.DownloadEffectJob
import com.tencent.intoo.toproduction.job.DownloadFontJob
import com.tencent.intoo.toproduction.job.DownloadLyricJob
import com.tencent.intoo.toproduction.job.DownloadMusicJob
import com.tencent.intoo.toproduction.job.FetchMusicListJob
import com.tencent.intoo.toproduction.report.ToEditReportParam
import com.intoo.combination.R
import java.io.File
import eltaza.GetRecommendTopicRsp
import eltaza.GetRecommendTrackRsp
import eltaza.RecommendTrackItem
import talvivan.EffectTopicInfo
import talvivan.LyricsMotionInfo
import selberel.TopicInfoMidRsp
import gartavo.TransDataInfo

/**
 * Gathers everything the free-mode editor needs before it opens: the recommended music list and
 * the chosen track file, the recommended effect list, the matched effect package with its fonts,
 * and an optional lyric effect package. Several requests run in parallel, and success is reported
 * once, only after all five completion flags below are true.
 */
class FreeModeReadyDataFlow: ToProductionManager.IReadyDataFlow {

    private lateinit var toProductionData: ToProductionData
    private lateinit var onJobFlowListener: OnJobFlowListener

    private var effectRsp: GetRecommendTopicRsp ?= null
    private var musicRsp: GetRecommendTrackRsp ?= null
    private var transDataInfo: TransDataInfo ?= null

    /**
     * Each flag marks one finished step. onFlowStepSuccess checks all five together, so a new step
     * needs its own flag, a check there and a reset in resetAllFlags.
     */
    private var isGetEffectList = false
    private var isGetMusicFile = false
    private var isGetEffectPkg = false
    private var isGetFontsPkg = false
    private var isGetLyricEffectPkg = false

    private var downloadMusicJob: DownloadMusicJob ?= null
    private var downloadEffectJob: DownloadEffectJob ?= null
    private var downloadFontJob: DownloadFontJob ?= null
    private var downloadLyricJob: DownloadLyricJob ?= null
    private var fetchMusicListJob: FetchMusicListJob ?= null

    private val business = ToProductionBusiness(AppContextHolder.getUid())

    /**
     * These start empty and are filled as the music list and topic info arrive. Reports and
     * TransDataInfo read whatever values are present at that moment.
     */
    private var musicType = ""
    private var musicId = ""
    private var effectId = ""
    private var lyricId = ""

    /**
     * The music list and the effect list are requested at the same time. Their callbacks can
     * arrive in either order, which is why completion is decided by flags rather than by call
     * order.
     */
    override fun startReadyDataFlow(toData: ToProductionData, listener: OnJobFlowListener) {
        toProductionData = toData
        onJobFlowListener = listener
        LogUtil.i(TAG, "startReadyDataFlow, request RecommendMusic list")
        doFetchMusicList(toData)

        LogUtil.i(TAG, "startReadyDataFlow, request RecommendEffect list")
        business.getRecommendEffect(toData.assetItems(), null, toData.activityFrom(), effectListCallback)
    }

    override fun cancelReadyDataFlow() {
        LogUtil.i(TAG, "cancelReadyDataFlow")
        // Flags are cleared before the jobs are stopped. A step that still reports success
        // afterwards then finds the other flags false and cannot complete the flow.
        resetAllFlags()
        fetchMusicListJob?.stopJob()
        downloadMusicJob?.stopJob()
        downloadEffectJob?.stopJob()
        downloadFontJob?.stopJob()
        downloadLyricJob?.stopJob()
    }

    override fun getReportParam(): ToEditReportParam {
        return ToEditReportParam().apply {
            this.musicId = this@FreeModeReadyDataFlow.musicId
            this.effectId = this@FreeModeReadyDataFlow.effectId
            this.musicType = this@FreeModeReadyDataFlow.musicType
            // This is empty when no music download was started.
            this.musicFile = downloadMusicJob?.getFilePath()?.toString() ?: ""

        }
    }

    private fun doFetchMusicList(toData: ToProductionData) {
        fetchMusicListJob = FetchMusicListJob(toData, object : IJobListener<FetchMusicListJob.FetchMusicListResult> {
            // Only a successful music list drives the chain. The track download and the effect
            // lookup for that same track start together from here.
            override fun onJobSuccess(jobData: FetchMusicListJob.FetchMusicListResult) {
                musicType = jobData.musicType
                musicId = jobData.musicId
                musicRsp = jobData.musicRsp
                LogUtil.i(TAG, "doFetchMusicListJob onJobSuccess, musicId:$musicId, musicType: $musicType")

                val musicItem = jobData.trackItem

                // 下载歌曲
                doDownloadMusicJob(musicItem)

                // 获取贴纸ID
                fetchMatchEffect(musicItem)
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobCancel: $cancelReason")
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobError: $error")
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doFetchMusicListJob onJobErrorReport: firstCode: $firstCode, secondCode: $secondCode")
                onJobFlowListener.onJobFlowErrorReport(firstCode, secondCode, musicType)
            }

            override fun onJobProgress(progress: Int) {
                // The reported value is always 10; the job's own progress value is not passed on.
                onJobFlowListener.onJobFlowProgress("flow_step_get_music_list", 10)
            }
        })
        fetchMusicListJob?.startJob()
    }

    private fun doDownloadMusicJob(musicItem: RecommendTrackItem?) {
        val tempId = musicItem?.stTrackBaseInfo?.strTrackMid ?: ""
        LogUtil.i(TAG, "doDownloadMusicJob, musicId: $tempId")
        downloadMusicJob = DownloadMusicJob(musicItem, object : IJobListener<DownloadMusicJob.DownloadMusicResult> {
            override fun onJobSuccess(resultData: DownloadMusicJob.DownloadMusicResult) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobSuccess musicId: ${resultData.musicId}")
                // Setting the flag alone does not finish the flow. onFlowStepSuccess returns early
                // until the other steps are done too.
                isGetMusicFile = true
                onFlowStepSuccess("flow_step_get_music_file")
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

            override fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadMusicJob onJobErrorReport, firstCode: $firstCode, secondCode: $secondCode")
                onJobFlowListener.onJobFlowErrorReport(firstCode, secondCode, musicType, result)
            }

            override fun onJobProgress(progress: Int) {
                onJobFlowListener.onJobFlowProgress("flow_step_get_music_file", progress)
            }
        })

        downloadMusicJob?.startJob()
    }

    /**
     * Looks up the effect topic bound to the track mid. That topic decides effectId and lyricId,
     * the effect package, and from it the fonts and the lyric package.
     */
    private fun fetchMatchEffect(trackItem: RecommendTrackItem?) {
        // 获取贴纸ID
        val trackMid = trackItem?.stTrackBaseInfo?.strTrackMid ?: ""
        LogUtil.i(TAG, "doFetchMatchEffect mid: $trackMid, ActivityFrom: ${toProductionData.activityFrom()}")
        val midList = arrayListOf<String?>()
        midList.add(trackMid)

        business.getMusicMatchEffect(midList, object : IBusinessCallback<TopicInfoMidRsp> {
            override fun onSuccess(data: TopicInfoMidRsp, vararg extras: Any?) {
                // Error 106 means the topic map is missing entirely. A map without an entry for
                // this mid still goes on, with empty name and url and a timestamp of 0.
                if (data.mapTopicInfo == null) {
                    onJobFlowListener.onJobFlowErrorReport(106, 0, musicType)
                    onJobFlowListener.onJobFlowError(AppContextHolder.getString(R.string.msg_effect_info_empty))
                    return
                }

                val info = data.mapTopicInfo?.get(trackMid)
                val originalTopicId = info?.uTopicId.toString()
                val topicName = info?.strTopicName ?: ""
                val topicUrl = info?.strTopicUrl ?: ""
                val topicTimestamp = info?.uTimestamp ?: 0L

                effectId = originalTopicId
                lyricId = DownloadLyricJob.getLyricIdByMotionId(info?.motionInfo)
                LogUtil.i(TAG, "doFetchMatchEffect onSuccess, originalTopicId: $originalTopicId, " +
                        "topicName: $topicName, topicUrl: $topicUrl, topicTimestamp: $topicTimestamp, " +
                        "lyricInfoId: ${info?.motionInfo?.uMotionId},"+
                        "lyricInfoName: ${info?.motionInfo?.strMotionName},")

                //更新toData
                updateToData(info)

                doDownloadEffectPkgJob(originalTopicId, topicTimestamp, topicName, topicUrl)

                // The lyric package downloads alongside the effect package. It does not wait for
                // the effect package or the fonts.
                doDownLoadLyricEffect(info?.motionInfo)

            }

            override fun onError(errMsg: String?, vararg extras: Any?) {
                LogUtil.i(TAG, "doFetchMatchEffect onError: $errMsg")
                onJobFlowListener.onJobFlowError(errMsg)
                // The first extra is read as a BusinessResponse so its code can be reported with error
                // 105.
                val response = extras[0] as BusinessResponse<*>
                onJobFlowListener.onJobFlowErrorReport(105, response.code, musicType)
            }

        }, toProductionData.activityFrom())
    }

    private val effectListCallback = GetEffectListCallBack()
    private inner class GetEffectListCallBack: IBusinessCallback<GetRecommendTopicRsp> {
        override fun onSuccess(data: GetRecommendTopicRsp?, vararg extras: Any?) {
            // The list counts as empty only when it is present and has no items. In that case
            // error 111 is reported and the flag stays false, so the flow never completes.
            val isEmpty = data?.vctRecommendTopic?.isEmpty() ?: false
            LogUtil.i(TAG, "GetEffectListCallBack onSuccess, and isEmptyList: $isEmpty")
            if (isEmpty) {
                onJobFlowListener.onJobFlowError(AppContextHolder.getString(R.string.msg_fetch_effect_list_empty))
                onJobFlowListener.onJobFlowErrorReport(111, 0, musicType)
            } else {
                effectRsp = data
                isGetEffectList = true
                onFlowStepSuccess("flow_step_get_effect_list")
            }
        }

        override fun onError(errMsg: String?, vararg extras: Any?) {
            LogUtil.i(TAG, "GetEffectListCallBack onError")
            onJobFlowListener.onJobFlowError(errMsg)
            isGetEffectList = false
            // As with the topic lookup, the first extra is read as a BusinessResponse. Its code is
            // reported with error 110.
            val response = extras[0] as BusinessResponse<*>
            onJobFlowListener.onJobFlowErrorReport(110, response.code, musicType)
        }
    }

    private fun doDownloadEffectPkgJob(originalTopicId: String, topicTimestamp: Long, topicName: String, topicUrl: String) {
        LogUtil.i(TAG, "doDownloadEffectPkgJob originalTopicId: $originalTopicId, topicName: $topicName")
        downloadEffectJob = DownloadEffectJob(originalTopicId, topicTimestamp, topicName, topicUrl, object : IJobListener<DownloadEffectJob.ResultParam> {
            override fun onJobSuccess(resultData: DownloadEffectJob.ResultParam) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobSuccess. effectId: ${resultData.effectId}")
                isGetEffectPkg = true
                // Fonts depend on the effect package. Success here does not call
                // onFlowStepSuccess; the fonts step does that after isGetFontsPkg is set.
                doDownloadFont()
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobCancel: $cancelReason")
                onJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobError: $error")
                isGetEffectPkg = false
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadEffectPkgJob onJobErrorReport, firstCode: $firstCode, secondCode: $secondCode")
                onJobFlowListener.onJobFlowErrorReport(firstCode, secondCode, musicType, result)
            }

            override fun onJobProgress(progress: Int) {
                onJobFlowListener.onJobFlowProgress("flow_step_get_effect_pkg", progress)
            }
        })

        downloadEffectJob?.startJob()
    }

    private fun doDownLoadLyricEffect(lyricMotionInfo: LyricsMotionInfo?) {
        // A topic with no lyric motion, or one with no file url, counts as a finished lyric step,
        // so the flow does not wait on a download that never starts.
        if (lyricMotionInfo == null || lyricMotionInfo.strFileUrl.isNullOrEmpty()) {
            LogUtil.d(TAG, "doDownLoadLyricEffect lyricMotionInfo is Null")
            isGetLyricEffectPkg = true
            onFlowStepSuccess("flow_step_get_Lyric_pkg")
            return
        }
        downloadLyricJob = DownloadLyricJob(lyricMotionInfo, object : IJobListener<DownloadLyricJob.ResultParam> {
            override fun onJobSuccess(resultData: DownloadLyricJob.ResultParam) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobSuccess.")
                isGetLyricEffectPkg = true
                onFlowStepSuccess("flow_step_get_Lyric_pkg")
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownLoadLyricEffect cancelReason: $cancelReason")
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobError: $error")
                isGetLyricEffectPkg = false
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doDownLoadLyricEffect onJobErrorReport, firstCode: $firstCode, secondCode: $secondCode")
                onJobFlowListener.onJobFlowErrorReport(firstCode, secondCode, musicType, result)
            }

            override fun onJobProgress(progress: Int) {
                onJobFlowListener.onJobFlowProgress("flow_step_get_Lyric_pkg", progress)
            }
        })

        downloadLyricJob?.startJob()
    }

    private fun doDownloadFont() {
        // This uses effectId as it stands now. fetchMatchEffect sets it before the effect package
        // job starts, and this job starts only after that package succeeds.
        downloadFontJob = DownloadFontJob(effectId, object : IJobListener<DownloadFontJob.ResultParam> {
            override fun onJobSuccess(resultData: DownloadFontJob.ResultParam) {
                LogUtil.i(TAG, "doDownloadFont onJobSuccess.")
                isGetFontsPkg = true
                onFlowStepSuccess("flow_step_get_fonts_pkg")
            }

            override fun onJobCancel(cancelReason: String) {
                LogUtil.i(TAG, "doDownloadFont cancelReason: $cancelReason")
                // the partly downloaded effect package is removed off the calling thread
                ThreadUtil.runInBackground(Runnable { FileUtil.deleteFile(EffectPackageCacheManager.getEffectPackagePath(effectId)) })
                onJobFlowListener.onJobFlowCancel(cancelReason)
            }

            override fun onJobError(error: String?) {
                LogUtil.i(TAG, "doDownloadFont onJobError: $error")
                isGetFontsPkg = false
                onJobFlowListener.onJobFlowError(error)
            }

            override fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult?) {
                LogUtil.i(TAG, "doDownloadFont onJobErrorReport, firstCode: $firstCode, secondCode: $secondCode")
                onJobFlowListener.onJobFlowErrorReport(firstCode, secondCode, musicType, result)
            }

            override fun onJobProgress(progress: Int) {
                onJobFlowListener.onJobFlowProgress("flow_step_get_fonts_pkg", progress)
            }
        })

        downloadFontJob?.startJob()
    }

    private fun onFlowStepSuccess(flowStep: String) {
        LogUtil.i(TAG, "onFlowStepSuccess, flowStep: $flowStep")
        // All five steps must be done. Every step calls this, so only the call that finds the last
        // flag set goes past this check.
        if (!isGetEffectList || !isGetMusicFile || !isGetEffectPkg || !isGetFontsPkg || !isGetLyricEffectPkg) {
            LogUtil.w(TAG, "onFlowStepSuccess, mIsGetEffectList=$isGetEffectList, mIsGetMusicFile=$isGetMusicFile, " +
                    "mIsGetEffectPkg=$isGetEffectPkg, mIsGetFontsPkg=$isGetFontsPkg，mIsGetLyricEffectPkg=$isGetLyricEffectPkg")
            return
        }
        // 校验完成
        resetAllFlags()
        transDataInfo = buildTransDataInfo()
        val readyData = ProductionReadyData(toProductionData,
            musicRsp, effectRsp, transDataInfo)
        onJobFlowListener.onJobFlowSuccess(readyData)
    }

    private fun resetAllFlags() {
        LogUtil.i(TAG, "resetAllFlags")
        isGetEffectList = false
        isGetMusicFile = false
        isGetEffectPkg = false
        isGetFontsPkg = false
        isGetLyricEffectPkg = false
    }

    private fun buildTransDataInfo(): TransDataInfo {
        // the last track whose mid matches the current music decides the duration
        var duration = 0L
        // When no track in the list matches musicId, duration stays 0.
        musicRsp?.vctRecommendTrackInfo?.forEach {
            if (it.stTrackBaseInfo?.strTrackMid.equals(musicId)) {
                duration = it.stTrackBaseInfo?.uDuration ?: 0L
            }
        }

        val musicStart = getMusicStartByMid2(musicId)
        LogUtil.i(TAG, "buildTransDataInfo mMusicId: $musicId, mEffectId: $effectId, " +
                "duration: $duration, musicStart: $musicStart")

        // musicStart is read as a Long and narrowed to Int for TransDataInfo.
        return TransDataInfo(musicId, effectId, duration, musicStart.toInt(), lyricId)
    }

    /**
     * Reads the saved start offset for a track mid from its own file. An empty or unreadable file
     * gives 0. The file content is expected to be a plain number.
     */
    private fun getMusicStartByMid2(musicMid: String): Long {
        var musicStart: Long = 0

        val path = FileUtil.getQrcBackupPath(musicMid)
        val file = File(path)
        val start = FileUtil.readFileAsString(file)
        if (TextUtils.isEmpty(start)) {
            LogUtil.e(TAG, "getMusicStartByMid($musicMid), start is null, so set mRecMusicStart to 0")
        } else {
            LogUtil.i(TAG, "getMusicStartByMid,current mid=$musicMid not exist in mMusicStartMap")
            musicStart = start.toLong()
        }
        return musicStart
    }

    private fun updateToData(info: EffectTopicInfo?) {
        // A null topic leaves the current ToProductionData as it is. Otherwise a new instance
        // copies every field and adds the topic info.
        info?.let {
            toProductionData = ToProductionData(
                toProductionData.assetItems(),
                toProductionData.parcelableItems(),
                toProductionData.fromPage,
                toProductionData.activityFrom(),
                toProductionData.karaokeMakeStruct,
                toProductionData.jceStruct(),
                info
            )
        }

    }

    companion object {

        private const val TAG = "FreeModeReadyDataFlow"
    }
}
