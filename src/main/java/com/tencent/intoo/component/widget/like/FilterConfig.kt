/*
 * Each call builds a fresh request holding only the share id and sends it with the current user's
 * uid under its own command string; the outcome reaches the given listener.
 */
package com.tencent.intoo.component.widget.like

import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import quaverio.AddLikeReq
import quaverio.CancelLikeReq

/**
 * The like button's requests: like or unlike one video by its share id.
 */
class FilterConfig {

    fun addLike(shareId: String, listener: SimpleBusiness.OnWnsListener) {
        val req = AddLikeReq()
        req.strShareID = shareId
        // The uid is "" while nobody is signed in, and the request is sent all the same.
        SimpleBusiness().sendRequest("yp.like.add", req, AppContextHolder.getUid(), listener)
    }

    fun cancelLike(shareId: String, listener: SimpleBusiness.OnWnsListener) {
        val req = CancelLikeReq()
        req.strShareID = shareId
        SimpleBusiness().sendRequest("yp.like.cancel", req, AppContextHolder.getUid(), listener)
    }
}
