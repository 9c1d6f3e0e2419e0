package com.tencent.intoo.module.publish.publishN.job

import android.net.ConnectivityManager
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.component.network.utils.NetworkUtils
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import com.tencent.intoo.module.publish.publish.business.PublishUploadBusiness
import com.tencent.intoo.module.publish.publishN.common.NPublishType
import com.tencent.intoo.module.publish.publishN.data.dataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import com.tencent.intoo.module.publish.publishN.observer.UgcPhotosPublish
import com.tencent.intoo.module.publish.publishN.observer.UgcVideoPublish
import ralbetra.UgcPreUploadRsp
import ralbetra.UploadRequestHead

/**
 * Pre-upload step of a publish task: asks the server for the share id, upload header and
 * authorization prefix, then stores them in the task's entry in dataCenter before later upload
 * steps run.
 */
class PreUploadJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {
    companion object {
        const val TAG = "PreUploadJob"
    }

    private lateinit var mPostUploadArgs: PostUploadArgs

    private var mMediaNum: Long = 0

    private var mUploadType: NPublishType = NPublishType.VideoType

    private var mUploadReqHeader: UploadRequestHead = UploadRequestHead()

    override fun start() {
        super.start()
        doPreUpload()
    }

    override fun refreshInputData() {
        // Throws when the task has no postUploadArgs, so the request header is never built with
        // stale values from a previous task.
        dataCenter()[mPublishTaskId]?.postUploadArgs?.let {
            mPostUploadArgs = it
            // Must run before getMediaPhotoSize and getUploadType, which both branch on
            // mUploadType.
            initUploadType()
            mMediaNum = getMediaPhotoSize()

            mUploadReqHeader.iOperator = 0
            mUploadReqHeader.eLoginType = getLoginType()
            mUploadReqHeader.eNetType = getNetWorkType()
            mUploadReqHeader.eUploadType = getUploadType()
            mUploadReqHeader.uUid = AppContextHolder.getLongUid()
            mUploadReqHeader.ePlatformType = 1
        } ?: throw IllegalArgumentException("upload args is null")
    }

    private fun doPreUpload() {
        // Reads the args again instead of using mPostUploadArgs, so a task that has left
        // dataCenter sends no request and no callback fires.
        val postUploadArgs = dataCenter()[mPublishTaskId]?.postUploadArgs ?: return
        PublishUploadBusiness().preUpload(mUploadReqHeader, postUploadArgs, mMediaNum, PreUploadListener())
    }

    private fun initUploadType() {
        // Only video and photo observers are accepted; any other observer fails here rather than
        // sending a wrong upload type.
        mUploadType = when (observer) {
            is UgcVideoPublish -> NPublishType.VideoType
            is UgcPhotosPublish -> NPublishType.LongPhoto
            else -> {
                throw IllegalArgumentException("unknown publish type $observer")
            }
        }
    }

    /**
     * Video uploads always report 0 media; photo uploads report the list size, for example 9
     * photos gives 9, and a missing list throws.
     */
    private fun getMediaPhotoSize(): Long {
        if (mUploadType != NPublishType.VideoType) {
            val size = dataCenter()[mPublishTaskId]?.publishData2?.photoList?.size
            if (size != null) {
                return size.toLong()
            } else
                throw IllegalArgumentException("photo size is invalid")
        } else {
            return 0
        }
    }

    /**
     * Video maps to 1; every non-video type maps to 2.
     */
    private fun getUploadType(): Int = if (mUploadType == NPublishType.VideoType) 1 else 2

    private fun getLoginType(): Int {
        val loginType = LoginManager2.getLoginManager().loginType
        // Any login type other than the string "0" is sent as 1.
        return if (loginType != "0") 1 else 0
    }

    private fun getNetWorkType(): Int {
        // Codes sent: 2 when there is no active network, 1 for Wi-Fi, 4 for any other connection.
        return if (NetworkUtils.getActiveNetworkInfo(AppContext.getApplicationContext()) == null) {
            2   // no active network
        } else if (NetworkUtils.getActiveNetworkInfo(AppContext.getApplicationContext()) != null &&
                NetworkUtils.getActiveNetworkInfo(AppContext.getApplicationContext()).type == ConnectivityManager.TYPE_WIFI) {
            1   // wifi
        } else {
            4   // other network
        }
    }

    override fun getReportKey(): String = "publish.upload.pre"

    override fun cleanData() {

    }

    inner class PreUploadListener : IBusinessCallback<UgcPreUploadRsp> {
        override fun onSuccess(data: UgcPreUploadRsp?, vararg extra: Any?) {
            LogUtil.i(TAG, "PreUploadListener.onSuccess() called")
            // If the task was removed before the reply arrived, the result is dropped and neither
            // success nor error is notified.
            val publishData = dataCenter()[mPublishTaskId]
            if (publishData != null) {
                publishData.ugcParams = data?.mapUgcParams
                // 1.shareId
                val shareId = data?.sShareID!!
                publishData.shareId = shareId
                // 2.uploadHeader
                val uploadHeader = data.stHead
                publishData.uploadHeader = uploadHeader
                // 3.authSig
                val authSig = data.sAuthorizationPrefix
                publishData.authPrefix = authSig

                LogUtil.i(TAG, "[shareId] -> " + publishData.shareId)
                LogUtil.i(TAG, "[uploadHeader] -> " + publishData.uploadHeader)
                LogUtil.i(TAG, "[authPrefix] -> " + publishData.authPrefix)
                // Success is notified only after shareId, uploadHeader and authPrefix are all
                // stored.
                notifySuccess()
            }
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            // Clears the upload params so a failed pre-upload leaves nothing usable for later
            // steps.
            dataCenter().updateUploadParam(mPublishTaskId, null)
            // Reading extra[0] throws when the callback passes no extras.
            val response = extra[0] as? BusinessResponse<*>
            // The message falls back from errorMsg to the response message, then to a fixed text.
            val msg = errorMsg ?: response?.message ?: "预上传失败"
            LogUtil.e(TAG, "PreUploadListener.onError() ${response?.code} $errorMsg ")
            notifyError(-23003, response?.code ?: "-1", msg)
        }
    }

}
