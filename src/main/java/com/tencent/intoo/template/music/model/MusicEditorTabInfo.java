/*
 * A mutable holder with no logic beyond defaults, null checks and aliases. Several getters read
 * the same field under other names: getMusicMid, getSelectedMusic and getRecommendTrackId read
 * musicId; getKgBgmInfo reads passThroughBgmInfo; getPageFrom reads activityFrom; getRecommendTips
 * reads sloganText. Of these, only getSelectedMusic and getRecommendTrackId turn a null musicId
 * into an empty string, so callers that pick one getter over another may see null or empty for the
 * same state. Paging starts with more assumed and no pass back.
 */
package com.tencent.intoo.template.music.model;

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;

import java.util.ArrayList;

import eltaza.PassBack;
import solbedex.AssetItem;
import talvivan.KgPassThroughBgmInfo;

/**
 * What the template editor's music tab starts from: the template's tracks, the music in use (mid,
 * file, start and end, lyric file), the chosen media the recommendation is asked for, the template
 * (topic) id, the karaoke work passed through, where the editor was opened from, the music library
 * category, whether the user is signed in (only then are more tracks asked for) and the pass back
 * to page on from. Java, so that Kotlin callers reach each value both as a property and through its
 * getter.
 */
public class MusicEditorTabInfo {
    /**
     * Starts as an empty list, not null, so toString and callers can take its size before any
     * setter runs.
     */
    private ArrayList<MusicTabItemInfo> musicList = new ArrayList<>();
    /**
     * Starts empty, but setMusicId may store null; getMusicId and getMusicMid then return null.
     */
    private String musicId = "";
    private String musicPath;
    private long startTime;
    private long endTime;
    private String lyricPath;
    private ArrayList<AssetItem> assetList = new ArrayList<>();
    private long templateId;
    /**
     * Written both by setIgnoreTemplateId and updateFreeMode; the later call wins.
     */
    private boolean ignoreTemplateId;
    /**
     * Starts null until set; getPassThroughBgmInfo and getKgBgmInfo return the same object.
     */
    private KgPassThroughBgmInfo passThroughBgmInfo;
    private boolean fromKaraoke;
    private boolean needCheckVip;
    /**
     * Both source fields start empty rather than null; their setters may still store null.
     */
    private String sourceFrom = "";
    private String activityFrom = "";
    private int categoryId;
    private boolean login;
    /**
     * Null until a page returns one, so the first request pages from the start.
     */
    private PassBack passBack;
    /**
     * Starts true so the first request for more tracks is made; only setHasMore changes it.
     */
    private boolean hasMore = true;
    /**
     * Starts null; getSloganText and getRecommendTips both return it unchanged.
     */
    private String sloganText;

    public ArrayList<MusicTabItemInfo> getMusicList() { return musicList; }
    public void setMusicList(ArrayList<MusicTabItemInfo> musicList) { this.musicList = musicList; }

    public String getMusicId() { return musicId; }
    public void setMusicId(String musicId) { this.musicId = musicId; }
    /** The music in use, by mid: the one the tab shows selected. */
    public String getMusicMid() { return musicId; }
    /**
     * Maps null to an empty string; an empty musicId is returned as it is.
     */
    public String getSelectedMusic() { return musicId == null ? "" : musicId; }
    /** The template's own track, which the reports tell apart from the user's picks. */
    public String getRecommendTrackId() { return musicId == null ? "" : musicId; }

    public String getMusicPath() { return musicPath; }
    public void setMusicPath(String musicPath) { this.musicPath = musicPath; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public String getLyricPath() { return lyricPath; }
    public void setLyricPath(String lyricPath) { this.lyricPath = lyricPath; }

    public ArrayList<AssetItem> getAssetList() { return assetList; }
    public void setAssetList(ArrayList<AssetItem> assetList) { this.assetList = assetList; }

    public long getTemplateId() { return templateId; }
    public void setTemplateId(long templateId) { this.templateId = templateId; }
    /**
     * Named getIgnoreTemplateId, so Kotlin reads it as the property ignoreTemplateId.
     */
    public boolean getIgnoreTemplateId() { return ignoreTemplateId; }
    public void setIgnoreTemplateId(boolean ignoreTemplateId) { this.ignoreTemplateId = ignoreTemplateId; }

    /** In free mode there is no template: the recommendation is not asked for the template's id. */
    public void updateFreeMode(boolean isFreeMode) { this.ignoreTemplateId = isFreeMode; }

    public KgPassThroughBgmInfo getPassThroughBgmInfo() { return passThroughBgmInfo; }
    public void setPassThroughBgmInfo(KgPassThroughBgmInfo info) { this.passThroughBgmInfo = info; }
    public KgPassThroughBgmInfo getKgBgmInfo() { return passThroughBgmInfo; }
    public boolean getFromKaraoke() { return fromKaraoke; }
    public void setFromKaraoke(boolean fromKaraoke) { this.fromKaraoke = fromKaraoke; }
    public boolean getNeedCheckVip() { return needCheckVip; }
    public void setNeedCheckVip(boolean needCheckVip) { this.needCheckVip = needCheckVip; }

    public String getSourceFrom() { return sourceFrom; }
    public void setSourceFrom(String sourceFrom) { this.sourceFrom = sourceFrom; }
    public String getActivityFrom() { return activityFrom; }
    public void setActivityFrom(String activityFrom) { this.activityFrom = activityFrom; }
    public String getPageFrom() { return activityFrom; }
    public int getCategoryId() { return categoryId; }
    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    public boolean isLogin() { return login; }
    public void setLogin(boolean login) { this.login = login; }
    public PassBack getPassBack() { return passBack; }
    public void setPassBack(PassBack passBack) { this.passBack = passBack; }
    /**
     * Named hasMore() without a get prefix, so Kotlin calls it as a method.
     */
    public boolean hasMore() { return hasMore; }
    public void setHasMore(boolean hasMore) { this.hasMore = hasMore; }
    public String getSloganText() { return sloganText; }
    public void setSloganText(String sloganText) { this.sloganText = sloganText; }
    public String getRecommendTips() { return sloganText; }

    @Override
    public String toString() {
        // Prints the list's size rather than its items, keeping log lines short.
        return "MusicEditorTabInfo[music=" + musicId + ", start=" + startTime + ", end=" + endTime
                + ", template=" + templateId + ", list=" + musicList.size() + "]";
    }
}
