/*
 * Wraps a single request through BusinessBase's sendRequest; each call builds a fresh
 * CommentListReq, and the reply goes to the given ICallBack.
 */
package com.tencent.intoo.module.message.comment

import com.tencent.intoo.common.business.BusinessBase
import com.tencent.intoo.common.business.ICallBack
import renvodex.GetCommentListRsp

/**
 * Sends the comment messages' list request (CommentListReq, yp.message.getcommentlist) from the
 * given passback, null for the first page.
 */
class CommentListRequest : BusinessBase() {
    fun send(passback: ByteArray?, observer: ICallBack<GetCommentListRsp>) {
        sendRequest(CommentListReq(passback), observer)
    }
}
