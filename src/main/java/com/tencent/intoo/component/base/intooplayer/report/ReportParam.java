package com.tencent.intoo.component.base.intooplayer.report;

import dorroto.RecommendTrace;

/**
 * 播放上报参数
 */
public class ReportParam {
    private String mMvID;
    //音乐id
    private String musicId;

    private String musicName;

    private String themeId;

    private String themeName;

    private String authorId;

    private String mFrom;

    private String playType;

    /**
     * This is kept as a string and sent verbatim as video_duration.
     */
    private String videoDuration;

    private String videoUid;

    private String videoPath;

    private String extraInfo;

    private String hashTagId;

    private String hashTagName;

    /**
     * Defaults to 1. It is sent as its decimal string in the silent field.
     */
    private int silent = 1;

    private String authorType;

    private String recommendType;

    private String ugcType;
    /**
     * Used both by the play events and by the pause event.
     */
    private String coverType;

    /**
     * Has a non-empty default, so music_from_app is always filled unless the setter overwrites it.
     */
    private String musicFromApp = "qq_music";

    /**
     * Handed to ReportParamHelper, which appends its fields to the play events.
     */
    private RecommendTrace recommendTrace;

    /**
     * Defaults to 0. It is sent as the string "0" in show_recommend_like.
     */
    private int showRecommendLike = 0;

    public String getMvId() {
        return mMvID;
    }

    public void setMvId(String id) {
        this.mMvID = id;
    }

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getThemeId() {
        return themeId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String from) {
        mFrom = from;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String play_type) {
        this.playType = play_type;
    }

    /**
     * The video's length, the same value as the video duration.
     */
    public void setVideoTime(String videoTime) {
        this.videoDuration = videoTime;
    }

    public void setVideoUid(String videoUid) {
        this.videoUid = videoUid;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setHashTagId(String hashTagId) {
        this.hashTagId = hashTagId;
    }

    public String getHashTagId() {
        return hashTagId;
    }

    public void setHashTagName(String hashTagName) {
        this.hashTagName = hashTagName;
    }

    public String getHashTagName() {
        return hashTagName;
    }

    public int getSilent() {
        return silent;
    }

    public void setSilent(int silent) {
        this.silent = silent;
    }

    public String getAuthorType() {
        return authorType;
    }

    public void setAuthorType(String authorType) {
        this.authorType = authorType;
    }

    public String getRecommendType() {
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public void setMusicFromApp(String musicFromApp) {
        this.musicFromApp = musicFromApp;
    }

    public final String getMusicFromApp() {
        return musicFromApp;
    }

    public RecommendTrace getRecommendTrace() {
        return recommendTrace;
    }

    public void setRecommendTrace(RecommendTrace recommendTrace) {
        this.recommendTrace = recommendTrace;
    }

    public void setShowRecommendLike(int showRecommendLike) {
        this.showRecommendLike = showRecommendLike;
    }

    public int getShowRecommendLike() {
        return showRecommendLike;
    }

    public void setUgcType(String ugcType) {
        this.ugcType = ugcType;
    }

    public String getUgcType() {
        return ugcType;
    }


    public String getCoverType() {
        return coverType;
    }

    public void setCoverType(String type) {
        coverType = type;
    }

    // The video page's play report (PlayerParamBuilder).
    private String coverUrl;
    private String ugcId;
    private String bgmType;
    private String traceValue;
    private String detailReportInfo;
    private String commentExtra;
    private String ugcReportExtra;

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setUgcId(String ugcId) {
        this.ugcId = ugcId;
    }

    public void setBgmType(String bgmType) {
        this.bgmType = bgmType;
    }

    public void setTraceValue(String traceValue) {
        this.traceValue = traceValue;
    }

    public void setDetailReportInfo(String detailReportInfo) {
        this.detailReportInfo = detailReportInfo;
    }

    public void setCommentExtra(String commentExtra) {
        this.commentExtra = commentExtra;
    }

    public void setUgcReportExtra(String ugcReportExtra) {
        this.ugcReportExtra = ugcReportExtra;
    }
}
