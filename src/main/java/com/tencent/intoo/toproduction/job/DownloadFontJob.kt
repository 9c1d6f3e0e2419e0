package com.tencent.intoo.toproduction.job

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.component.utils.download.font.FontListDownloadManager
import com.tencent.intoo.toproduction.IJobListener

/**
 * [BaseJob]
 *
 * @property mEffectId 字体对应effectId
 * @property startJob 开始下载字体
 * @property stopJob 停止下载字体
 *
 * @param listener 回调接口
 */

class DownloadFontJob(
    private val mEffectId: String,
    listener: IJobListener<ResultParam>
) : BaseJob<DownloadFontJob.ResultParam>(listener) {

    override fun startJob() {
        FontListDownloadManager.instance.startDownload(mEffectId,
            object : FontListDownloadManager.FontDownLoadListener {
                override fun onFailedGetFontInfo(
                    effectId: String,
                    reason: Int,
                    errorMsg: String
                ) {
                    mJobListener.onJobError(errorMsg)
                    // Failures reach the listener twice: first the message, then code 114 with the
                    // manager's reason.
                    mJobListener.onJobErrorReport(
                        114,
                        reason
                    )
                }

                override fun onFailedFontFile(
                    effectId: String,
                    url: String,
                    errorMsg: String,
                    detail: DownloadResult?
                ) {
                    mJobListener.onJobError(errorMsg)
                    // Code 115 always passes 0 as the detail, and the DownloadResult is not
                    // forwarded.
                    mJobListener.onJobErrorReport(
                        115,
                        0
                    )
                }

                override fun onCanceled(effectId: String) {
                    mJobListener.onJobCancel("DownloadFont cancel. effectId:$effectId")
                }

                // Each finished file is ignored; only onTotalSucceed completes the job.
                override fun onSucceed(
                    effectId: String,
                    url: String,
                    detail: DownloadResult?
                ) {
                }

                // Success is reported once, here, not in onSucceed, so ResultParam carries no
                // data.
                override fun onTotalSucceed(effectId: String) {
                    mJobListener.onJobSuccess(ResultParam())
                }

                override fun onProgress(
                    effectId: String,
                    url: String,
                    totalBytes: Long,
                    progress: Float
                ) {
                    // 字体下载占整体进度的 20
                    mJobListener.onJobProgress((progress * 20).toInt())
                }
            })
    }

    override fun stopJob() {
        // Stopping is keyed by effectId, so it also stops other downloads started for the same
        // effectId.
        FontListDownloadManager.instance.stopDownload(mEffectId)
    }

    class ResultParam {}
}
