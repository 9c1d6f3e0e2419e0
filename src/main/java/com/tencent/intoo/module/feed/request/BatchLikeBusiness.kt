package com.tencent.intoo.module.feed.request

import com.qq.taf.jce.JceStruct
import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import quaverio.BatchAddUserLikeReq

class BatchLikeBusiness : BusinessBase() {
    private val mUid: String
    fun batchAddUserLike(uidList: LongArray?, callback: ICallBack<JceStruct>) {
        val request = BatchAddUserLikeReq()
        request.uUid = AppContextHolder.getLongUid()
        // A null uidList becomes an empty list, so the request always carries a non-null
        // ArrayList.
        request.vctUidList = uidList?.toList()
            .let { it.orEmpty() }
            .let { ArrayList(it) }
        val businessRequest = BatchLikeRequest(request, mUid)
        sendRequest(businessRequest, callback)
    }

    init {
        // The uid is read once at construction; a later login change is not seen by this instance.
        mUid = AppContextHolder.getLongUid().toString()
    }

}
