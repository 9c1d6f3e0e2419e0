package com.tencent.intoo.intooauth.loginmanager;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.component.account.login.LoginAgent;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.jce.JceSerializer;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginUserSig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.A2Ticket;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.data.B2Ticket;
import com.tencent.wns.ipc.RemoteResponses;
import com.tencent.wns.ipc.ResultCallbacks;

import java.util.Arrays;
import java.util.Objects;

import obvirex.GetUidExtraInfo;

/**
 * LoginAgent backed by a WnsClient. Results from WNS come back through the nested handlers, which
 * report to the LoginBasic callbacks with 0 for success, 1 for registration needed, -1 for
 * failure, and put details in a Bundle.
 */
public class WnsLoginAgent implements LoginAgent {

    private static final String TAG = "WnsLoginAgent";
    private final WnsClient wnsClient;
    /**
     * Starts empty, so getCachedUserSig returns null until A2 and B2 are filled in with non-empty
     * arrays.
     */
    private LoginUserSig cachedUserSig = new LoginUserSig();

    public WnsLoginAgent() {
        wnsClient = WnsClientManager.getInstance().getWnsClient();
    }

    @Override
    public void auth(LoginBasic.AuthArgs authArgs, LoginBasic.AuthCallback callback) {
        // Only "wechat" and "qq" are handled. Any other type only logs a warning and never calls
        // the callback.
        if ("wechat".equals(authArgs.type)) {
            authWechat(authArgs, callback);
        } else if ("qq".equals(authArgs.type)) {
            authQq(authArgs, callback);
        } else {
            LogUtil.w(TAG, "auth: auth type " + authArgs.type + " not supported");
        }
    }

    private void authWechat(final LoginBasic.AuthArgs authArgs, final LoginBasic.AuthCallback callback) {
        LogUtil.i(TAG, "auth: start auth with wechat " + authArgs.id);
        // Runs before the command for the same id in both auth paths and in login.
        wnsClient.queryStatusForced(authArgs.id, false, null);
        // WeChat auth goes through sendCommand, while QQ auth sends the token and expiry it
        // already holds.
        wnsClient.sendCommand(authArgs.id, new AuthResultHandler(authArgs, callback), 1);
    }

    private void authQq(final LoginBasic.AuthArgs authArgs, final LoginBasic.AuthCallback callback) {
        LogUtil.i(TAG, "auth: start auth with qq " + authArgs.id);
        wnsClient.queryStatusForced(authArgs.id, false, null);
        wnsClient.sendWithToken(authArgs.id, authArgs.token, authArgs.expireTime, new AuthResultHandler(authArgs, callback));
    }

    @Override
    public void login(LoginBasic.LoginArgs loginArgs, LoginBasic.LoginCallback callback) {
        LogUtil.i(TAG, "login: start login " + loginArgs.id);
        wnsClient.queryStatusForced(loginArgs.id, false, null);
        // Falls back to the id as the username when no name is given.
        String username = loginArgs.name == null ? loginArgs.id : loginArgs.name;
        // A type that is not numeric becomes -1 through parseAccountType.
        wnsClient.login(username, loginArgs.id, false, true, new LoginResultHandler(loginArgs, callback), parseAccountType(loginArgs.type));
    }

    @Override
    public void logout(final LoginBasic.LogoutArgs logoutArgs, final LoginBasic.LogoutCallback callback) {
        LogUtil.i(TAG, "logout: start logout " + logoutArgs.id);
        // The WNS status request is forced only when "fast_logout" is absent or false.
        boolean fastLogout = logoutArgs.getExtras().getBoolean("fast_logout", false);
        wnsClient.queryStatus(logoutArgs.id, fastLogout == false, new ResultCallbacks.ReplyCallback() {
            @Override
            public void handleReply(RemoteResponses.LogoutRequest request, RemoteResponses.ResultCodeArgs response) {
                if (callback != null) {
                    callback.onLogoutFinished();
                }
            }
        });
    }

    @Override
    public Object get(LoginBasic.GetArgs getArgs) {
        // Only the LoginUserSig class name is served as a command. Any other command returns null.
        if (LoginUserSig.class.getName().equals(getArgs.command)) {
            return buildUserSig(getArgs.id);
        }
        return null;
    }

