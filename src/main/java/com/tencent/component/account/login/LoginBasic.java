/*
 * Groups the argument holders and result callbacks that LoginAgent's methods take. Only LoginArgs
 * is Parcelable, so it alone can travel inside an Intent or Bundle.
 */
package com.tencent.component.account.login;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Basic types for login: the arguments of auth, login, logout and get, and their callbacks.
 */
public interface LoginBasic {

    /**
     * The callback of auth: 0 succeeded, 1 needs register, -1 failed, details in the bundle.
     */
    public static interface AuthCallback {
        public void onAuthFinished(int result, Bundle data);
    }

    /**
     * The callback of login: 0 succeeded, -1 failed, details in the bundle.
     */
    public static interface LoginCallback {
        public void onLoginFinished(int result, Bundle data);
    }

    /**
     * The callback of logout.
     */
    public static interface LogoutCallback {
        public void onLogoutFinished();
    }

    /**
     * A third-party auth: the openid or code, its token and expire time, and the type ("wechat", "qq").
     */
    public final static class AuthArgs {
        public String id;
        public String token;
        public String type;
        public long expireTime;
    }

    /**
     * A login of an account already known by its id.
     */
    public final static class LoginArgs implements Parcelable {
        public String id;
        public String name;
        public String type;
        /**
         * Final and never null for objects built by this class; callers put options into the
         * bundle getExtras returns rather than replacing it.
         */
        private final Bundle extras;

        public LoginArgs() {
            extras = new Bundle();
        }

        /**
         * Reads the fields in the same order writeToParcel writes them; changing one order without
         * the other shifts every value after it.
         */
        protected LoginArgs(Parcel in) {
            id = in.readString();
            name = in.readString();
            type = in.readString();
            // Passing LoginArgs' class loader lets the bundle rebuild app classes stored in the
            // extras.
            extras = in.readBundle(getClass().getClassLoader());
        }

        public Bundle getExtras() {
            return extras;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(id);
            out.writeString(name);
            out.writeString(type);
            out.writeBundle(extras);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcelable mechanism looks this field up by name, so it must stay public, static and
         * named CREATOR.
         */
        public static final Parcelable.Creator<LoginArgs> CREATOR = new Parcelable.Creator<LoginArgs>() {
            @Override
            public LoginArgs createFromParcel(Parcel in) {
                return new LoginArgs(in);
            }

            @Override
            public LoginArgs[] newArray(int size) {
                return new LoginArgs[size];
            }
        };
    }

    /**
     * A logout of the account with this id; the extras carry its options.
     */
    public final static class LogoutArgs {
        public String id;
        /**
         * Made together with the object, so getExtras never returns null and callers fill that
         * same bundle.
         */
        private final Bundle extras = new Bundle();

        public Bundle getExtras() {
            return extras;
        }
    }

    /**
     * A query of the agent: the command names what is asked for the account with this id.
     */
    public final static class GetArgs {
        public String id;
        /**
         * Free text as far as this interface is concerned; what get returns for a command is
         * decided by the LoginAgent.
         */
        public String command;
    }
}
