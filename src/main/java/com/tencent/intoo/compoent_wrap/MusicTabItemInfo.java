/*
 * Holds one entry of a music list: track data fixed by the constructors, plus list state (download
 * state, selection, from tag, position, icon, progress) that list code changes in place. Every
 * constructor ends in the thirteen-value one. The TrackBaseInfo ones copy the track's fields and
 * use the trace's recommend reason as the description, and the mid-and-title one leaves the rest
 * null or zero. Several getters are aliases of one field, so one setter changes them all. isPinned
 * and isEditable read the subclass, the selection and the download state together.
 */
package com.tencent.intoo.compoent_wrap;

import dorroto.RecommendTrace;
import kotlin.jvm.internal.DefaultConstructorMarker;
import talvivan.TrackBaseInfo;

/**
 * One music of the editors' music tabs: a recommended track (from its {@link TrackBaseInfo} and the
 * recommendation's trace) or a head entry ("QQ音乐", "收藏夹", "K歌作品") with only its mid and title.
 * Java, so that Kotlin callers reach each value both as a property and through its getter.
 */
public class MusicTabItemInfo {
    /**
     * Empty, not null, for an item made by the no-argument constructor; read by getMid,
     * getMusicId, getTrackMid and getSongMid.
     */
    private String mid;
    private String title;
    private String coverUrl;
    private String singerName;
    private String singerMid;
    private long duration;
    /**
     * Read three ways: as a number by getBgmType and getSource, and as a decimal string by
     * getMusicType.
     */
    private int bgmType;
    private String kgMid;
    /**
     * Null from the TrackBaseInfo and mid-and-title constructors; set later through setMusicFrom.
     */
    private String musicFrom;
    private RecommendTrace trace;
    /**
     * The trace's recommend reason, so null whenever the item was built without a trace.
     */
    private String trackDesc;
    private String path;
    /**
     * Zero from every convenience constructor; only a full constructor gives it another value.
     */
    private int type;

    /**
     * Starts as UnDownload; isEditable needs it to reach Downloaded.
     */
    private DownloadState downloadState = DownloadState.UnDownload;
    private boolean selected;
    /**
     * Starts empty rather than null, so getMFrom returns a string until setMFrom is given null.
     */
    private String mFrom = "";

    public MusicTabItemInfo(String mid, String title, String coverUrl, String singerName, String singerMid,
                            long duration, int bgmType, String kgMid, String musicFrom, RecommendTrace trace,
                            String trackDesc, String path, int type) {
        this.mid = mid;
        this.title = title;
        this.coverUrl = coverUrl;
        this.singerName = singerName;
        this.singerMid = singerMid;
        this.duration = duration;
        this.bgmType = bgmType;
        this.kgMid = kgMid;
        this.musicFrom = musicFrom;
        this.trace = trace;
        this.trackDesc = trackDesc;
        this.path = path;
        this.type = type;
    }

    /** The compiled form with defaults: each set bit of {@code defaults} leaves its value at its default. */
    public MusicTabItemInfo(String mid, String title, String coverUrl, String singerName, String singerMid,
                            long duration, int bgmType, String kgMid, String musicFrom, RecommendTrace trace,
                            String trackDesc, String path, int type, int defaults, DefaultConstructorMarker marker) {
        // Bit values follow argument order (1 mid, 2 title, 4 coverUrl, 8 singerName, and so on).
        // For example, defaults = 5 sets bits 1 and 4, giving mid "" and coverUrl null while
        // keeping every other argument. Only mid and title default to ""; other objects default to
        // null and numbers to 0.
        this((defaults & 1) != 0 ? "" : mid, (defaults & 2) != 0 ? "" : title,
                (defaults & 4) != 0 ? null : coverUrl, (defaults & 8) != 0 ? null : singerName,
                (defaults & 16) != 0 ? null : singerMid, (defaults & 32) != 0 ? 0 : duration,
                (defaults & 64) != 0 ? 0 : bgmType, (defaults & 128) != 0 ? null : kgMid,
                (defaults & 256) != 0 ? null : musicFrom, (defaults & 512) != 0 ? null : trace,
                (defaults & 1024) != 0 ? null : trackDesc, (defaults & 2048) != 0 ? null : path,
                (defaults & 4096) != 0 ? 0 : type);
    }