    private LoginUserSig buildUserSig(String uid) {
        if (uid == null) {
            LogUtil.e(TAG, "userSig: uid is null");
            return null;
        }
        // Stays -1 when neither the stored account nor the WNS account info gives a type.
        int accountType = -1;
        String openId = null;
        A2Ticket a2 = wnsClient.getA2Ticket(uid);
        B2Ticket b2 = wnsClient.getB2TicketOfUidString(uid, 3);
        // Throws NullPointerException if LoginManager2 has no account manager, before any fallback
        // is tried.
        IntooAccount account = Objects.requireNonNull(LoginManager2.Companion.getAccountManager()).getAccount(uid);
        if (account != null) {
            accountType = parseAccountType(account.getType());
            openId = account.getExtras().getString(IntooAccount.Companion.getKeyOpenId());
        }
        // Falls back to the WNS AccountInfo only when the stored account gave no openId. In that
        // case both the type and the openId come from WNS.
        if (openId == null) {
            AccountInfo info = wnsClient.getAccountInfo(uid);
            if (info != null) {
                accountType = info.getLoginType();
            }
            if (info != null) {
                openId = info.getOpenId();
            }
        }

        // All three values are needed to build a signature. If any is missing, this returns the
        // cached one, which may be null.
        if (openId == null || a2 == null || b2 == null) {
            LogUtil.e(TAG, "userSig: cannot retrieve ticket for " + uid + ", account:" + account + ", openId:" + openId + ", a2:" + a2 + ", b2:" + b2);
            LoginUserSig userSig = getCachedUserSig(uid);
            if (userSig == null) {
                LogUtil.e(TAG, "userSig: fail to retrieve unreliable ticket for " + uid);
            }
            return userSig;
        }
        // The openId is encoded with the platform default charset.
        return new LoginUserSig(accountType, openId.getBytes(), a2.getA2(), b2.getB2(), b2.getB2Gt());
    }

    private LoginUserSig getCachedUserSig(String uid) {
        if (uid == null) {
            return null;
        }
        // Returns the cached signature only when both A2 and B2 are non-null and non-empty.
        if (cachedUserSig.getA2() == null || cachedUserSig.getA2().length <= 0 || cachedUserSig.getB2() == null || cachedUserSig.getB2().length <= 0) {
            return null;
        }
        return cachedUserSig;
    }

    private static void saveAccountInfo(String uid, AccountInfo accountInfo) {
        WnsClientManager.getInstance().getWnsClient().setAccountInfo(uid, accountInfo);
    }

    /**
     * Returns null for null info. Otherwise it always builds an account marked logged in, even
     * without openId or A2, and only logs those gaps.
     */
    private IntooAccount toIntooAccount(AccountInfo info) {
        String typeName;
        String uid;
        if (info == null) {
            LogUtil.e(TAG, "fail to convert user info to account: userAccountInfo is NULL");
            return null;
        }
        uid = info.getUserId().uid;
        typeName = typeToString(info.getLoginType());
        String openId = info.getOpenId();
        A2Ticket a2 = wnsClient.getA2Ticket(uid);


        String accountName = info.getAccountName();
        String nickName = info.getNickName();

        int sex = info.getGender();
        IntooAccount intooAccount = new IntooAccount(uid, typeName);
        intooAccount.getExtras().putString(IntooAccount.Companion.getKeyAccountName(), accountName);
        intooAccount.getExtras().putBoolean(IntooAccount.Companion.getKeyLoggedIn(), true);
        intooAccount.getExtras().putString(IntooAccount.Companion.getKeyNickName(), nickName);
        intooAccount.getExtras().putLong(IntooAccount.Companion.getKeyGender(), sex);
        intooAccount.getExtras().putLong(IntooAccount.Companion.getKeyLoginTime(), info.getLoginTime());
        intooAccount.getExtras().putString(IntooAccount.Companion.getKeyOpenId(), openId);

        if (a2 != null) {
            // The A2 bytes are stored as a String decoded with the default charset. This key is
            // left out when no A2 ticket exists.
            intooAccount.getExtras().putString(IntooAccount.Companion.getKeyA2(), new String(a2.getA2()));
        }
        if (openId == null) {
            LogUtil.w(TAG, "error when convert user info: openId is null");
        }
        if (a2 == null) {
            LogUtil.w(TAG, "error when convert user info: a2 is null");
        }
        return intooAccount;
    }

