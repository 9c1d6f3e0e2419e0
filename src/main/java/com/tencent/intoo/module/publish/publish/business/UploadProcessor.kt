package com.tencent.intoo.module.publish.publish.business

import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.model.`object`.ObjectRequest
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.intoo.component.wrap.device.DeviceInfo
import com.tencent.intoo.component.wrap.report.ReportManager
import java.net.URL
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class UploadProcessor(
    requestHost: String, authPut: String, authPost: String,
    backUpIp: ArrayList<String>?, headParams: Map<String, String>?
) {

    private var mUploadTask: COSXMLUploadTask? = null
    private var mProgressListener: CosXmlProgressListener? = null
    private var mResultListener: CosXmlResultListener? = null

    private val pendingList = LinkedList<TaskInfo>()

    private var mRequestHost = requestHost
    private var mAuthPut = authPut
    private var mAuthPost = authPost
    private val mIsCanceling = AtomicBoolean(false)// -----------用于取消------------
    private var mBackupIp = backUpIp
    private var mHeadParams = headParams
    private var hasTryWithBackUpSchema = AtomicBoolean(false)// -----------用于判断使用备用ip上传------------

    private fun addTask(requestUrl: String, cosPath: String, srcPath: String, putAuth: String, postAuth: String, uploadId: String) {
        LogUtil.i(TAG, "addTask() bucket: " + requestUrl + ", cosPath: " + srcPath
                + ", uploadId: " + uploadId)
        // New tasks start with zero attempts and run immediately when no upload is in progress,
        // unless a cancel has happened; otherwise they wait in the queue.
        pendingList.add(TaskInfo(requestUrl, cosPath, srcPath, uploadId,
                putAuth, postAuth, 0))
        if (mUploadTask == null) {
            doUploadWithPostAble(false)
        }
    }

    private fun doUploadWithPostAble(isBackUpScheme: Boolean) {
        LogUtil.i(TAG, "doUploadWithPostAble() >>> pendingSize:"
                + pendingList.size + ", isCanceling:" + mIsCanceling
                + ", isBackUpScheme:" + isBackUpScheme)
        if (pendingList.size <= 0) {
            return
        }
        // Once cancelled, no queued task is started again; the flag is never cleared, so this
        // processor cannot be reused after cancel.
        if (mIsCanceling.get()) {
            return
        }
        val taskInfo = pendingList.pop()
        // A task that has already been tried once is dropped when other tasks are waiting, and the
        // next one is started instead; a retried task only runs again when it is the last one
        // left.
        if (taskInfo.times > 0 && pendingList.size > 0) {
            doUploadWithPostAble(false)
            return
        }
        taskInfo.times++

        val requestUrl = taskInfo.requestUrl
        // Only the host part of the request URL is used for the service; a malformed URL throws
        // here.
        val parsedUrl = URL(requestUrl)
        val host = parsedUrl.host

        val serviceConfig = CosXmlServiceConfig.Builder().av("", "").gi(host).bo(AppContext.isDebug()).builder()
        val cosXmlService = com.tencent.cos.xml.a_2(AppContext.getApplicationContext(), serviceConfig)

        //备用IP列表 isBackUpScheme为true时使用备用IP
        val backUpIp = mBackupIp
        // The backup addresses are only bound to the host on a retry, and only when a non-empty
        // list was given.
        if (isBackUpScheme && backUpIp != null && backUpIp.isNotEmpty()) {
            val ips = backUpIp.toTypedArray<String>()
            cosXmlService.f(host, ips)
        }

        //传输配置
        val transferConfig: TransferConfig = TransferConfig.Builder().build()
        //开始上传
        val uploadTask = TransferManager(cosXmlService, transferConfig)
                .a("", "", taskInfo.srcPath, null) { cosRequest ->
                    //返回签名
                    val request = cosRequest as ObjectRequest
                    //设置上传路径
                    request.gl(taskInfo.cosPath)
                    LogUtil.d(TAG, "onGetSign() >>> map.uploadId[" +
                            taskInfo.uploadId + "]")

                    // Upload ids starting with "cover" are sent as JPEG images; other uploads keep
                    // the default content type.
                    if (!taskInfo.uploadId.isEmpty() && taskInfo.uploadId.startsWith("cover")) {
                        cosRequest.ay("Content-Type", "image/jpeg")
                        LogUtil.d(TAG, "onGetSign() >>> add pic content-type")
                    }

                    //额外的请求头部信息
                    mHeadParams?.forEach { (key, value) ->
                        cosRequest.e(key, value, false)
                    }
                    LogUtil.d(TAG, "upload host:" + host + ", method:" + request.getMethod()
                            + ", path:" + taskInfo.cosPath)

                    // Returns the signature matching the HTTP method the SDK chose; any other
                    // method gets an empty signature.
                    when (request.getMethod()?.toUpperCase()) {
                        "POST" -> return@a taskInfo.authPost

                        "PUT" -> return@a taskInfo.authPut
                    }
                    ""
                }

        uploadTask.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(complete: Long, target: Long) {
                //上传视频进度监听
                mProgressListener?.onProgress(complete, target)
            }
        })

        uploadTask.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(cosXmlRequest: CosXmlRequest?, cosXmlResult: CosXmlResult?) {
                //上传视频成功回调
                printHeadInfo(cosXmlResult)

                // Success of one file starts the next queued file; the caller is only told of
                // success once the queue is empty, so it gets one success callback for the whole
                // batch.
                if (pendingList.size > 0) {
                    doUploadWithPostAble(false)
                } else {
                    mUploadTask = null
                    mResultListener?.onSuccess(cosXmlRequest, cosXmlResult)

                    // Reports whether the backup route was tried at any point during this
                    // processor's life, not just for this file.
                    ReportManager.newReport("upload_ok")
                            .add("type", if (taskInfo.uploadId.contains("cover")) "cover" else "video")
                            .add("use_backup_ip", if (hasTryWithBackUpSchema.get()) "1" else "-1")
                            .report()
                }
            }

            override fun onFail(cosXmlRequest: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                //上传视频失败回调
                //域名解析错误的情况下 判断需要使用备用IP上传 一次上传
                val isUnKnowHostException = (null != clientException && null != clientException.message && clientException.message!!.contains("UnknownHostException"))
                        || (null != serviceException && null != serviceException.message && serviceException.message!!.contains("UnknownHostException"))
                val isNeedTryBackUpSchema = !hasTryWithBackUpSchema.get()
                LogUtil.i(TAG, "onFail isUnKnowHostException->" + isUnKnowHostException + "  isNeedTryBackUpSchema->" + isNeedTryBackUpSchema)

                val requestInfos = String.format("request:%s,%s,%s,%s", cosXmlRequest?.Ka(), cosXmlRequest?.JW(), cosXmlRequest?.JR(), cosXmlRequest?.getRegion())
                LogUtil.i(TAG, requestInfos)
                val clientInfo = String.format("clientException: %s,%s", clientException?.errorCode, clientException?.message)
                LogUtil.i(TAG, clientInfo)
                LogUtil.i(TAG, "serviceException: " + serviceException?.toString())
                // A task lands here after its second attempt fails, unless the failure is an
                // unknown-host error and the backup route has not yet been tried; the first
                // failure (times is 1 after the increment) only reaches here on the retry path's
                // condition, so in practice any failure that isn't a first unknown-host error is
                // reported.
                if (taskInfo.times > 0 && !(isUnKnowHostException && isNeedTryBackUpSchema)) {
                    mUploadTask = null
                    mResultListener?.onFail(cosXmlRequest, clientException, serviceException)
                    reportUploadFail(serviceException, taskInfo, clientException)
                } else {
                    LogUtil.i(TAG, "will retry upload !!! ")
                    // The failed task goes back to the head of the queue so the retry below picks
                    // it up before any later task; its times is already above zero, so if other
                    // tasks are queued it is skipped in their favour.
                    pendingList.push(taskInfo)
                    // Set before the retry so that a second unknown-host failure is reported
                    // instead of looping forever.
                    hasTryWithBackUpSchema.set(true)
                    doUploadWithPostAble(true)
                }
            }
        })

        //设置上传任务状态变更监听
        uploadTask.setTransferStateListener(TransferStateLogger)
        mUploadTask = uploadTask
    }

    private fun reportUploadFail(serviceException: CosXmlServiceException?, map: TaskInfo, exception: CosXmlClientException?) {
        // The client error takes priority over the service error; "-1" marks a failure with
        // neither.
        val errorCode: String = exception?.let { "${it.errorCode}" } ?: serviceException?.errorCode ?: "-1"
        val errorMsg: String = exception?.message ?: serviceException?.errorMessage ?: ""
        val url: String = serviceException?.serviceName ?: ""
        val requestId: String = serviceException?.requestId ?: ""
        val ip = DeviceInfo.getLocalIp() ?: "0.0.0.0"
        val country = DeviceInfo.getCountry() ?: ""

        ReportManager.newReport("upload_fail")
                .add("url", url)
                .add("type", if (map.uploadId.contains("cover")) "cover" else "video")
                .add("code", errorCode)
                .add("msg", errorMsg)
                .add("request_id", requestId)
                .add("local_ip", ip)
                .add("country", country)
                .report()
    }

    private fun printHeadInfo(cosXmlResult: CosXmlResult?) {
        LogUtil.i(TAG, "cosXmlRequest -> " + cosXmlResult)
        cosXmlResult?.headers?.forEach { entry ->
            LogUtil.i(TAG, "" + entry.key + " -> " + entry.value)
        }
    }

    fun setCosXmlProgressListener(progressListener: CosXmlProgressListener) {
        this.mProgressListener = progressListener
    }

    fun setCosXmlResultListener(resultListener: CosXmlResultListener) {
        this.mResultListener = resultListener
    }

    /**
     * Cancels only the task currently running; queued tasks stay in the list but are blocked by
     * the cancel flag.
     */
    fun cancel() {
        mUploadTask?.cancel()
        mIsCanceling.set(true)
        mUploadTask = null
    }

    /**
     * 添加任务数据
     *
     * @param cosPath 服务器上传路径+名称
     * @param srcPath 本地文件路径+名称
     * @param uploadId 上传标识
     */
    fun addTask(cosPath: String, srcPath: String, uploadId: String) {
        addTask(mRequestHost, cosPath, srcPath, mAuthPut, mAuthPost, uploadId)
    }

    companion object {

        const val TAG = "UploadProcessor"
    }
}
