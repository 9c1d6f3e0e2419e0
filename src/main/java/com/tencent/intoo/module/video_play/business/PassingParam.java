package com.tencent.intoo.module.video_play.business;

import com.tencent.intoo.component.combination.comment.ui.CommentExtra;
import com.tencent.intoo.component.combination.comment.ui.CommentQuery;

import java.util.ArrayList;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;

/**
 * Mutable holder for values handed to video play. Setters store exactly what they receive, with no
 * copying or checks, so unset references read back as null.
 */
public class PassingParam {
    private String shareId;
    private UgcItem ugcItem;
    private String ugcId;
    private RecommendTrace recommendTrace;
    private long recordId;
    /**
     * The list is kept by reference, so later changes the caller makes to it are visible through
     * getUgcItems.
     */
    private ArrayList<UgcItem> ugcItems;
    /**
     * The array is kept by reference, not copied, so writes to it by either side are shared.
     */
    private byte[] payload;
    private boolean autoPlay;
    /**
     * Both flags start false and change only through their setters.
     */
    private boolean loaded = false;
    private boolean finished = false;
    private CommentQuery commentPanel;
    private GetUgcDetailRsp detailRsp;
    private String extraData;
    private int playIndex;
    /**
     * Defaults to -1 rather than the int default 0, so an unset value differs from position 0.
     */
    private int mTargetPosition = -1;
    private int sourceType;
    private long sessionId;
    /**
     * Starts as "" so getSourceFrom gives a non-null value until someone sets null explicitly.
     */
    private String sourceFrom = "";

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceFrom() {
        return this.sourceFrom;
    }

    public String getUgcId() {
        return ugcId;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public int getTargetPosition() {
        return mTargetPosition;
    }

    public void setTargetPosition(int targetPosition) {
        mTargetPosition = targetPosition;
    }

    public void setShareID(String shareID) {
        this.shareId = shareID;
    }

    public String getShareID() {
        return shareId;
    }

    public void setUgcItem(UgcItem ugcItem) {
        this.ugcItem = ugcItem;
    }

    public UgcItem getUgcItem() {
        return ugcItem;
    }

    public void setRecommendTrace(RecommendTrace recommendTrace) {
        this.recommendTrace = recommendTrace;
    }

    public RecommendTrace getRecommendTrace() {
        return recommendTrace;
    }

    public long getRecordId() {
        return recordId;
    }

    public void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public void setUgcItems(ArrayList<UgcItem> ugcItems) {
        this.ugcItems = ugcItems;
    }

    public ArrayList<UgcItem> getUgcItems() {
        return ugcItems;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setCommentPanel(CommentQuery commentPanel) {
        this.commentPanel = commentPanel;
    }

    public CommentQuery getCommentPanel() {
        return commentPanel;
    }

    public GetUgcDetailRsp getDetailRsp() {
        return detailRsp;
    }

    public void setDetailRsp(GetUgcDetailRsp detailRsp) {
        this.detailRsp = detailRsp;
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public int getPlayIndex() {
        return playIndex;
    }

    public void setPlayIndex(int playIndex) {
        this.playIndex = playIndex;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    // The page's launch extras read by UgcIntentParser and the lists' requests.
    private String operation;
    private boolean hasMore;
    private long userId;
    private String trackId;
    private int trackType;
    private int sortType;
    private long hashtagId;
    private boolean fromPush;
    // Set for the sources that show only the opened work.
    private boolean pagingFlag;

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getAction() {
        return operation;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public boolean hasMore() {
        return hasMore;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    public void setTrackId(String trackId) {
        this.trackId = trackId;
    }

    public String getTrackId() {
        return trackId;
    }

    public void setTrackType(int trackType) {
        this.trackType = trackType;
    }

    public int getTrackType() {
        return trackType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortType() {
        return sortType;
    }

    public void setHashtagId(long hashtagId) {
        this.hashtagId = hashtagId;
    }

    public long getHashtagId() {
        return hashtagId;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    public void setPagingFlag(boolean pagingFlag) {
        this.pagingFlag = pagingFlag;
    }

    public boolean isSingleItem() {
        return pagingFlag;
    }

    public CommentExtra getCommentExtra() {
        return commentPanel == null ? null : commentPanel.getCommentExtra();
    }
}
