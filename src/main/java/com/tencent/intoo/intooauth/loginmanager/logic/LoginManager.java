package com.tencent.intoo.intooauth.loginmanager.logic;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.base.data.DataCipher;
import com.tencent.component.account.Account;
import com.tencent.component.account.login.LoginAgent;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.user.UserCacheManager;
import com.tencent.intoo.component.wrap.report.ReportManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.WnsLoginAgent;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.db.LoginTypeCacheData;
import com.tencent.intoo.intooauth.loginmanager.db.PayTokenCacheData;
import com.tencent.intoo.intoopush.thirdparty.ThirdPartyPushManager;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.data.Const;

import java.util.Map;

/**
 * Process-wide login state. Status moves NOT_LOGIN -> LOGIN_PENDING -> LOGIN_SUCCEED ->
 * LOGOUT_PENDING -> NOT_LOGIN, and updateLoginStatus enforces this, so a second login or logout
 * while one is pending is refused.
 */
public class LoginManager<T extends Account> implements LoginBasic {
	private static final String TAG = "LoginManager";
	public static final String LOGIN_TYPE_QQ = "0";
	public static final String LOGIN_TYPE_WECHAT = "1";

	private static volatile LoginManager instance;

	public static final String KG_IM_CHANNEL = "KG_IM_CHANNEL";

	public String mLoginType;

    private long mLoginOrAuthTime = System.currentTimeMillis();

	public static interface AccountProvider<T extends Account> {
		T getAccount(String uin);
	}

	public static interface LoginMonitor<T extends Account> {
		void onLogin(LoginBasic.LoginArgs loginArgs, T account);

		void onLogout(LoginBasic.LogoutArgs logoutArgs);
	}

	public static enum LoginStatus {
		NOT_LOGIN,
		LOGIN_PENDING,
		LOGIN_SUCCEED,
		LOGOUT_PENDING;
	}

	private LoginMonitor<T> mLoginMonitor;
	private final LoginAgent mLoginAgent;
	private final Handler mMainHandler;
	private volatile LoginStatus mLoginStatus = LoginStatus.NOT_LOGIN;
	private int mImChannelType = 0;
	private int mImChannelTypeInConfig = 0;
	private int mSdkEnv = 0;
	private long mTinyID = 0;
	private final Object mImChannelLock = new Object();
	private final Object mTinyIdlLock = new Object();
	private String mPayToken;

    /**
     * Limits getUid logging to the first 60 000 ms after the last login or auth, since getUid is
     * called often.
     */
    private boolean canLogGetUid() {
        return System.currentTimeMillis() - mLoginOrAuthTime < 60 * 1000;
    }

