package com.tencent.intoo.toproduction.freemode

import android.content.Context
import android.content.DialogInterface
import android.content.DialogInterface.OnCancelListener
import android.content.DialogInterface.OnClickListener
import com.component.combination.R
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.logupload.ClientInfoHolder
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.intoo.toproduction.IJobFlowManage
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ProgressDialogHelper
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.intoo.toproduction.report.EditorReportParam
import com.tencent.intoo.toproduction.report.ProductionReporter
import com.tencent.karaoke.ui.dialog.ErrorDialog
import java.lang.ref.WeakReference

/**
 * Drives the free-mode ready-data flow and mirrors its progress, errors and cancellation in a
 * progress dialog and a network error dialog.
 */
class FreeJobFlowManager(private val mContext: Context, private val toProductionManager: ToProductionManager) :
    IJobFlowManage {
    private var sourceFrom = ""
    private val jobFlow: FreeModeReadyDataFlow = FreeModeReadyDataFlow()
    private var defaultMsg: String = AppContextHolder.getString(R.string.i_network_no_available)
    private var videoNetErrorDialog: ErrorDialog =
        ErrorDialog(mContext, AppContextHolder.getString(R.string.i_network_no_available))
    private val mOnClickListener: OnClickListener = object : OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            doJobWhenDialogCancel()
        }

    }

    private val mOnCancelListener: OnCancelListener = object : OnCancelListener {
        override fun onCancel(di: DialogInterface) {
            doJobWhenDialogCancel()
        }
    }

    private val progressDialogHelper: ProgressDialogHelper =
        ProgressDialogHelper(mContext, false, mOnClickListener, mOnCancelListener)

    override fun preStartJobFlow(toData: ToProductionData) {
        LogUtil.i(TAG, "preStartJobFlow")
    }

    override fun startJobFlow(newToData: ToProductionData) {
        sourceFrom = newToData.fromPage
        LogUtil.i(TAG, "startJobFlow sourceFrom: $sourceFrom")

        // With no network the flow never starts and no progress dialog is shown; only the error
        // dialog appears.
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i(TAG, "startJobFlow  but current network is unavailable.")
            showErrorDialog(defaultMsg)
            return
        }
        // The progress dialog is shown at 0 before any other work, so a slow effect-clearing step
        // is already covered by the dialog.
        progressDialogHelper.show()
        progressDialogHelper.setProgress(progressDialogHelper.getStartMsg(), 0)
        checkAndClearEffect()
        BeaconReport.newReport("show_generate_video_alert").addParam("album_enter_from", sourceFrom)
            .report()
        // Begins the cancel-button report; doJobWhenDialogCancel ends it with the same name and
        // parameter.
        BeaconReport.newReport("click_generate_video_alert_cancel_button")
            .addParam("album_enter_from", sourceFrom).begin()
        ProductionReporter.doGenerateVideoSuccessStart()
        ProductionReporter.doGenerateVideoFailedStart()
        // The listener holds this manager weakly, so callbacks that arrive after it is collected
        // are dropped.
        jobFlow.startReadyDataFlow(newToData, MemoryLeakSafeOnJobFlowListener(this))
    }

    // Clears the cached effects only once: the directory is renamed, then deleted in the background.
    private fun checkAndClearEffect() {
        // Defaults to true, so a fresh install clears once.
        val bool =
            MMKVManager.instance.getMMKV().getBoolean("needClearEffect", true)
        if (bool) {
            // The flag is cleared before renaming, so a failed rename or delete is not retried on
            // later starts.
            MMKVManager.instance.getMMKV()
                .putBoolean("needClearEffect", false)
            val effectPath: String? = FileUtil.getEffectDir()
            if (!effectPath.isNullOrEmpty()) {
                // The suffix is appended without a separator, for example "/a/effect" becomes
                // "/a/effectdelete". Renaming first frees the original path at once while the slow
                // delete runs in the background.
                val newPath = effectPath + "delete"
                FileUtil.renameFile(effectPath, newPath)
                ThreadUtil.runInBackground(DeleteEffectRunnable(newPath))
            }
        }
    }

    private fun showErrorDialog(errorMsg: String?) {
        // Runs on the main thread after 200 ms; the progress dialog is dismissed first so the two
        // dialogs are not shown together.
        ThreadUtil.postToMainDelayed({
            if (progressDialogHelper.isShow()) {
                progressDialogHelper.dismiss()
            }
            videoNetErrorDialog.show()
            // A null message falls back to the no-network text.
            videoNetErrorDialog.setMessage(errorMsg ?: defaultMsg)
        }, 200)
    }

    // Holds the manager weakly so that a running job flow does not keep it alive.
    class MemoryLeakSafeOnJobFlowListener(jobFlowManager: FreeJobFlowManager) : OnJobFlowListener {
        private val jobFlowManagerRef: WeakReference<FreeJobFlowManager>

        init {
            this.jobFlowManagerRef =
                WeakReference(jobFlowManager)
        }

        override fun onJobFlowCancel(cancelReason: String) {
            // The manager may already be collected, in which case the callback does nothing.
            val jobFlowManager = jobFlowManagerRef.get()
            jobFlowManager?.doJobFlowCancel(cancelReason)
        }

        override fun onJobFlowProgress(readyStepMsg: String, progress: Int) {
            val jobFlowManager = jobFlowManagerRef.get()
            jobFlowManager?.updateProgress(readyStepMsg, progress)
        }

        override fun onJobFlowSuccess(readyData: ProductionReadyData) {
            val jobFlowManager = jobFlowManagerRef.get()
            jobFlowManager?.notifyJobFlowSuccess(readyData)
        }

        override fun onJobFlowError(errorMsg: String?) {
            val jobFlowManager = jobFlowManagerRef.get()
            jobFlowManager?.doJobFlowError(errorMsg)
        }

        override fun onJobFlowErrorReport(
            firstErrorCode: Int,
            secondErrorCode: Int,
            musicType: String,
            downloadResult: DownloadResult?
        ) {
            val jobFlowManager = jobFlowManagerRef.get()
            jobFlowManager?.notifyJobFlowErrorReport(firstErrorCode, secondErrorCode, musicType, downloadResult)
        }
    }

    private fun doJobFlowCancel(cancelReason: String) {
        // Listener callbacks can come from any thread, so all dialog work is posted to the main
        // thread.
        ThreadUtil.runOnMainThread {
            LogUtil.i(TAG, "onJobFlowCancel, cancelReason: $cancelReason")
            if (videoNetErrorDialog.isShow()) {
                videoNetErrorDialog.dismiss()
            }
            if (progressDialogHelper.isShow()) {
                progressDialogHelper.dismiss()
            }
        }
    }

    private fun doJobFlowError(errorMsg: String?) {
        ThreadUtil.runOnMainThread {
            LogUtil.i(TAG, "onJobFlowError, errorMsg: $errorMsg")
            // Stops the flow before the error dialog appears, so no later progress reopens the
            // progress UI.
            jobFlow.cancelReadyDataFlow()
            showErrorDialog(errorMsg)
        }
    }

    private fun notifyJobFlowErrorReport(
        firstErrorCode: Int,
        secondErrorCode: Int,
        musicType: String,
        downloadResult: DownloadResult?
    ) {
        ThreadUtil.runOnMainThread {
            LogUtil.i(TAG, "onJobFlowErrorReport, firstCode: $firstErrorCode, secondCode: $secondErrorCode")
            doJobFlowErrorReport(firstErrorCode, secondErrorCode, musicType, downloadResult)
        }
    }

    private fun updateProgress(readyStepMsg: String, progress: Int) {
        ThreadUtil.runOnMainThread {
            progressDialogHelper.updateProgress(readyStepMsg, progress)
        }
    }

    private fun notifyJobFlowSuccess(readyData: ProductionReadyData) {
        ThreadUtil.runOnMainThread {
            LogUtil.i(TAG, "onJobFlowSuccess, fromPage: ${readyData.getToData().fromPage}")
            // Sets the finish message at 100 before dismissing, then hands the ready data on.
            progressDialogHelper.setProgress(progressDialogHelper.getFinishMsg(), 100)
            progressDialogHelper.dismiss()
            toProductionManager.goProductionActivity(readyData)
        }
    }

    override fun cancelJobFlow() {
        LogUtil.i(TAG, "cancelJobFlow of TemplateJobFlow by Leave Gallery page.")
        releaseJobFlow()
    }

    /**
     * Both the dialog's button and its cancel action end here, so the flow is cancelled and the
     * report is ended either way.
     */
    private fun doJobWhenDialogCancel() {
        LogUtil.i(TAG, "doJobWhenDialogCancel.")
        jobFlow.cancelReadyDataFlow()
        BeaconReport.newReport("click_generate_video_alert_cancel_button")
            .addParam("album_enter_from", sourceFrom).end()
    }

    private fun doJobFlowErrorReport(
        firstErrorCode: Int,
        secondErrorCode: Int,
        musicType: String,
        downloadResult: DownloadResult?
    ) {
        val param = EditorReportParam()
        param.setSourceFrom(sourceFrom)
        param.setMusicType(musicType)

        // The report parameters come from the flow's own record of the materials, media and
        // effects it used.
        val freeModeReportParam = jobFlow.getReportParam()
        param.setMaterialInfo(freeModeReportParam.getMaterialInfo())
        param.setMediaInfo(freeModeReportParam.getMediaInfo())
        param.setEffectInfo(freeModeReportParam.getEffectInfo().toString())
        if (downloadResult != null) {
            addDownloadResultParam(downloadResult, param)
        }
        ProductionReporter.doGenerateVideoFailedEnd(firstErrorCode.toString(), secondErrorCode.toString(), param)
    }

    /**
     * Every missing field is reported as an empty string instead of null.
     */
    private fun addDownloadResultParam(result: DownloadResult?, param: EditorReportParam) {
        val url = result?.url?:""
        param.setDownloadUrl(url)
        val errorMsg = result?.getDownloadInfo()?.errorMessage?:""
        param.setDownloadErrorMsg(errorMsg)
        val errorCode = result?.getStatus()?.errorCode?.toString()?:""
        param.setDownloadErrorCode(errorCode)
        val ineerErrorMsg = result?.getStatus()?.error?.message?:""
        param.setDownloadExceptionMsg(ineerErrorMsg)
        val localIp = ClientInfoHolder.localIp
        param.setLocalIp(localIp?:"")
    }

    override fun releaseJobFlow() {
        LogUtil.i(TAG, "releaseJobFlow")
        // Releases the dialog before cancelling, so cancel callbacks that arrive afterwards do not
        // update released UI.
        progressDialogHelper.release()
        jobFlow.cancelReadyDataFlow()
    }

    companion object {
        private const val TAG = "FreeJobFlowManager"
    }
}
