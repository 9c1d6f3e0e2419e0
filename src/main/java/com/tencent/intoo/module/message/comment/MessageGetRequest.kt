/*
 * Builds the message-list request for the current uid, passing the passback bytes through
 * unchanged.
 */
package com.tencent.intoo.module.message.comment

import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import renvodex.MessageGetListReq

class MessageGetRequest(passback: ByteArray?, topMsgShareID: String?)
    : BusinessRequest<MessageGetListReq>(stripPrefix("yp.message.getlist"), AppContextHolder.getUid()) {
    init {
        val mapExtent = HashMap<String, ByteArray>()
        // The key is added only when a top ID is given, so the extension map can be empty.
        topMsgShareID?.let { mapExtent.put("TopMsgShareID", it.toByteArray()) }
        jceRequest = MessageGetListReq().apply {
            vctPassback = passback
            this.mapExtent = mapExtent
        }
    }
}
