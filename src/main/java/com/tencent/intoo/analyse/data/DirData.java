package com.tencent.intoo.analyse.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.tencent.base.AppContext;
import com.tencent.demowithgui.ClusterFileData;
import com.tencent.demowithgui.YTFaceFeature;
import com.tencent.intoo.R;
import com.tencent.intoo.lib_classifier.ClassifyStruct;

import java.util.ArrayList;

/**
 * Describes one album grouping; type holds a DirDataType ordinal, so reordering that enum changes
 * stored and parcelled values.
 */
public class DirData implements Parcelable {
    public static final Creator<DirData> CREATOR = new Creator() {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return newDirDataArray(size);
        }

        // Reads in the same order writeToParcel writes; files and both aux texts are not parcelled
        // and come back as null.
        public DirData readFromParcel(Parcel parcel) {
            DirData dirData = new DirData();
            dirData.path = parcel.readString();
            dirData.name = parcel.readString();
            dirData.dateModify = parcel.readLong();
            dirData.type = parcel.readInt();
            dirData.id = parcel.readInt();
            return dirData;
        }

        public DirData[] newDirDataArray(int size) {
            return new DirData[size];
        }
    };
    public String auxText;
    public String auxText2;
    public long dateModify;
    public ArrayList<MediaFileData> files;
    public int id;
    public String name;
    public String path;
    public int type;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    /**
     * Defaults: id Integer.MIN_VALUE means unset, dateModify -1 means unknown, type gallery.
     */
    public DirData() {
        this.path = null;
        this.name = null;
        this.dateModify = -1;
        this.type = DirDataType.GALLERY.ordinal();
        this.id = Integer.MIN_VALUE;
        this.files = null;
        this.auxText = null;
        this.auxText2 = null;
    }

    /**
     * Type stays gallery and id stays unset; factories overwrite type afterwards.
     */
    public DirData(String path, String name, long dateModify, ArrayList<MediaFileData> files) {
        this.path = null;
        this.name = null;
        this.dateModify = -1;
        this.type = DirDataType.GALLERY.ordinal();
        this.id = Integer.MIN_VALUE;
        this.files = null;
        this.auxText = null;
        this.auxText2 = null;
        this.path = path;
        this.name = name;
        this.dateModify = dateModify;
        this.files = files;
    }

    public boolean isSystem() {
        return DirDataType.SYSTEM.ordinal() == this.type;
    }

    public boolean isGallery() {
        return DirDataType.GALLERY.ordinal() == this.type;
    }

    public boolean isVideo() {
        return DirDataType.VIDEO.ordinal() == this.type;
    }

    public boolean isLabel() {
        return DirDataType.LABEL.ordinal() == this.type;
    }

    public boolean isFaceFeature() {
        return DirDataType.FACEFT.ordinal() == this.type;
    }

    public static DirData createGalleryDir() {
        // Path is null and files is empty; equality for this type ignores both.
        DirData dirData = new DirData(null, AppContext.getResources().getString(R.string.gallery), -1, new ArrayList());
        dirData.type = DirDataType.GALLERY.ordinal();
        return dirData;
    }

    public static DirData createVideoDir() {
        DirData dirData = new DirData(null, AppContext.getResources().getString(R.string.video), -1, new ArrayList());
        dirData.type = DirDataType.VIDEO.ordinal();
        return dirData;
    }

    /**
     * A null list counts as zero files, so null and empty lists compare equal in isSameDir.
     */
    private int getFileCount() {
        ArrayList<MediaFileData> fileList = this.files;
        if (fileList == null) {
            return 0;
        }
        return fileList.size();
    }

    private boolean isIdUnset() {
        return this.id == Integer.MIN_VALUE;
    }

    /**
     * Gallery and video dirs equal any dir of the same type; label, face and system dirs equal
     * only when both ids match and this id is set; other mixes fall back to identity. hashCode is
     * not overridden, so hashed collections do not use this rule.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DirData)) {
            return false;
        }
        if (isGallery() && ((DirData) obj).isGallery()) {
            return true;
        }
        if (isVideo() && ((DirData) obj).isVideo()) {
            return true;
        }
        if (isLabel() && ((DirData) obj).isLabel()) {
            return !isIdUnset() && this.id == ((DirData) obj).id;
        }
        if (isFaceFeature() && ((DirData) obj).isFaceFeature()) {
            return !isIdUnset() && this.id == ((DirData) obj).id;
        }
        // Reached also when the types differ, which then gives identity comparison and so false
        // for distinct objects.
        if (!isSystem() || !((DirData) obj).isSystem()) {
            return super.equals(obj);
        }
        return !isIdUnset() && this.id == ((DirData) obj).id;
    }

    @Override
    public String toString() {
        return "name[" + this.name + "]type[" + this.type + "]id[" + this.id + "]path[" + this.path + "]";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeLong(this.dateModify);
        parcel.writeInt(this.type);
        parcel.writeInt(this.id);
    }

    /**
     * System dirs match by bucket id, label dirs by any category id, face dirs by the cluster face
     * label; gallery and video dirs never match. Each test needs its own argument to be non-null.
     */
    public boolean matchesFile(@Nullable MediaFileData mediaFileData, @Nullable ClusterFileData clusterFileData) {
        if (DirDataType.SYSTEM.ordinal() == this.type) {
            if (mediaFileData == null) {
                return false;
            }
            if (mediaFileData.bucketID != this.id) {
                return false;
            }
            return true;
        } else if (DirDataType.LABEL.ordinal() == this.type) {
            if (mediaFileData == null) {
                return false;
            }
            ClassifyStruct[] structs = mediaFileData.cateStructs;
            if (structs == null || structs.length <= 0) {
                return false;
            }
            for (ClassifyStruct classifyStruct : structs) {
                if (classifyStruct != null && classifyStruct.getCategoryId() == this.id) {
                    return true;
                }
            }
            return false;
        } else if (DirDataType.FACEFT.ordinal() != this.type) {
            return false;
        } else {
            if (clusterFileData == null) {
                return false;
            }
            YTFaceFeature faceFeature = clusterFileData.getFaceFeature();
            if (faceFeature == null || faceFeature.faceLabel != this.id) {
                return false;
            }
            return true;
        }
    }

    @Nullable
    private MediaFileData getFirstFile() {
        ArrayList<MediaFileData> fileList = this.files;
        if (fileList == null || fileList.isEmpty()) {
            return null;
        }
        return this.files.get(0);
    }

    public static boolean isSameDir(@Nullable DirData dirData, @Nullable DirData otherDirData) {
        MediaFileData firstFile;
        MediaFileData otherFirstFile;
        // Needs equal dirs, equal file counts and a first file on both sides; two empty dirs are
        // never the same.
        if (dirData == null || otherDirData == null || !dirData.equals(otherDirData) || dirData.getFileCount() != otherDirData.getFileCount() || (firstFile = dirData.getFirstFile()) == null || (otherFirstFile = otherDirData.getFirstFile()) == null) {
            return false;
        }
        // Reference comparison, so equal but separately built first files do not count.
        if (firstFile == otherFirstFile) {
            return true;
        }
        return false;
    }
}
