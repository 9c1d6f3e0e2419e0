/*
 * Sends the message-list fetch through the shared BusinessBase path and the delete request
 * straight through AppRuntime.
 */
package com.tencent.intoo.module.message.comment

import com.tencent.base.os.network.NetworkUtil
import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.business.initial.AppRuntime
import com.tencent.karaoke.common.network.SenderListener
import renvodex.MessageGetListRsp

class MessageBusiness : BusinessBase() {
    fun sendGetMessageReq(passback: ByteArray?, topMsgShareID: String?, observer: ICallBack<MessageGetListRsp>) {
        val req = MessageGetRequest(passback, topMsgShareID)
        sendRequest(req, observer)
    }

    fun sendDelMessageReq(msgID: String, observer: SenderListener) {
        val req = MessageDelRequest(msgID)
        // Without a network, the delete reports -602 to the observer and is never sent.
        if (!NetworkUtil.isAvailable()) {
            observer.onError(req, -602, "网络不可用, 请检查网络设置")
            return
        }
        AppRuntime.getInstance().sendRequest(req, observer)
    }
}
