package com.tencent.intoo.toproduction.mode_picture

import android.content.Context
import android.content.DialogInterface
import com.component.combination.R
import com.tencent.base.os.network.NetworkUtil
import com.tencent.component.network.downloader.DownloadResult
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.report.BeaconReport
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.toproduction.IJobFlowManage
import com.tencent.intoo.toproduction.OnJobFlowListener
import com.tencent.intoo.toproduction.ProgressDialogHelper
import com.tencent.intoo.toproduction.ToProductionManager
import com.tencent.intoo.toproduction.data.ProductionReadyData
import com.tencent.intoo.toproduction.data.ToProductionData
import com.tencent.karaoke.ui.dialog.ErrorDialog
import java.lang.ref.WeakReference

class PictureModeJobFlowManager(
    private val context: Context,
    toProductionManager: ToProductionManager
) : IJobFlowManage {

    private val mJobFlow: PictureModeReadyDataFlow =
        PictureModeReadyDataFlow()

    private val progressDialogHelper =
        ProgressDialogHelper(
            context,
            false,
            DialogInterface.OnClickListener { _, _ -> this.doJobWhenDialogCancel() },
            DialogInterface.OnCancelListener { this.doJobWhenDialogCancel() })

    private var networkErrorDialog: ErrorDialog

    private val toProductionManager: ToProductionManager

    private var mSourceFrom: String

    private var downloadMusicProgress: Int = 0

    private var getMusicListProgress: Int = 0

    init {
        this.networkErrorDialog = ErrorDialog(context, AppContextHolder.getString(R.string.i_network_no_available))
        this.mSourceFrom = ""
        this.toProductionManager = toProductionManager
    }

    override fun startJobFlow(newToData: ToProductionData) {
        mSourceFrom = newToData.fromPage
        LogUtil.i(TAG, "startJobFlow sourceFrom: $mSourceFrom")

        // With no network the flow never starts and no report events are opened, so none of the
        // begin() calls below run.
        if (!NetworkUtil.isAvailable()) {
            LogUtil.i(TAG, "startJobFlow but current network is unavailable.")
            showNetErrorDialog()
            return
        }
        progressDialogHelper.show()
        progressDialogHelper.updateProgress(progressDialogHelper.getStartMsg(), 0)
        // The listener is built from this manager but keeps it only through a weak reference.
        mJobFlow.startReadyDataFlow(newToData, MemoryLeakSafeJobFlowListener(this))
        BeaconReport.newReport(
            "show_generate_video_alert"
        ).setParam("album_enter_from", mSourceFrom).report()

        // 点击弹窗内的退出按钮
        BeaconReport.newReport(
            "click_generate_video_alert_cancel_button"
        ).setParam("album_enter_from", mSourceFrom).begin()

        // Closed by end() in doJobFlowSuccess with music details attached.
        BeaconReport.newReport(
            "status_generate_photo_success"
        ).setParam("album_enter_from", mSourceFrom).begin()

        // Closed by end() in onJobFlowErrorReport with the two error codes.
        BeaconReport.newReport(
            "status_generate_photo_failure"
        ).setParam("album_enter_from", mSourceFrom).begin()
    }

    override fun preStartJobFlow(toData: ToProductionData) {
        // do nothing
    }

    override fun cancelJobFlow() {
        LogUtil.i(TAG, "cancelJobFlow of PictureModeJobFlowManager by Leave Gallery page.")
        releaseJobFlow()
    }

    /**
     * Also used by cancelJobFlow; it releases the dialog helper and then stops the flow.
     */
    override fun releaseJobFlow() {
        LogUtil.i(TAG, "releaseJobFlow")
        progressDialogHelper.release()
        mJobFlow.cancelReadyDataFlow()
    }

    /**
     * 异步显示网络异常弹窗
     */
    private fun showNetErrorDialog() {
        // Delayed 200 ms and run through the thread helper, so the progress dialog is dismissed
        // before the error dialog is shown.
        ThreadUtil.postToMainDelayed({
            if (progressDialogHelper.isShow()) {
                progressDialogHelper.dismiss()
            }
            networkErrorDialog.show()
        }, 200)
    }

    private fun doJobFlowProgress(readyStepMsg: String, progress: Int) {
        // Steps other than these two string tags leave both stored values unchanged but still
        // trigger a bar refresh.
        if (readyStepMsg == "flow_step_get_music_file") {
            downloadMusicProgress = progress
        } else if (readyStepMsg == "flow_step_get_music_list") {
            getMusicListProgress = progress
        }

        // Progress may arrive off the main thread, so the bar is updated through a post; the
        // weighted sum is read when the post runs, not when this call is made.
        ThreadUtil.post({
            // Music-list fetch counts for 20% of the bar and music-file download for 80%, so two
            // values at 100 give 100; list at 100 with file at 50 gives 20 + 40 = 60.
            val finalProgress =
                (getMusicListProgress * 0.2 + downloadMusicProgress * 0.8).toInt()
            progressDialogHelper.updateProgress(progressDialogHelper.getStartMsg(), finalProgress)
        })
    }

    /**
     * Runs when the progress dialog's button is clicked or the dialog is cancelled; it stops the
     * flow and closes the cancel-click report event.
     */
    private fun doJobWhenDialogCancel() {
        LogUtil.i(TAG, "doJobWhenDialogCancel.")
        mJobFlow.cancelReadyDataFlow()
        // 点击弹窗内的退出按钮
        BeaconReport.newReport("click_generate_video_alert_cancel_button")
            .setParam("album_enter_from", mSourceFrom).end()
    }

    private fun doJobFlowCancel(cancelReason: String) {
        ThreadUtil.post({
            LogUtil.i(TAG, "onJobFlowCancel, cancelReason: $cancelReason")
            // Either dialog may be open when a cancel arrives, so each is dismissed only if it is
            // currently showing.
            if (networkErrorDialog.isShow()) {
                networkErrorDialog.dismiss()
            }
            if (progressDialogHelper.isShow()) {
                progressDialogHelper.dismiss()
            }
        })
    }

    private fun doJobFlowError(errorMsg: String?) {
        ThreadUtil.post({
            LogUtil.i(TAG, "onJobFlowError, errorMsg: $errorMsg")
            // Stops the remaining flow work before the error dialog appears, so no later step
            // keeps running behind it.
            mJobFlow.cancelReadyDataFlow()
            showErrorDialog(errorMsg)
        })
    }

    /**
     * 异步显示网络异常弹窗
     */
    private fun showErrorDialog(errorMsg: String?) {
        // Shows the shared network error dialog, then swaps its text for errorMsg; a null errorMsg
        // falls back to the no-network message.
        ThreadUtil.postToMainDelayed({
            if (progressDialogHelper.isShow()) {
                progressDialogHelper.dismiss()
            }
            networkErrorDialog.show()
            val finalErrMsg = errorMsg
                    ?: AppContextHolder.getString(R.string.i_network_no_available)
            networkErrorDialog.setMessage(finalErrMsg)
        }, 200)
    }

    private fun doJobFlowSuccess(readyData: ProductionReadyData) {
        ThreadUtil.post({
            LogUtil.i(TAG, "onJobFlowSuccess, fromPage: " + readyData.toProductionData.fromPage)

            // 处理进度条UI
            progressDialogHelper.updateProgress(
                progressDialogHelper.getFinishMsg(),
                UI_PROGRESS_MAX
            )
            progressDialogHelper.dismiss()

            // Hands the result on once the dialog is gone; the report below reads the flow's track
            // item, and a missing item or track name is reported as an empty string.
            toProductionManager.goProductionActivity(readyData)

            val reportParam = mJobFlow.getReportParam()
            val item = mJobFlow.getRecommendMusicInfo()
            BeaconReport.newReport(
                "status_generate_photo_success"
            ).setParam("album_enter_from", mSourceFrom).addParam(
                "music_id",
                reportParam.musicId
            ).addParam(
                "music_name",
                item?.stTrackBaseInfo?.strTrackName ?: ""
            ).addParam("music_type", reportParam.musicType()).end()
        })
    }

    /**
     * musicType is passed in, but the reported music_type is taken from the flow's report
     * parameters.
     */
    private fun onJobFlowErrorReport(errorCode1: Int, errorCode2: Int, musicType: String) {
        val reportParam = mJobFlow.getReportParam()
        BeaconReport.newReport(
            "status_generate_photo_failure"
        ).setParam("album_enter_from", mSourceFrom).addParam(
            "music_type",
            reportParam.musicType()
        ).addParam(
            "error_code1",
            errorCode1.toString()
        ).addParam(
            "error_code2",
            errorCode2.toString()
        ).end()
    }

    // 使用静态内部类的方式避免内存泄漏
    class MemoryLeakSafeJobFlowListener(jobFlowManager: PictureModeJobFlowManager) : OnJobFlowListener {
        // 使用弱引用持有外部类引用
        private val managerRef = WeakReference(jobFlowManager)

        override fun onJobFlowProgress(readyStepMsg: String, progress: Int) {
            managerRef.get()?.doJobFlowProgress(readyStepMsg, progress)
        }

        override fun onJobFlowError(errorMsg: String?) {
            managerRef.get()?.doJobFlowError(errorMsg)
        }

        override fun onJobFlowCancel(cancelReason: String) {
            managerRef.get()?.doJobFlowCancel(cancelReason)
        }

        override fun onJobFlowSuccess(readyData: ProductionReadyData) {
            managerRef.get()?.doJobFlowSuccess(readyData)
        }

        override fun onJobFlowErrorReport(firstErrorCode: Int, secondErrorCode: Int,
                                          musicType: String, downloadResult: DownloadResult?) {
            LogUtil.i(TAG, "onJobFlowErrorReport >>> firstErrorCode=$firstErrorCode" +
                    ", secondErrorCode=$secondErrorCode, musicType=$musicType")
            managerRef.get()?.onJobFlowErrorReport(firstErrorCode, secondErrorCode, musicType)
        }
    }

    companion object {
        private val TAG = "PictureModeJobFlowManager"
        private val UI_PROGRESS_MAX = 100
    }
}
