package com.tencent.intoo.analyse.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.media.ExifInterface;
import android.text.TextUtils;

import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.Md5Utils;
import com.tencent.demowithgui.YTFaceFeature;
import com.tencent.intoo.component.utils.TimeUtils;
import com.tencent.intoo.lib_classifier.ClassifyStruct;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import solbedex.AssetItem;
import solbedex.CategoryInfo;

/**
 * One image or video. Times are kept in milliseconds, -1 marks unknown numbers, and faceArrays is
 * never parcelled.
 */
public class MediaFileData implements Parcelable {
    public static final Creator<MediaFileData> CREATOR = new Creator() {

        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int size) {
            return newMediaArray(size);
        }

        // Field order must match writeToParcel exactly; faceArrays is not read and stays null
        // after unparcelling.
        public MediaFileData readFromParcel(Parcel parcel) {
            MediaFileData mediaFileData = new MediaFileData();
            mediaFileData.md5 = parcel.readString();
            mediaFileData.emAssetType = parcel.readInt();
            mediaFileData.emAssetSubType = parcel.readInt();
            mediaFileData.width = parcel.readInt();
            mediaFileData.height = parcel.readInt();
            mediaFileData.latitude = parcel.readDouble();
            mediaFileData.longitude = parcel.readDouble();
            mediaFileData.dateCreated = parcel.readLong();
            mediaFileData.dateModify = parcel.readLong();
            mediaFileData.cateStructs = parcel.createTypedArray(ClassifyStruct.CREATOR);
            mediaFileData.path = parcel.readString();
            mediaFileData.name = parcel.readString();
            mediaFileData.suffix = parcel.readString();
            mediaFileData.size = parcel.readLong();
            mediaFileData.orientation = parcel.readInt();
            mediaFileData.duration = parcel.readInt();
            mediaFileData.videoSegStartMs = parcel.readInt();
            mediaFileData.videoSegEndMs = parcel.readInt();
            mediaFileData.bucketID = parcel.readInt();
            mediaFileData.bucketName = parcel.readString();
            mediaFileData.fromDir = parcel.readInt();
            mediaFileData.dateTaken = parcel.readLong();
            return mediaFileData;
        }

