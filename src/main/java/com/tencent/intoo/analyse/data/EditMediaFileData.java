package com.tencent.intoo.analyse.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

/**
 * A MediaFileData carrying an extra edit string; the parcel holds the base fields first, then
 * editInfo.
 */
public class EditMediaFileData extends MediaFileData {
    public static final Creator<EditMediaFileData> CREATOR = new Creator() {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return newEditArray(size);
        }

        public EditMediaFileData readFromParcel(Parcel parcel) {
            EditMediaFileData editMediaFileData = new EditMediaFileData();
            // The base creator reads the base fields, and copyData moves them into this subclass
            // instance; editInfo must be read after so the order matches writeToParcel.
            editMediaFileData.copyData(MediaFileData.CREATOR.createFromParcel(parcel));
            editMediaFileData.editInfo = parcel.readString();
            return editMediaFileData;
        }

        public EditMediaFileData[] newEditArray(int size) {
            return new EditMediaFileData[size];
        }
    };
    private String editInfo = "";

    @Override // com.tencent.intoo.analyse.data.MediaFileData, android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    private EditMediaFileData() {
    }

    public static EditMediaFileData create(MediaFileData mediaFileData, String editInfo) {
        EditMediaFileData editMediaFileData = new EditMediaFileData();
        editMediaFileData.editInfo = editInfo;
        // Copies the base fields; editInfo, set first, is untouched because copyData does not know
        // it.
        editMediaFileData.copyData(mediaFileData);
        return editMediaFileData;
    }

    @Override // com.tencent.intoo.analyse.data.MediaFileData, android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.editInfo);
    }

    /**
     * Null only if create was given null; it otherwise defaults to an empty string.
     */
    @Nullable
    public String getEditInfo() {
        return this.editInfo;
    }

    /**
     * The id of the editor's material this media was handed over for: the first part of the edit
     * info ("uniqueId|startTime|endTime", the material's time range); empty when it has none.
     */
    public String getUniqueId() {
        if (this.editInfo == null) {
            return "";
        }
        int end = this.editInfo.indexOf('|');
        return end < 0 ? this.editInfo : this.editInfo.substring(0, end);
    }
}
