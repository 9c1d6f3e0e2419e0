package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The A2 ticket a sign-in gives an account: the key its requests are signed with.
 */
public class A2Ticket implements Parcelable {

    private byte[] a2;

    public A2Ticket() {
    }

    public A2Ticket(byte[] a2) {
        this.a2 = a2;
    }

    public byte[] getA2() {
        return a2;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(a2);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<A2Ticket> CREATOR = new Parcelable.Creator<A2Ticket>() {
        @Override
        public A2Ticket createFromParcel(Parcel source) {
            return new A2Ticket(source.createByteArray());
        }

        @Override
        public A2Ticket[] newArray(int size) {
            return new A2Ticket[size];
        }
    };
}
