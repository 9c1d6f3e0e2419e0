/*
 * Holds three byte arrays and carries them across processes as a Parcelable. writeToParcel writes
 * a2, a2Sig and a2Key in that order, and CREATOR reads them back in the same order, the first
 * through the one-argument constructor. The arrays are stored and handed out as given, with no
 * copy, so whoever passed or got one shares it with the ticket. Null arrays survive the parcel:
 * writeByteArray records null, and createByteArray returns null for it.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The A2 ticket a sign-in gives an account: the key its requests are signed with.
 */
public class A2Ticket implements Parcelable {

    /**
     * All three are null for a ticket made with the no-argument constructor; only a2 has a getter.
     */
    private byte[] a2;
    private byte[] a2Sig;
    private byte[] a2Key;

    public A2Ticket() {
    }

    /**
     * Stores the array itself; later changes to it by the caller show in the ticket.
     */
    public A2Ticket(byte[] a2) {
        this.a2 = a2;
    }

    public byte[] getA2() {
        return a2;
    }

    public void setA2(byte[] a2) {
        this.a2 = a2;
    }

    public void setA2Sig(byte[] a2Sig) {
        this.a2Sig = a2Sig;
    }

    public void setA2Key(byte[] a2Key) {
        this.a2Key = a2Key;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as the reads in CREATOR, because a Parcel holds no field
        // names.
        dest.writeByteArray(a2);
        dest.writeByteArray(a2Sig);
        dest.writeByteArray(a2Key);
    }

    @Override
    public int describeContents() {
        // Returns 0: the contents hold no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<A2Ticket> CREATOR = new Parcelable.Creator<A2Ticket>() {
        @Override
        public A2Ticket createFromParcel(Parcel source) {
            // The first array read is a2, matching the first write.
            A2Ticket ticket = new A2Ticket(source.createByteArray());
            ticket.a2Sig = source.createByteArray();
            ticket.a2Key = source.createByteArray();
            return ticket;
        }

        @Override
        public A2Ticket[] newArray(int size) {
            // An array of nulls, as Parcelable.Creator expects.
            return new A2Ticket[size];
        }
    };
}
