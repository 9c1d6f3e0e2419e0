package com.tencent.intoo.component.combination.comment.business.item

import soldafen.Comment

// 一行评论item对应的数据
class CommentItemData {
    var isFake: Boolean = false
    var isLoading: Boolean = false
    // 显示的评论数据
    var commentItem: Comment? = null
    // 展开状态
    var expandState: Int = 0
    var level: Int = 1
    // 二级评论的隐藏数量
    var loadMoreSize: Int = 0

    /**
     * Two items are equal when their comment ids match, including when both ids are null; loading,
     * level and expand state are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        with(other as CommentItemData) {
            return this@CommentItemData.commentItem?.stBasic?.strCommentId == commentItem?.stBasic?.strCommentId
        }
    }

    override fun hashCode(): Int {
        return commentItem?.stBasic?.strCommentId?.hashCode() ?: commentItem?.hashCode() ?: 0
    }
}
