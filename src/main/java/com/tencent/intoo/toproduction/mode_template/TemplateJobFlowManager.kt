package com.tencent.intoo.toproduction.mode_template

import android.content.Context
import android.content.DialogInterface
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.logupload.ClientInfoHolder
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.toproduction.IJobFlowManage
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ProgressDialogHelper
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.report.EditorReportParam
import com.tencent.intoo.toproduction.report.ProductionReporter
import com.tencent.karaoke.ui.dialog.ErrorDialog
import com.intoo.res.R
import java.lang.ref.WeakReference

class TemplateJobFlowManager(private val mContext: Context, private val mToProductionManager: ToProductionManager) : IJobFlowManage {

    private val mJobFlow = TemplateModeReadDataFlow()
    /**
     * The flow holds only this weak listener. If the manager has been collected, callbacks are
     * dropped instead of keeping the page alive.
     */
    private val mOnJobFlowListener = MemoryLeakSafeOnJobFlowListener(this)
    private var mProductionReadyData: ProductionReadyData? = null
    private var mSourceFrom = ""
    private var mNewToProductionData: ToProductionData? = null
    private var mIsRealStartFlow: Boolean = false
    private var mDefaultMsg = AppContextHolder.getString(R.string.i_network_no_available)
    private var mVideoNetErrorDialog = ErrorDialog(mContext, AppContextHolder.getString(R.string.i_network_no_available))

    private val mOnClickListener = DialogInterface.OnClickListener { _, _ ->
        doJobWhenDialogCancel()
    }
    private val mOnCancelListener = DialogInterface.OnCancelListener {
        doJobWhenDialogCancel()
    }

    private val mProgressDialogHelper: ProgressDialogHelper = ProgressDialogHelper(mContext, false, mOnClickListener, mOnCancelListener)
    /**
     * Starts as FAILED, so calling startJobFlow without preStartJobFlow runs reStartJobFlow and
     * does the whole load.
     */
    private var mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_FAILED

    companion object {
        const val TAG = "TemplateJobFlowManager"
    }

    // 弱引用持有管理类，页面销毁后回调时做非空判断
    class MemoryLeakSafeOnJobFlowListener(jobFlowManager: TemplateJobFlowManager) : OnJobFlowListener {
        private val mJobFlowManagerRef = WeakReference(jobFlowManager)

        override fun onJobFlowSuccess(readyData: ProductionReadyData) {
            mJobFlowManagerRef.get()?.doJobFlowSuccess(readyData)
        }

        override fun onJobFlowError(errorMsg: String?) {
            mJobFlowManagerRef.get()?.doJobFlowError(errorMsg)
        }

        override fun onJobFlowCancel(cancelReason: String) {
            mJobFlowManagerRef.get()?.doJobFlowCancel(cancelReason)
        }

        override fun onJobFlowProgress(readyStepMsg: String, progress: Int) {
            mJobFlowManagerRef.get()?.doJobFlowProgress(readyStepMsg, progress)
        }

        override fun onJobFlowErrorReport(firstErrorCode: Int, secondErrorCode: Int, musicType: String, downloadResult: DownloadResult?) {
            mJobFlowManagerRef.get()?.doJobFlowErrorReport(firstErrorCode, secondErrorCode, musicType, downloadResult)
        }
    }

