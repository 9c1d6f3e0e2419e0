package com.tencent.intoo.module.message.mvp

import com.tencent.intoo.common.business.BusinessResponse
import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.module.message.MessageCommentEntity
import com.tencent.intoo.module.message.MessageCommentList
import com.tencent.intoo.module.message.data.MessageRepository
import renvodex.GetCommentListRsp

class MessageCommentListPresenter(
        private var view: MessageCommentListContract.View?
) : MessageCommentListContract.Presenter {

    private val repository = MessageRepository()

    private val commentList = MessageCommentList()
    private var messageCommentListPassback: ByteArray? = null

    override fun getMessageCommentList(refresh: Boolean, lastUpdateTimestamp: Long) {
        // A refresh drops the stored cursor so the server starts from the first page.
        val passback = if(refresh) null else messageCommentListPassback
        repository.getMessageCommentList(passback, object : ICallBack<GetCommentListRsp> {
            override fun onSuccess(rsp: BusinessResponse<GetCommentListRsp>?) {
                val vctMsgCmt = rsp?.data?.vctMsgCmts
                // The cursor is replaced even when null, so a response without one makes the next
                // load start over.
                messageCommentListPassback = rsp?.data?.vctPassback
                // The list is cleared only after a refresh succeeds, so a failed refresh keeps
                // what was shown.
                if(refresh) {
                    commentList.clear()
                }
                val merged = commentList.add(vctMsgCmt, lastUpdateTimestamp)
                // Callbacks may arrive off the main thread; the view is touched only inside the
                // posted runnable, where it is null after destroy.
                ThreadUtil.post(object : Runnable {
                    override fun run() {
                        view?.onGetMessageCommentListSuccess(refresh, merged, rsp?.data?.bHasMore ?: false)
                    }
                })
            }

            override fun onError(rsp: BusinessResponse<GetCommentListRsp>?) {
                ThreadUtil.post(object : Runnable {
                    override fun run() {
                        view?.onGetMessageCommentListFail(refresh, rsp?.code, rsp?.message)
                    }
                })
            }
        })
    }

    override fun markRead(entity: MessageCommentEntity): Boolean {
        return commentList.markRead(entity)
    }

    override fun markRead(msgIds: Array<String>?) {
        commentList.markRead(msgIds)
    }

    override fun destroy() {
        // Dropping the view lets late responses finish without reaching a destroyed screen.
        view = null
        commentList.clear()
    }
}
