/*
 * Holds one signed-in account's identity and profile fields and carries them across processes
 * through Parcel. Most members are plain get/set pairs. Two add logic: isRegistered() also counts
 * a non-empty uid, and setAppId() writes the login type as well. writeToParcel and CREATOR walk
 * the same thirty fields in the same order, and that order is the parcel layout.
 */
package com.tencent.wns.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * WNS 帐号信息: who a sign-in is (account name, open id, login type) and the user it maps to.
 */
public class AccountInfo implements Parcelable {

    private String accountName;
    private String openId;
    private int loginType;
    /**
     * Starts as an empty UserId, so a fresh instance has an object for isRegistered and toString
     * to read. setUserId or a parcel can still make it null, which isRegistered checks for.
     */
    private UserId userId = new UserId();
    private long loginTime;
    private int gender;
    private String nickName;
    private String ip;
    private boolean registered;
    private int uin;
    private int appId;
    private String country;
    private String province;
    private String city;
    private String headUrl;
    private boolean vip;
    private String signature;
    private String loginName;
    private boolean master;
    private String masterUid;
    private long birthday;
    private int accountStatus;
    private long groupCode;
    private String extendInfo;
    private String remark;
    private boolean closed;
    private long punishFlag;
    private int localLoginType;
    private String logo;
    private long expireTime;

    public AccountInfo() {
    }

    /**
     * The stored form of an account (the auth file and the old ticket database). sig and skey are
     * not kept: the tickets hold the keys.
     */
    public AccountInfo(String accountName, String uid, int loginType, long loginTime, int uin, int gender,
                       int appId, String nickName, byte[] sig, byte[] skey) {
        // Only these eight values are kept; every other field keeps its default of null, 0 or
        // false. The uid is wrapped in a new UserId with 0 as its second argument.
        this.accountName = accountName;
        this.userId = new UserId(uid, 0);
        this.loginType = loginType;
        this.loginTime = loginTime;
        this.uin = uin;
        this.gender = gender;
        this.appId = appId;
        this.nickName = nickName;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public UserId getUserId() {
        return userId;
    }

    public void setUserId(UserId userId) {
        this.userId = userId;
    }

    public long getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /** The address the account signed in from, kept as the auth file's field 32. */
    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** An account the service gave a uid is registered. */
    public boolean isRegistered() {
        // With registered false, uid "12" gives true, while a null or empty uid gives false. With
        // registered true, the answer is true whatever the uid. So setRegistered(false) cannot
        // make this false while a uid is present.
        return registered || (userId != null && userId.uid != null && !userId.uid.isEmpty());
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public int getUin() {
        return uin;
    }

    public void setUin(int uin) {
        this.uin = uin;
    }

    public int getAppId() {
        return appId;
    }

    /** The service's auth answer gives the account type under this name; a login reads it as the login type. */
    public void setAppId(int appId) {
        this.appId = appId;
        // Because loginType follows appId, call setLoginType after setAppId when the two must
        // differ. For example, setLoginType(3) followed by setAppId(5) leaves loginType at 5.
        this.loginType = appId;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean isMaster() {
        return master;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public String getMasterUid() {
        return masterUid;
    }

    public void setMasterUid(String masterUid) {
        this.masterUid = masterUid;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(int accountStatus) {
        this.accountStatus = accountStatus;
    }

    public long getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(long groupCode) {
        this.groupCode = groupCode;
    }

    public void setExtendInfo(String extendInfo) {
        this.extendInfo = extendInfo;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public long getPunishFlag() {
        return punishFlag;
    }

    public void setPunishFlag(long punishFlag) {
        this.punishFlag = punishFlag;
    }

    public void setLocalLoginType(int localLoginType) {
        this.localLoginType = localLoginType;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    @Override
    public String toString() {
        // Prints the stored registered flag, not isRegistered(), so the two can differ for an
        // account that has a uid. userId is printed through its own toString.
        return "AccountInfo [" + userId + ", accountName=" + accountName + ", loginType=" + loginType
                + ", registered=" + registered + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the wire format, and createFromParcel reads in exactly this order. A
        // field that is added or moved must change at the same position in both lists. Null
        // strings are written and read back as null.
        dest.writeString(accountName);
        dest.writeString(openId);
        dest.writeInt(loginType);
        // userId is written as a nested Parcelable together with its class name and read back with
        // UserId's class loader; a null userId comes back as null.
        dest.writeParcelable(userId, flags);
        dest.writeLong(loginTime);
        dest.writeInt(gender);
        dest.writeString(nickName);
        dest.writeString(ip);
        // Booleans travel as the ints 1 or 0, and the reader takes any non-zero value as true.
        dest.writeInt(registered ? 1 : 0);
        dest.writeInt(uin);
        dest.writeInt(appId);
        dest.writeString(country);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(headUrl);
        dest.writeInt(vip ? 1 : 0);
        dest.writeString(signature);
        dest.writeString(loginName);
        dest.writeInt(master ? 1 : 0);
        dest.writeString(masterUid);
        dest.writeLong(birthday);
        dest.writeInt(accountStatus);
        dest.writeLong(groupCode);
        dest.writeString(extendInfo);
        dest.writeString(remark);
        dest.writeInt(closed ? 1 : 0);
        dest.writeLong(punishFlag);
        dest.writeInt(localLoginType);
        dest.writeString(logo);
        dest.writeLong(expireTime);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no flagged contents such as file descriptors.
        return 0;
    }

    /**
     * Parcelable requires this public static field named CREATOR; Android finds it by that name
     * when unparcelling.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            // Starts from the no-arg constructor and overwrites every field, so the default UserId
            // is replaced by whatever was parcelled, null included.
            AccountInfo info = new AccountInfo();
            info.accountName = source.readString();
            info.openId = source.readString();
            info.loginType = source.readInt();
            info.userId = source.readParcelable(UserId.class.getClassLoader());
            info.loginTime = source.readLong();
            info.gender = source.readInt();
            info.nickName = source.readString();
            info.ip = source.readString();
            info.registered = source.readInt() != 0;
            info.uin = source.readInt();
            info.appId = source.readInt();
            info.country = source.readString();
            info.province = source.readString();
            info.city = source.readString();
            info.headUrl = source.readString();
            info.vip = source.readInt() != 0;
            info.signature = source.readString();
            info.loginName = source.readString();
            info.master = source.readInt() != 0;
            info.masterUid = source.readString();
            info.birthday = source.readLong();
            info.accountStatus = source.readInt();
            info.groupCode = source.readLong();
            info.extendInfo = source.readString();
            info.remark = source.readString();
            info.closed = source.readInt() != 0;
            info.punishFlag = source.readLong();
            info.localLoginType = source.readInt();
            info.logo = source.readString();
            info.expireTime = source.readLong();
            return info;
        }

        @Override
        public AccountInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, for Parcel's typed array reads.
            return new AccountInfo[size];
        }
    };
}
