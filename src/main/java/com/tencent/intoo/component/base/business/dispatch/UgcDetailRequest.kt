package com.tencent.intoo.component.base.business.dispatch

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import norlarex.GetUgcDetailReq
import norlarex.GetUgcDetailRsp

/**
 * Wraps one get-detail call for a share id.
 */
class UgcDetailRequest : ManagerBase() {

    companion object {
        private const val TAG = "UgcDetailRequest"
    }

    /**
     * The uid is read once at construction, so a new instance picks up the current uid.
     */
    init {
        mUid = AppContextHolder.getUid()
    }

    fun requestDetail(shareID: String, callback: IBusinessCallback<GetUgcDetailRsp>) {
        LogUtil.i(TAG, "requestDetail shareID: $shareID")
        val req = GetUgcDetailReq()
        req.strShareId = shareID
        // The result reaches the caller only through callback.
        sendData("yp.ugc.get_detail", req, callback)
    }
}
