package com.tencent.intoo.module.my.edit.upload

import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.cos.xml.CosXmlService
import com.tencent.cos.xml.CosXmlServiceConfig
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLTask
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.module.my.request.PicUploadBusiness
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.utils.runOnUiThread
import java.io.File
import java.net.URL
import ralbetra.PicPreUploadRsp
import ralbetra.UploadParam

/**
 * 上传头像Task
 */
class UploadPhotoTask(
    private var type: Int, // 上传类型，取值1或2
    private var srcPath: String// 上传文件路径
) : IUploadProfilePhoto {

    private var uploadListener: UploadListener? = null

    // 上传过程使用数据
    private var uploadExtParam: Map<String, String>? = null
    private var uploadParam: UploadParam? = null

    private var currentProcess: Int = 0

    private var uploadTask: COSXMLUploadTask? = null

    private val uploadBusiness = PicUploadBusiness(type)

    private var currentState: UploadState = UploadState.Idle

    /**
     * 预上传
     */
    override fun preUpload() {
        uploadBusiness.doPreUpload(AppContextHolder.getLongUid(), object : IBusinessCallback<PicPreUploadRsp> {
            override fun onSuccess(rsp: PicPreUploadRsp?, vararg extra: Any?) {
                LogUtil.i(TAG, "doPreUpload success -> $rsp")
                // A null response leaves both fields null, which makes doUpload report 1002.
                uploadExtParam = rsp?.mapExtParam
                uploadParam = rsp?.stUploadParam

                changeState(UploadState.Prepared)

                // Pre-upload complete is 10%; the COS upload then runs from 10 to 90.
                updateProcess(10)
                proceedToNext()
            }

            override fun onError(errorMsg: String?, vararg extra: Any?) {
                LogUtil.i(TAG, "doPreUpload fail $errorMsg")
                uploadListener?.onUploadError(1001, errorMsg ?: "", currentState)
            }
        })
    }

    /**
     * 上传至COS
     */
    override fun doUpload() {
        val param = uploadParam
        // Reached with a null param when doUpload is called without a successful pre-upload.
        if (param == null) {
            uploadListener?.onUploadError(1002, "[pre upload]预上传参数异常", currentState)
            return
        }

        val url = URL(param.sUploadUrl)

        // 使用上传URL的HOST配置COS服务
        val serviceConfig = CosXmlServiceConfig.Builder().gi(url.host).bo(AppContext.isDebug()).builder()
        val cosXmlService = CosXmlService(AppContext.getApplicationContext(), serviceConfig)

        setupCustomerDns(param, cosXmlService, url)

        val transferConfig = TransferConfig.Builder().build()
        val transferManager = TransferManager(cosXmlService, transferConfig)

        uploadTask = generateCosXmlUploadTask(param, transferManager)

        val task = uploadTask
        if (task == null) {
            uploadListener?.onUploadError(1002, "[upload]创建上传任务失败", currentState)
            return
        }
        task.setCosXmlProgressListener(object : CosXmlProgressListener {
            override fun onProgress(progress: Long, max: Long) {
                // Maps COS progress onto 10..90 so pre-upload owns 0..10 and post-upload 90..100.
                // For example, half the bytes sent gives 50 * 0.8 + 10 = 50.
                updateProcess((progress * 100f / max * 0.8f + 10).toInt())
            }
        })

        task.setCosXmlResultListener(object : CosXmlResultListener {
            override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?) {
                LogUtil.i(TAG, "do upload success ")

                changeState(UploadState.Uploaded)

                updateProcess(90)
                proceedToNext()
            }

            override fun onFail(request: CosXmlRequest?, clientException: CosXmlClientException?, serviceException: CosXmlServiceException?) {
                LogUtil.i(TAG, "do upload fail $clientException $serviceException")

                uploadListener?.let {
                    it.onUploadError(1002, clientException?.message
                            ?: serviceException?.message
                            ?: "上传失败", currentState)
                }
            }
        })
        task.setTransferStateListener { state ->
            LogUtil.i(TAG, "${state?.name}: ${System.currentTimeMillis() / 1000}")
        }
    }

    private fun setupCustomerDns(param: UploadParam, cosXmlService: CosXmlService, url: URL) {
        val mapBackupIP = param.mapBackupIP
        // The array is sized to the backup IP map, and the DNS setup is skipped when the map is
        // null or empty.
        val backupIps = arrayOfNulls<String>(mapBackupIP?.size ?: 0)

        if (backupIps.isNotEmpty()) {
            // Only the map's values are passed on; its keys are not used.
            ArrayList(mapBackupIP?.values ?: listOf()).toArray(backupIps)
            LogUtil.i(TAG, "setupCustomerDns $backupIps")
            cosXmlService.f(url.host, backupIps)
        }
    }

    private fun generateCosXmlUploadTask(param: UploadParam, transferManager: TransferManager): COSXMLUploadTask? {
        return transferManager.a("", param.sName, srcPath, null, object : COSXMLTask.OnSignatureListener {
            override fun onGetSign(request: CosXmlRequest): String {
                uploadExtParam?.let {
                    for (it in it.entries) {
                        request.e(it.key, it.value, false)
                    }
                }
                LogUtil.i(TAG, "header:" + request.getRequestHeaders())

                LogUtil.d(TAG, "do upload onSign : " +
                        "${param.sUploadUrl}, method: ${request.getMethod()}")
                // The signature is chosen by HTTP method from the pre-upload response. Methods
                // other than POST and PUT get an empty string.
                return when (request.getMethod()?.toUpperCase()) {
                    "POST" -> param.sAuthorizationPost ?: ""
                    "PUT" -> param.sAuthorizationPut ?: ""
                    else -> ""
                }
            }
        })
    }

    /**
     * 结束上传(上传至Server)
     */
    override fun postUpload() {
        uploadBusiness.doPostUpload(AppContextHolder.getLongUid(), object : SimpleBusiness.OnWnsListener {
            override fun onReply(request: NetworkConstants?, response: Response?) {
                LogUtil.i(TAG, "do postUpload success ")
                updateProcess(100)

                changeState(UploadState.Posted)

                uploadListener?.onUploadFinish()
            }

            override fun onError(request: NetworkConstants?, errorCode: Int, errorMsg: String?) {
                LogUtil.i(TAG, "do postUpload fail ")
                uploadListener?.onUploadError(1003, errorMsg ?: "", currentState)
            }
        })
    }

    /**
     * 节点流转，TaskState一直会记录最后成功的节点
     */
    private fun proceedToNext() {
        when (currentState) {
            UploadState.Idle -> {
                preUpload()
            }
            UploadState.Prepared -> {
                doUpload()
            }
            UploadState.Uploaded -> {
                postUpload()
            }
            else -> {
                // 其余状态不再流转
            }
        }
    }

    /**
     * 上传进度更新，进度均以百分比的形式来显示
     * step(预上传) : -> step(COS 上传)：step(上传结束) = 1:8:1
     */
    override fun updateProcess(process: Int) {
        currentProcess = process
        // The listener is read when the posted block runs, so a listener cleared in between gets
        // no update.
        runOnUiThread {
            uploadListener?.onProcessChange(process)
        }
    }

    override fun getTaskState(): UploadState {
        return currentState
    }

    /**
     * 启动上传任务
     */
    override fun start() {
        if (checkStateAndParams() > 100000) {
            // Error codes by stage: 1000 start checks, 1001 pre-upload, 1002 COS upload, 1003
            // post-upload, 1004 cancel.
            uploadListener?.onUploadError(1000, "code", currentState)
            return
        }
        updateProcess(1)
        proceedToNext()
    }

    private fun changeState(state: UploadState) {
        currentState = state
        uploadListener?.onStateChange(state)
    }

    private fun checkStateAndParams(): Int {
        // Each failed check adds its own digit to 100000, so any result above 100000 means at
        // least one failure. An empty path also fails the exists check, giving 100101. A missing
        // file plus no listener gives 101100.
        var code = 100000

        if (srcPath.isNullOrEmpty()) {
            code += 1
        }
        if (type < 1 || type > 2) {
            code += 10
        }
        if (!File(srcPath).exists()) {
            code += 100
        }

        if (uploadListener == null) {
            code += 1000
        }

        return code
    }

    /**
     * 取消上传
     */
    override fun cancel() {
        // Reported before the listener is cleared, since after that no callback can reach it.
        // Later callbacks from the cancelled task also find a null listener.
        uploadListener?.onUploadError(1004, "user cancel", currentState)

        uploadTask?.cancel()
        uploadListener = null
    }

    override fun setUploadListener(listener: UploadListener?) {
        if (uploadListener == listener) return

        // Passing null never clears the listener; only removeUploadListener or cancel do that.
        if (listener != null) {
            uploadListener = listener
        }
    }

    override fun removeUploadListener(listener: UploadListener?) {
        // Clears only when the given listener is the current one, so a stale owner cannot detach a
        // newer listener.
        if (uploadListener == listener) {
            uploadListener = null
        }
    }

    companion object {
        private const val TAG: String = "UploadPhotoTask"
    }
}
