package com.tencent.intoo.module.my.request

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import ralbetra.PicPostUploadReq
import ralbetra.PicPreUploadReq
import ralbetra.PicPreUploadRsp

/**
 * The type given here is copied into both the pre-upload and post-upload requests, so one instance
 * serves one picture type.
 */
class PicUploadBusiness(val type: Int) : ManagerBase() {

    companion object {}

    init {
        mUid = AppContextHolder.getUid()
    }

    fun doPreUpload(uuid: Long, callback: IBusinessCallback<PicPreUploadRsp>) {
        val req = PicPreUploadReq()
        req.uUID = uuid
        req.iType = type
        sendData("yp.file_upload.prepic", req, callback)
    }

    fun doPostUpload(uuid: Long, listener: SimpleBusiness.OnWnsListener) {
        SimpleBusiness().let {
            val req = PicPostUploadReq()
            req.uUID = uuid
            req.iType = type
            // Post-upload goes through a fresh SimpleBusiness but carries this manager's uid, set
            // at construction.
            it.sendRequest("yp.file_upload.postpic", req, mUid, listener)
        }
    }
}
