package com.tencent.intoo.module.publish.publishN.job

import android.os.CountDownTimer
import com.tencent.component.utils.LogUtil
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.intoo.component.wrap.report.HubbleStatisticProxy
import com.tencent.intoo.module.publish.publish.business.UploadProcessor
import com.tencent.intoo.module.publish.publishN.data.PublishDataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import ralbetra.UploadParam

class UploadVideoJob(type:Int, observer:UgcBasePublish) : BasePublishJob(type, observer) {

    companion object {
        private const val TAG = "UploadVideoJob"
    }

    init {
        // This job is marked as not retryable.
        setRetryable(false)
    }

    private lateinit var videoPath:String

    private lateinit var uploadParams:MutableMap<String, UploadParam>

    private var uploadProcessor: UploadProcessor? = null

    private var totalFileLength:Long = 0

    private val completeLength = AtomicLong(0)

    private val isUploadFinish = AtomicBoolean(false)

    /**
     * The timer runs for 30 minutes in total (1000 * 60 * 30 ms). The one-minute ticks only write
     * a log line.
     */
    private var timeoutJob : CountDownTimer = object : CountDownTimer(1000 * 60 * 30, 60 * 1000) {

        override fun onTick(millisUntilFinished: Long) {
            LogUtil.i(TAG, "onTick millisUntilFinished ")
        }

        override fun onFinish() {
            LogUtil.i(TAG, "onFinish millisUntilFinished ")
            // The timeout and onFail both claim the finish flag with getAndSet, so only whichever
            // runs first reports an error.
            if (isUploadFinish.getAndSet(true)) return
            notifyError(-23004, -26003, "上传超时，请检查检查网络是否正常")
            uploadProcessor?.cancel()
        }
    }

    override fun refreshInputData() {
        // When there is no publish data, the input is rejected like a missing field.
        val data = PublishDataCenter.dataCenter().getPublishData(mPublishTaskId) ?: throw IllegalArgumentException("publish data is null")
        videoPath = data.mediaInfo?.videoPath ?: throw IllegalArgumentException("mVideoPath is null")
        uploadParams = data.uploadParamMap ?: throw IllegalArgumentException("mUploadParam is null")

        // The file length is read here because the progress percentage is computed against
        // totalFileLength.
        if (File(videoPath).exists()) {
            calculateTotalSize()
        } else {
            throw IllegalArgumentException("video file not found")
        }
    }


    override fun getReportKey(): String = "publish.upload.video"

    override fun disposePublish() {
        uploadProcessor?.cancel()
    }

    override fun cleanData() {
        videoPath = ""
        if (::uploadParams.isInitialized) uploadParams.clear()
        totalFileLength = 0
        completeLength.set(0)
        uploadProcessor = null
    }

    override fun start() {
        super.start()
        // Input that could not be read has already been reported as this job's error.
        if (result.state == 20004) return
        // The flag is cleared on each start so this run's callbacks and timeout are not ignored.
        isUploadFinish.set(false)
        // Without a "video" entry or its URL and authorizations no upload starts, so the job fails
        // at once instead of waiting for the timeout.
        if (!doUploadVideo()) return notifyError(-23004, -1, "视频上传失败")
        timeoutJob.start()
    }


    private fun doUploadVideo(): Boolean {
        val uploadParam = uploadParams["video"]
        uploadParam ?: return false
        val uploadUrl = uploadParam.sUploadUrl
        val authorizationPut = uploadParam.sAuthorizationPut
        val authorizationPost = uploadParam.sAuthorizationPost
        val backupIP = uploadParam.mapBackupIP?.values ?: emptyList()
        val mapBackupIP = ArrayList(backupIP)
        val reportParam = uploadParam.mapExtParam
        if (uploadUrl != null && authorizationPut != null && authorizationPost != null) {
            uploadProcessor = UploadProcessor(
                    uploadUrl,
                    authorizationPut,
                    authorizationPost,
                    mapBackupIP,
                    reportParam)

                uploadProcessor!!.setCosXmlProgressListener(videoCosXmlProgressListener)
                uploadProcessor!!.setCosXmlResultListener(videoCosXmlResultListener)

                // The key passed for the task is "video_" followed by the current time in
                // milliseconds.
                uploadProcessor!!.addTask(uploadParam.sName!!, videoPath, "video_" + System.currentTimeMillis())
                return true
        }
        return false
    }

