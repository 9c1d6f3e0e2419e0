package com.tencent.intoo.module.editor.trim_time;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.intoo.component.ParcelExtensionsKt;

/**
 * Trim input for one material, passed by Parcel. Fields are read positionally, so writeToParcel
 * and the Parcel constructor must keep the same order.
 */
public class MediaTrimInfo implements Parcelable {
    public final String materialPath;
    public final String materialTag;
    public final long materialDuration;
    public final boolean isVideo;
    public final long timelinePlayStartTime;
    /**
     * TrimTimeActivity accepts only values where stop is not before start.
     */
    public final long sectionStartTimeMillis;
    public final long sectionStopTimeMillis;
    public final boolean canChangeDuration;

    public MediaTrimInfo(String materialPath, String materialTag, long materialDuration, boolean isVideo, long timelinePlayStartTime, long sectionStartTimeMillis, long sectionStopTimeMillis, boolean canChangeDuration) {
        this.materialPath = materialPath;
        this.materialTag = materialTag;
        this.materialDuration = materialDuration;
        this.isVideo = isVideo;
        this.timelinePlayStartTime = timelinePlayStartTime;
        this.sectionStartTimeMillis = sectionStartTimeMillis;
        this.sectionStopTimeMillis = sectionStopTimeMillis;
        this.canChangeDuration = canChangeDuration;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch misassigns fields without any
     * error.
     */
    protected MediaTrimInfo(Parcel in) {
        materialPath = in.readString();
        materialTag = in.readString();
        materialDuration = in.readLong();
        // Booleans use the ParcelExtensionsKt helpers on both sides, so the read and write helpers
        // must stay paired.
        isVideo = ParcelExtensionsKt.readBoolean(in);
        timelinePlayStartTime = in.readLong();
        sectionStartTimeMillis = in.readLong();
        sectionStopTimeMillis = in.readLong();
        canChangeDuration = ParcelExtensionsKt.readBoolean(in);
    }

    // The names the trim page reads the fields under: the tag is the material's id; a video has
    // its own length, a picture none; the beat fit moves the length, so it needs a changeable one.
    public String getMaterialId() {
        return materialTag;
    }

    public String getMediaPath() {
        return materialPath;
    }

    public long getMediaDurationMillis() {
        return materialDuration;
    }

    public boolean getHasMediaDuration() {
        return isVideo && materialDuration > 0;
    }

    public long getTimelineStartMillis() {
        return timelinePlayStartTime;
    }

    public boolean getFitBeatEnabled() {
        return canChangeDuration;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialPath);
        dest.writeString(materialTag);
        dest.writeLong(materialDuration);
        ParcelExtensionsKt.writeBoolean(dest, isVideo);
        dest.writeLong(timelinePlayStartTime);
        dest.writeLong(sectionStartTimeMillis);
        dest.writeLong(sectionStopTimeMillis);
        ParcelExtensionsKt.writeBoolean(dest, canChangeDuration);
    }

    public static final Parcelable.Creator<MediaTrimInfo> CREATOR = new Parcelable.Creator<MediaTrimInfo>() {
        @Override
        public MediaTrimInfo createFromParcel(Parcel in) {
            return new MediaTrimInfo(in);
        }

        @Override
        public MediaTrimInfo[] newArray(int size) {
            return new MediaTrimInfo[size];
        }
    };

    @Override
    public String toString() {
        return "MediaTrimInfo{" +
                "materialPath='" + materialPath + '\'' +
                ", materialTag='" + materialTag + '\'' +
                ", materialDuration=" + materialDuration +
                ", isVideo=" + isVideo +
                ", timelinePlayStartTime=" + timelinePlayStartTime +
                ", sectionStartTimeMillis=" + sectionStartTimeMillis +
                ", sectionStopTimeMillis=" + sectionStopTimeMillis +
                ", canChangeDuration=" + canChangeDuration +
                '}';
    }
}
