package com.tencent.intoo.component.combination.comment.business

import com.intoo.resources.R
import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.common.business.SimpleBusiness
import com.tencent.intoo.component.combination.comment.ICommentContract
import com.tencent.intoo.component.combination.comment.ICommentListContract
import com.tencent.intoo.module.video_play.IRepository
import com.tencent.intoo.component.combination.comment.business.item.CommentItemData
import com.tencent.intoo.component.combination.comment.ui.CommentExtra
import com.tencent.intoo.component.combination.comment.ui.ReplyActionCallback
import com.tencent.intoo.component.combination.comment.ui.ReplyDialog
import com.tencent.intoo.component.widget.comment.CommentLevelType
import com.tencent.intoo.component.widget.like.LikeBusiness
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.karaoke.common.network.NetworkConstants
import com.tencent.karaoke.common.network.Response
import com.tencent.karaoke.ui.toast.ToastUtil
import garvator.GetCommentListCliRsp
import welrelor.ListPassback

class CommentListPresenter : ICommentListContract.ICommentListPresenter {

    /**
     * Both must be set via setCommentListUI and setRepository before any request or delete reply;
     * reading them earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var commentListUi: ICommentListContract.ICommentListUI
    private lateinit var repository: ICommentListContract.ICommentListRepository

    var parentUi: ICommentContract.ICommentUI? = null

    override fun start() {
    }

    override fun setCommentListUI(commentListUI: ICommentListContract.ICommentListUI) {
        this.commentListUi = commentListUI
    }

    override fun setRepository(listRepository: ICommentListContract.ICommentListRepository) {
        this.repository = listRepository
    }

    override fun replyItem(itemData: CommentItemData, subCount: Int) {
        // Without a parent UI no dialog is shown; a missing ugc item or basic info passes 0 as the
        // uid.
        parentUi?.let {
            ReplyDialog(it.activityContext, itemData, parentUi?.ugcItem?.stBasic?.uUid ?: 0, subCount).apply {
                setReplyActionCallback(replyActionCallback)
            }.show()
        }
    }

    override fun openInputBox(commentItemData: CommentItemData?) {
        parentUi?.openInputBox(commentItemData)
    }

    override fun requestCommentList(topId: String, topCommentBase: CommentExtra?, @CommentLevelType levelType: Int, passBack: ListPassback?, callback: IBusinessCallback<GetCommentListCliRsp>) {
        repository.requestCommentList(topId, topCommentBase, levelType, passBack, callback)
    }

    override fun loadMoreChildCommentData(commentParentId: String, commentChildId: String, callback: IBusinessCallback<GetCommentListCliRsp>) {
        repository.loadMoreChildCommentData(commentParentId, commentChildId, callback)
    }

    override fun getDatas(callBack: IRepository.LoadDatasCallBack<*>?) {
        repository.getDatas(callBack)
    }

    /**
     * Every reply dialog shares this one callback; replying reopens the parent's input box aimed
     * at the chosen comment.
     */
    private val replyActionCallback = object : ReplyActionCallback {
        override fun onReplay(commentItemData: CommentItemData) {
            this@CommentListPresenter.parentUi?.openInputBox(commentItemData)
        }

        override fun onDelete(commentItemData: CommentItemData) {
            val business = LikeBusiness()
            // Nothing is sent when the item has no commentItem or stBasic.
            commentItemData.commentItem?.run {

                this.stBasic?.let {
                    business.sendRequest(it, object : SimpleBusiness.OnWnsListener {
                        override fun onReply(request: NetworkConstants, response: Response) {
                            // The comment is removed from the list only after the server replies;
                            // on error the list stays unchanged and the server message is shown.
                            ToastUtil.showCommonToast(AppContextHolder.getString(R.string.comment_deleted_text))

                            commentListUi.deleteComment(commentItemData)
                        }

                        override fun onError(request: NetworkConstants, errorCode: Int, errorMsg: String) {
                            ToastUtil.showCommonToast(errorMsg)
                        }
                    })
                }
            }
        }

    }

}
