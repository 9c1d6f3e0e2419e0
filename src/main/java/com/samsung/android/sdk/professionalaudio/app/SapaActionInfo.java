package com.samsung.android.sdk.professionalaudio.app;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable for a single action. Every field travels in one Bundle under fixed string keys, so
 * the writer and the reader must use exactly the same keys.
 */
public class SapaActionInfo implements Parcelable {
    private Bundle bundle;
    private String mId;
    private int mIconResId;
    private int nameResId;
    private boolean enabled;
    private String mPackageName;
    private boolean visible;
    public static final Creator<SapaActionInfo> CREATOR = new Creator<SapaActionInfo>() {

        @Override
        public SapaActionInfo createFromParcel(Parcel src) {
            return new SapaActionInfo(src);
        }

        @Override
        public SapaActionInfo[] newArray(int size) {
            return new SapaActionInfo[size];
        }

    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Fields are written into the bundle read at construction, so any other keys it carried
        // are passed back out unchanged.
        bundle.putString("action_id", mId);
        bundle.putInt("icon_res", mIconResId);
        bundle.putInt("name_res", nameResId);
        bundle.putBoolean("enabled", enabled);
        bundle.putString("package", mPackageName);
        bundle.putBoolean("visible", visible);
        out.writeBundle(bundle);
    }

    private void readFromParcel(Parcel in) {
        bundle = in.readBundle();
        // Bundle contents are unparcelled lazily. Setting the loader first lets any nested
        // parcelables resolve against this library's classes.
        bundle.setClassLoader(getClass().getClassLoader());
        mId = bundle.getString("action_id");
        // A missing key reads as 0, and missing booleans below read as false, rather than failing.
        mIconResId = bundle.getInt("icon_res");
        nameResId = bundle.getInt("name_res");
        enabled = bundle.getBoolean("enabled");
        mPackageName = bundle.getString("package");
        visible = bundle.getBoolean("visible");
    }

    public SapaActionInfo(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + mIconResId;
        result = prime * result + ((mId == null) ? 0 : mId.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (enabled ? 1231 : 1237);
        result = prime * result + (visible ? 1231 : 1237);
        result = prime * result + nameResId;
        result = prime * result + ((mPackageName == null) ? 0 : mPackageName.hashCode());
        return result;
    }

    /**
     * Compares the same six fields hashCode mixes, so equal instances hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (!(obj instanceof SapaActionInfo)) return false;
        SapaActionInfo other = (SapaActionInfo) obj;
        if (mIconResId != other.mIconResId) return false;
        if (nameResId != other.nameResId) return false;
        if (mId == null) {
            if (other.mId != null) return false;
        } else if (!mId.equals(other.mId)) return false;
        if (enabled != other.enabled) return false;
        if (visible != other.visible) return false;
        if (mPackageName == null) {
            if (other.mPackageName != null) return false;
        } else if (!mPackageName.equals(other.mPackageName)) return false;
        return true;
    }

}
