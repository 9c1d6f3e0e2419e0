/*
 * Holds the paging and one-at-a-time state of the message list and sends list and delete requests
 * through MessageBusiness. A subclass gets every outcome through the four abstract process
 * methods. passback is cleared only on refresh here, and a load sends whatever value it holds.
 * onCreate and onDestroy record the lifecycle event for lifeCycleEvent.
 */
package com.tencent.intoo.module.message

import android.arch.lifecycle.Lifecycle
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.module.message.comment.MessageBusiness
import com.tencent.intoo.module.reddot.RedDotBusiness
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.common.network.SenderListener
import renvodex.MessageGetListRsp

/**
 * The message page's requests: the list (a refresh starts again from the first page, a load goes on
 * from the stored passback; one at a time) and the deletes. Entering the page clears the new-message
 * count of the red dot, as the server marks the messages read with their first page.
 */
abstract class BaseMessageModel(val activity: MessageActivity) {
    /**
     * ON_ANY until onCreate runs; only this class sets it.
     */
    var lifeCycleEvent: Lifecycle.Event = Lifecycle.Event.ON_ANY
        private set
    var passback: ByteArray? = null
    /**
     * Sent with every list request; stays empty unless set from outside.
     */
    var topMsgShareId = ""
    private val business = MessageBusiness()
    /**
     * Set on the caller's thread and cleared in the callbacks, which may run on another thread, so
     * the flag is volatile.
     */
    @Volatile
    private var requesting = false

    open fun onCreate() {
        lifeCycleEvent = Lifecycle.Event.ON_CREATE
    }

    open fun onDestroy() {
        lifeCycleEvent = Lifecycle.Event.ON_DESTROY
    }

    /**
     * False when a request is already on its way.
     */
    fun requestMessageList(refresh: Boolean, enterPage: Boolean): Boolean {
        // A second call while one request is out returns false and sends nothing, e.g. a scroll
        // load during the first refresh.
        if (requesting) {
            return false
        }
        requesting = true
        if (refresh) {
            // With no passback the request fetches the first page.
            passback = null
        }
        if (enterPage) {
            RedDotBusiness.Instance.clearNewMsgCount()
        }
        business.sendGetMessageReq(passback, topMsgShareId, object : ICallBack<MessageGetListRsp> {
            override fun onSuccess(response: BusinessResponse<MessageGetListRsp>?) {
                // Cleared before processing so the subclass can ask for the next page from inside
                // its handler.
                requesting = false
                processMessageListRsp(response)
            }

            override fun onError(response: BusinessResponse<MessageGetListRsp>?) {
                requesting = false
                processMessageListFail(response)
            }
        })
        return true
    }

    /**
     * fakeIndex is not read here; it is handed back with msgID to processMessageDeleteSuccess.
     */
    fun deleteMessage(fakeIndex: Int, msgID: String) {
        business.sendDelMessageReq(msgID, object : SenderListener {
            override fun onReply(request: NetworkConstants?, response: Response?): Boolean {
                // Only result code 0 counts as success; a null response takes the failure branch.
                if (response?.resultCode == 0) {
                    processMessageDeleteSuccess(fakeIndex, msgID)
                } else {
                    LogUtil.w("BaseMessageModel", "deleteMessage() >>> code[${response?.resultCode}]")
                    processMessageDeleteFail()
                }
                return true
            }

            override fun onError(request: NetworkConstants?, code: Int, msg: String?): Boolean {
                LogUtil.w("BaseMessageModel", "deleteMessage() >>> code[$code] msg[$msg]")
                processMessageDeleteFail()
                return true
            }
        })
    }

    abstract fun processMessageListRsp(rsp: BusinessResponse<MessageGetListRsp>?)

    abstract fun processMessageListFail(rsp: BusinessResponse<MessageGetListRsp>?)

    abstract fun processMessageDeleteSuccess(fakeIndex: Int, msgID: String)

    abstract fun processMessageDeleteFail()
}
