/*
 * Carries a face's media file and its face feature between components as a Parcelable. The face
 * scan builds it with both values, and clustering reads them back through the getters. Both fields
 * are final, so a changed pair needs a new instance.
 */
package com.tencent.demowithgui;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.intoo.analyse.data.MediaFileData;

/**
 * One face found in one media file, as the face scan hands it to clustering.
 */
public class ClusterFileData implements Parcelable {
    private final MediaFileData fileData;
    private final YTFaceFeature faceFeature;

    public ClusterFileData(MediaFileData fileData, YTFaceFeature faceFeature) {
        this.fileData = fileData;
        this.faceFeature = faceFeature;
    }

    public MediaFileData getFileData() {
        return fileData;
    }

    public YTFaceFeature getFaceFeature() {
        return faceFeature;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The file is written before the feature, and createFromParcel must read them in that same
        // order. A null field is written as null and read back as null.
        dest.writeParcelable(fileData, flags);
        dest.writeParcelable(faceFeature, flags);
    }

    public static final Creator<ClusterFileData> CREATOR = new Creator<ClusterFileData>() {
        @Override
        public ClusterFileData createFromParcel(Parcel in) {
            ClassLoader loader = ClusterFileData.class.getClassLoader();
            MediaFileData fileData = in.readParcelable(loader);
            YTFaceFeature faceFeature = in.readParcelable(loader);
            return new ClusterFileData(fileData, faceFeature);
        }

        @Override
        public ClusterFileData[] newArray(int size) {
            return new ClusterFileData[size];
        }
    };
}
