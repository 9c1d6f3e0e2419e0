package com.tencent.intoo.module.video_play.common.layer.comment


import com.tencent.intoo.component.combination.comment.ui.CommentExtra
import com.tencent.intoo.module.video_play.common.layer.model.UgcData

/**
 * 评论附加数据
 **/
class UgcCommentData : UgcData() {
    //评论扩展数据
    var mCommentExtra: CommentExtra? = null

    companion object {
        /**
         * Copies only ugcId, ugcDetail and playSource from the source; any other UgcData fields
         * keep their defaults in the new object.
         */
        fun buildData(ugcData: UgcData): UgcCommentData {
            val commentData = UgcCommentData()
            commentData.ugcId = ugcData.ugcId
            commentData.ugcDetail = ugcData.ugcDetail
            commentData.playSource = ugcData.playSource
            // The comment extra always starts empty here, so callers must set mCommentExtra
            // themselves after building.
            commentData.mCommentExtra = null
            return commentData
        }
    }
}
