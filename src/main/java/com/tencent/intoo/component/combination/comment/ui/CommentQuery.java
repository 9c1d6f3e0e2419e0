/*
 * Holds the target as the caller knows it, with the reply id first, and getCommentExtra turns it
 * into the list request's order.
 */
package com.tencent.intoo.component.combination.comment.ui;

import android.text.TextUtils;

/**
 * The comment a panel opens on: its id and, for a reply, its first-level comment's id.
 */
public class CommentQuery {
    private final String commentId;
    private final String parentCommentId;

    public CommentQuery(String commentId, String parentCommentId) {
        this.commentId = commentId;
        this.parentCommentId = parentCommentId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    /**
     * The same target as the list request names it: first-level id first, then the reply's.
     */
    public CommentExtra getCommentExtra() {
        // A null or empty parent means the target is first-level: ("c1", "") gives ("c1", null),
        // while ("r5", "c1") gives ("c1", "r5").
        if (TextUtils.isEmpty(parentCommentId)) {
            return new CommentExtra(commentId, null);
        }
        return new CommentExtra(parentCommentId, commentId);
    }
}
