package com.tencent.intoo.module.publish.publishN.observer

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.module.publish.publishN.data.DataCenter
import com.tencent.intoo.module.publish.publishN.job.BasePublishJob
import com.tencent.intoo.module.publish.publishN.job.ComposePhotosJob
import com.tencent.intoo.module.publish.publishN.job.PostUploadJob
import com.tencent.intoo.module.publish.publishN.job.PreUploadJob
import com.tencent.intoo.module.publish.publishN.job.SaveMultiPhotoJob
import com.tencent.intoo.module.publish.publishN.job.UploadCoverJob
import com.tencent.intoo.module.publish.publishN.job.UploadPhotosJob

/**
 * Publishes a set of photos as a chain of jobs: compose, then pre-upload followed by saving the
 * photos locally, then cover and photo uploads, then post-upload.
 */
class UgcPhotosPublish(publishTaskId: String) : UgcBasePublish(publishTaskId) {

    companion object {
        const val TAG = "UgcPhotosPublish"
    }

    private var mUploadCoverProcess: Long = 0L
    private var mUploadPhotosProcess: Long = 0L
    private var mSavePhotoProcess: Long = 0L

    private var isSaveLocalFinish = false
    private var isPublishFinish = false
    private var isNeedSaveLocal = false

    init {
        // Chain order sets the run order. The save job hangs off PreUploadJob, so saving only
        // begins once pre-upload has run.
        createJobChain(ComposePhotosJob(10001, this))
        createJobChain(PreUploadJob(10002, this).setNextJob(SaveMultiPhotoJob(10006, this)))
        createJobChain(UploadCoverJob(10003, this))
        createJobChain(UploadPhotosJob(10003, this))
        createJobChain(PostUploadJob(10004, this))

        currentPublishJob = startJob
    }

    override fun checkPublishSuccess(): Boolean {
        if (currentPublishJob == null) {
            return false
        }
        // The last job to finish may be either post-upload or the local save. Success needs both
        // flags set, whichever job ends last.
        return if (currentPublishJob is PostUploadJob || currentPublishJob is SaveMultiPhotoJob) {
            LogUtil.i(TAG, "save finish $isSaveLocalFinish, upload finish $isPublishFinish")
            isSaveLocalFinish && isPublishFinish
        } else {
            false
        }
    }

    override fun doPublish() {
        val publishData = DataCenter.getInstance().getPublishData(mPublishTaskId)
        // With no publish data the local save is treated as not needed. It is then marked finished
        // up front, so success depends only on the upload.
        isNeedSaveLocal = publishData?.getPublishData2()?.isNeedSaveLocal() ?: false
        if (!isNeedSaveLocal) {
            isSaveLocalFinish = true
        }
        // Flags are set before the base publish starts, so any callback from the first job already
        // sees them.
        super.doPublish()
        LogUtil.i(TAG, "doPublish ${currentPublishJob}")
    }

    override fun doCompose() {
        super.doCompose()
        if (currentPublishJob is ComposePhotosJob) {
            currentPublishJob?.start()
        } else {
            // Falls back to the chain's first job when the current one is no longer the compose
            // job.
            startJob?.start()
        }
    }

    override fun handlerError(job: BasePublishJob, step: Int) {
        // A save job that reports success on the error path still counts as saved, so the publish
        // is not held back waiting for it.
        if (job.isSuccess()) {
            when (job) {
                is SaveMultiPhotoJob -> {
                    mSavePhotoProcess = 100
                    isSaveLocalFinish = true
                }
            }
        }
        super.handlerError(job, step)
    }

    @Synchronized
    override fun handlerProcess(job: BasePublishJob, step: Int) {

        when (job) {
            is ComposePhotosJob -> {
                // Compose progress is passed on unchanged and kept out of the upload weighting.
                notifyProcess(step, job.getProgress().toInt())
                return
            }

            is UploadCoverJob -> {
                mUploadCoverProcess = job.getProgress()
            }
            is UploadPhotosJob -> {
                mUploadPhotosProcess = job.getProgress()
            }
            is SaveMultiPhotoJob -> {
                mSavePhotoProcess = job.getProgress()
            }
        }

        // Weights add up to 100, so job progress of 0 to 100 gives a total of 0 to 100. For
        // example, cover 100, photos 50 and save 0 give (500 + 1750 + 0) / 100 = 22.
        var progress = if (isNeedSaveLocal) {
            ((mUploadCoverProcess * 5 + mUploadPhotosProcess * 35 + mSavePhotoProcess * 60) / 100)
        } else {
            ((mUploadCoverProcess * 5 + mUploadPhotosProcess * 95) / 100)
        }

        notifyProcess(step, progress.toInt())

    }

    override fun handlerSuccess(job: BasePublishJob, step: Int) {
        if (job is ComposePhotosJob) {
            job.setDisposePublish(isDisposePublish())
        }
        if (job is PostUploadJob) {
            LogUtil.i(TAG, "upload success")
            isPublishFinish = true
        }

        if (job is SaveMultiPhotoJob) {
            LogUtil.i(TAG, "save local success")
            isSaveLocalFinish = true
        }

        super.handlerSuccess(job, step)
    }
}
