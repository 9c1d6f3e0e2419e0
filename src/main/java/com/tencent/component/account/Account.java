package com.tencent.component.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.component.utils.AssertUtils;
import com.tencent.component.utils.Pack;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * 表示一个登录账户。账户包含账户ID，账户类型和扩展数据统称为账户信息。
 *
 */
public class Account implements Parcelable, Externalizable {

    private static final String NO_ID = "";

    private static final long serialVersionUID = -1197179263614315075L;

    public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    private String mId;

    private String mType;

    private volatile Extras mExtras;

    public Account() {
        this(NO_ID, null);
    }

    /**
     * 创建一个Account。
     *
     * @param id   账户ID。
     * @param type 账户类型。
     */
    public Account(String id, String type) {
        AssertUtils.assertTrue(id != null);
        mId = id;
        mType = type;
    }

    /**
     * 复制另一个账户的信息。
     *
     * @param clone 被复制的账户。
     */
    public Account(Account clone) {
        mId = clone.mId;
        mType = clone.mType;
        if (clone.mExtras != null) {
            Extras extras = getOrCreateExtras();
            extras.clear();
            extras.putAll(clone.mExtras);
        }
    }

    protected Account(Parcel in) {
        mId = in.readString();
        mType = in.readString();

        mExtras = in.readParcelable(Extras.class.getClassLoader());
    }

    /**
     * 获取账户ID。
     *
     * @return 账户ID。
     */
    public String getId() {
        return mId;
    }

    /**
     * 获取账户类型。
     *
     * @return 账户类型。
     */
    public String getType() {
        return mType;
    }

    /**
     * 获取扩展数据。
     *
     * @return 扩展数据。
     */
    public Extras getExtras() {
        return getOrCreateExtras();
    }

    /**
     * 用other的账户信息填充当前实例中的数据。
     *
     * @param other 被复制的另一个account。
     *
     * @return 复制数据是否成功，复制失败只在本对象和other对象的id不同时出现。
     */
    public boolean mergeFrom(Account other) {
        if (!mId.equals(other.mId)) {
            return false;
        }

        mType = other.mType;

        if (other.mExtras != null) {
            Extras extras = getOrCreateExtras();
            extras.clear();
            extras.putAll(other.mExtras);
        }

        return true;
    }

    private Extras getOrCreateExtras() {
        if (mExtras == null) {
            synchronized (this) {
                if (mExtras == null) {
                    mExtras = new Extras();
                }
            }
        }

        return mExtras;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        mId = (String) in.readObject();
        mType = (String) in.readObject();

        mExtras = (Extras) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(mId);
        out.writeObject(mType);

        out.writeObject(mExtras);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mType);

        out.writeParcelable(mExtras, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final static class Extras extends Pack<String> implements Parcelable {

        private static final long serialVersionUID = -9208786116338714956L;

        public Extras() {
        }

        protected Extras(Parcel in) {
            in.readMap(getMap(), getClass().getClassLoader());
        }

        public static final Parcelable.Creator<Extras> CREATOR = new Parcelable.Creator<Extras>() {
            public Extras createFromParcel(Parcel in) {
                return new Extras(in);
            }

            public Extras[] newArray(int size) {
                return new Extras[size];
            }
        };

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeMap(getMap());
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
