package com.tencent.intoo.module.feed.request

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import torrelin.GetRecHashtagListReq
import torrelin.GetRecHashtagListRsp
import torrelin.MyHashtagListReq
import torrelin.MyHashtagListRsp

class FeedTopicBusinessRequest : ManagerBase() {
    /**
     * The tag reads "HomePageBusinessRequest", so this class's logs appear under that name.
     */
    private val TAG = "HomePageBusinessRequest"
    fun requestFeedTopicList(
        vctPassback: ByteArray?,
        callback: IBusinessCallback<GetRecHashtagListRsp>
    ) {
        val request =
            GetRecHashtagListReq()
        // A null passback is passed through as is; callers pass the previous response's passback
        // to fetch the next page.
        request.vctPassback = vctPassback
        sendData("yp.hashtag.rec_list", request, callback)
    }

    fun requestFeedMyTopicList(
        vctPassback: ByteArray?,
        callback: IBusinessCallback<MyHashtagListRsp>
    ) {
        LogUtil.i(TAG, "requestFeedMyTopicList")
        val request =
            MyHashtagListReq()
        request.vctPassback = vctPassback
        sendData("yp.hashtag.my_list", request, callback)
    }

    init {
        // The uid is fixed when the instance is built, so requests keep using it after the login
        // changes.
        mUid = AppContextHolder.getUid()
    }
}
