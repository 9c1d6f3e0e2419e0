package com.tencent.intoo.module.feed.request

import com.qq.taf.jce.JceStruct
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import java.lang.ref.WeakReference
import torrelin.HashtagUgcListReq
import torrelin.HashtagUgcListRsp
import soldafen.HashtagUgcListItem

class HomePageFallTopicBusiness : BusinessBase() {
    private val loginUid: String
    private var hashtagUgcListCallback: ICallBack<HashtagUgcListRsp>? = null
    fun getHashtagUgcListReq(
        eSortType: Int,
        vctPassback: ByteArray?,
        callback: IBusinessCallback<ArrayList<HashtagUgcListItem>>
    ) {
        val request = BusinessRequest<HashtagUgcListRsp>(
            BusinessRequest.stripPrefix("yp.hashtag.ugc_list"),
            loginUid
        )
        // The first field is always 0; only the sort type and passback vary.
        val body = HashtagUgcListReq(0, eSortType, vctPassback)
        request.jceRequest = body
        // The request is held only weakly, so sending does not keep it alive.
        val requestWeak = WeakReference(request)
        // The callback is stored in a field because sendWeakRequest gets only a weak reference;
        // without this strong hold it could be collected before the response arrives. Each call
        // replaces it, so an earlier pending callback loses that hold.
        hashtagUgcListCallback = object : ICallBack<HashtagUgcListRsp> {
            override fun onSuccess(response: BusinessResponse<HashtagUgcListRsp>) {
                val rsp = response.data
                // A success with null data is reported to the caller as an error carrying the
                // response message.
                if (rsp != null) {
                    LogUtil.i(
                        TAG,
                        "homepage get topic fall data success count: " + rsp.vctHashtagUgcList
                            ?.size + ", hasMore: " + rsp.bHasMore
                    )
                    callback.onSuccess(
                        rsp.vctHashtagUgcList,
                        rsp.uHashtagCnt,
                        rsp.bHasMore,
                        rsp.vctPassback
                    )
                } else {
                    LogUtil.i(
                        TAG,
                        "homepage get topic fall data fail data is null, message: " + response.message
                    )
                    callback.onError(response.message)
                }
            }

            override fun onError(rsp: BusinessResponse<HashtagUgcListRsp>) {
                LogUtil.i(TAG, "homepage get topic fall data error " + rsp.message)
                callback.onError(rsp.message)
            }
        }
        val responseWeak = WeakReference<ICallBack<out JceStruct>>(hashtagUgcListCallback)
        sendWeakRequest(requestWeak, responseWeak)
    }

    companion object {
        private const val TAG = "HomePageFallTopicBusiness"
    }

    init {
        // The uid is taken once from AppContextHolder when the instance is built.
        loginUid = AppContextHolder.getUid()
    }
}
