package com.tencent.intoo.module.publish.publish.business

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import talvivan.KgPassThroughBgmInfo
import ralbetra.UgcPostUploadReq
import ralbetra.UgcPostUploadRsp
import ralbetra.UgcPreUploadReq
import ralbetra.UgcPreUploadRsp
import ralbetra.UploadRequestHead

/**
 * Builds the requests for a two-step upload: preUpload registers the upload, then postUpload sends
 * the full metadata for the share ID.
 */
class PublishUploadBusiness : ManagerBase() {
    init {
        // The uid is read once at construction, so an instance keeps the user who was logged in
        // when it was created.
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    fun preUpload(
        head: UploadRequestHead, argsPre: PostUploadArgs, uMaterialNum: Long,
        callback: IBusinessCallback<UgcPreUploadRsp>
    ) {
        val req = UgcPreUploadReq()
        req.stHead = head
        // The pre-upload step always sends an empty share ID, because no share ID exists before
        // this step.
        req.sShareID = ""
        req.iBitRate = argsPre.bitRate
        req.sUgcName = argsPre.ugcName
        req.uMaterialNum = uMaterialNum
        sendData("yp.file_upload.preugc", req, callback)
    }

    fun postUpload(
        head: UploadRequestHead, shareId: String, argsPost: PostUploadArgs,
        stKgInfo: KgPassThroughBgmInfo?, bUploadToKg: Boolean,
        callback: IBusinessCallback<UgcPostUploadRsp>, uAssetNum: Long
    ) {
        val req = UgcPostUploadReq()
        req.stHead = head
        // The shareId passed here ties this request to the earlier pre-upload.
        req.sShareID = shareId
        req.sUgcName = argsPost.ugcName
        req.stTrackInfo = argsPost.trackInfo
        req.uTopicID = argsPost.topicId
        req.lUgcMask = argsPost.ugcMask
        req.stLocationinfo = argsPost.locationInfo
        req.iVideoWidth = argsPost.videoWidth
        req.iVideoHeight = argsPost.videoHeight
        req.lUgcTime = argsPost.ugcTime
        req.lTimestamp = argsPost.timestamp
        req.iBitRate = argsPost.bitRate
        req.iFileHeaderSize = argsPost.fileHeaderSize
        req.stHashtag = argsPost.hashtag
        req.vctCategoryInfo = argsPost.categoryInfo
        req.stLongPhotoInfo = argsPost.longPhotoInfo
        // stKgInfo may be null and is passed through unchanged.
        req.stKgInfo = stKgInfo
        req.bUploadToKg = bUploadToKg
        req.uAssetNum = uAssetNum
        sendData("yp.file_upload.postugc", req, callback)
    }
}
