package com.tencent.intoo.component.base.intooplayer.report

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.utils.TimeUtils
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import priritro.UgcInfo
import priritro.UgcReportReq
import priritro.UgcReportRsp

class PlayerCountRequest : ManagerBase() {
    init {
        mUid = AppContextHolder.getUid()
    }

    companion object {

    }

    fun requestPlayerCount(shareId: String, callback: IBusinessCallback<UgcReportRsp>): Unit {
        val req = UgcReportReq()
        req.stUgcInfo = UgcInfo(shareId)
        req.uOpType = 0L
        // Falls back to 0 when no uid is set.
        req.uOpUid = mUid?.toLong() ?: 0L
        val time = System.currentTimeMillis()
        // The request carries seconds, not milliseconds, e.g. 1700000000123 ms becomes 1700000000.
        req.uOptime = TimeUtils.toSeconds(time)
        // Each call reports a single count for this shareId.
        req.uOpCount = 1L
        req.uReportSource = 3
        LogUtil.i("PlayerCountRequest","shareId: "+ shareId + ", uOptime: " + req.uOptime + ", mUID: " + mUid)
        sendData("yp.count.ugc", req, callback)
    }
}
