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
    private UserId userId = new UserId();
    private long loginTime;
    private int gender;
    private String nickName;
    private boolean registered;

    public AccountInfo() {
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

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    @Override
    public String toString() {
        return "AccountInfo [" + userId + ", accountName=" + accountName + ", loginType=" + loginType
                + ", registered=" + registered + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeString(openId);
        dest.writeInt(loginType);
        dest.writeParcelable(userId, flags);
        dest.writeLong(loginTime);
        dest.writeInt(gender);
        dest.writeString(nickName);
        dest.writeInt(registered ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            AccountInfo info = new AccountInfo();
            info.accountName = source.readString();
            info.openId = source.readString();
            info.loginType = source.readInt();
            info.userId = source.readParcelable(UserId.class.getClassLoader());
            info.loginTime = source.readLong();
            info.gender = source.readInt();
            info.nickName = source.readString();
            info.registered = source.readInt() != 0;
            return info;
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
