package com.tencent.intoo.module.video_play.ui;

import dorroto.RecommendTrace;

import norlarex.GetUgcDetailRsp;
import norlarex.UgcItem;

/**
 * Per-item model for the popup video list. The adapter's lookup matches the share id inside
 * ugcItem, not the shareId field here.
 */
public class PopUpVideoData {

    private RecommendTrace recommendTrace;

    private UgcItem ugcItem;
    private GetUgcDetailRsp ugcDetailRsp;

    private String sourceFrom;

    /**
     * listType defaults to 2 and autoPlay to false until they are set.
     */
    private int listType = 2;

    private boolean autoPlay = false;

    private String shareId;

    public void setSourceFrom(String sourceFrom) {
        this.sourceFrom = sourceFrom;
    }

    public String getSourceFrom() {
        return sourceFrom;
    }

    public void setUgcItem(UgcItem ugcItem) {
        this.ugcItem = ugcItem;
    }

    public UgcItem getUgcItem() {
        return ugcItem;
    }

    public void setUgcDetailRsp(GetUgcDetailRsp ugcDetailRsp) {
        this.ugcDetailRsp = ugcDetailRsp;
    }

    public GetUgcDetailRsp getUgcDetailRsp() {
        return ugcDetailRsp;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    public int getListType() {
        return listType;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareId() {
        return shareId;
    }

    public RecommendTrace getRecommendTrace() {
        return recommendTrace;
    }

    public void setRecommendTrace(RecommendTrace recommendTrace) {
        this.recommendTrace = recommendTrace;
    }

    // Set when the work's detail request failed while the network was up; such a work is not played.
    private boolean ugcException;
    private String errorMsg;

    public void setUgcException(boolean ugcException) {
        this.ugcException = ugcException;
    }

    public boolean isUgcException() {
        return ugcException;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
