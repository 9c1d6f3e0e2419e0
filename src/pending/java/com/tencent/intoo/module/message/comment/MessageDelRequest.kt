package com.tencent.intoo.module.message.comment

import com.tencent.intoo.common.business.RequestBase
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import renvodex.MessageDelReq

class MessageDelRequest(msgID: String) : RequestBase<MessageDelReq>(stripPrefix("yp.message.del"), AppContextHolder.uid) {
    init {
        jceStruct = MessageDelReq().apply { strMsgShareID = msgID }
    }
}
