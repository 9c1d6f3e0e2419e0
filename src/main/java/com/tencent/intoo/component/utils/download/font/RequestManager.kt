package com.tencent.intoo.component.utils.download.font

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.SdkFactory
import java.io.File

class RequestManager private constructor() {

    companion object {
        val TAG = "RequestManager"
        /**
         * A single shared instance, so duplicate requests are merged across the whole app.
         */
        private val lazyInstance: RequestManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RequestManager()
        }
        val instance: RequestManager
            get() = lazyInstance
    }

    private val downloadUtil = SdkFactory.downloadManager

    /**
     * Keyed by URL; each list holds every job waiting on that URL. An entry lives from the first
     * request until the download succeeds, fails or is canceled. All access is guarded by the
     * map's own lock.
     */
    private val downloadingMap = HashMap<String, ArrayList<RequestJob>>()
    private val listener = DownloadListener()

    fun addRequest(requestJob: RequestJob) {
        // Quick check outside the lock, so a font already on disk is reported without waiting on
        // other requests.
        if (checkExistFontFile(requestJob)) {
            LogUtil.i(TAG, "addRequest ${requestJob.fileName} is exist")
            notifyExist(requestJob)
            return
        }
        synchronized(downloadingMap) {
            if (isDownloading(requestJob)) {
                LogUtil.i(TAG, "addRequest ${requestJob.fileName} is downloading")
                // Later jobs for the same URL join the existing list and get every callback from
                // the single running download; no second download starts.
                downloadingMap[requestJob.url]?.add(requestJob)
                return
            } else {
                // Checked again under the lock, because another request for the same URL may have
                // finished and written the file after the unlocked check above.
                if (checkExistFontFile(requestJob)) {
                    LogUtil.i(TAG, "addRequest check ${requestJob.fileName} is downloading")
                    notifyExist(requestJob)
                    return
                }
                // The list must be in the map before downloadFont runs, or the start, progress and
                // fail notifications would find no jobs to tell.
                downloadingMap.put(requestJob.url, arrayListOf(requestJob))
            }
        }
        downloadFont(requestJob)
    }

    fun removeRequest(requestJob: RequestJob) {
        // Cancels by URL with the shared listener, so the cancel notification reaches every job
        // waiting on that URL.
        downloadUtil.cancelDownload(requestJob.url, listener)
    }

    private fun checkExistFontFile(job: RequestJob): Boolean {
        val existFile = File(job.filePath)
        return existFile.exists()
    }

    private fun isDownloading(job: RequestJob): Boolean {
        return downloadingMap.containsKey(job.url)
    }

    private fun downloadFont(job: RequestJob) {
        LogUtil.i(TAG, "start download font ${job.fileName}")
        // Every waiting job first gets a zero-progress callback, before the downloader is asked to
        // start.
        notifyProgress(job.url, 0L, 0f)
        if (downloadUtil.download(job.filePath, job.url, listener)) {
            notifyStartDownload(job.url)
        } else {
            // When the downloader refuses to start, all jobs for the URL get a failure and the
            // entry is dropped, so a later request can try again.
            notifyFail(job.url, "start download fail", null)
        }
    }

    private fun notifyStartDownload(downloadUrl: String) {
        synchronized(downloadingMap) {
            downloadingMap[downloadUrl]?.let { jobList ->
                jobList.forEach { job ->
                    job.requestListener.onRequestStart(downloadUrl, job.extra)
                }
            }
        }
    }

    private fun notifyExist(job: RequestJob) {
        val downloadUrl = job.url
        val existFile = File(job.filePath)
        if (!existFile.exists()) {
            LogUtil.d(TAG, "notifyExistProgress !file.exists")
            job.requestListener.onRequestFailed(downloadUrl, "notifyExistProgress file not exists", null, job.extra)
            return
        }
        val fileLength = existFile.length()
        // A file already on disk is reported as full progress with its length, then as success
        // with no download result.
        job.requestListener.onRequestProgress(downloadUrl, fileLength, 1f, job.extra)
        job.requestListener.onRequestSucceed(downloadUrl, null, job.extra)
    }

    private fun notifyFail(downloadUrl: String, errMsg: String, result: DownloadResult?) {
        // Listener callbacks run while the lock is held, so a callback that adds a request waits
        // until this block ends.
        synchronized(downloadingMap) {
            downloadingMap[downloadUrl]?.let { jobList ->
                jobList.forEach { job ->
                    job.requestListener.onRequestFailed(downloadUrl, errMsg, result, job.extra)
                }
            }
            // Removed after the callbacks, inside the same lock, so a job added during this time
            // is either told or starts a fresh download.
            downloadingMap.remove(downloadUrl)
        }
    }

    private fun notifySucceed(downloadUrl: String, result: DownloadResult?) {
        synchronized(downloadingMap) {
            downloadingMap[downloadUrl]?.let { jobList ->
                jobList.forEach { job ->
                    job.requestListener.onRequestSucceed(downloadUrl, result, job.extra)
                }
            }
            downloadingMap.remove(downloadUrl)
        }
    }

    private fun notifyProgress(downloadUrl: String, fileSize: Long, percent: Float) {
        synchronized(downloadingMap) {
            downloadingMap[downloadUrl]?.let { jobList ->
                jobList.forEach { job ->
                    job.requestListener.onRequestProgress(downloadUrl, fileSize, percent, job.extra)
                }
            }
        }
    }

    private fun notifyCanceled(downloadUrl: String) {
        synchronized(downloadingMap) {
            downloadingMap[downloadUrl]?.let { jobList ->
                jobList.forEach { job ->
                    job.requestListener.onRequestCanceled(downloadUrl, job.extra)
                }
            }
            downloadingMap.remove(downloadUrl)
        }
    }

    inner class DownloadListener : Downloader.DownloadListener {

        override fun onDownloadFailed(downloadUrl: String, result: DownloadResult?) {
            val failReasonCode: Int? = result?.status?.errorCode
            val httpStatusCode: Int? = result?.downloadInfo?.errorCode
            val exception: Throwable? = result?.status?.error
            val errMsg = "下载失败: FailReasonCode: $failReasonCode, HttpStatusCode: $httpStatusCode"
            val logMsg =
                    "MyDownloadListener->onDownloadFailed,  downloadUrl: $downloadUrl" + ", errMsg:" + errMsg + ", Exception: ${exception?.message}"
            LogUtil.e(TAG, logMsg)
            notifyFail(downloadUrl, errMsg, result)
        }

        override fun onDownloadCanceled(downloadUrl: String) {
            LogUtil.e(TAG, "MyDownloadListener->onDownloadCanceled, errMsg:$downloadUrl")
            notifyCanceled(downloadUrl)
        }

        override fun onDownloadSucceed(downloadUrl: String, result: DownloadResult?) {
            LogUtil.i(TAG, "MyDownloadListener->onDownloadSucceed")
            notifySucceed(downloadUrl, result)
        }

        override fun onDownloadProgress(downloadUrl: String, totalSize: Long, percent: Float) {
            notifyProgress(downloadUrl, totalSize, percent)
        }
    }
}
