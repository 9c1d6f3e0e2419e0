/*
 * Holds one motion's values for the lyric panel. It is built from a LyricsMotionInfo or field by
 * field, then changed in place as its package downloads or it is selected. Several getters alias
 * one field: getUniqueId, getLyricId and getTemplate_path all return uniqueId, while getEffectId
 * and getIdPrefix return id. It travels between components as a Parcelable.
 */
package com.tencent.intoo.compoent_wrap;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.intoo.toproduction.job.DownloadLyricJob;

import talvivan.LyricsMotionInfo;

/**
 * One lyric motion of the lyric panel (or of an effect): its id, name, package url and cover, its
 * package's size and time stamp, whether its package is on the device, whether it is the automatic
 * (recommended) item and whether it is selected. {@link #getLyricId()} is the id its package is kept
 * under. Java, so that Kotlin callers reach each value both as a property and through its getter.
 */
public class LyricEffectItemInfo implements Parcelable {
    private String id;
    private String name;
    private String url;
    private String cover;
    private long size;
    private long timestamp;
    private int imag;
    private DownloadState downloadState;
    private boolean autoItem;
    private boolean selected;
    private String uniqueId;
    private boolean recommend;
    /**
     * Set only by the motion constructors. It is null for an item built field by field or read
     * from a parcel.
     */
    private LyricsMotionInfo motion;
    /**
     * Starts at 0 and changes only through setProgress.
     */
    private int progress;

    /**
     * Leaves recommend false, progress 0 and motion null.
     */
    public LyricEffectItemInfo(String id, String name, String url, String cover, long size, long timestamp,
                               int imag, DownloadState downloadState, boolean autoItem, boolean selected,
                               String uniqueId) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.cover = cover;
        this.size = size;
        this.timestamp = timestamp;
        this.imag = imag;
        this.downloadState = downloadState;
        this.autoItem = autoItem;
        this.selected = selected;
        this.uniqueId = uniqueId;
    }

    public LyricEffectItemInfo(LyricsMotionInfo motion, DownloadState state, boolean selected) {
        // motion must be non-null, because its fields are read here. uMotionId 42 becomes id "42",
        // imag is 0 and autoItem is false, and the package id comes from DownloadLyricJob.
        this(String.valueOf(motion.uMotionId), motion.strMotionName, motion.strFileUrl, motion.strPic,
                motion.uSize, motion.uTimestamp, 0, state, false, selected,
                DownloadLyricJob.Companion.getLyricIdByMotionId(motion));
        // Assigned after this(...), because Java requires that call to come first.
        this.motion = motion;
    }

    public LyricEffectItemInfo(LyricsMotionInfo motion) {
        // A new item from a motion starts not downloaded and not selected.
        this(motion, DownloadState.UnDownload, false);
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getCover() { return cover; }
    public long getSize() { return size; }
    public long getTimestamp() { return timestamp; }
    public int getImag() { return imag; }
    public void setImag(int imag) { this.imag = imag; }
    public DownloadState getDownloadState() { return downloadState; }
    public void setDownloadState(DownloadState state) { this.downloadState = state; }
    public boolean isAutoItem() { return autoItem; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
    public boolean isRecommend() { return recommend; }
    public void setRecommend(boolean recommend) { this.recommend = recommend; }
    public String getUniqueId() { return uniqueId; }
    public String getLyricId() { return uniqueId; }
    public String getEffectId() { return id; }
    public LyricsMotionInfo getMotion() { return motion; }
    /** The download progress, in percent, while the package downloads. */
    public int getProgress() { return progress; }
    public void setProgress(int progress) { this.progress = progress; }
    /** The id the package is kept under ("no_lyric" for the no-lyric item). */
    public String getTemplate_path() { return uniqueId; }
    /** What every version of this motion's package id starts with: the motion id. */
    public String getIdPrefix() { return id; }

    /** Whether the info is a lyric the panel can use as given (one with an id), not a missing one. */
    public static boolean isNoUseLyricInfo(LyricEffectItemInfo info) {
        // Null info, a null id or "" gives false; id "no_lyric" gives true.
        return info != null && info.getLyricId() != null && !info.getLyricId().isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Eleven values are written in constructor order. CREATOR reads them back in the same
        // order, so the two must change together.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeLong(size);
        dest.writeLong(timestamp);
        dest.writeInt(imag);
        // downloadState must be non-null here. Its ordinal is what gets stored, so the order of
        // DownloadState matters.
        dest.writeInt(downloadState.ordinal());
        // Booleans travel as 1 or 0.
        dest.writeInt(autoItem ? 1 : 0);
        dest.writeInt(selected ? 1 : 0);
        // recommend, motion and progress aren't written, so a copy read back has false, null and
        // 0.
        dest.writeString(uniqueId);
    }

    public static final Creator<LyricEffectItemInfo> CREATOR = new Creator<LyricEffectItemInfo>() {
        @Override
        public LyricEffectItemInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads follow the write order. The
            // stored ordinal indexes DownloadState.values().
            return new LyricEffectItemInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readLong(), in.readLong(), in.readInt(), DownloadState.values()[in.readInt()],
                    in.readInt() == 1, in.readInt() == 1, in.readString());
        }

        @Override
        public LyricEffectItemInfo[] newArray(int size) {
            return new LyricEffectItemInfo[size];
        }
    };

    @Override
    public String toString() {
        // Shows only the id, name and download state.
        return "LyricEffectItemInfo[id=" + id + ", name=" + name + ", state=" + downloadState + "]";
    }
}
