package com.tencent.intoo.module.message.data

import com.tencent.intoo.common.business.ICallBack
import com.tencent.intoo.module.message.comment.CommentListRequest
import renvodex.GetCommentListRsp

class MessageRepository {

    /**
     * A null passback asks for the first page; otherwise it is the cursor returned by the previous
     * response.
     */
    fun getMessageCommentList(passback: ByteArray?, observer: ICallBack<GetCommentListRsp>) {
        CommentListRequest().send(passback, observer)
    }
}
