package com.tencent.intoo.module.share.report;

import dorroto.RecommendTrace;

/**
 * Holds the fields that ShareReporter copies into share, more-button and dislike report events;
 * every field is optional and may stay null.
 */
public class ShareInfo {

    private String shareChannel;
    private String mvId;            //mv id
    private String mFrom;            //来源
    private String authorId;        //作者id
    private String playType;
    private String hashtagId;       //话题Id
    /**
     * Starts empty rather than null, so a report sends an empty hashtag name unless a caller sets
     * one.
     */
    private String hashtagName="";     //话题名称

    private String musicId;         //曲库音乐id
    private String musicName;       //音乐名字
    private String themeId;         // 曲库theme id
    private String themeName;       //主题名字
    private String musicFromApp;    //曲库中取出的值

    private String recommendType;   //推荐类型
    private RecommendTrace recommendTrace;  //推荐Trace
    /**
     * Defaults to 0; reports send it as text, so 0 goes out as "0".
     */
    private int showRecommendLike = 0;
    private String ugcType;

    public String getMvId() {
        return mvId;
    }

    public void setMvId(String mvId) {
        this.mvId = mvId;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public String getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(String shareChannel) {
        this.shareChannel = shareChannel;
    }

    public String getFrom() {
        return mFrom;
    }

    public void setFrom(String mFrom) {
        this.mFrom = mFrom;
    }

    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }

    public String getHashtagId() {
        return hashtagId;
    }

    public void setHashtagId(String hashtagId) {
        this.hashtagId = hashtagId;
    }

    public String getHashtagName() {
        return hashtagName;
    }

    public void setHashtagName(String hashtagName) {
        this.hashtagName = hashtagName;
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

    public void setThemeId(String themeId) {
        this.themeId = themeId;
    }

    /**
     * There is no setter for themeName, so this returns null unless something else assigns the
     * field.
     */
    public String getThemeName() {
        return themeName;
    }

    public String getMusicFromApp() {
        return musicFromApp;
    }

    public void setMusicFromApp(String musicFromApp) {
        this.musicFromApp = musicFromApp;
    }

    public String getRecommendType() {
        // Sent as recommend_type in both the share-button and dislike reports.
        return recommendType;
    }

    public void setRecommendType(String recommendType) {
        this.recommendType = recommendType;
    }

    public RecommendTrace getRecommendTrace() {
        return recommendTrace;
    }

    public void setRecommendTrace(RecommendTrace recommendTrace) {
        this.recommendTrace = recommendTrace;
    }

    public int getShowRecommendLike() {
        return showRecommendLike;
    }

    public void setShowRecommendLike(int showRecommendLike) {
        this.showRecommendLike = showRecommendLike;
    }

    public void setUgcType(String ugcType) {
        this.ugcType = ugcType;
    }

    public String getUgcType() {
        return this.ugcType;
    }
}
