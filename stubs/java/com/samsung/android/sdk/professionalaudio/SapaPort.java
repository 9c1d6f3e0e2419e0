// Stand-in for the professional-audio SDK, which is not served: a named audio port that travels in
// a Bundle.
package com.samsung.android.sdk.professionalaudio;

import android.os.Parcel;
import android.os.Parcelable;

public class SapaPort implements Parcelable {
    private final String name;

    public SapaPort(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
    }

    public static final Creator<SapaPort> CREATOR = new Creator<SapaPort>() {
        @Override
        public SapaPort createFromParcel(Parcel in) {
            return new SapaPort(in.readString());
        }

        @Override
        public SapaPort[] newArray(int size) {
            return new SapaPort[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        return o instanceof SapaPort && (name == null ? ((SapaPort) o).name == null : name.equals(((SapaPort) o).name));
    }

    @Override
    public int hashCode() {
        return name == null ? 0 : name.hashCode();
    }
}
