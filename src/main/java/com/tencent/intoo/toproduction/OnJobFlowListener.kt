/*
 * Ends a flow with ready data, an error or a cancel reason. It reports progress as a step message
 * with a number, and errors as two codes with the music type.
 */
package com.tencent.intoo.toproduction

import com.tencent.component.network.downloader.DownloadResult
import com.tencent.intoo.toproduction.data.ProductionReadyData

/**
 * A ready-data flow's callbacks to its job flow manager.
 */
interface OnJobFlowListener {
    fun onJobFlowSuccess(readyData: ProductionReadyData)

    fun onJobFlowError(errorMsg: String?)

    fun onJobFlowCancel(cancelReason: String)

    fun onJobFlowProgress(readyStepMsg: String, progress: Int)

    fun onJobFlowErrorReport(firstErrorCode: Int, secondErrorCode: Int, musicType: String, downloadResult: DownloadResult? = null)
}
