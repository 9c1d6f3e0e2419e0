package com.tencent.intoo.module.publish.publishN.observer

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publishN.data.DataCenter
import com.tencent.intoo.module.publish.publishN.job.BasePublishJob
import com.tencent.intoo.module.publish.publishN.job.ComposeVideoJob
import com.tencent.intoo.module.publish.publishN.job.PostUploadJob
import com.tencent.intoo.module.publish.publishN.job.PreUploadJob
import com.tencent.intoo.module.publish.publishN.job.UploadCoverJob
import com.tencent.intoo.module.publish.publishN.job.UploadVideoJob
import com.tencent.intoo.module.publish.publishN.job.WaterMarkJob

/**
 * Publishes a video as a chain of jobs: compose, then pre-upload followed by watermarking, then
 * cover and video uploads, then post-upload.
 */
class UgcVideoPublish(publishTaskId: String) : UgcBasePublish(publishTaskId) {

    companion object {
        const val TAG = "UgcVideoPublish"
    }

    private var mUploadCoverProcess: Long = 0L
    private var mUploadVideoProcess: Long = 0L
    private var mAddWaterMarkProcess: Long = 0L

    private var isSaveLocalFinish = false
    private var isPublishFinish = false
    private var isNeedSaveLocal = false

    private var mProgress: Long = 0L

    init {
        createJobChain(ComposeVideoJob(10001, this))
        createJobChain(PreUploadJob(10002, this).setNextJob(WaterMarkJob(10005, this)))
        createJobChain(UploadCoverJob(10003, this))
        createJobChain(UploadVideoJob(10003, this))
        createJobChain(PostUploadJob(10004, this))

        currentPublishJob = startJob
    }

    /**
     * Clears the per-job progress so a rerun does not start from stale values.
     */
    override fun doClean() {
        super.doClean()
        mUploadCoverProcess = 0L
        mUploadVideoProcess = 0L
        mAddWaterMarkProcess = 0L
    }

    override fun checkPublishSuccess(): Boolean {
        if (currentPublishJob == null) {
            return false
        }
        // Either post-upload or watermark may finish last. Success needs both the save and upload
        // flags set.
        return if (currentPublishJob is PostUploadJob || currentPublishJob is WaterMarkJob) {
            LogUtil.i(TAG, "$isSaveLocalFinish $isPublishFinish")
            isSaveLocalFinish && isPublishFinish
        } else {
            false
        }
    }

    override fun doPublish() {
        // Unlike the photo flow, the local-save flag is read after the base publish has started.
        super.doPublish()
        val publishData = DataCenter.getInstance().getPublishData(mPublishTaskId)
        isNeedSaveLocal = publishData?.getPublishData2()?.isNeedSaveLocal() ?: false
        if (!isNeedSaveLocal) {
            isSaveLocalFinish = true
        }
        LogUtil.i(TAG, "doPublish ${currentPublishJob}")
    }

    /**
     * Resets the running total when compose or pre-upload starts, since each begins a new progress
     * phase.
     */
    override fun handlerStart(job: BasePublishJob, step: Int) {
        super.handlerStart(job, step)
        when (job) {
            is ComposeVideoJob -> {
                mProgress = 0L
            }
            is PreUploadJob -> {
                mProgress = 0L
            }
        }
    }

    @Synchronized
    override fun handlerProcess(job: BasePublishJob, step: Int) {

        when (job) {
            is ComposeVideoJob -> {
                notifyProcess(step, job.getProgress().toInt())
                return
            }

            is UploadCoverJob -> {
                mUploadCoverProcess = job.getProgress()
            }
            is UploadVideoJob -> {
                mUploadVideoProcess = job.getProgress()
            }
            is WaterMarkJob -> {
                mAddWaterMarkProcess = job.getProgress()
            }
        }

        // Weights add up to 100. For example, cover 100, video 40 and watermark 0 give (500 + 1800
        // + 0) / 100 = 23 with saving. Without saving the same values give (500 + 3800) / 100 =
        // 43.
        mProgress = if (isNeedSaveLocal) {
            ((mUploadCoverProcess * 5 + mUploadVideoProcess * 45 + mAddWaterMarkProcess * 50) / 100)
        } else {
            ((mUploadCoverProcess * 5 + mUploadVideoProcess * 95) / 100)
        }
        // Logs only on multiples of 5 to keep the log small.
        if (mProgress % 5 == 0L) {
            LogUtil.i(TAG, "process cover[$mUploadCoverProcess] video[$mUploadVideoProcess] water[$mAddWaterMarkProcess] total[$mProgress]")
        }
        notifyProcess(step, mProgress.toInt())
    }

    override fun doCompose() {
        super.doCompose()
        LogUtil.i(TAG, "doCompose ${currentPublishJob} ${currentPublishJob is ComposeVideoJob}")
        if (currentPublishJob is ComposeVideoJob) {
            currentPublishJob?.start()
        }
    }

    override fun handlerError(job: BasePublishJob, step: Int) {

        var retry = false
        // Only HTTP 403 with code -23004 from the video upload triggers a retry.
        if (job is UploadVideoJob && job.getError().getHttpCode() == 403 && job.getError().getCode() == -23004) {
            retry = true
        }

        if (retry) {
            // Walks the chain from its start to the pre-upload job, so the retry resumes from
            // pre-upload rather than from compose.
            currentPublishJob = startJob
            while (currentPublishJob !is PreUploadJob) {
                currentPublishJob = currentPublishJob?.nextJob
            }

            if (currentPublishJob is PreUploadJob) {
                LogUtil.i(TAG, "find preUpload Job for retry")
            } else {
                LogUtil.i(TAG, "not find preUpload Job for retry")
            }
        }
        when (job) {
            // 加水印失败对结果没影响
            is WaterMarkJob -> {
                // A watermark failure still marks the local save as done with full progress, so
                // the publish can still succeed.
                isSaveLocalFinish = true
                mAddWaterMarkProcess = 100
            }
        }

        LogUtil.i(TAG, "will call super handlerError")
        super.handlerError(job, step)
    }

    override fun handlerSuccess(job: BasePublishJob, step: Int) {
        if (job is ComposeVideoJob) {
            job.setDisposePublish(isDisposePublish())
        }
        if (job is PostUploadJob) {
            isPublishFinish = true
        }

        if (job is WaterMarkJob) {
            isSaveLocalFinish = true
            // Pins watermark progress at 100 so the weighted total can reach 100.
            mAddWaterMarkProcess = 100
        }

        super.handlerSuccess(job, step)
    }
}