    /**
     * Returns -1 for any string Integer.parseInt rejects, including null.
     */
    private static int parseAccountType(String accountType) {
        int type;
        try {
            type = Integer.parseInt(accountType);
        } catch (NumberFormatException e) {
            type = -1;
        }
        return type;
    }


    private static String typeToString(int type) {
        return String.valueOf(type);
    }

    /**
     * The args parameter is not stored. Only the callback is kept.
     */
    class LoginResultHandler extends ResultCallbacks.ActionCallback {

        private final LoginBasic.LoginCallback loginCallback;

        public LoginResultHandler(LoginBasic.LoginArgs args, LoginBasic.LoginCallback callback) {
            loginCallback = callback;
        }

        @Override
        public void handleAction(RemoteResponses.LoginRequest request, RemoteResponses.AccountResult response) {
            LogUtil.w(TAG, "login: finish(from WNS)");
            int resultCode = response.getResultCode();
            Bundle bundle = new Bundle();
            // Result code 0 alone is not treated as success. A null AccountInfo still reports
            // failure, with fail_code 0.
            if (resultCode == 0) {
                AccountInfo accountInfo = response.getAccountInfo();
                if (accountInfo != null) {
                    LogUtil.i(TAG, "login: succeed");
                    // A login time of 0 is replaced with the current time before saving, so the
                    // account extras never carry 0.
                    if (accountInfo.getLoginTime() == 0) {
                        LogUtil.i(TAG, "accountInfo loginTime is 0, need setLoginTime.");
                        accountInfo.setLoginTime(System.currentTimeMillis());
                    }
                    // Saved into WNS before the account is converted and reported.
                    saveAccountInfo(accountInfo.getUserId().uid, accountInfo);
                    IntooAccount intooAccount = toIntooAccount(accountInfo);
                    bundle.putParcelable("account", intooAccount);
                    onLoginFinished(0, bundle);
                } else {
                    LogUtil.e(TAG, "login: fail, account is null");
                    bundle.putInt("fail_code", resultCode);
                    onLoginFinished(-1, bundle);
                }
            } else {
                switch (resultCode) {
                    // WNS result codes 1 and 2 are both reported as fail_code 16. Other codes are
                    // passed through unchanged.
                    case 1:
                        bundle.putInt("fail_code", 16);
                        onLoginFinished(-1, bundle);
                        break;
                    case 2:
                        bundle.putInt("fail_code", 16);
                        onLoginFinished(-1, bundle);
                        break;
                    default:
                        bundle.putInt("fail_code", resultCode);
                        onLoginFinished(-1, bundle);
                        break;
                }
                LogUtil.i(TAG, "login: fail, resultCode=" + resultCode);
            }
        }

        /**
         * Can be overridden. The auth flow hooks in here to chain login into its own callback.
         */
        protected void onLoginFinished(int i, Bundle bundle) {
            if (loginCallback != null) {
                loginCallback.onLoginFinished(i, bundle);
            }
        }
    }

    class AuthResultHandler extends ResultCallbacks.QueryCallback {
        private final LoginBasic.AuthArgs authArgs;
        private final LoginBasic.AuthCallback authCallback;

        public AuthResultHandler(LoginBasic.AuthArgs args, LoginBasic.AuthCallback callback) {
            authArgs = args;
            authCallback = callback;
        }

