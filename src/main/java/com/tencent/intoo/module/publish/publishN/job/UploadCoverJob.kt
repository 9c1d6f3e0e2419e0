package com.tencent.intoo.module.publish.publishN.job

import android.graphics.BitmapFactory
import com.tencent.component.utils.LogUtil
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.intoo.module.publish.publish.business.UploadProcessor
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import com.tencent.intoo.module.publish.publishN.observer.UgcPhotosPublish
import java.io.File
import ralbetra.UploadParam

class UploadCoverJob : BasePublishJob {
    private lateinit var mUploadParam: MutableMap<String, UploadParam>
    private var mCurrentProcess: UploadProcessor ?= null
    private lateinit var mCoverPath: String
    private var mCompleteLength = 0L
    private var mTotalFileLength = 0L

    /**
     * Retries are off for this job, so an upload failure ends it through onJobError.
     */
    init {
        this.setRetryEnabled(false)
    }

    constructor(type: Int, publish: UgcBasePublish) : super(type, publish)

    override fun disposePublish() {
        // Cancels the upload that is in flight; before doUploadCoverPhoto has built one this does
        // nothing.
        mCurrentProcess?.cancel()
    }

    override fun cleanData() {
        this.mCurrentProcess = null
        if (::mUploadParam.isInitialized) this.mUploadParam.clear()
        this.mCoverPath = ""
        this.mCompleteLength = 0
        this.mTotalFileLength = 0
    }

    override fun start() {
        super.start()
        // Input that could not be read has already been reported as this job's error.
        if (result.state == 20004) return
        // Without a "cover" entry or its URL and authorizations no upload starts, so the job fails
        // at once.
        if (!this.doUploadCoverPhoto()) onJobError(-23004, -1, "封面上传失败")
    }

    override fun refreshInputData() {
        // With no data for the task id, the input is rejected like a missing field.
        val data = dataCenter().getData(mPublishTaskId) ?: throw IllegalArgumentException("publish data is null")
        val uploadParam = data.getUploadParams()
        if (uploadParam == null) {
            throw IllegalArgumentException("uploadParam is null")
        }
        this.mUploadParam = uploadParam
        val coverPath = data.getCoverInfo()?.getCoverPath()
        if (coverPath == null) {
            throw IllegalArgumentException("封面图异常")
        }
        this.mCoverPath = coverPath
        calculateTotalSize()
        // Only photo publishes record the cover's pixel size in the post-upload args.
        if (this.observer is UgcPhotosPublish) {
            calculateCoverSize()
        }
    }

    private fun doUploadCoverPhoto(): Boolean {
        var started = false
        this.mUploadParam["cover"]?.let { param ->
            val path = param.sUploadUrl
            val appPortA = param.sAuthorizationPut
            val appPortB = param.sAuthorizationPost
            // mapBackupIP may be null; the list is built from its values only when present.
            val backupIP = ArrayList(param.mapBackupIP?.values ?: emptyList())
            val extParam = param.mapExtParam
            // Without an upload URL or both authorizations no processor is built.
            if (path != null && appPortA != null && appPortB != null) {
                val currentProcess = UploadProcessor(path, appPortA, appPortB, backupIP, extParam)
                currentProcess.setCosXmlProgressListener(getVideoCosXmlProgressListener())
                currentProcess.setCosXmlResultListener(getVideoCosXmlResultListener())
                currentProcess.addTask(param.sName!!, mCoverPath, "cover_" + System.currentTimeMillis())
                this.mCurrentProcess = currentProcess
                started = true
            }
        }
        log("doUploadCoverPhoto ${mUploadParam.values}")
        return started
    }

    private fun getVideoCosXmlProgressListener() = CosXmlProgressListener { complete, target ->
        val progress = (complete * 1.0f / mTotalFileLength * 100).toInt()
        val speed = (complete * 1.0f / (System.currentTimeMillis() - startTime) / 1000)
        mCompleteLength = complete
        updateProgress(complete, target)

        // Only the log line is throttled to steps of five points over getLastProgress;
        // mCompleteLength and updateProgress above run on every callback.
        if (progress < (getLastProgress() + 5)) {
            return@CosXmlProgressListener
        }
        LogUtil.d(TAG, "onUploadProcess cover :: -> $complete, $target $progress% $speed/s")
    }

    private fun getVideoCosXmlResultListener() = object : CosXmlResultListener {
        override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
            onJobSuccess()
        }

        override fun onFail(request: CosXmlRequest?, e: CosXmlClientException?, e1: CosXmlServiceException?) {
            // The client error code takes precedence over the service HTTP status; -1 is used when
            // neither exception is present.
            val code = e?.errorCode ?: e1?.statusCode ?: -1
            val msg = if (e?.message != null) e.message else e1?.errorMessage
            onJobError(-23004, code, msg ?: "封面上传失败")
        }
    }

    private fun calculateTotalSize() {
        this.mTotalFileLength = File(mCoverPath).length()
    }

    private fun calculateCoverSize() {
        val sizeStartTime = System.currentTimeMillis()
        //获取图片尺寸
        val options = BitmapFactory.Options()
        // Only the bounds are decoded, so no bitmap is allocated; on a failed decode outWidth and
        // outHeight are negative, and below they are clamped to 0.
        options.inJustDecodeBounds = true //只解析图片边沿，获取宽高
        BitmapFactory.decodeFile(mCoverPath, options)
        val data = dataCenter().getData(mPublishTaskId)
        data?.getPostUploadArgs()?.run {
            this.setCoverWidth(if (options.outWidth >= 0) options.outWidth else 0)
            this.setCoverHeight(if (options.outHeight >= 0) options.outHeight else 0)
        }
        LogUtil.i(TAG, "### cost calculateCoverSize ${System.currentTimeMillis() - sizeStartTime}")
    }

    override fun getReportKey(): String {
        return "publish.upload.cover"
    }

    companion object {
        const val TAG = "UploadCoverJob"
    }
}
