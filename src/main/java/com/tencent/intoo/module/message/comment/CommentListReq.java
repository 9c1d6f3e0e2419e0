package com.tencent.intoo.module.message.comment;

import com.qq.taf.jce.JceStruct;

import com.tencent.intoo.common.business.BusinessRequest;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;

import renvodex.GetCommentListReq;

/**
 * Sends a comment-list fetch as the current account's uid; the passback pages through results.
 */
public final class CommentListReq extends BusinessRequest<GetCommentListReq> {
    public CommentListReq(byte[] passBack) {
        super(BusinessRequest.stripPrefix("yp.message.getcommentlist"),
                AppContextHolder.getUid());

        GetCommentListReq commentListReq = new GetCommentListReq();
        // The passback from the previous response continues the list from where it stopped.
        commentListReq.vctPassback = passBack;

        this.jceRequest = (JceStruct) commentListReq;
    }
}
