/*
 * Ends a job with success and its result, a cancel reason or an error message. It also takes an
 * error report and optional progress, which does nothing by default.
 */
package com.tencent.intoo.toproduction

import com.tencent.component.network.downloader.DownloadResult

/**
 * A job's callbacks ([com.tencent.intoo.toproduction.job.BaseJob]); a listener of any result
 * type takes a job's result.
 */
interface IJobListener<in ResultParam> {
    fun onJobSuccess(resultData: ResultParam)

    fun onJobCancel(cancelReason: String)

    fun onJobError(error: String?)

    fun onJobErrorReport(firstCode: Int, secondCode: Int, result: DownloadResult? = null)

    fun onJobProgress(progress: Int) {}
}
