package com.tencent.intoo.toproduction.data;

import android.text.TextUtils;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.intoo.analyse.data.MediaFileData;

import solbedex.ActivityAsset;

public class ActivityData extends MediaFileData {
    public static final Parcelable.Creator<ActivityData> CREATOR = new Parcelable.Creator<ActivityData>() {
        @Override
        public ActivityData createFromParcel(Parcel parcel) {
            ActivityData data = new ActivityData();
            // Reads must mirror writeToParcel's order: base MediaFileData fields first, then the
            // asset, the name and the enabled byte.
            data.copyData(MediaFileData.CREATOR.createFromParcel(parcel));
            data.activityAsset = (ActivityAsset) parcel.readSerializable();
            data.activityName = parcel.readString();
            // Written as 1 or 0, and any positive byte reads as true.
            data.activityEnabled = parcel.readByte() > 0;
            return data;
        }

        @Override
        public ActivityData[] newArray(int size) {
            return new ActivityData[size];
        }
    };
    private ActivityAsset activityAsset;
    private boolean activityEnabled;
    private String activityName;

    private ActivityData() {
    }

    /** An activity's scene not filled yet: it has no media file. */
    public boolean isEmptyScene() {
        return TextUtils.isEmpty(path);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Changing this order breaks createFromParcel.
        parcel.writeSerializable(this.activityAsset);
        parcel.writeString(this.activityName);
        parcel.writeByte(this.activityEnabled ? (byte) 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
