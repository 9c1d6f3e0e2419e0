package com.tencent.intoo.module.publish.publishN.job

import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.component.network.utils.NetworkUtils
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager
import com.tencent.intoo.module.publish.publish.business.PostUploadAction
import com.tencent.intoo.module.publish.publish.business.PostUploadArgs
import com.tencent.intoo.module.publish.publish.business.PublishUploadBusiness
import com.tencent.intoo.module.publish.publishN.common.NPublishType
import com.tencent.intoo.module.publish.publishN.data.PublishDataCenter
import com.tencent.intoo.module.publish.publishN.observer.UgcBasePublish
import talvivan.KgPassThroughBgmInfo
import ralbetra.UgcPostUploadRsp
import ralbetra.UploadRequestHead

class PostUploadJob(type: Int, observer: UgcBasePublish) : BasePublishJob(type, observer) {

    private val mUploadReqHeader = UploadRequestHead()

    private lateinit var mShareId: String
    private lateinit var mPostUploadArgs: PostUploadArgs

    private var mUploadType = NPublishType.VideoType

    private var kgPassThroughBgmInfo: KgPassThroughBgmInfo? = null
    private var isSyncToKaraoke = false

    override fun refreshInputData() {
        // If the task has no publish data, this throws, as it does when the upload args or
        // share id are missing.
        val data = PublishDataCenter.getInstance().getPublishData(mPublishTaskId)?.let {
            val publishData = it.publishData2
            if (publishData != null) {
                // Type 1 counts as video and every other value as a long photo; the same choice
                // later picks assetList or photoList for the media count.
                mUploadType = if (publishData.type == 1) NPublishType.VideoType else NPublishType.LongPhoto
                isSyncToKaraoke = publishData.isSyncToKaraoke
                kgPassThroughBgmInfo = publishData.kgPassThroughBgmInfo
            }
            it
        } ?: throw IllegalArgumentException("publishData is null")

        mPostUploadArgs = data.postUploadArgs ?: throw IllegalArgumentException("uploadArgs is null")

        mShareId = data.shareId ?: throw IllegalArgumentException("shareId is null")

        // The header fields are set on every refresh, so login state and network type are read
        // when this runs, not when the request is sent.
        mUploadReqHeader.iOperator = 0
        mUploadReqHeader.eLoginType = loginType
        mUploadReqHeader.eNetType = netWorkType
        mUploadReqHeader.eUploadType = uploadType
        mUploadReqHeader.uUid = AppContextHolder.getLongUid()
        mUploadReqHeader.ePlatformType = 1
        // Throws if the media list of the task is missing
        mediaPhotoSize
    }

    override fun start() {
        super.start()
        // Input that could not be read has already been reported as this job's error.
        if (result.state == 20004) return

        doPostUpload()
    }

    private fun doPostUpload() {
        LogUtil.i(TAG, "doPostUpload -> $mPostUploadArgs")
        // The args are copied into a local before the runnable is created, so the background task
        // keeps this value even if refreshInputData assigns a new one later.
        val uploadArgs = mPostUploadArgs
        // PostUploadAction runs on a worker thread alongside the postUpload request below; nothing
        // here orders the two or waits for the action to finish.
        ThreadUtil.execute(Runnable {
            PostUploadAction().execute(uploadArgs.sessionKey, mShareId)
        })

        PublishUploadBusiness().postUpload(
                mUploadReqHeader,
                mShareId,
                uploadArgs,
                kgPassThroughBgmInfo,
                isSyncToKaraoke,
                PostUploadListener(),
                mediaPhotoSize
        )
    }

    /**
     * Gives the media item count: assetList size for video and photoList size otherwise, for
     * example three assets give 3. Throws when that list or the task data is absent.
     */
    private val mediaPhotoSize: Long
        get() = if (mUploadType == NPublishType.VideoType) {
            PublishDataCenter.getInstance()
                    .getPublishData(mPublishTaskId)
                    ?.publishData2
                    ?.assetList
                    ?.size
                    ?.toLong()
                    ?: throw IllegalArgumentException("assetIem size is invalid")
        } else {
            PublishDataCenter.getInstance()
                    .getPublishData(mPublishTaskId)
                    ?.publishData2
                    ?.photoList
                    ?.size
                    ?.toLong()
                    ?: throw IllegalArgumentException("photo size is invalid")
        }

    private val uploadType: Int
        get() = if (mUploadType == NPublishType.VideoType) 1 else 2

    private val loginType: Int
        get() = run {
            val loginType = LoginManager.instance().loginType
            // Any login type other than the string "0" is sent as 1.
            if (loginType != "0") 1 else 0
        }

    private val netWorkType: Int
        get() {
            val info: NetworkInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplicationContext())
            // Only Wi-Fi maps to 1; every other connection type is sent as 4.
            return if (info.type == ConnectivityManager.TYPE_WIFI) {
                1
            } else {
                4
            }
        }

    override fun getReportKey(): String = "publish.upload.post"

    override fun disposePublish() {}

    override fun cleanData() {}

    inner class PostUploadListener : IBusinessCallback<UgcPostUploadRsp> {

        override fun onSuccess(data: UgcPostUploadRsp?, vararg extra: Any?) {
            LogUtil.i(TAG, "PostUploadListener.onSuccess() called")
            onPostUploadSuccess()
        }

        override fun onError(errorMsg: String?, vararg extra: Any?) {
            LogUtil.i(TAG, "PostUploadListener.onError() called")
            // The first extra argument is expected to be the BusinessResponse that carries the server
            // code and a fallback message.
            val errorMessage = extra[0] as BusinessResponse<*>
            var message = errorMsg
            if (message == null) {
                message = errorMessage.message ?: ""
            }
            // The error passed to the callback's errorMsg wins; the response message is used only
            // when it is null, and an empty string when both are null.
            notifyPublishError(-23005, errorMessage.code, message)
        }
    }

    companion object {
        const val TAG = "PostUploadJob"
    }
}