    private val videoCosXmlProgressListener : CosXmlProgressListener
        get() = CosXmlProgressListener { complete, target ->
            val progress = (completeLength.getAndSet(complete) * 1.0f / totalFileLength * 100).toInt()
            val speed = completeLength.get() * 1.0f / (System.currentTimeMillis() - startTime) / 1000
            (if (progress > currentProgress) this else null)?.apply {
                updateProgress(complete, target)
                // Logging is limited to percentages that are multiples of 5.
                if (progress % 5 == 0) {
                    LogUtil.d(TAG, "onUploadProcess video :: -> $complete, $target $progress% $speed/s")
                }
            }
        }


    private val videoCosXmlResultListener : CosXmlResultListener
        get() = object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                isUploadFinish.set(true)
                notifySuccess()
                printResultLog()
                timeoutJob.cancel()
            }

            override fun onFail(request: CosXmlRequest?, exception: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                // A failure that arrives after the timeout has already reported an error is
                // dropped here, so the job reports only one error.
                if (isUploadFinish.getAndSet(true)) return

                LogUtil.i(TAG, "onFail -> request:$request ")
                LogUtil.i(TAG, "onFail -> exception:$exception ")
                LogUtil.i(TAG, "onFail -> serviceException:$serviceException ")
                // The client exception's error code comes first, then the service's HTTP status,
                // then -1.
                val errCode = exception?.errorCode ?: serviceException?.statusCode ?: -1
                val errStr = if (exception?.message != null) {
                    exception.message
                } else serviceException?.errorMessage

                notifyError(-23004,
                        errCode,
                        errStr ?: "视频上传失败")
                printResultLog()
                timeoutJob.cancel()
            }
        }


    private fun printResultLog() {
        val cost = System.currentTimeMillis() - startTime
        LogUtil.i(TAG, "##################### Video Upload Log#########################")
        LogUtil.i(TAG, "# PATH : $videoPath ")
        try {
            val file = File(videoPath)
            LogUtil.i(TAG, "# STAT : [exists ${file.exists()}] [canRead ${file.canRead()}] [isFile ${file.isFile}]")
        } catch (e: Exception) {
            LogUtil.e(TAG, "# STAT : Exception ${e.message}")
        }
        val speed = calculateSpeed(cost)
        LogUtil.i(TAG, "# LENGTH : $totalFileLength ")
        LogUtil.i(TAG, "# TIME : $cost ")
        LogUtil.i(TAG, "# SPEED : " + speed)
        LogUtil.i(TAG, "##################### --------------- #########################")
        HubbleStatisticProxy.getInstance().reportPublishTime(
                "stat.video.upload",
                cost,
                0,
                cost,
                totalFileLength,
                "### cost:[" + cost + "msg]  speed:[" + speed + "]")

    }

    private fun calculateSpeed(cost:Long):String {
        val unit = arrayOf("B", "KB", "MB", "GB", "TB", "Top")
        val costSecond = cost / 1000f
        // The speed is file length divided by elapsed seconds. It is divided by 1024 while it
        // stays above 1024, and each division moves one unit up. For example, 3145728 bytes in
        // 2000 ms gives 1572864 B/s, then 1536 KB/s, then 1.5MB/s.
        var speed = totalFileLength * 1.0f / costSecond
        var index = 0
        // "Top" is the last unit: an upload that took no measurable time is infinitely fast.
        while (speed > 1024 && index < unit.size - 1) {
            index++
            speed /= 1024
        }
        // The speed is rounded to two decimal places before the unit is added.
        return (Math.round(speed * 100) / 100f).toString() + unit[index] + "/s"
    }

    private fun calculateTotalSize() {
        totalFileLength = File(videoPath).length()
    }
}
