/*
 * Runs in steps: a ready cache entry ends the job at once with success, and an empty url ends it
 * with an error. Otherwise the zip is downloaded to its prepared place and then unpacked into the
 * package's unzip directory. The path is recorded in the cache manager, and success sent, only
 * after unpacking, so a failed unzip records nothing. Progress covers only the download.
 */
package com.tencent.intoo.toproduction.job

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager
import com.tencent.intoo.component.utils.download.effect.EffectPackageDownloadTask
import com.tencent.intoo.component.utils.download.effect.EffectPackageInfo
import com.tencent.intoo.component.utils.download.effect.EffectPackageUnzipTask
import com.tencent.intoo.component.utils.download.effect.getUnzipDir
import com.tencent.intoo.component.utils.download.effect.prepareUnzipDir
import com.tencent.intoo.component.utils.download.effect.prepareZipSavedLocation
import com.tencent.intoo.toproduction.IJobListener

/**
 * Makes sure the effect package of a topic is unpacked on disk: a version already there finishes
 * at once, else it is downloaded through the app's downloader and unpacked.
 */
class DownloadEffectJob(
    private val effectId: String,
    private val timestamp: Long,
    private val name: String,
    private val url: String,
    listener: IJobListener<ResultParam>
) : BaseJob<DownloadEffectJob.ResultParam>(listener) {

    private var downloadTask: EffectPackageDownloadTask? = null

    override fun startJob() {
        val info = EffectPackageInfo(effectId, timestamp, name, url)
        // A ready package skips both the network and the disk work and sends no progress.
        if (EffectPackageCacheManager.isReady(info)) {
            mJobListener.onJobSuccess(ResultParam(effectId))
            return
        }
        if (url.isEmpty()) {
            mJobListener.onJobError("特效下载失败，请稍后重试")
            // Code 112 is also used for a download failure below; here the second code is 0.
            mJobListener.onJobErrorReport(112, 0)
            return
        }
        // The zip's location is prepared before the task starts, and the unzip reads its path once
        // the download succeeds.
        val zipFile = info.prepareZipSavedLocation()
        val task = EffectPackageDownloadTask(info)
        task.setListener(object : EffectPackageDownloadTask.OnDownloadListener {
            // Integer arithmetic: 55 percent becomes 55 * 20 / 100 = 11.
            override fun onProgress(progress: Int) {
                // 特效下载占整体进度的 20
                mJobListener.onJobProgress(progress * 20 / 100)
            }

            override fun onSuccess(result: DownloadResult?) {
                unzip(info, zipFile.path)
            }

            override fun onFail(result: DownloadResult?) {
                mJobListener.onJobError("特效下载失败，请稍后重试")
                // The second code is the download status's error code, or 0 when the result or its
                // status is missing.
                mJobListener.onJobErrorReport(112, result?.status?.errorCode ?: 0, result)
            }

            override fun onCancel() {
                mJobListener.onJobCancel("DownloadEffect cancel. effectId:$effectId")
            }
        })
        downloadTask = task
        task.start()
    }

    private fun unzip(info: EffectPackageInfo, zipPath: String) {
        val unzip = EffectPackageUnzipTask(zipPath, info.prepareUnzipDir().path)
        unzip.setListener(object : EffectPackageUnzipTask.OnUnzipListener {
            // Unpacking progress is dropped, so the job stays at its download share while
            // unzipping.
            override fun onProgress(progress: Int) {
            }

            override fun onSuccess() {
                // The unpack directory is recorded under effectId before the listener hears of
                // success.
                EffectPackageCacheManager.putEffectPackagePath(effectId, info.getUnzipDir().path)
                mJobListener.onJobSuccess(ResultParam(effectId))
            }

            override fun onFail(message: String) {
                mJobListener.onJobError(message)
                mJobListener.onJobErrorReport(113, 0)
            }
        })
        unzip.start()
    }

    override fun stopJob() {
        // Only the download can be cancelled; once unpacking has begun, stopJob has nothing to
        // cancel and the job still finishes.
        downloadTask?.cancel()
    }

    class ResultParam(val effectId: String)
}
