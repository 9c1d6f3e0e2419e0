package com.tencent.intoo.module.like.business

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import quaverio.GetUGCLikeListReq
import quaverio.GetUGCLikeListRsp
import renvodex.GetLikeMsgDetailReq
import renvodex.GetLikeMsgDetailRsp

/**
 * 赞详情业务
 */
class LikeDetailBusiness: ManagerBase() {

    companion object {
        private const val TAG = "LikeDetailBusiness"
    }

    /**
     * The uid is read once when the object is built, so requests keep that uid even if the login
     * changes later.
     */
    init {
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    /**
     * 获取：赞列表
     */
    fun requestLikeDetailList(msgShareID: String, passBack: ByteArray? = null, callback: IBusinessCallback<GetLikeMsgDetailRsp>) {
        val req = GetLikeMsgDetailReq()
        req.strMsgShareID = msgShareID
        req.vctPassback = passBack

        LogUtil.i(TAG, "requestLikeDetailList, msgShareID: $msgShareID")
        sendData("yp.message.getlikedetail", req, callback)
    }

    /**
     * 获取：赞个人详情列表
     */
    fun requestLikeUserList(msgShareID: String, passBack: ByteArray? = null, callback: IBusinessCallback<GetUGCLikeListRsp>) {
        val req = GetUGCLikeListReq()
        // Unlike the detail list, this request also carries the current numeric uid, read at call
        // time.
        req.uUid = AppContextHolder.getLongUid()
        req.strShareID = msgShareID
        req.vctPassback = passBack

        LogUtil.i(TAG, "requestLikeUserList, msgShareID: ${msgShareID}")
        sendData("yp.like.get_ugc_like_list", req, callback)
    }

}
