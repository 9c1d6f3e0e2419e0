package com.tencent.intoo.module.feed.request

import com.qq.taf.jce.JceStruct
import com.tencent.intoo.common.business.BusinessRequest
import quaverio.BatchAddUserLikeReq

class BatchLikeRequest(request: BatchAddUserLikeReq, uid: String) :
    BusinessRequest<JceStruct>(BusinessRequest.stripPrefix("yp.like.batch_add_user_like"), uid) {
    init {
        jceRequest = request
        // Empty bodies are allowed, so a request with an empty uid list is still sent.
        setAllowEmptyBody(true)
    }
}
