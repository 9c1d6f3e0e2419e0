/*
 * Four outcomes per effect id: failure with a message and the downloader's result, cancel, success
 * with its result, and progress as the downloader reports it.
 */
package com.tencent.intoo.component.utils.download

import com.tencent.component.network.downloader.DownloadResult

/**
 * What [EffectDownloadManager] tells about one effect package's download, keyed by the effect id.
 */
interface EffectDownloadListener {
    fun onDownloadFailed(effectMid: String, errorMsg: String, result: DownloadResult?)

    fun onDownloadCanceled(effectMid: String)

    fun onDownloadSucceed(effectMid: String, result: DownloadResult?)

    fun onDownloadProgress(effectMid: String, total: Long, percent: Float)
}
