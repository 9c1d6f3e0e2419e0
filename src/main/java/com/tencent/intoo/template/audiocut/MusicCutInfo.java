/*
 * Holds one music cut as a plain value. The constructor fixes every field, and afterwards only the
 * start time and the from-library flag can change. Because Java passes the object by reference,
 * moving the start changes what every holder of this object sees.
 */
package com.tencent.intoo.template.audiocut;

import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;

/**
 * What the audio cut panel cuts: the music (mid, name, local file), the chosen start and the end
 * of the music, its type, where it came from, the page it is cut for, whether it was just picked in
 * the music library, the length of the video it plays under and the music's tab item. Java, so
 * that Kotlin callers reach each value both as a property and through its getter.
 */
public class MusicCutInfo {
    private final String mid;
    private final String name;
    private final String path;
    /**
     * The only time that can change after construction. Both setStartTime and setStartPosition
     * write it, and no range check is made, so a value given to either setter is stored as it is.
     */
    private long startTime;
    private final long endTime;
    private final String musicType;
    private final String musicFrom;
    private final String sourceFrom;
    /**
     * The one flag that stays mutable; setFromMusicLibrary writes it.
     */
    private boolean fromMusicLibrary;
    private final long videoDuration;
    private final MusicTabItemInfo itemInfo;

    public MusicCutInfo(String mid, String name, String path, long startTime, long endTime, String musicType,
                        String musicFrom, String sourceFrom, boolean fromMusicLibrary, long videoDuration,
                        MusicTabItemInfo itemInfo) {
        this.mid = mid;
        this.name = name;
        this.path = path;
        this.startTime = startTime;
        this.endTime = endTime;
        this.musicType = musicType;
        this.musicFrom = musicFrom;
        this.sourceFrom = sourceFrom;
        this.fromMusicLibrary = fromMusicLibrary;
        this.videoDuration = videoDuration;
        this.itemInfo = itemInfo;
    }

    public String getMid() { return mid; }
    /**
     * Another name for getMid: both return mid.
     */
    public String getMusicMid() { return mid; }
    public String getName() { return name; }
    public String getPath() { return path; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    /**
     * getStartPosition and setStartPosition are a second name for the start time. They read and
     * write the same startTime field, so a change made through one pair is seen through the other.
     */
    public long getStartPosition() { return startTime; }
    public void setStartPosition(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public String getMusicType() { return musicType; }
    public String getMusicFrom() { return musicFrom; }
    public String getSourceFrom() { return sourceFrom; }
    public boolean isFromMusicLibrary() { return fromMusicLibrary; }
    public void setFromMusicLibrary(boolean fromMusicLibrary) { this.fromMusicLibrary = fromMusicLibrary; }
    public long getVideoDuration() { return videoDuration; }
    public MusicTabItemInfo getItemInfo() { return itemInfo; }

    @Override
    public String toString() {
        // Shows only the mid and the three times; the name, the path and the other strings are
        // left out.
        return "MusicCutInfo[mid=" + mid + ", start=" + startTime + ", end=" + endTime + ", video=" + videoDuration + "]";
    }
}