    override fun preStartJobFlow(toData: ToProductionData) {
        mSourceFrom = toData.fromPage
        LogUtil.i(TAG, "preStartJobFlow of TemplateJobFlow, sourceFrom: $mSourceFrom")
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i(TAG, "preStartJobFlow network is unavailable.")
            // With no network the pre-start does nothing, and the later startJobFlow checks the
            // network again and shows the error dialog.
            mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_FAILED
            return
        }
        // FLOWING is set before the flow starts, so a startJobFlow that comes in while it runs
        // only reopens the progress dialog and does not start a second flow.
        mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_FLOWING
        // 进度条，以实际开始进度为准，
        mProgressDialogHelper.setProgress(mProgressDialogHelper.getStartMsg(), 0)
        mJobFlow.startReadyDataFlow(toData, mOnJobFlowListener)
    }

    private fun doJobFlowCancel(cancelReason: String) {
        LogUtil.i(TAG, "onJobFlowCancel, cancelReason: $cancelReason, mIsRealStartFlow: $mIsRealStartFlow")
        // Callbacks may arrive on any thread. Status and dialogs are only changed on the main
        // thread, so reads in startJobFlow do not race with them.
        ThreadUtil.runOnMainThread(Runnable {
            mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_FAILED
            // Callbacks before startJobFlow only record status here and touch no dialog. A silent
            // pre-start that fails stays hidden until the user actually starts.
            if (mIsRealStartFlow) {
                cancelAllDialog()
            }
        })
    }

    private fun doJobFlowError(errorMsg: String?) {
        LogUtil.i(TAG, "onJobFlowError, errMsg: $errorMsg, mIsRealStartFlow: $mIsRealStartFlow")
        ThreadUtil.runOnMainThread(Runnable {
            mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_FAILED
            // On error the flow is cancelled and the status is FAILED, so the next startJobFlow
            // builds everything again through reStartJobFlow.
            mJobFlow.cancelReadyDataFlow()
            if (mIsRealStartFlow) {
                showNetErrorDialog(errorMsg)
            }
        })
    }

    private fun doJobFlowErrorReport(firstErrorCode: Int, secondErrorCode: Int, musicType: String, downloadResult: DownloadResult?) {
        LogUtil.i(TAG, "onJobFlowErrorReport, firstCode: $firstErrorCode, secondCode: $secondErrorCode")
        ThreadUtil.runOnMainThread(Runnable {
            reportGenerateVideoFailedEnd(firstErrorCode, secondErrorCode, musicType, downloadResult)
        })
    }

    private fun doJobFlowProgress(readyStepMsg: String, progress: Int) {
        // Progress is pushed even before a real start, so the dialog already shows the current
        // step when it opens.
        ThreadUtil.runOnMainThread(Runnable {
            mProgressDialogHelper.updateProgress(readyStepMsg, progress)
        })
    }

    private fun doJobFlowSuccess(readyData: ProductionReadyData) {
        LogUtil.i(TAG, "onJobFlowSuccess, mIsRealStartFlow: $mIsRealStartFlow")
        ThreadUtil.runOnMainThread(Runnable {
            // The result is kept even when the user has not started yet. A later startJobFlow sees
            // SUCCESS and goes straight to the production page without loading again.
            mCurrentStatus = EPreFlowStatus.PRE_FLOW_STATE_SUCCESS
            mProductionReadyData = readyData
            if (mIsRealStartFlow) {
                mProgressDialogHelper.setProgress(mProgressDialogHelper.getFinishMsg(), 100)
                mProgressDialogHelper.dismiss()
                // mNewToProductionData is only set by startJobFlow, so a null here means success
                // came without a real start.
                if (mNewToProductionData == null) {
                    LogUtil.i(TAG, "onJobFlowSuccess tryGoProductionPage failed, newToData is failed.")
                    return@Runnable
                }
                tryGoProductionPage(mNewToProductionData!!)
            }
        })
    }

    /* 取消弹窗与进度条 */
    private fun cancelAllDialog() {
        if (mVideoNetErrorDialog.isShow) {
            mVideoNetErrorDialog.dismiss()
        }
        if (mProgressDialogHelper.isShow()) {
            mProgressDialogHelper.dismiss()
        }
    }

    /* 外部操作，进入成片页面 */
    override fun startJobFlow(newToData: ToProductionData) {
        LogUtil.i(TAG, "startJobFlow, currentFlow: $mCurrentStatus")
        // From here on, success, error and cancel callbacks drive the dialogs and page navigation.
        mIsRealStartFlow = true
        mNewToProductionData = newToData
        ProductionReporter.doGenerateVideoSuccessStart()
        ProductionReporter.doGenerateVideoFailedStart()
        when (mCurrentStatus) {
            EPreFlowStatus.PRE_FLOW_STATE_SUCCESS -> tryGoProductionPage(newToData)
            EPreFlowStatus.PRE_FLOW_STATE_FAILED -> reStartJobFlow(newToData)
            EPreFlowStatus.PRE_FLOW_STATE_FLOWING -> showCurrentFlowProgress()
        }
    }

    private fun tryGoProductionPage(newToData: ToProductionData) {
        LogUtil.i(TAG, "tryGoProductionPage direct.")
        if (mProductionReadyData == null) {
            LogUtil.i(TAG, "tryGoProductionPage, but mProductionReadyData is null.")
            return
        }
        // The data passed to startJobFlow replaces whatever the pre-start used, so the page gets
        // the latest request.
        mProductionReadyData?.setToProductionData(newToData)
        mToProductionManager.goProductionActivity(mProductionReadyData!!)
    }

    private fun reStartJobFlow(newToData: ToProductionData) {
        LogUtil.i(TAG, "reStartJobFlow")
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i(TAG, "toProduction, but current network is unavailable.")
            showNetErrorDialog()
            return
        }
        mProgressDialogHelper.show()
        mProgressDialogHelper.setProgress(mProgressDialogHelper.getStartMsg(), 0)
        BeaconReport
            .newReport("show_generate_video_alert")
            .addParam("album_enter_from", mSourceFrom)
            .report()

        // The cancel-button report begins here and ends in doJobWhenDialogCancel. Each show must
        // keep this begin so the timing pairs up.
        BeaconReport
            .newReport("click_generate_video_alert_cancel_button")
            .addParam("album_enter_from", mSourceFrom)
            .begin()

        mJobFlow.startReadyDataFlow(newToData, mOnJobFlowListener)
    }

    private fun showNetErrorDialog(errorMsg: String? = null) {
        // Showing the error waits 200 ms and closes the progress dialog first, so the two dialogs
        // are never up together. The message is set after show and falls back to the no-network
        // text when errorMsg is null.
        ThreadUtil.postToMainDelayed(Runnable {
            if (mProgressDialogHelper.isShow()) {
                mProgressDialogHelper.dismiss()
            }
            mVideoNetErrorDialog.show()
            mVideoNetErrorDialog.setMessage(errorMsg ?: mDefaultMsg)
        }, 200)
    }

    private fun showCurrentFlowProgress() {
        LogUtil.i(TAG, "showCurrentFlowProgress.")
        BeaconReport
            .newReport("show_generate_video_alert")
            .addParam("album_enter_from", mSourceFrom)
            .report()

        BeaconReport
            .newReport("click_generate_video_alert_cancel_button")
            .addParam("album_enter_from", mSourceFrom)
            .begin()
        mProgressDialogHelper.show()
    }

    override fun cancelJobFlow() {
        LogUtil.i(TAG, "cancelJobFlow of TemplateJobFlow by Leave Gallery page.")
        releaseJobFlow()
    }

    /**
     * The dialog button and back-cancel both land here. They stop the flow and close the timed
     * cancel report.
     */
    private fun doJobWhenDialogCancel() {
        LogUtil.i(TAG, "doJobWhenDialogCancel by click dialog cancel btn.")
        mJobFlow.cancelReadyDataFlow()
        BeaconReport
            .newReport("click_generate_video_alert_cancel_button")
            .addParam("album_enter_from", mSourceFrom)
            .end()
    }

    private fun reportGenerateVideoFailedEnd(firstErrorCode: Int, secondErrorCode: Int, musicType: String, downloadResult: DownloadResult? = null) {
        val reportParam = EditorReportParam()
        reportParam.setSourceFrom(mSourceFrom)
        reportParam.setErrorMsg(musicType)
        mJobFlow.getReportParam().let {
            reportParam.setTemplateId(it.getTemplateId())
            reportParam.setMaterialId(it.getMaterialId())
            // The extra params are sent as their toString form.
            reportParam.setExtraParams(it.getExtraParams().toString())
        }
        if (downloadResult != null) {
            addDownloadResultParam(downloadResult, reportParam)
        }
        ProductionReporter.doGenerateVideoFailedEnd(firstErrorCode.toString(), secondErrorCode.toString(), reportParam)
    }

    private fun addDownloadResultParam(downloadResult: DownloadResult?, reportParam: EditorReportParam) {
        // Missing download fields are reported as empty strings, never null.
        val downloadUrl = downloadResult?.url ?: ""
        reportParam.setDownloadUrl(downloadUrl)

        val downloadKey = downloadResult?.getCacheKey() ?: ""
        reportParam.setDownloadKey(downloadKey)

        val statusCode = downloadResult?.getStatus()?.errorCode?.toString() ?: ""
        reportParam.setStatusCode(statusCode)

        val statusMessage = downloadResult?.getStatus()?.error?.message ?: ""
        reportParam.setStatusMessage(statusMessage)

        val localIp = ClientInfoHolder.localIp ?: ""
        reportParam.setLocalIp(localIp)
    }

    /**
     * This releases the progress dialog and stops loading. The error dialog is not closed here.
     */
    override fun releaseJobFlow() {
        LogUtil.i(TAG, "releaseJobFlow")
        mProgressDialogHelper.release()
        mJobFlow.cancelReadyDataFlow()
    }

    enum class EPreFlowStatus {
        PRE_FLOW_STATE_FAILED,
        PRE_FLOW_STATE_SUCCESS,
        PRE_FLOW_STATE_FLOWING,
    }
}
