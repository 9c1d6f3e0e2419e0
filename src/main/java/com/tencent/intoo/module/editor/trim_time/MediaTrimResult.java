package com.tencent.intoo.module.editor.trim_time;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Trim output for one material, sent back through IMediaTrimDelegate.setTrimResult. It has only
 * path, tag and section times.
 */
public class MediaTrimResult implements Parcelable {
    public final String materialPath;
    public final String materialTag;
    public final long sectionStartTimeMillis;
    public final long sectionStopTimeMillis;

    public MediaTrimResult(String materialPath, String materialTag, long sectionStartTimeMillis, long sectionStopTimeMillis) {
        this.materialPath = materialPath;
        this.materialTag = materialTag;
        this.sectionStartTimeMillis = sectionStartTimeMillis;
        this.sectionStopTimeMillis = sectionStopTimeMillis;
    }

    /**
     * The order must match writeToParcel exactly: path, tag, start, stop.
     */
    protected MediaTrimResult(Parcel in) {
        materialPath = in.readString();
        materialTag = in.readString();
        sectionStartTimeMillis = in.readLong();
        sectionStopTimeMillis = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(materialPath);
        dest.writeString(materialTag);
        dest.writeLong(sectionStartTimeMillis);
        dest.writeLong(sectionStopTimeMillis);
    }

    public static final Parcelable.Creator<MediaTrimResult> CREATOR = new Parcelable.Creator<MediaTrimResult>() {
        @Override
        public MediaTrimResult createFromParcel(Parcel in) {
            return new MediaTrimResult(in);
        }

        @Override
        public MediaTrimResult[] newArray(int size) {
            return new MediaTrimResult[size];
        }
    };

    @Override
    public String toString() {
        return "MediaTrimResult{" +
                "materialPath='" + materialPath + '\'' +
                ", materialTag='" + materialTag + '\'' +
                ", sectionStartTimeMillis=" + sectionStartTimeMillis +
                ", sectionStopTimeMillis=" + sectionStopTimeMillis +
                '}';
    }
}