        public MediaFileData[] newMediaArray(int size) {
            return new MediaFileData[size];
        }
    };
    private static final String TAG = "MediaFileData";
    public int bucketID;
    public String bucketName;
    public ClassifyStruct[] cateStructs;
    public long dateCreated;
    public long dateModify;
    public long dateTaken;
    public int duration;
    public int emAssetSubType;
    public int emAssetType;
    public YTFaceFeature[] faceArrays;
    public int fromDir;
    public int height;
    public double latitude;
    public double longitude;
    public String md5;
    public String name;
    public int orientation;
    public String path;
    public long size;
    public String suffix;
    public int videoSegEndMs;
    public int videoSegStartMs;
    public int width;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    protected MediaFileData() {
        this.md5 = "";
        this.emAssetType = -1;
        this.emAssetSubType = -1;
        this.width = -1;
        this.height = -1;
        // Negative zero marks a missing coordinate by convention; it compares equal to 0.0 with
        // ==.
        this.latitude = -0.0d;
        this.longitude = -0.0d;
        this.dateCreated = -1;
        this.dateModify = -1;
        this.cateStructs = null;
        this.path = null;
        this.name = null;
        this.suffix = null;
        this.size = -1;
        this.orientation = 0;
        this.duration = 0;
        this.videoSegStartMs = -1;
        this.videoSegEndMs = -1;
        this.bucketID = -1;
        this.bucketName = "";
        this.fromDir = DirDataType.GALLERY.ordinal();
        this.dateTaken = -1;
        this.faceArrays = null;
    }

    public MediaFileData(int emAssetType, int emAssetSubType, long createdTime, long modifyTime, String path, String name, String suffix, long size) {
        this.md5 = "";
        this.emAssetType = -1;
        this.emAssetSubType = -1;
        this.width = -1;
        this.height = -1;
        this.latitude = -0.0d;
        this.longitude = -0.0d;
        this.dateCreated = -1;
        this.dateModify = -1;
        this.cateStructs = null;
        this.path = null;
        this.name = null;
        this.suffix = null;
        this.size = -1;
        this.orientation = 0;
        this.duration = 0;
        this.videoSegStartMs = -1;
        this.videoSegEndMs = -1;
        this.bucketID = -1;
        this.bucketName = "";
        this.fromDir = DirDataType.GALLERY.ordinal();
        this.dateTaken = -1;
        this.faceArrays = null;
        // md5 comes from the path, so two records with the same path share an id.
        this.md5 = Md5Utils.md5Hex(path);
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        // Inputs go through TimeUtils.toMillis before they are stored, so the fields stay in
        // milliseconds.
        this.dateCreated = TimeUtils.toMillis(createdTime);
        this.dateModify = TimeUtils.toMillis(modifyTime);
        this.path = path;
        this.name = name;
        this.suffix = suffix;
        this.size = size;
    }

    public MediaFileData(int emAssetType, int emAssetSubType, int width, int height, double latitude, double longitude, long createdTime, long modifyTime, String path, String name, String suffix, long size, int bucketID, String bucketName, long takenTime) {
        this.md5 = "";
        this.emAssetType = -1;
        this.emAssetSubType = -1;
        this.width = -1;
        this.height = -1;
        this.latitude = -0.0d;
        this.longitude = -0.0d;
        this.dateCreated = -1;
        this.dateModify = -1;
        this.cateStructs = null;
        this.path = null;
        this.name = null;
        this.suffix = null;
        this.size = -1;
        this.orientation = 0;
        this.duration = 0;
        this.videoSegStartMs = -1;
        this.videoSegEndMs = -1;
        this.bucketID = -1;
        this.bucketName = "";
        this.fromDir = DirDataType.GALLERY.ordinal();
        this.dateTaken = -1;
        this.faceArrays = null;
        this.md5 = Md5Utils.md5Hex(path);
        this.emAssetType = emAssetType;
        this.emAssetSubType = emAssetSubType;
        this.width = width;
        this.height = height;
        this.latitude = latitude;
        this.longitude = longitude;
        this.dateCreated = TimeUtils.toMillis(createdTime);
        this.dateModify = TimeUtils.toMillis(modifyTime);
        this.path = path;
        this.name = name;
        this.suffix = suffix;
        this.size = size;
        this.bucketID = bucketID;
        this.bucketName = bucketName;
        this.dateTaken = TimeUtils.toMillis(takenTime);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.md5);
        parcel.writeInt(this.emAssetType);
        parcel.writeInt(this.emAssetSubType);
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeLong(this.dateCreated);
        parcel.writeLong(this.dateModify);
        parcel.writeTypedArray(this.cateStructs, 0);
        parcel.writeString(this.path);
        parcel.writeString(this.name);
        parcel.writeString(this.suffix);
        parcel.writeLong(this.size);
        parcel.writeInt(this.orientation);
        parcel.writeInt(this.duration);
        parcel.writeInt(this.videoSegStartMs);
        parcel.writeInt(this.videoSegEndMs);
        parcel.writeInt(this.bucketID);
        parcel.writeString(this.bucketName);
        parcel.writeInt(this.fromDir);
        parcel.writeLong(this.dateTaken);
    }

    /**
     * Deep-copies category structs but shares faceArrays and the strings. A null or empty source
     * array leaves this object's cateStructs unchanged. A null argument does nothing.
     */
    public void copyData(MediaFileData mediaFileData) {
        if (mediaFileData != null) {
            this.md5 = mediaFileData.md5;
            this.emAssetType = mediaFileData.emAssetType;
            this.emAssetSubType = mediaFileData.emAssetSubType;
            this.width = mediaFileData.width;
            this.height = mediaFileData.height;
            this.latitude = mediaFileData.latitude;
            this.longitude = mediaFileData.longitude;
            this.dateCreated = mediaFileData.dateCreated;
            this.dateModify = mediaFileData.dateModify;
            ClassifyStruct[] structs = mediaFileData.cateStructs;
            if (structs != null && structs.length > 0) {
                this.cateStructs = new ClassifyStruct[mediaFileData.cateStructs.length];
                int i = 0;
                while (true) {
                    ClassifyStruct[] sourceStructs = mediaFileData.cateStructs;
                    if (i >= sourceStructs.length) {
                        break;
                    }
                    // A null element in the source array throws here.
                    this.cateStructs[i] = sourceStructs[i].copy();
                    i++;
                }
            }
            this.path = mediaFileData.path;
            this.name = mediaFileData.name;
            this.suffix = mediaFileData.suffix;
            this.size = mediaFileData.size;
            this.orientation = mediaFileData.orientation;
            this.duration = mediaFileData.duration;
            this.videoSegStartMs = mediaFileData.videoSegStartMs;
            this.videoSegEndMs = mediaFileData.videoSegEndMs;
            this.bucketID = mediaFileData.bucketID;
            this.bucketName = mediaFileData.bucketName;
            this.fromDir = mediaFileData.fromDir;
            this.dateTaken = mediaFileData.dateTaken;
            this.faceArrays = mediaFileData.faceArrays;
        }
    }

    /**
     * Equal only by a non-empty identical path; a record with no path equals nothing, not even
     * itself. hashCode is not overridden.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaFileData) || TextUtils.isEmpty(this.path) || !TextUtils.equals(this.path, ((MediaFileData) obj).path)) {
            return false;
        }
        return true;
    }

    /**
     * Uses taken time, then created, then modified, in that order, each only if positive; the
     * result may be negative when all three are unset.
     */
    public long getDateCreatedSec() {
        if (isTakenTimeValid()) {
            return TimeUtils.toSeconds(this.dateTaken);
        }
        if (isCreatedTimeValid()) {
            return TimeUtils.toSeconds(this.dateCreated);
        }
        return TimeUtils.toSeconds(this.dateModify);
    }

    public boolean isImage() {
        return 1 == this.emAssetType;
    }

    public boolean isPanorama() {
        return isPanorama(this.width, this.height);
    }

    public boolean isVideo() {
        return 2 == this.emAssetType;
    }

    public AssetItem formatAssetItem() {
        AssetItem assetItem = new AssetItem();
        assetItem.strId = this.md5;
        assetItem.emAssetType = this.emAssetType;
        assetItem.emAssetSubType = this.emAssetSubType;
        // Casting to short wraps sizes over 32767, so very large dimensions become wrong.
        assetItem.sWidth = (short) this.width;
        assetItem.sHeight = (short) this.height;
        assetItem.fLat = this.latitude;
        assetItem.fLon = this.longitude;
        assetItem.uCtime = TimeUtils.toSeconds(this.dateCreated);
        assetItem.uMtime = TimeUtils.toSeconds(this.dateModify);
        assetItem.vctCategoryInfo = formatCatoInfos();
        return assetItem;
    }

    private ArrayList<CategoryInfo> formatCatoInfos() {
        ArrayList<CategoryInfo> categoryInfos = new ArrayList<>();
        ClassifyStruct[] structs = this.cateStructs;
        if (structs == null) {
            return categoryInfos;
        }
        for (ClassifyStruct classifyStruct : structs) {
            if (classifyStruct != null) {
                categoryInfos.add(new CategoryInfo(classifyStruct.getCategoryId(), classifyStruct.getConfidence()));
            }
        }
        return categoryInfos;
    }

    public boolean isSupportedFormat() {
        return isSupportImageFormat(this.path) || isSupportVideoFormat(this.path);
    }

    public boolean containLabelInfo() {
        ClassifyStruct[] structs = this.cateStructs;
        return structs != null && structs.length > 0;
    }

    /**
     * Category ids 8 to 11 count as face labels.
     */
    public boolean containFaceLabel() {
        if (!containLabelInfo()) {
            return false;
        }
        for (ClassifyStruct classifyStruct : this.cateStructs) {
            if (classifyStruct != null) {
                switch (classifyStruct.getCategoryId()) {
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                        return true;
                    default:
                        break;
                }
            }
        }
        return false;
    }

    public boolean isFileExists() {
        if (TextUtils.isEmpty(this.path)) {
            return false;
        }
        File file = new File(this.path);
        return file.exists() && file.isFile();
    }

    /**
     * Videos also need a positive duration; anything else needs only a positive size.
     */
    public boolean isFileValid() {
        if (isImage()) {
            return this.size > 0;
        }
        if (isVideo()) {
            return this.size > 0 && this.duration > 0;
        }
        return this.size > 0;
    }

    public String labelString() {
        return labelString(this.cateStructs);
    }

    /**
     * Valid only for 0 <= start <= end <= duration; the unset -1 defaults fail, so
     * getSegmentDuration falls back to full duration. Example: 1000 to 4000 within 5000 gives
     * 3000.
     */
    public boolean isSegmentValid() {
        int end;
        int start = this.videoSegStartMs;
        return start >= 0 && (end = this.videoSegEndMs) >= 0 && start <= end && end <= this.duration;
    }

    public int getSegmentDuration() {
        if (isSegmentValid()) {
            return this.videoSegEndMs - this.videoSegStartMs;
        }
        return this.duration;
    }

    /**
     * Gives "empty" for null or empty input; otherwise ids each followed by a pipe, like "3|8|". A
     * null element throws.
     */
    public static String labelString(ClassifyStruct[] structs) {
        if (structs == null || structs.length <= 0) {
            return "empty";
        }
        StringBuilder sb = new StringBuilder();
        for (ClassifyStruct classifyStruct : structs) {
            sb.append(classifyStruct.getCategoryId());
            sb.append("|");
        }
        return sb.toString();
    }

    /**
     * Compares the lowercased suffix only; the file contents are not checked.
     */
    public static boolean isSupportImageFormat(String path) {
        if (!TextUtils.isEmpty(path) && (path.toLowerCase().endsWith(".jpg") || path.toLowerCase().endsWith(".jpeg") || path.toLowerCase().endsWith(".png"))) {
            return true;
        }
        return false;
    }

    public static boolean isSupportVideoFormat(String path) {
        if (!TextUtils.isEmpty(path) && path.toLowerCase().endsWith(".mp4")) {
            return true;
        }
        return false;
    }

    public boolean isTakenTimeValid() {
        return this.dateTaken > 0;
    }

    public boolean isCreatedTimeValid() {
        return this.dateCreated > 0;
    }

    public boolean isModifyTimeValid() {
        return this.dateModify > 0;
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees; a missing or other value, an
     * empty path or a read failure gives 0.
     */
    public static int getExifOrientation(String path) {
        int degrees = 0;
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        try {
            int attributeInt = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (attributeInt == ExifInterface.ORIENTATION_ROTATE_180) {
                degrees = 180;
            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_90) {
                degrees = 90;
            } else if (attributeInt == ExifInterface.ORIENTATION_ROTATE_270) {
                degrees = 270;
            }
            return degrees;
        } catch (IOException e) {
            LogUtil.e(TAG, "getExifOrientation() >>> IOException while get exif:" + path + "\ne:" + e);
            return 0;
        }
    }

    /**
     * Example: 2000x650 is panoramic, since 650 > 640 and 2000 >= 1950; 1920x640 is not.
     */
    public static boolean isPanorama(int width, int height) {
        return height > 640 && width >= height * 3;
    }

    /**
     * Gives 0 if the path is empty or the parent is not an existing directory.
     */
    public long getParentDirModifyMs() {
        if (TextUtils.isEmpty(this.path)) {
            return 0;
        }
        File parentFile = new File(this.path).getParentFile();
        if (parentFile == null || !parentFile.exists() || !parentFile.isDirectory()) {
            return 0;
        }
        return TimeUtils.toMillis(parentFile.lastModified());
    }

    @Nullable
    public float[] findUniformedFace(int faceLabel) {
        YTFaceFeature[] faces = this.faceArrays;
        if (faces == null) {
            return null;
        }
        for (YTFaceFeature face : faces) {
            if (face != null && faceLabel == face.faceLabel && face.isUniformed()) {
                return face.getUniformParams();
            }
        }
        return null;
    }
}
