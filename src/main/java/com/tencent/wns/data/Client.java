package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.base.data.DataCipher;

/**
 * Some specified client environment parameters
 */
public final class Client implements Parcelable {
    /**
     * 业务类型
     * 序列化时使用其 ordinal
     */
    private Const.BusinessType businessType;
    /**
     * 应用的ID
     */
    private int appId = 0;
    /**
     * 子应用ID
     */
    private int subAppId = 0;
    /**
     * 版本号
     */
    private String version = "N/A";
    /**
     * 编译版本号
     */
    private String build = "N/A";
    /**
     * QUA
     */
    private String qua = "N/A";
    /**
     * 掩码值
     */
    private int flags = 0;
    /**
     * 应用名, 缺省 karaoke
     */
    private String appName = "karaoke";
    /**
     * 当前应用的渠道号
     */
    private String channel = "";
    /**
     * SDK 版本号, 缺省 1.0.0
     */
    private String sdkVersion = "1.0.0";
    /**
     * 重试次数上限, 缺省 25
     */
    private int retryLimit = 25;
    /**
     * 应用类型, 缺省 0
     */
    private int appType = 0;

    /**
     * Leaves businessType null. Set it before writeToParcel or toString, because both dereference
     * it.
     */
    public Client()
    {
    }

    /**
     * Stores every argument through its setter without checks, so a null businessType is kept as
     * given.
     */
    public Client(int appId, int subAppId, String version, String build, String qua, int flags, Const.BusinessType businessType, String appName, String channel, String sdkVersion, int retryLimit, int appType)
    {
        setAppId(appId);
        setSubAppId(subAppId);
        setVersion(version);
        setBuild(build);
        setQUA(qua);
        setFlags(flags);
        setBusinessType(businessType);
        setAppName(appName);
        setChannel(channel);
        setSdkVersion(sdkVersion);
        setRetryLimit(retryLimit);
        setAppType(appType);
    }

    public Client(String s)
    {
        // s must hold at least six ';'-separated fields, or the array indexing in parseFromString
        // fails.
        parseFromString(s);
    }

    /**
     * Same as the full constructor, with businessType fixed to SIMPLE.
     */
    public Client(int appId, int subAppId, String version, String build, String qua, int flags, String appName, String channel, String sdkVersion, int retryLimit, int appType)
    {
        this(appId, subAppId, version, build, qua, flags, Const.BusinessType.SIMPLE, appName, channel, sdkVersion, retryLimit, appType);
    }

    /**
     * Reads in exactly the order writeToParcel writes. flags is not in the parcel, so it stays 0
     * on this side.
     */
    public void readFromParcel(Parcel parcel)
    {
        setAppId(parcel.readInt());
        setSubAppId(parcel.readInt());
        setVersion(parcel.readString());
        setBuild(parcel.readString());
        setQUA(parcel.readString());
        setBusinessType(Const.BusinessType.readFromParcel(parcel));
        setAppName(parcel.readString());
        setChannel(parcel.readString());
        setSdkVersion(parcel.readString());
        setRetryLimit(parcel.readInt());
        setAppType(parcel.readInt());
    }

