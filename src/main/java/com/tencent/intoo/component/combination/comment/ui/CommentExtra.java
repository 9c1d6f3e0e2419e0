/*
 * An immutable pair; CommentQuery.getCommentExtra builds it with subCommentId null when the target
 * is itself a first-level comment.
 */
package com.tencent.intoo.component.combination.comment.ui;

/**
 * The comments to pin on the first page: a first-level comment id and, when a reply is the
 * target, the reply's id.
 */
public class CommentExtra {
    private final String commentId;
    private final String subCommentId;

    public CommentExtra(String commentId, String subCommentId) {
        this.commentId = commentId;
        this.subCommentId = subCommentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getSubCommentId() {
        return subCommentId;
    }
}
