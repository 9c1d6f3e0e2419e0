package com.tencent.intoo.module.publish.publishN

import android.graphics.Bitmap
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.combination.draft.DraftBoxAgent
import com.tencent.intoo.module.publish.publishN.common.ResultData
import com.tencent.intoo.module.publish.publishN.common.getStepName
import com.tencent.intoo.module.publish.publishN.common.isComposeError
import com.tencent.intoo.module.publish.publishN.common.isComposeProcess
import com.tencent.intoo.module.publish.publishN.common.isComposeStart
import com.tencent.intoo.module.publish.publishN.common.isPostError
import com.tencent.intoo.module.publish.publishN.common.isPostProcess
import com.tencent.intoo.module.publish.publishN.common.isPostStart
import com.tencent.intoo.module.publish.publishN.common.isPreError
import com.tencent.intoo.module.publish.publishN.common.isPreProcess
import com.tencent.intoo.module.publish.publishN.common.isPreStart
import com.tencent.intoo.module.publish.publishN.common.isSaveError
import com.tencent.intoo.module.publish.publishN.common.isSaveProcess
import com.tencent.intoo.module.publish.publishN.common.isSaveStart
import com.tencent.intoo.module.publish.publishN.common.isUploadError
import com.tencent.intoo.module.publish.publishN.common.isUploadProcess
import com.tencent.intoo.module.publish.publishN.common.isUploadStart
import com.tencent.intoo.module.publish.publishN.contract.INPublishListener
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import java.util.Arrays
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Bridges publish pipeline callbacks to the presenter, turning them into log lines, reports and
 * view updates.
 */
class NPublishListener internal constructor(internal val presenter: NPublishPresenter) : INPublishListener {

    /**
     * One-shot flag: getAndSet lets only the first compose progress event refresh the video
     * duration, even if events come from several threads.
     */
    private var firstUpdateProcess = AtomicBoolean(true)
    /**
     * Popup progress slot for the publish phase. Compose uses slot 0, so publish uses slot 1, or
     * slot 2 when the publish data has an extra step.
     */
    private val step = if (presenter.getPublishData().hasExtraStep()) 2 else 1

    override fun onProcessChange(state: Int, process: Int) {
        // 合成阶段
        when (state) {
            10001 -> {
                // Logs only every fifth value, e.g. 0, 5, 10, to keep the log short.
                if (process % 5 == 0) {
                    presenter.callLog("$state 合成进度 -> $process")
                }
                if (firstUpdateProcess.getAndSet(false)) {
                    presenter.callRefreshVideoDuration()
                }
                presenter.viewBinding.upAsyncProgress(process)
                // The popup is only fed after the user has tapped publish. Before that, only the
                // inline progress moves.
                if (presenter.hasClickPublish) {
                    presenter.viewBinding.upPopupProgress(0, process)
                }
            }
        }
        // 发布阶段
        when (state) {
            // All five states write to the same popup slot, so each one overwrites the progress
            // shown by the others.
            10004, 10002, 10003, 10006, 10005 -> {
                if (process % 5 == 0) {
                    presenter.callLog("$state 发布进度 -> $process")
                }
                presenter.let {
                    it.viewBinding.upPopupProgress(step, process)
                }
            }
        }
    }

