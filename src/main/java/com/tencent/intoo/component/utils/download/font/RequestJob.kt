/*
 * Describes one font file request and adds or removes itself on the shared RequestManager
 * instance; its events are reported to requestListener.
 */
package com.tencent.intoo.component.utils.download.font

import com.tencent.component.network.downloader.DownloadResult

/**
 * One font file to fetch from [url] to [filePath]; [RequestManager] merges jobs on the same url.
 */
class RequestJob(val url: String, val fileName: String, val filePath: String,
                 val extra: FontResultData?, val requestListener: RequestListener) {

    /**
     * Callbacks for one request; FontFileDownloadManager passes EngineJob's listener here for
     * every job, so EngineJob sees the events of the whole set.
     */
    interface RequestListener {
        fun onRequestStart(url: String, resultData: FontResultData?)

        fun onRequestFailed(key: String, errorMsg: String, result: DownloadResult?, resultData: FontResultData?)

        fun onRequestCanceled(key: String, resultData: FontResultData?)

        fun onRequestSucceed(key: String, result: DownloadResult?, resultData: FontResultData?)

        fun onRequestProgress(key: String, bytesRead: Long, progressTotal: Float, resultData: FontResultData?)
    }

    fun startRequest() {
        RequestManager.instance.addRequest(this)
    }

    fun cancelRequest() {
        RequestManager.instance.removeRequest(this)
    }
}