        @Override
        public void handleQuery(RemoteResponses.CommandRequest request, RemoteResponses.AuthResultArgs response) {
            // A null response ends the call without ever invoking the callback.
            if (response == null) {
                return;
            }
            Bundle bundle = new Bundle();
            final int resultCode = response.getResultCode();
            final int bizCode = response.getBizResultCode();

            // Transport failure is checked first, so fail_code holds resultCode. For a business
            // failure it holds bizCode.
            if (resultCode != 0) {
                LogUtil.e(TAG, "auth: fail, resultCode: " + resultCode + ", errorMsg: " + response.getErrorMessage() + "bizCode: " + bizCode);
                bundle.putInt("fail_code", resultCode);
                bundle.putString("fail_msg", response.getErrorMessage());
                onAuthFinished(-1, bundle);
            } else if (bizCode != 0) {
                LogUtil.e(TAG, "auth: fail, resultCode: " + resultCode + ", errorMsg: " + response.getErrorMessage() + "bizCode: " + bizCode);
                bundle.putInt("fail_code", bizCode);
                bundle.putString("fail_msg", response.getErrorMessage());
                //获取的openkey和openid
                if (response.getTicket() != null && response.getTicket().getA2() != null) {
                    bundle.putString("getuid_result_openkey", new String(response.getTicket().getA2()));
                }
                if (response.getAccountInfo() != null && !TextUtils.isEmpty(response.getAccountInfo().getAccountName())) {
                    bundle.putString("getuid_result_openid", response.getAccountInfo().getAccountName());
                }
                onAuthFinished(-1, bundle);
            } else {
                final AccountInfo accountInfo = response.getAccountInfo();

                // Assumes accountInfo is non-null when both codes are 0. An unregistered account
                // reports code 1 with the register id and type.
                if (!accountInfo.isRegistered()) { //注册未完成
                    LogUtil.i(TAG, "auth: succeed, but need to register, openid: " + accountInfo.getAccountName());
                    bundle.putString("register_id", accountInfo.getAccountName());
                    bundle.putString("register_type", typeToString(accountInfo.getLoginType()));
                    //获取的openkey和openid
                    if (response.getTicket() != null && response.getTicket().getA2() != null) {
                        bundle.putString("getuid_result_openkey", new String(response.getTicket().getA2()));
                    }
                    if (response.getAccountInfo() != null && !TextUtils.isEmpty(response.getAccountInfo().getAccountName())) {
                        bundle.putString("getuid_result_openid", response.getAccountInfo().getAccountName());
                    }
                    onAuthFinished(1, bundle);
                } else { //注册已完成
                    // A decode failure is only logged. The login still goes ahead, just without
                    // the uUserType and strIntooId extras.
                    final GetUidExtraInfo extraInfo = JceSerializer.decode(GetUidExtraInfo.class, response.getBizBuffer());
                    if (extraInfo != null) {
                        LogUtil.i(TAG, "GetUidExtraInfo userType-> " + extraInfo.uUserType);
                    } else {
                        LogUtil.e(TAG, "GetUidExtraInfo is null, bizBuffer: " + Arrays.toString(response.getBizBuffer()));
                    }
                    final String uid = accountInfo.getUserId().uid;
                    // Same zero login-time fix as in login, applied before saving.
                    if (accountInfo.getLoginTime() == 0) {
                        LogUtil.i(TAG, "accountInfo loginTime is 0, need setLoginTime.");
                        accountInfo.setLoginTime(System.currentTimeMillis());
                    }
                    saveAccountInfo(uid, accountInfo);

                    LogUtil.i(TAG, "auth: succeed, uid: " + uid);
                    final LoginBasic.LoginArgs loginArgs = new LoginBasic.LoginArgs();
                    loginArgs.id = authArgs.id;
                    loginArgs.getExtras().putBoolean("show_recommend", false);
                    // After a registered auth, logs in with the account name and uid from the
                    // response. The result is routed back to this auth callback, not to a login
                    // callback.
                    wnsClient.login(accountInfo.getAccountName(), uid, false, true,
                            new LoginResultHandler(loginArgs, null) {
                                @Override
                                public void onLoginFinished(int code, Bundle bundle) {
                                    if (code != 0) {
                                        // Puts back the values already in the bundle. fail_msg is
                                        // absent from login failures, so it stays null.
                                        bundle.putInt("fail_code", bundle.getInt("fail_code"));
                                        bundle.putString("fail_msg", bundle.getString("fail_msg"));
                                        AuthResultHandler.this.onAuthFinished(-1, bundle);
                                    } else {
                                        // A success adds the synthetic login args, which carry the
                                        // auth id and show_recommend set to false.
                                        bundle.putParcelable("login_args", loginArgs);
                                        Parcelable account = bundle.getParcelable("account");
                                        bundle.putParcelable("account", account);

                                        if (extraInfo != null) {
                                            bundle.putLong("uUserType",extraInfo.uUserType);
                                            bundle.putString("strIntooId", extraInfo.strIntooID);
                                        }

                                        AuthResultHandler.this.onAuthFinished(0, bundle);
                                    }
                                }
                            },
                            accountInfo.getLoginType());
                }
            }
        }

        protected void onAuthFinished(int i, Bundle bundle) {
            if (authCallback != null) {
                authCallback.onAuthFinished(i, bundle);
            }
        }
    }
}
