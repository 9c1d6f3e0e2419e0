package com.tencent.intoo.component.utils.download.effect

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.network.downloader.Downloader
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.DownloadManager
import com.tencent.intoo.component.wrap.sdk.SdkFactory

/**
 * Download effect package from net
 */
class EffectPackageDownloadTask(private val packageInfo: EffectPackageInfo) {
    interface OnDownloadListener {
        fun onProgress(progress: Int)
        fun onSuccess(result: DownloadResult?)
        fun onFail(result: DownloadResult?)
        fun onCancel()
    }

    /**
     * With no listener set, every download event is dropped.
     */
    private var listener: OnDownloadListener? = null
    private val downloadListener = object : Downloader.DownloadListener {
        override fun onDownloadFailed(url: String, result: DownloadResult) {
            notifyFail(result)
        }

        override fun onDownloadCanceled(url: String) {
            notifyCancel()
        }

        override fun onDownloadSucceed(url: String, result: DownloadResult) {
            notifySucceed(result)
        }

        override fun onDownloadProgress(url: String, totalSize: Long, progress: Float) {
            // Treats progress as a fraction and passes whole percent; toInt truncates, so 0.457
            // becomes 45.
            notifyProgress((progress*100).toInt())
        }
    }

    fun start(): Boolean {
        val downloader = SdkFactory.downloadManager
        val filePath = packageInfo.getZipSavedFile().absolutePath
        LogUtil.i("EffectPackageDownloadTask", "start download effect from $packageInfo, save to $filePath")
        val success = downloader.download(filePath, packageInfo.getUrl(), downloadListener)
        // When the download cannot be started, the listener still hears onFail, with a null
        // result, and start returns false.
        if (!success) {
            notifyFail(null)
        }
        return success
    }

    fun cancel() {
        // Cancellation is matched by URL and by this same downloadListener instance, so that field
        // must never be replaced.
        SdkFactory.downloadManager.cancelDownload(packageInfo.getUrl(), downloadListener)
    }

    fun setListener(listener: OnDownloadListener?) {
        this.listener = listener
    }

    private fun notifyFail(result: DownloadResult?) {
        listener?.onFail(result)
    }

    private fun notifySucceed(result: DownloadResult?) {
        listener?.onSuccess(result)
    }

    private fun notifyProgress(progress: Int) {
        listener?.onProgress(progress)
    }

    private fun notifyCancel() {
        listener?.onCancel()
    }
}