    public MusicTabItemInfo(String mid, String title) {
        // Every value but mid and title is null or zero, so getTrace and getTrackDesc return null.
        this(mid, title, null, null, null, 0, 0, null, null, null, null, null, 0);
    }

    public MusicTabItemInfo() {
        // Both empty strings, so getMid and getTitle return no null here.
        this("", "");
    }

    public MusicTabItemInfo(TrackBaseInfo info) {
        // No trace, so trackDesc stays null.
        this(info, null);
    }

    public MusicTabItemInfo(TrackBaseInfo info, RecommendTrace trace) {
        // info must not be null, since its fields are read directly. musicFrom and path stay null
        // and type is 0. A null trace also leaves trackDesc null.
        this(info.strTrackMid, info.strTrackName, info.strTrackCoverUrl, info.strSingerName, info.strSingerMids,
                info.uDuration, info.emBgmType, info.strKsongMid, null, trace,
                trace == null ? null : trace.strRecReason, null, 0);
    }

    public String getMid() { return mid; }
    public void setMid(String mid) { this.mid = mid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    /**
     * getName, getSongName and getMusicName all read title, so setTitle changes each of them.
     */
    public String getName() { return title; }
    public String getSongName() { return title; }
    public String getMusicName() { return title; }
    /**
     * Alias of getMid, as are getTrackMid and getSongMid below.
     */
    public String getMusicId() { return mid; }
    public String getCoverUrl() { return coverUrl; }
    public String getSingerName() { return singerName; }
    public String getSingerMid() { return singerMid; }
    public long getDuration() { return duration; }
    /**
     * Alias of getDuration; setDuration changes both.
     */
    public long getMusicDuration() { return duration; }
    public int getBgmType() { return bgmType; }
    public String getKgMid() { return kgMid; }
    /** The track's source, its BGM type (2: made by a user). */
    public int getSource() { return bgmType; }
    /** The track's id at its source (the K song mid). */
    public String getSourceId() { return kgMid; }
    public String getMusicFrom() { return musicFrom; }
    public void setMusicFrom(String musicFrom) { this.musicFrom = musicFrom; }
    public RecommendTrace getTrace() { return trace; }
    public String getTrackDesc() { return trackDesc; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public int getType() { return type; }
    /**
     * Example: bgmType 2 gives "2".
     */
    public String getMusicType() { return String.valueOf(bgmType); }
    public String getTrackMid() { return mid; }
    public String getSongMid() { return mid; }
    public String getSinger() { return singerName; }
    public DownloadState getDownloadState() { return downloadState; }
    public void setDownloadState(DownloadState state) { this.downloadState = state; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public String getMFrom() { return mFrom; }
    public void setMFrom(String from) { this.mFrom = from; }

    @Override
    public String toString() {
        // Shows only mid, title and bgmType; the other fields and the list state are left out.
        return "MusicTabItemInfo[mid=" + mid + ", title=" + title + ", bgmType=" + bgmType + "]";
    }

    /** The item's position in its tab's list (the production editor's music tab). */
    private int index;
    public int getIndex() { return index; }
    public void setIndex(int index) { this.index = index; }

    /** The template editor's music panel: a head entry's icon, the download percent, the track's length. */
    private int iconResId;
    private int progress;
    public int getIconResId() { return iconResId; }
    public void setIconResId(int iconResId) { this.iconResId = iconResId; }
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    /**
     * Also changes getMusicDuration, which reads the same field.
     */
    public void setDuration(long duration) { this.duration = duration; }

    /** The head entries (QQ音乐, 收藏夹, K歌作品) stay at the top of the list, before the tracks. */
    public boolean isPinned() {
        // Uses instanceof, so subclasses of the three head-entry classes count as pinned too.
        return this instanceof QQMusicItemInfo || this instanceof FAVMusicItemInfo || this instanceof KGMusicItemInfo;
    }

    /** A downloaded track already in use: a second tap on it opens the music cut. */
    public boolean isEditable() {
        // A head entry is never editable, even when selected and marked Downloaded.
        return selected && downloadState == DownloadState.Downloaded && !isPinned();
    }
}
