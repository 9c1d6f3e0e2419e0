package com.tencent.intoo.module.publish.hottag.a

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import torrelin.HashtagListReq
import torrelin.HashtagListRsp

object HotTagBusiness : ManagerBase() {
    fun getHotTagList(passBack: ByteArray?, callback: IBusinessCallback<HashtagListRsp>) {
        // Set on every call, so each request carries whichever user is logged in at that moment.
        mUid = LoginManager2.getLoginManager().currentUid.toString()
        val req = HashtagListReq()
        req.vctPassback = passBack
        sendData("yp.hashtag.list", req, callback)
    }
}
