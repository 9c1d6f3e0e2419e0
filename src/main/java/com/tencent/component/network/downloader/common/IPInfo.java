/*
 * A parcelable ip and port pair, compared by value. equals and hashCode use both fields, so equal
 * pairs act as one key in hash maps and sets.
 */
package com.tencent.component.network.downloader.common;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * An address a download reached its host at: ip and port.
 */
public class IPInfo implements Parcelable {
    public String ip;
    public int port;

    public IPInfo(String ip, int port) {
        this.ip = ip;
        this.port = port;
    }

    protected IPInfo(Parcel in) {
        // Fields are read in the order writeToParcel writes them, ip then port; changing one order
        // without the other misreads the parcel.
        ip = in.readString();
        port = in.readInt();
    }

    public static final Creator<IPInfo> CREATOR = new Creator<IPInfo>() {
        @Override
        public IPInfo createFromParcel(Parcel in) {
            return new IPInfo(in);
        }

        @Override
        public IPInfo[] newArray(int size) {
            return new IPInfo[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IPInfo)) {
            return false;
        }
        IPInfo other = (IPInfo) o;
        // TextUtils.equals treats two null ips as equal, and hashCode uses 0 for a null ip, so a
        // null ip still compares and hashes.
        return port == other.port && TextUtils.equals(ip, other.ip);
    }

    @Override
    public int hashCode() {
        return (ip != null ? ip.hashCode() : 0) * 31 + port;
    }

    @Override
    public String toString() {
        return ip + ":" + port;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ip);
        dest.writeInt(port);
    }
}
