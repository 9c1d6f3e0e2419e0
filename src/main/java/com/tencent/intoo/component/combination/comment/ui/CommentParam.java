/*
 * An immutable bundle with no null checks, given to the list page through
 * ICommentListUI.setCommentParam; getQuery gives the CommentQuery whose getCommentExtra names the
 * comments to pin.
 */
package com.tencent.intoo.component.combination.comment.ui;

import com.tencent.intoo.component.base.business.reportparam.CommentBaseReportParam;

import norlarex.UgcItem;

/**
 * What a comment panel is opened with: the video, the report fields and the comment to show
 * first.
 */
public class CommentParam {
    private final UgcItem ugcItem;
    private final CommentBaseReportParam baseReportParam;
    private final CommentQuery query;

    public CommentParam(UgcItem ugcItem, CommentBaseReportParam baseReportParam, CommentQuery query) {
        this.ugcItem = ugcItem;
        this.baseReportParam = baseReportParam;
        this.query = query;
    }

    public UgcItem getUgcItem() {
        return ugcItem;
    }

    public CommentBaseReportParam getBaseReportParam() {
        return baseReportParam;
    }

    public CommentQuery getQuery() {
        return query;
    }
}
