package com.tencent.intoo.module.share.business.request

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.utils.TimeUtils
import priritro.UgcInfo
import priritro.UgcReportReq
import priritro.UgcReportRsp

/**
 * 分享计数请求
 *
 */
class ShareCountRequest : ManagerBase() {

    companion object {
        private const val TAG = "ShareCountRequest"
    }

    init {
        mUid = com.tencent.intoo.intooauth.loginmanager.LoginManager2.getLoginManager().uid
    }

    fun requestShareCount(shareId: String, callback: IBusinessCallback<UgcReportRsp>) {
        val req = UgcReportReq()
        req.stUgcInfo = UgcInfo(shareId)
        req.uOpType = 1
        req.uOpUid = mUid?.toLong() ?: 0
        val uOptime = TimeUtils.toSeconds(System.currentTimeMillis())
        req.uOptime = uOptime
        req.uOpCount = 1
        req.uReportSource = 3
        LogUtil.i(TAG, "shareId: $shareId, uOptime: $uOptime, mUID: ${mUid}")
        sendData("yp.count.ugc", req, callback)
    }

}
