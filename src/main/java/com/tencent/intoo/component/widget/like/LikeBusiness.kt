/*
 * Copies a comment's id, topic id, type and level-one comment id into a delete request, then sends
 * it with the signed-in user's uid. The listener hears the outcome.
 */
package com.tencent.intoo.component.widget.like

import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import garvator.DelCommentCliReq
import soldafen.CommentBasic

/**
 * Comment requests sent through SimpleBusiness: deleting a comment.
 */
class LikeBusiness {

    fun sendRequest(basic: CommentBasic, listener: SimpleBusiness.OnWnsListener) {
        val req = DelCommentCliReq()
        req.strCommentId = basic.strCommentId
        req.strTopicId = basic.strTopicId
        req.eType = basic.eType
        req.strL1CommentId = basic.strL1CommentId
        SimpleBusiness().sendRequest("yp.comment.del", req, AppContextHolder.getUid(), listener)
    }
}