    /**
     * The order here must stay in step with readFromParcel. businessType is written as its
     * ordinal, so the enum's order is part of this format.
     */
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(getAppId());
        dest.writeInt(getSubAppId());
        dest.writeString(getVersion());
        dest.writeString(getBuild());
        dest.writeString(getQUA());
        businessType.writeToParcel(dest);
        dest.writeString(getAppName());
        dest.writeString(getChannel());
        dest.writeString(getSdkVersion());
        dest.writeInt(getRetryLimit());
        dest.writeInt(getAppType());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        // Field order matches the indexes parseFromString reads, and every field ends in ';'. A
        // value that contains ';' shifts all later fields. Example:
        // "1000;0;1.0;100;N/A;0;0;karaoke;;1.0.0;25;0;".
        builder.append(appId).append(";")
                .append(subAppId).append(";")
                .append(version).append(";")
                .append(build).append(";")
                .append(qua).append(";")
                .append(flags).append(";")
                .append(businessType.ordinal()).append(";")
                .append(appName).append(";")
                .append(channel).append(";")
                .append(sdkVersion).append(";")
                .append(retryLimit).append(";")
                .append(appType).append(";");
        return builder.toString();
    }

    public void parseFromString(String s)
    {
        // split drops trailing empty strings, so absent trailing fields fall to the defaults
        // below. Example: "1000;0;1.0;100;N/A;0" has 6 fields and yields SIMPLE, "karaoke", "",
        // "1.0.0", 25 and 0.
        String[] fileds = s.split(";");
        setAppId(DataCipher.parseInt(fileds[0], 0));
        setSubAppId(DataCipher.parseInt(fileds[1], 0));
        setVersion(fileds[2]);
        setBuild(fileds[3]);
        setQUA(fileds[4]);
        setFlags(DataCipher.parseInt(fileds[5], 0));
        if (fileds.length > 6)
        {
            // An unparsable ordinal becomes -1. It and any other out-of-range ordinal make
            // fromOrdinal return null.
            setBusinessType(Const.BusinessType.fromOrdinal(DataCipher.parseInt(fileds[6], -1)));
        }
        else
        {
            setBusinessType(Const.BusinessType.SIMPLE);
        }

        // The fallbacks repeat the field initializers, so shorter strings parse to the same values
        // a fresh Client has.
        if (fileds.length > 7)
        {
            setAppName(fileds[7]);
        }
        else
        {
            setAppName("karaoke");
        }

        if (fileds.length > 8)
        {
            setChannel(fileds[8]);
        }
        else
        {
            setChannel("");
        }

        if (fileds.length > 9)
        {
            setSdkVersion(fileds[9]);
        }
        else
        {
            setSdkVersion("1.0.0");
        }

        if (fileds.length > 10)
        {
            setRetryLimit(DataCipher.parseInt(fileds[10], 25));
        }
        else
        {
            setRetryLimit(25);
        }

        if (fileds.length > 11)
        {
            setAppType(DataCipher.parseInt(fileds[11], 0));
        }
        else
        {
            setAppType(0);
        }
    }

    /**
     * Only appId is compared, so clients that differ in any other field are equal.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        if (getClass() != obj.getClass())
        {
            return false;
        }
        Client other = (Client) obj;
        if (appId != other.appId)
        {
            return false;
        }
        return true;
    }

    public int hashCode()
    {
        // Matches equals, which compares appId only.
        return appId;
    }

    public int getAppId()
    {
        return appId;
    }

    public void setAppId(int appId)
    {
        this.appId = appId;
    }

    public int getSubAppId()
    {
        return subAppId;
    }

    public void setSubAppId(int subAppId)
    {
        this.subAppId = subAppId;
    }

    public String getVersion()
    {
        return version;
    }

    public void setVersion(String version)
    {
        this.version = version;
    }

    public String getSdkVersion()
    {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion)
    {
        this.sdkVersion = sdkVersion;
    }

    public int getRetryLimit()
    {
        return retryLimit;
    }

    public void setRetryLimit(int retryLimit)
    {
        this.retryLimit = retryLimit;
    }

    public int getAppType()
    {
        return appType;
    }

    public void setAppType(int appType)
    {
        this.appType = appType;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getChannel()
    {
        return channel;
    }

    public void setChannel(String channel)
    {
        this.channel = channel;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getQUA() {
        return qua;
    }

    public void setQUA(String qua) {
        this.qua = qua;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setBusinessType(Const.BusinessType businessType) {
        this.businessType = businessType;
    }

    public static final Parcelable.Creator<Client> CREATOR = new Parcelable.Creator<Client>()
    {
        public Client readClient(Parcel source)
        {
            Client u = new Client();
            u.readFromParcel(source);
            return u;
        }

        public Client[] newClientArray(int size)
        {
            return new Client[size];
        }

        @Override
        public Client createFromParcel(Parcel parcel) {
            return readClient(parcel);
        }

        @Override
        public Client[] newArray(int i) {
            return newClientArray(i);
        }
    };
}
