package com.tencent.intoo.component.utils.download.font

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil

/**
 * Runs request jobs one after another. Each success starts the next job, and the last success
 * reports total success.
 */
class EngineJob(val listener: FontFileDownloadManager.FontFileListener) {

    companion object {
        val TAG = "EngineJob"
    }

    private var requestList: List<RequestJob>? = null

    private var downloadingIndex = 0
    private var cancel = false

    val requestListener = object : RequestJob.RequestListener {
        override fun onRequestStart(url: String, resultData: FontResultData?) {
            listener.onStart(url, resultData)
        }

        override fun onRequestFailed(key: String, errorMsg: String, result: DownloadResult?, resultData: FontResultData?) {
            listener.onFailed(key, errorMsg, result, resultData)
        }

        override fun onRequestCanceled(key: String, resultData: FontResultData?) {
            listener.onCanceled(key, resultData)
        }

        override fun onRequestSucceed(key: String, result: DownloadResult?, resultData: FontResultData?) {
            // Shares the lock with startRequest and cancelRequest, so a cancel cannot slip in
            // while the index advances.
            synchronized(this@EngineJob) {
                if (cancel) {
                    // A success that arrives after cancel is reported as canceled, and no further
                    // job starts.
                    onRequestCanceled(key, resultData) // cancel this call
                } else { // call next if has, else call final success
                    downloadingIndex++
                    listener.onSucceed(key, result, resultData)
                    // With a null list the size counts as 0, so the first success reports total
                    // success.
                    if (downloadingIndex >= requestList?.size ?: 0) {
                        listener.onTotalSucceed(resultData)
                    } else {
                        requestList?.get(downloadingIndex)?.startRequest()
                    }
                }
            }
        }

        override fun onRequestProgress(key: String, bytesRead: Long, progressTotal: Float, resultData: FontResultData?) {
            val base = 1f / (requestList?.size?.toFloat() ?: 1f)
            // Progress is spread over all jobs. With 4 jobs, the second at 0.5 gives 0.25*0.5 +
            // 0.25*1 = 0.375.
            val fProgress = base * progressTotal + base * (downloadingIndex)
            listener.onProgress(key, bytesRead, fProgress, resultData)
        }
    }

    fun startRequest(requestList: List<RequestJob>) {
        synchronized(this@EngineJob) {
            this.requestList = requestList
            // Resetting the flag lets a job that was cancelled before run a new list.
            this.cancel = false
            val requestJob = requestList.firstOrNull()
            if (requestJob != null) {
                this.downloadingIndex = 0
                requestJob.startRequest()
            } else {
                // An empty list fails at once with an empty key and no result data.
                listener.onFailed("", "requestList is empty", null, null)
            }
        }
    }

    fun cancelRequest() {
        synchronized(this@EngineJob) {
            this.cancel = true
            // Only the job at the current index is cancelled, since later jobs have not started
            // yet.
            val cancelJob = this.requestList?.getOrNull(downloadingIndex)
            cancelJob?.let {
                LogUtil.i(TAG, "cancel RequestJob: ${it.fileName}")
                it.cancelRequest()
            }
        }
    }
}
