/*
 * A chain step that starts one SDK download to dirPath/fileName and completes with that path. A
 * failure stores the downloader's result for getDownloadResult and reports onError. The listener
 * is kept in a field so that cancel can pass the same instance to cancelDownload.
 */
package com.tencent.intoo.component.utils.download.down_task

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.intoo.component.wrap.sdk.SdkFactory
import java.io.File

/**
 * Downloads [RequestInfo.url] through the app's downloader to [RequestInfo.dirPath]/[RequestInfo.fileName].
 */
class DownloadTask(private val requestInfo: RequestInfo, id: Int) : Task<String>(id) {

    /**
     * @property zipName the name the download has once unpacked
     * @property fileName the name it is saved under
     */
    data class RequestInfo(val url: String, val zipName: String, val fileName: String, val dirPath: String, val extra: Any?)

    private var downloadResult: DownloadResult? = null

    fun getDownloadResult(): DownloadResult? = downloadResult

    private val listener = object : Downloader.DownloadListener {
        // A cancelled download neither completes the task nor reports an error.
        override fun onDownloadCanceled(url: String?) {
        }

        override fun onDownloadFailed(url: String?, result: DownloadResult?) {
            downloadResult = result
            onError(this@DownloadTask)
        }

        override fun onDownloadSucceed(url: String?, result: DownloadResult?) {
            downloadResult = result
            complete(filePath())
        }

        override fun onDownloadProgress(url: String?, total: Long, percent: Float) {
            setProgress(percent)
        }
    }

    private fun filePath() = requestInfo.dirPath + File.separator + requestInfo.fileName

    override fun run() {
        // Creates the folder first; mkdirs returns false when it already exists, and that is
        // ignored.
        File(requestInfo.dirPath).mkdirs()
        if (!SdkFactory.downloadManager.download(filePath(), requestInfo.url, listener)) {
            // A download the SDK refuses to start errors at once, with downloadResult left null.
            onError(this)
        }
    }

    override fun cancel() {
        SdkFactory.downloadManager.cancelDownload(requestInfo.url, listener)
    }
}
