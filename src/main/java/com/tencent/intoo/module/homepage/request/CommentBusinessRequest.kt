package com.tencent.intoo.module.homepage.request

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.ManagerBase
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.ui.CommentExtra
import com.tencent.intoo.component.combination.comment.ui.CommentFragmentManager
import com.tencent.intoo.component.user.UserCacheManager
import com.tencent.intoo.component.widget.comment.CommentLevelType
import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import java.util.HashMap
import garvator.AddCommentCliReq
import garvator.AddCommentCliRsp
import garvator.CommentPassback
import garvator.GetCommentListCliReq
import garvator.GetCommentListCliRsp
import garvator.GetSingleCommentCliReq
import soldafen.Comment
import soldafen.CommentBasic
import renvolin.UserInfo
import welrelor.ListPassback

class CommentBusinessRequest : ManagerBase() {

    private val TAG = "CommentBusinessRequest"

    init {
        // The uid is captured once at construction, so a later login change is not reflected in
        // this instance.
        mUid = LoginManager2.getLoginManager().currentUid.toString()
    }

    // 获取列表请求
    fun requestCommentList(topId: String, topCommentBasic: CommentExtra?, @CommentLevelType levelType: Int, passBack: ListPassback?,
                           callback: IBusinessCallback<GetCommentListCliRsp>) {

        val req = GetCommentListCliReq()
        req.strTopicId = topId
        req.eGetType = levelType
        // A passback means a follow-up page, so pinned comments are only requested on the first
        // page.
        if (passBack != null) {
            req.vctPassback = passBack.vctData
        } else if (topCommentBasic != null) {
            val singleReq = HashMap<String, GetSingleCommentCliReq>()
            // With no sub-comment id only the top comment is fetched, with up to 5 of its replies;
            // if both ids are empty the map is sent empty.
            if (topCommentBasic.subCommentId.isNullOrEmpty()) {
                if (!topCommentBasic.commentId.isNullOrEmpty()) {
                    val commentId = topCommentBasic.commentId
                    val query = GetSingleCommentCliReq()
                    query.iGetSubCommentNum = 5
                    query.strCommentId = topCommentBasic.commentId
                    query.strTopicId = topId
                    singleReq[commentId] = query
                }
            } else {
                // 子评论id不为空时，同时请求一级评论和指定的二级评论
                val commentId = topCommentBasic.commentId
                val commentQueryL1 = GetSingleCommentCliReq()
                commentQueryL1.strCommentId = topCommentBasic.commentId
                commentQueryL1.strTopicId = topId
                // The level-one comment is fetched without replies; only the targeted level-two
                // comment asks for 5 replies.
                singleReq[commentId] = commentQueryL1

                val subCommentId = topCommentBasic.subCommentId ?: ""

                val commentQueryL2 = GetSingleCommentCliReq()
                commentQueryL2.iGetSubCommentNum = 5
                commentQueryL2.strCommentId = topCommentBasic.subCommentId
                commentQueryL2.strTopicId = topId
                // Both entries go into one map keyed by comment id, so if the two ids were equal
                // the second would replace the first.
                singleReq[subCommentId] = commentQueryL2
            }
            req.mapSingleReq = singleReq
        }
        sendData("yp.comment.get_list", req, callback)
    }

    fun requestL2CommentList(commentL1Id: String, commentL2Id: String, callback: IBusinessCallback<GetCommentListCliRsp>) {
        val req = GetCommentListCliReq()
        // The topic comes from the shared comment state and is null when no comment parameters are
        // set.
        req.strTopicId = CommentFragmentManager.commentParam?.ugcItem?.strShareId
        // Type 2 requests level-two replies under strL1CommentId, starting after the comment id
        // stored in the passback.
        req.eGetType = 2
        req.strL1CommentId = commentL1Id

        val passback = CommentPassback()
        passback.strLast = commentL2Id
        req.vctPassback = passback.toByteArray()

        sendData("yp.comment.get_list", req, callback)
    }

    // 发送一级评论
    fun requestAddTopicComment(commentContext: String, topId: String, authorId: Long, callback: AddCommentCallback) {

        val stBasic = CommentBasic()
        stBasic.strTopicId = topId
        stBasic.strL1CommentId = ""
        stBasic.strCommentId = ""
        stBasic.uUid = LoginManager2.getLoginManager().currentUid
        stBasic.uPUid = authorId
        stBasic.strContent = commentContext
        stBasic.eType = 1
        stBasic.bIsAnswerL2 = false


        sendComment(stBasic, null, authorId, callback)
    }

    //发送二级评论
    fun requestAddL2Comment(commentContext: String, replyComment: CommentItemData, authorId: Long, callback: AddCommentCallback) {
        val stBasic = CommentBasic()
        stBasic.strTopicId = replyComment.commentItem?.stBasic?.strTopicId
        stBasic.strCommentId = ""
        stBasic.uUid = LoginManager2.getLoginManager().currentUid
        // The reply target's author becomes the parent uid, or 0 when the reply has no basic info.
        stBasic.uPUid = replyComment.commentItem?.stBasic?.uUid ?: 0
        stBasic.strContent = commentContext
        stBasic.eType = 2
        // Replying to a level-two comment keeps its parent's level-one id; replying to a level-one
        // comment uses that comment's own id.
        if (replyComment.commentItem?.stBasic?.eType == 2) {
            stBasic.bIsAnswerL2 = true
            stBasic.strL1CommentId = replyComment.commentItem?.stBasic?.strL1CommentId
        } else {
            stBasic.bIsAnswerL2 = false
            stBasic.strL1CommentId = replyComment.commentItem?.stBasic?.strCommentId
        }

        sendComment(stBasic, replyComment, authorId, callback)
    }

    private fun sendComment(stBasic: CommentBasic, replyComment: CommentItemData?, authorId: Long, callback: AddCommentCallback) {
        val req = AddCommentCliReq()
        req.stBasic = stBasic

        sendData("yp.comment.add", req, object : IBusinessCallback<AddCommentCliRsp> {
            override fun onSuccess(data: AddCommentCliRsp, vararg extra: Any?) {
                // The sent basic is reused as the local comment, filled with the server id and a
                // seconds timestamp so it can be shown without refetching.
                stBasic.strCommentId = data.strCommentId
                stBasic.uTime = System.currentTimeMillis() / 1000

                val comment = Comment()
                comment.stBasic = stBasic

                val stUserInfo = UserInfo()
                val userCacheManager = UserCacheManager.getInstance()
                val profileRsp = userCacheManager.profile
                // Missing profile data gives empty portrait and nickname rather than null.
                stUserInfo.strPortraitUrl = profileRsp?.stUserInfo?.strPortraitUrl ?: ""
                stUserInfo.strNick = profileRsp?.stUserInfo?.strNick ?: ""
                comment.stUser = stUserInfo
                comment.stPUser = replyComment?.commentItem?.stUser
                // Marks the comment as the author's own when the current user is the content
                // author passed in.
                comment.bIsAuthor = authorId == LoginManager2.getLoginManager().currentUid

                callback.onAddResult(true, "", comment)
            }

            override fun onError(s: String?, vararg extra: Any?) {
                callback.onAddResult(false, s ?: "", null)
            }
        })
    }
}
