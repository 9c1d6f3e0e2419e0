/*
 * Builds the delete request for one message, sending its share ID for the current uid.
 */
package com.tencent.intoo.module.message.comment

import com.tencent.intoo.common.business.BusinessRequest
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import renvodex.MessageDelReq

class MessageDelRequest(msgID: String) : BusinessRequest<MessageDelReq>(stripPrefix("yp.message.del"), AppContextHolder.getUid()) {
    init {
        jceRequest = MessageDelReq().apply { strMsgShareID = msgID }
    }
}