	private LoginManager(LoginAgent agent) {
		mLoginAgent = agent;
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	public boolean auth(AuthArgs args, final AuthCallback callback,
						final Handler handler) {
        mLoginOrAuthTime = System.currentTimeMillis();
		// Returns false with no call to the agent unless the status was NOT_LOGIN.
		if (!updateLoginStatus(LoginStatus.LOGIN_PENDING)) {
			return false;
		}
		AuthCallback proxyCallback = new AuthCallback() {
			@Override
			public void onAuthFinished(final int logonCode, final Bundle rsp) {
				final boolean success = logonCode == 0;
				// The status changes on the agent's callback thread before the post, so a caller
				// polling getLoginStatus sees the result before the monitor and callback run.
				updateLoginStatus(success ? LoginStatus.LOGIN_SUCCEED : LoginStatus.NOT_LOGIN);
				postToHandler(handler, new Runnable() {
					@Override
					public void run() {
						if (success) {
							LoginArgs loginArgs = rsp.getParcelable("login_args");
							T account = rsp.getParcelable("account");
							notifyLoginMonitor(loginArgs, account);
						}
						if (callback != null) {
							callback.onAuthFinished(logonCode, rsp);
						}
					}
				});
			}
		};
		mLoginAgent.auth(args, proxyCallback);
		return true;
	}

	public boolean login(final LoginArgs args, final LoginCallback callback,
						 final Handler handler) {
        LogUtil.v(TAG, "login() called with: args = [" + args + "], callback = [" + callback + "], handler = [" +
		        handler + "]");
        mLoginOrAuthTime = System.currentTimeMillis();
		// The IM channel and tiny id are reset before the status check, so even a refused login
		// clears them.
		synchronized (mImChannelLock) {
			mImChannelType = -1;
			mImChannelTypeInConfig = -1;
		}
		synchronized (mTinyIdlLock) {
			mTinyID = 0;
		}

		if (!updateLoginStatus(LoginStatus.LOGIN_PENDING)) {
			return false;
		}
		LoginCallback proxyCallback = new LoginCallback() {
			@Override
			public void onLoginFinished(final int logonCode, final Bundle rsp) {
				final boolean success = logonCode == 0;
				updateLoginStatus(success ? LoginStatus.LOGIN_SUCCEED : LoginStatus.NOT_LOGIN);
				postToHandler(handler, new Runnable() {
					@Override
					public void run() {
						if (success) {
							T account = rsp.getParcelable("account");
							notifyLoginMonitor(args, account);
						}
						if (callback != null) {
							callback.onLoginFinished(logonCode, rsp);
						}
					}
				});
			}
		};
		mLoginAgent.login(args, proxyCallback);
		return true;
	}

	public boolean logout(final LogoutArgs args, final LogoutCallback callback,
						  final Handler handler) {
		// Logout is refused only while a login or logout is pending. It is allowed from NOT_LOGIN.
		if (!updateLoginStatus(LoginStatus.LOGOUT_PENDING)) {
			return false;
		}
		// The report identity and the in-memory pay token are cleared at once, without waiting for
		// the agent to finish.
		ReportManager.Companion.setUserID("nobody");
		setmPayToken(null);
		LogoutCallback proxyCallback = new LogoutCallback() {
			@Override
			public void onLogoutFinished() {
				updateLoginStatus(LoginStatus.NOT_LOGIN);
				postToHandler(handler, new Runnable() {
					@Override
					public void run() {
						notifyLogoutMonitor(args);
						if (callback != null) {
							callback.onLogoutFinished();
						}
					}
				});
			}
		};

		// A push failure is logged and ignored so that it can never block the logout.
		try {
			ThirdPartyPushManager.uninit();
		} catch (Exception e) {
			LogUtil.e(TAG, "exception occurred while uninit thirdPushManager ", e);
		}

		mLoginAgent.logout(args, proxyCallback);

		synchronized (mImChannelLock) {
			mImChannelType = -1;
			mImChannelTypeInConfig = -1;
		}

		synchronized (mTinyIdlLock) {
			mTinyID = 0;
		}

		return true;
	}

	public Object get(GetArgs args) {
		return mLoginAgent.get(args);
	}

	public String getUid() {
		// The active account comes first. WNS logged-in accounts are the fallback, and the first
		// key returned is used. The result is null when neither has one.
		String intooAccountUid = LoginManager2.Companion.getAccountManager().getActiveAccountId();
		if (!TextUtils.isEmpty(intooAccountUid)) {
		    if (canLogGetUid()) {
		        LogUtil.i(TAG, "get uid from active account. uid: " + intooAccountUid);
		    }
			return intooAccountUid;
		}
		String uid = intooAccountUid;
		Map<Long, String> accounts = WnsClientManager.getInstance().getWnsClient().getLoginedAccounts();
		if (accounts != null) {
			for (Long u : accounts.keySet()) {
				uid = u.toString();
                if (canLogGetUid()) {
                    LogUtil.i(TAG, "get uid from remoteService uid: " + uid);
                }
				break;
			}
		}

		if (uid == null) {
		    if (canLogGetUid()) {
		        LogUtil.e(TAG, "getUid return null.");
		    }
		}
		return uid;
	}

    public long getCurrentUid(){
		String uidStr = getUid();
		// Null and empty both map to 0. A value that is not numeric throws NumberFormatException.
		return uidStr == null? 0 : (TextUtils.isEmpty(uidStr)? 0 : Long.valueOf(uidStr));
    }

	public LoginStatus getLoginStatus() {
		return mLoginStatus;
	}

	public void setLoginMonitor(LoginMonitor<T> inst) {
		mLoginMonitor = inst;
	}

	@SuppressWarnings("SimplifiableIfStatement")
	protected boolean updateLoginStatus(LoginStatus toInStatus) {
		synchronized (this) {
			boolean ok = false;
			switch (toInStatus) {
				case LOGIN_PENDING:
					// Only NOT_LOGIN may start a login. Moving to NOT_LOGIN is always accepted, so
					// failure and logout can reset from any state.
					ok = mLoginStatus == LoginStatus.NOT_LOGIN;
					break;
				case LOGIN_SUCCEED:
					ok = mLoginStatus == LoginStatus.NOT_LOGIN || mLoginStatus == LoginStatus.LOGIN_PENDING;
					break;
				case LOGOUT_PENDING:
					ok = mLoginStatus == LoginStatus.NOT_LOGIN || mLoginStatus == LoginStatus.LOGIN_SUCCEED;
					break;
				case NOT_LOGIN:
					ok = true;
					break;
			}

			if (ok) {
				LogUtil.i(TAG, "AuthFragment updateLoginStatus succeed from " + mLoginStatus + " to " + toInStatus + " succeed");
				mLoginStatus = toInStatus;
			} else {
				LogUtil.e(TAG, "AuthFragment updateLoginStatus failed from " + mLoginStatus + " to " + toInStatus + " failed");
			}

			return ok;
		}
	}

	private void notifyLoginMonitor(LoginArgs loginArgs, T account) {
		if (mLoginMonitor != null) {
			mLoginMonitor.onLogin(loginArgs, account);
		}
	}

	private void notifyLogoutMonitor(LogoutArgs logoutArgs) {
		if (mLoginMonitor != null) {
			mLoginMonitor.onLogout(logoutArgs);
		}
	}

	private void postToHandler(Handler handler, Runnable runnable) {
		// A null handler means the monitor and callback run on the main looper.
		if (handler == null) {
			handler = mMainHandler;
		}
		handler.post(runnable);
	}

	public String getOpenId() {
		IntooAccount intooAccount = LoginManager2.Companion.getAccountManager().getActiveAccount();
		String openId = null;
		if (intooAccount != null && intooAccount.getExtras() != null) {
			openId = intooAccount.getExtras().getString(IntooAccount.Companion.getKeyOpenId());
		}
		return openId;
	}

	public String getIntooId() {
		String intooId = UserCacheManager.getInstance().getProfile() != null && UserCacheManager.getInstance().getProfile().stUserInfo != null ? UserCacheManager.getInstance().getProfile().stUserInfo.strIntooID : null;
		return intooId == null ? "" : intooId;
	}

	public byte[] getOpenKey() {
		String uid = getUid();
		GetArgs args = new GetArgs();
		if (uid == null) {
			return null;
		}
		args.id = uid;
		args.command = LoginUserSig.class.getName();
		LoginUserSig userSig = (LoginUserSig) get(args);
		if (userSig == null) {
			return null;
		}
		return userSig.getA2();
	}

	public byte[] getB2(){
		String uid = getUid();
		GetArgs args = new GetArgs();
		if (uid == null) {
			return null;
		}

		args.id = uid;
		args.command = LoginUserSig.class.getName();
		LoginUserSig userSig = (LoginUserSig) get(args);
		if(userSig != null) {
			return userSig.getB2();
		}else{
			return null;
		}
	}

	public byte[] getB2Gt(){
		String uid = getUid();
		GetArgs args = new GetArgs();
		if (uid == null) {
			return null;
		}

		args.id = uid;
		args.command = LoginUserSig.class.getName();
		LoginUserSig userSig = (LoginUserSig) get(args);
		if(userSig != null) {
			return userSig.getB2Gt();
		}else{
			return null;
		}
	}

	public byte[] getCryptedOpenKey() {
		byte[] b2Gt = getB2Gt();
		if (b2Gt == null) {
			return null;
		}

		// Encrypts the A2 bytes with B2Gt as the key. It returns null only when B2Gt is missing; a
		// missing A2 is still passed to encrypt.
		return DataCipher.encrypt(getOpenKey(), b2Gt);
	}

	public void setmPayToken(String payToken) {
		mPayToken = payToken;
	}

	/**
	 * Reloads the token through the memory, db and account-extra fallbacks. Only a non-empty token
	 * is written back to the db, under the current uid.
	 */
	public void updatePayToken(){
		mPayToken = getmPayToken();
		if(!TextUtils.isEmpty(mPayToken)){
			savePayToken();
		}
	}

	private void savePayToken(){
		long uid = getCurrentUid();
		LoginManager2.Companion.getUserInfoDbService().savePayToken(uid, mPayToken);
	}

	public String getmPayToken() {
		// Lookup order is the in-memory value, then the db row for the current uid, then the
		// active account's extra. The result is cached in memory even when it is null.
		if (!TextUtils.isEmpty(mPayToken)) {
			return mPayToken;
		}
		long uid = getCurrentUid();
		PayTokenCacheData data = LoginManager2.Companion.getUserInfoDbService().getPayTokenData(uid);
		if (data != null && !TextUtils.isEmpty(data.payToken)) {
			mPayToken = data.payToken;
			LogUtil.d(TAG, "getmPayToken, read token from db. token: ");
		} else {
			String payToken = null;
			IntooAccount intooAccount = LoginManager2.Companion.getAccountManager().getActiveAccount();
			if (intooAccount != null && intooAccount.getExtras() != null) {
				payToken = intooAccount.getExtras().getString(IntooAccount.Companion.getPayTokenKey());
			}
			mPayToken = payToken;
			LogUtil.d(TAG, "getmPayToken, read token from AccountManager,token: ");
		}
		return mPayToken;
	}

	//db
	public void setLoginType(String type){
		LogUtil.d(TAG, "Before setLoginType " + mLoginType + " -> " + type);
		mLoginType = type;
        // The db write uses the current uid at call time. A type set before any uid exists is
        // saved under uid 0.
        LoginManager2.Companion.getUserInfoDbService().saveLoginType(getCurrentUid(), type);
        LogUtil.d(TAG, "After setLoginType " +mLoginType);
	}

	public String getLoginType(){
        LogUtil.d(TAG, "Before getLoginType " + mLoginType);
		// An empty cached type counts as unset, so the lookup falls through to the db and then to
		// the signature.
		if (mLoginType != null && !mLoginType.equals("")){
			return mLoginType;
		}

        LoginTypeCacheData data = LoginManager2.Companion.getUserInfoDbService().getLoginTypeData(getCurrentUid());
		if (data != null && data.loginType != null && !data.loginType.equals("")){
            mLoginType = data.loginType;
            LogUtil.d(TAG, "After getLoginType " + mLoginType);
			return mLoginType;
		}
        LogUtil.d(TAG, "getLoginType null");
        return getLoginTypeExt();
	}

    public boolean isQQLoginType(){
        String type = getLoginType();
        return type != null && type.equals(LOGIN_TYPE_QQ);
    }

    public boolean isWXLoginType(){
        String type = getLoginType();
        return type != null && type.equals(LOGIN_TYPE_WECHAT);
    }

    private String getLoginTypeExt(){
        String uid = getUid();
        GetArgs args = new GetArgs();
        if (uid == null){
            LogUtil.d(TAG, "getLoginTypeExt uid null");
            return null;
        }
        args.id = uid;
        args.command = LoginUserSig.class.getName();
        LoginUserSig userSig = (LoginUserSig) get(args);
        if (userSig == null){
            LogUtil.d(TAG, "getLoginTypeExt LoginUserSig null");
            return null;
        }
        // Signature login type 3 maps to QQ; every other value maps to WeChat. This result is not
        // cached in mLoginType.
        String type = userSig.getLoginType() == Const.LoginType.OAUTH_QQ? LOGIN_TYPE_QQ: LOGIN_TYPE_WECHAT;
        LogUtil.d(TAG, "getLoginTypeExt type " + type);
        return type;
    }

	public void setTinyID(long tinyId) {
		synchronized (mTinyIdlLock) {
			mTinyID = tinyId;
		}
	}

	public long getTinyID(){
		return mTinyID;
	}

	public int getSdkEnv(){
		return mSdkEnv;
	}

	/**
	 * Lazy creation with no lock. Two threads that both see null can each build an instance, and
	 * the last one written wins.
	 */
	public static LoginManager instance() {
		if (instance == null) {
			instance = new LoginManager(new WnsLoginAgent());
		}
		return instance;
	}
}
