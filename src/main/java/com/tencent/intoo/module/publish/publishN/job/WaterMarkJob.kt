package com.tencent.intoo.module.publish.publishN.job

import android.os.CountDownTimer
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.tab.EmojiTextUtil
import com.tencent.intoo.component.utils.FileUtil
import com.tencent.intoo.component.wrap.report.ReportManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.combination.watermark.ISaveListener
import com.tencent.intoo.module.combination.watermark.LocalWaterMarkSaver
import com.tencent.intoo.module.publish.publishN.data.PublishDataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Function : 添加水印
 */
class WaterMarkJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {

    private var videoPath: String = "" // 拍摄或编辑的原视频路径

    private var isSaveLocal: Boolean = false // 是否保存本地相册

    private var isNeedAddWater: Boolean = true

    private var cameraPath: String = "" // 保存在相册中的路径

    private var waterMarkSaver: LocalWaterMarkSaver? = null // 添加水印工具

    private val isRunning = AtomicBoolean(false) // 防止任务重复启动

    private val isSaveSuccess = AtomicBoolean(false)

    private var lastUpdateProcess = System.currentTimeMillis()

    init {
        setUploadContinue(true)
        setRunOnThread(true)
    }

    /**
     * Overall cap is 20 minutes; each tick, once a minute, checks for a stall, so a stall is
     * caught between 2 and 3 minutes after the last progress update.
     */
    private val timeoutJob = object : CountDownTimer(20 * 60 * 1000L, 60 * 1000L) {

        override fun onFinish() {
            LogUtil.i(TAG, "onFinish TimeOutJob")
            // getAndSet makes the timeout and a late success exclusive: whichever sets the flag
            // first wins, so the job never reports both success and timeout failure.
            if (isSaveSuccess.getAndSet(true)) return
            notifyFail(-25001, -25004, "添加水印超时")
            waterMarkSaver?.stop()
        }

        override fun onTick(millisUntilFinished: Long) {
            LogUtil.i(TAG, "onTick millisUntilFinished ")
            if (isSaveSuccess.get()) return

            // Measured from the last real progress increase, so a saver that keeps reporting the
            // same value still counts as stalled.
            if ((System.currentTimeMillis() - lastUpdateProcess) > (2 * 60 * 1000)) {
                LogUtil.i(TAG, "Long time not update watermark process")
                if (isSaveSuccess.getAndSet(true)) return
                notifyFail(-25001, -25005, "添加水印进度长时间未更新")
                waterMarkSaver?.stop()
                cancel()
            }
        }
    }

    private val waterMarkListener = object : ISaveListener {
        override fun onProgress(progress: Int) { // 添加水印进度
            // Only a strictly larger value counts as progress; repeated or lower values neither
            // move the bar back nor refresh the stall clock.
            if ( progress > currentProgress) {
                updateProgress(progress)
                lastUpdateProcess = System.currentTimeMillis()
            }
        }

        override fun onComplete() {
            saveToGallery(true, videoPath, "ok")
        }

        override fun onError(errorMsg: String) { // 添加水印失败
            saveToGallery(false, videoPath, errorMsg)
        }

        override fun onCanceled() {
            saveToGallery(false, videoPath, "cancel")
        }
    }

    @Throws(IllegalArgumentException::class)
    override fun refreshInputData() {
        PublishDataCenter.dataCenter().getTaskData(mPublishTaskId)?.let {
            // A missing task leaves the previous values untouched, but a task without a video path
            // fails fast with an exception.
            videoPath = it.getPublishInfo()?.getVideoPath() ?: throw IllegalArgumentException("input path is null")
            isSaveLocal = it.getPublishInfo()?.isSaveLocal() ?: false
            isNeedAddWater = it.getPublishInfo()?.isNeedAddWater() ?: true
        }
    }

