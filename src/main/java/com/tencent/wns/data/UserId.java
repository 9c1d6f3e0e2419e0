package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WNS 帐号相关信息
 */
public class UserId implements Parcelable {

    /**
     * 用户ID
     */
    public String uid = "";

    public long uin;

    /**
     * uid starts as "" and uin as 0.
     */
    public UserId() {
    }

    public UserId(String uid, long uin) {
        this.uid = uid;
        this.uin = uin;
    }

    @Override
    public String toString() {
        return "uid=" + uid + ", uin=" + uin;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // uid then uin; readUserId reads them in this same order.
        dest.writeString(uid);
        dest.writeLong(uin);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<UserId> CREATOR = new Parcelable.Creator<UserId>() {
        public UserId readUserId(Parcel source) {
            UserId u = new UserId();
            u.uid = source.readString();
            u.uin = source.readLong();
            return u;
        }

        public UserId[] newUserIdArray(int size) {
            return new UserId[size];
        }

        @Override
        public UserId createFromParcel(Parcel parcel) {
            return readUserId(parcel);
        }

        @Override
        public UserId[] newArray(int i) {
            return newUserIdArray(i);
        }
    };
}
