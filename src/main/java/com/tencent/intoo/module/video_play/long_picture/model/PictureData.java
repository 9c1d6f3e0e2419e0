/*
 * Holds the launch fields of the long picture page as plain getters and setters.
 */
package com.tencent.intoo.module.video_play.long_picture.model;

import com.tencent.intoo.component.combination.comment.ui.CommentExtra;
import com.tencent.intoo.component.combination.comment.ui.CommentQuery;

import dorroto.RecommendTrace;
import norlarex.UgcItem;

/**
 * The long picture page's work as the intent opened it: the page it came from, the work (or only
 * its share id), the recommend trace, the comment to open and the open action.
 */
public class PictureData {
    /**
     * Read back by two getters: getSourceFrom and getFromPage.
     */
    private String sourceFrom;
    private UgcItem mUgcItem;
    private String shareId;
    private RecommendTrace recommendTrace;
    /**
     * Stored as the whole query; getCommentExtra hands out only its CommentExtra.
     */
    private CommentQuery commentPanel;
    /**
     * Read back by two getters: getOperation and getOpenAction.
     */
    private String operation;

    public String getSourceFrom() { return sourceFrom; }

    public void setSourceFrom(String sourceFrom) { this.sourceFrom = sourceFrom; }

    /** The page this one was opened from. */
    public String getFromPage() { return sourceFrom; }

    public UgcItem getMUgcItem() { return mUgcItem; }

    public void setMUgcItem(UgcItem ugcItem) { this.mUgcItem = ugcItem; }

    public String getShareId() { return shareId; }

    public void setShareId(String shareId) { this.shareId = shareId; }

    public RecommendTrace getRecommendTrace() { return recommendTrace; }

    public void setRecommendTrace(RecommendTrace recommendTrace) { this.recommendTrace = recommendTrace; }

    /**
     * Takes a CommentQuery despite its name. The getter below returns null when no query was set.
     */
    public void setCommentExtra(CommentQuery commentPanel) { this.commentPanel = commentPanel; }

    /** The comment the page opens its panel on, when it was opened from one. */
    public CommentExtra getCommentExtra() { return commentPanel == null ? null : commentPanel.getCommentExtra(); }

    public String getOperation() { return operation; }

    public void setOperation(String operation) { this.operation = operation; }

    /** "comment" or "share": what the page opens once the work is there. */
    public String getOpenAction() { return operation; }

    @Override
    public String toString() {
        // Logs only the origin, the share id and the operation; the item, the trace and the
        // comment are left out.
        return "PictureData{from=" + sourceFrom + ", shareId=" + shareId + ", operation=" + operation + "}";
    }
}