    override fun start() {
        // A second start call returns at once, so the saver and timer are never started twice.
        if (isRunning.getAndSet(true)) {
            LogUtil.i(TAG, "#### job has being running ")
            return
        }
        super.start()
        // When the user did not ask to save locally the job ends here without notifying success or
        // failure itself.
        if (isSaveLocal.not()) {
            LogUtil.i(TAG, "isSaveLocal $isSaveLocal")
            return
        }

        ReportManager.getTimeReporter("stay_time_publish_save").begin()

        if (isNeedAddWater) {
            // Reset before starting the timer so time spent before this start is not counted as a
            // stall.
            lastUpdateProcess = System.currentTimeMillis()
            timeoutJob.start()
            startAddWaterMark()
        } else {
            // Goes straight to the fallback path that copies the original video without a
            // watermark.
            saveToGallery(false, videoPath, "user watermark config disable")
        }
    }

    override fun disposePublish() {
    }

    override fun getReportKey(): String = "publish.water.mark"

    override fun cleanData() {
    }

    private fun startAddWaterMark() {
        // Same file name as the fallback copy, so the fallback replaces a partly written
        // watermarked file at this path.
        cameraPath = "${FileUtil.getDcimAppDir()}${File.separator}intoo_save_$mPublishTaskId.mp4"
        var uid = LoginManager2.getLoginManager().intooId
        // Falls back to the app-level uid when the logged-in account has no id.
        if (EmojiTextUtil.isNullOrEmpty(uid)){
            uid = AppContextHolder.getUid()
        }
        waterMarkSaver = LocalWaterMarkSaver(videoPath, cameraPath, waterMarkListener, uid)
        waterMarkSaver?.start()
        LogUtil.i(TAG, "#### add water mark start and save to gallery $videoPath - > $cameraPath")
    }

    private fun saveToGallery(success: Boolean, path: String, errorMsg: String?): Unit {
        LogUtil.i(TAG, "#### save to gallery add water -> $success $path $errorMsg")
        getPublishResult().state = if (success) { // 水印添加成功
            20003
        } else { // 水印添加失败
            20004
        }
        getPublishResult().msg = errorMsg ?: ""
        if (success) {
            val file = File(cameraPath)
            LogUtil.i(TAG, "#### saved cameraPath [exists: ${file.exists()} size: ${file.length()} canRead: ${file.canRead()}]")
            LogUtil.i(TAG, "#### add water success and need't copy again ")
            FileUtil.updateGallery(cameraPath)
            notifySuccess()
            isSaveSuccess.set(true)
            // Stops the timer so a later tick cannot report a failure after success.
            timeoutJob.cancel()
            reportStayTimeSave(success)
            return
        }
        // 如果水印添加失败，复制原视频到相册目录
        LogUtil.i(TAG, "#### add water fail need save origin video to Gallery")
        // Runs on the fallback path for errors, cancellation and disabled watermarking; path is
        // always videoPath here.
        Observable.just(path)//path == videoPath
                .map { savePath ->
                    val destDir = FileUtil.getDcimAppDir()
                    val destFileName = "intoo_save_$mPublishTaskId.mp4"
                    val volumePath = destDir + File.separator + destFileName
                    if (waterMarkSaver == null && File(volumePath).exists()) {
                        LogUtil.i(TAG, "$volumePath has exist needn't copy again")
                        // An existing file is treated as a successful copy and returned as true.
                        true to volumePath
                    } else {
                        File(volumePath).delete()
                        FileUtil.copyAssetFile(savePath, destDir, destFileName) to volumePath // 保存原视频
                    }
                }
                .map {
                    if (it.first!!) {
                        FileUtil.updateGallery(it.second)
                        // A successful fallback copy is still marked with a sub code so the result
                        // shows the video was saved without a watermark.
                        getPublishResult().setSubCode(-25003)
                    } else {
                        getPublishResult().setSubCode(0)
                    }
                    LogUtil.i(TAG, "${it.first} -> ${it.second}")
                    it
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (isSaveSuccess.getAndSet(true)) return@subscribe
                    if (it.first!!) {
                        notifySuccess()
                    } else {
                        notifyFail(getPublishResult().getCode(), getPublishResult().getSubCode(), errorMsg ?: "save local error")
                    }
                    reportStayTimeSave(it.first!!)
                    isSaveSuccess.set(true)
                    timeoutJob.cancel()
                })
    }

    private fun reportStayTimeSave(isSuccess: Boolean) {
        ReportManager.getTimeReporter("stay_time_publish_save").addParam("is_success", if(isSuccess)"1" else "0").report("stay_time")
    }

    companion object {
        private const val TAG = "WaterMarkJob"
    }
}
