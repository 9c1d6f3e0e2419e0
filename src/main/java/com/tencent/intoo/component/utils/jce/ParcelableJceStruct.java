/*
 * Writes the class name and then the struct, encoded in utf8 by a JceOutputStream, into the
 * parcel; CREATOR reads them back in the same order and rebuilds the struct by reflection in
 * decode. A null struct is written as a null byte array, which decode turns back into a null
 * struct while the name is kept.
 */
package com.tencent.intoo.component.utils.jce;

import android.os.Parcel;
import android.os.Parcelable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Carries a protocol struct through an Intent or Bundle: the struct's class name and its encoded
 * bytes. A struct whose class cannot be made comes back as null.
 */
public class ParcelableJceStruct implements Parcelable {
    private final JceStruct jceStruct;
    private final String className;

    public ParcelableJceStruct(JceStruct jceStruct, String className) {
        this.jceStruct = jceStruct;
        this.className = className;
    }

    public JceStruct getJceStruct() {
        return jceStruct;
    }

    public String getClassName() {
        return className;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name must go first because createFromParcel reads the name before the bytes; the two
        // sides must keep the same order.
        dest.writeString(className);
        if (jceStruct == null) {
            dest.writeByteArray(null);
            return;
        }
        JceOutputStream out = new JceOutputStream();
        // The encoding matches the utf8 that decode sets, so string fields read back unchanged.
        out.setServerEncoding("utf8");
        jceStruct.writeTo(out);
        dest.writeByteArray(out.toByteArray());
    }

    private static JceStruct decode(String className, byte[] data) {
        // A null name or null bytes, as written for a null struct, yields null without touching
        // reflection.
        if (className == null || data == null) return null;
        try {
            // Needs a no-argument constructor reachable by reflection; a missing class, no such
            // constructor, a failing constructor or a class that isn't a JceStruct all end in the
            // null returned below.
            JceStruct struct = (JceStruct) Class.forName(className).getDeclaredConstructor().newInstance();
            JceInputStream in = new JceInputStream(data);
            in.setServerEncoding("utf8");
            struct.readFrom(in);
            return struct;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }

    public static final Creator<ParcelableJceStruct> CREATOR = new Creator<ParcelableJceStruct>() {
        @Override
        public ParcelableJceStruct createFromParcel(Parcel in) {
            String name = in.readString();
            // The name is read first, then the bytes, mirroring writeToParcel.
            return new ParcelableJceStruct(decode(name, in.createByteArray()), name);
        }

        @Override
        public ParcelableJceStruct[] newArray(int size) {
            return new ParcelableJceStruct[size];
        }
    };
}