    /**
     * Each event matches at most one branch, tested in the order shown. Start checks come before
     * process checks.
     */
    override fun onStateChange(resultData: ResultData) {
        presenter.callLog(" receive :::: $resultData }")
        if (resultData.isComposeStart()) {
            presenter.callLog("compose start ")
            presenter.callReportComposeStart()
            // Cover generation begins as soon as compose starts, not when it ends.
            presenter.callGenCoverWithSyncTask()
        } else if (resultData.isPreStart()) {
            presenter.callReportPublishStayTimeStart()
            presenter.callLog("pre upload start")
        } else if (resultData.isUploadStart()) {
            val result = if (presenter.callIsPublishPhotos()) "long photo" else "video"
            presenter.callLog(
                "$result upload start"
            )
        } else if (resultData.isPostStart()) {
            presenter.callLog("post upload start")
        } else if (resultData.isSaveStart()) {
            presenter.callLog("local save start")
        } else if (resultData.isComposeProcess()) {
            when {
                presenter.callIsPublishVideo() -> {
                    presenter.callGenCoverFromVideo()
                    presenter.callLog("video compose success")
                }
                presenter.callIsPublishPhotos() -> {
                    presenter.callLog("long picture compose success")
                    // Photo list and long photo args are read back from the data center task after
                    // compose. If the task or any value is null, the local data is left unchanged.
                    dataCenter().getTask(presenter.getPublishTaskId())?.getPublishData()?.getPhotoList()?.let { photosList ->
                        presenter.callLog("Update photos info -> ${Arrays.toString(photosList.toArray())}")

                        // 更新选择的照片
                        presenter.getPublishData().setPhotoList(photosList)

                        // 记录所有照片的总大小
                        ThreadUtil.execute(RecordSizeTask(photosList, this))
                    }

                    // 更新长图合成参数
                    dataCenter().getTask(presenter.getPublishTaskId())?.getPostArgs()?.getLongPhotoInfo()?.let { longPhotoInfo ->
                        presenter.callLog(
                            "update longPhotoInfo  " +
                                    longPhotoInfo.uMaterialNum + " " +
                                    longPhotoInfo.sPhotoMeta
                        )
                        presenter.getUploadArgs().setLongPhotoInfo(longPhotoInfo)
                    }
                }
            }
            // Runs for video, for photos, and also when neither type matches.
            presenter.callReportComposeSuccess()
            // The cover becomes changeable only once compose has finished.
            presenter.viewBinding.upCoverChangeable()
        } else if (resultData.isPreProcess()) {
            presenter.callLog("pre upload success")
        } else if (resultData.isUploadProcess()) {
            val result = if (presenter.callIsPublishPhotos()) "long photo" else "video"
            presenter.callLog(
                "$result upload success"
            )
        } else if (resultData.isPostProcess()) {
            presenter.callLog("post upload success")
        } else if (resultData.isSaveProcess()) {
            presenter.callLog("save local success ")
        }
    }

    override fun onPreviewFinish(bitmap: Bitmap) {
        presenter.callLog("onPreviewFinish")
        presenter.callGenCoverFromEncode(bitmap)
    }

    override fun onPublishSuccess() {
        presenter.callLog("onPublishSuccess")
        presenter.viewBinding.upPostSuccess()
        presenter.callReportPublishSuccess()
        presenter.callReportPublishStayTimeSuccess()
        presenter.callReportStatusUploadSuccess()
        // The draft box is told about the success before the jump to the share page.
        DraftBoxAgent.onPublishSuccess()
        presenter.callGenShareItemAndJump()
    }

    override fun onPublishError(
        resultData: ResultData,
        code: Int,
        subCode: Int,
        msg: String
    ) {
        presenter.callLog(
            "onPublishError : $code $subCode $msg"
        )

        // The stage checks are separate ifs, so one error can log under several stages.
        if (resultData.isComposeError()) {
            presenter.callLog(
                "${resultData.getStepName()} compose error"
            )
            presenter.callReportComposeFail(code, subCode, msg)
        }
        if (resultData.isPreError()) {
            presenter.callLog(
                "${resultData.getStepName()} pre upload error"
            )
        }
        if (resultData.isUploadError()) {
            presenter.callLog(
                "${resultData.getStepName()} ugc upload error "
            )
        }
        if (resultData.isPostError()) {
            presenter.callLog(
                "${resultData.getStepName()} post upload error"
            )
        }
        if (resultData.isSaveError()) {
            presenter.callLog(
                "${resultData.getStepName()} post upload error "
            )
        }
        // Failure reports are skipped for sub-codes the presenter filters out. The UI handling
        // below runs either way.
        val isNeedReport = presenter.callIsNeedReportFail(subCode)
        if (isNeedReport) {
            presenter.callReportPublishFail(code, subCode, msg)
            presenter.callReportStatusUploadFail(code, subCode, msg)
            presenter.callReportPublishStayTimeFail(code, subCode, msg)
        }

        // The view either shows the message and exits, or stays open with the post button enabled
        // again so the user can retry.
        if (presenter.callIsNeedExitPublish(code, subCode)) {
            presenter.viewBinding.notifyErrorAndExit(msg)
        } else {

            presenter.viewBinding.upPostFail(msg)
            presenter.viewBinding.upPostBtnStateEnable(true)
        }
    }
}
