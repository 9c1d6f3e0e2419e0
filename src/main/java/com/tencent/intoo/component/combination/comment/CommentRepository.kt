package com.tencent.intoo.component.combination.comment

import com.tencent.intoo.common.business.IBusinessCallback
import com.tencent.intoo.component.combination.comment.ui.CommentExtra
import com.tencent.intoo.module.homepage.request.CommentBusinessRequest
import com.tencent.intoo.module.video_play.IRepository
import garvator.GetCommentListCliRsp
import welrelor.ListPassback

/**
 * Asks the comment requests for the list pages and for more replies under a comment.
 */
class CommentRepository : ICommentListContract.ICommentListRepository {

    override fun requestCommentList(topId: String, topCommentBase: CommentExtra?, levelType: Int, passBack: ListPassback?,
                                    callback: IBusinessCallback<GetCommentListCliRsp>) {
        CommentBusinessRequest().requestCommentList(topId, topCommentBase, levelType, passBack, callback)
    }

    override fun loadMoreChildCommentData(commentParentId: String, commentChildId: String,
                                          callback: IBusinessCallback<GetCommentListCliRsp>) {
        CommentBusinessRequest().requestL2CommentList(commentParentId, commentChildId, callback)
    }

    override fun getDatas(callBack: IRepository.LoadDatasCallBack<*>?) {
        callBack?.onDatasLoaded()
    }
}
