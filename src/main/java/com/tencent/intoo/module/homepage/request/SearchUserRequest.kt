/*
 * Sends one user-search request on "yp.search.user", carrying the key, a search id and the
 * passback, and returns the answer to the given callback.
 */
package com.tencent.intoo.module.homepage.request

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import melvetor.SearchUserReq
import melvetor.SearchUserRsp

/**
 * Searches users by a key; the passback of the previous page asks for the next one.
 */
class SearchUserRequest : ManagerBase() {

    init {
        // The current user's id is read once, when the request object is built.
        mUid = AppContextHolder.getUid()
    }

    fun request(searchKey: String, passback: ByteArray?, searchId: String, callback: IBusinessCallback<SearchUserRsp>) {
        val req = SearchUserReq()
        req.strSearchKey = searchKey
        req.strSearchID = searchId
        req.vctPassback = passback
        sendData("yp.search.user", req, callback)
    }
}
