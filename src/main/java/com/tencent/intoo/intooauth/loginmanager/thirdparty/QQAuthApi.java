package com.tencent.intoo.intooauth.loginmanager.thirdparty;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LazyCache;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.intooauth.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps QQ login for one Context. Callers never get the result as a return value: every outcome
 * arrives as an "OAuth_auth_qq_finished" broadcast sent only to this app's package.
 */
public class QQAuthApi {
	private static final String TAG = "QQAuthAPI";

	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String SCOPE = "all";

	/**
	 * Instances are built through create and keyed by the Context passed to getInstance, so
	 * different Contexts get different QQAuthApi objects.
	 */
	private static final LazyCache<QQAuthApi, Context> instances = new LazyCache<QQAuthApi, Context>() {
		@Override
		protected QQAuthApi create(Context key) {
			return new QQAuthApi(key);
		}
	};
	private Tencent tauthInstance;
	/**
	 * Shared by login and onActivityResult. Each callback path below sends exactly one broadcast,
	 * either success or failure.
	 */
	private final IUiListener authListener = new IUiListener() {
		@Override
		public void onError(UiError error) {
			LogUtil.w(TAG, "error occurs when auth with QQ, errorCode:" + error.errorCode
					+ " errorMsg:" + error.errorMessage + " errorDetail:" + error.errorDetail);
			onAuthFailed(error.errorCode, error.errorMessage);
		}

		@Override
		public void onCancel() {
			LogUtil.w(TAG, "user cancel login in");
			String errorMessage = AppContext.getResources().getString(
					R.string.user_cancel_login);
			// -10101 is the error code receivers get when the user cancels. -1 is the code for a
			// response that could not be read.
			onAuthFailed(-10101, errorMessage);
		}

		@Override
		public void onComplete(Object object) {
			LogUtil.d(TAG, "onComplete");
			// The instanceof test also rejects null. Any response that is not a JSONObject becomes
			// failure -1 with a null message.
			if (object == null || !(object instanceof JSONObject)) {
				LogUtil.e(TAG, "error occurs when retrieve from object " + object);
				onAuthFailed(-1, null);
				return;
			}
			JSONObject json = (JSONObject) object;
			// All four keys are required: getString or getLong throws JSONException on a missing
			// key, and that ends as failure -1.
			try {
				final String openid = json.getString("openid");
				final String accessToken = json.getString("access_token");
				final String payToken = json.getString("pay_token");
				LoginManager2.Companion.getLoginManager().setmPayToken(payToken);
				final long expires = json.getLong("expires_in");
				// expires_in is passed on as received, under "OAuth_auth_expire_time".
				onAuthSucceed(openid, accessToken, expires);
			} catch (JSONException e) {
				LogUtil.e(TAG, "error occurs when retrieve from object", e);
				onAuthFailed(-1, null);
			}
		}

		private void onAuthSucceed(String openid, String accessToken, long expires) {
			LogUtil.d(TAG, "onAuthSucceed");
			final Intent finished = new Intent("OAuth_auth_qq_finished");
			finished.putExtra("OAuth_auth_succeed", true);
			finished.putExtra("OAuth_auth_id", openid);
			finished.putExtra("OAuth_auth_token", accessToken);
			finished.putExtra("OAuth_auth_expire_time", expires);
			final Context context = AppContextHolder.getContext();
			// setPackage limits delivery to receivers in this app, so the token is not broadcast
			// to other apps.
			finished.setPackage(context.getPackageName());
			LoginManager2.Companion.getLocalBroadcastManager().sendBroadcast(finished);
		}

		private void onAuthFailed(int errorCode, String errorMsg) {
			LogUtil.e(TAG, "onAuthFailed");
			final Intent finished = new Intent("OAuth_auth_qq_finished");
			finished.putExtra("OAuth_auth_succeed", false);
			finished.putExtra("OAuth_auth_error_code", errorCode);
			// errorMsg is null for the -1 failures from onComplete, so receivers must allow a
			// missing message.
			finished.putExtra("OAuth_auth_error_msg", errorMsg);
			final Context context = AppContextHolder.getContext();
			finished.setPackage(context.getPackageName());
			LoginManager2.Companion.getLocalBroadcastManager().sendBroadcast(finished);
		}
	};

	/**
	 * A failure here is only logged. tauthInstance stays null, and login and onActivityResult
	 * retry creation with the application context.
	 */
	private QQAuthApi(Context context) {
		try {
			tauthInstance = Tencent.createInstance(QQ_APP_ID, context);
		} catch (Exception e) {
			LogUtil.e(TAG, "fail to createInstance", e);
		}
	}

	/**
	 * Forward the hosting Activity's result here. Any Throwable is logged, and then no broadcast
	 * is sent for this call.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			if (tauthInstance == null) {
				tauthInstance = Tencent.createInstance(QQ_APP_ID, AppContext.getApplicationContext());
			}
			Tencent.onActivityResultData(requestCode, resultCode, data, authListener);
		} catch (Throwable t) {
			LogUtil.w(TAG, "fail to handleLoginData with QQ", t);
		}
	}

	/**
	 * Returns true as soon as the request call returns without throwing; ret is only logged. The
	 * actual outcome arrives later as a broadcast.
	 */
	public boolean login(Activity activity) {
		try {
			if (tauthInstance == null) {
				tauthInstance = Tencent.createInstance(QQ_APP_ID, AppContext.getApplicationContext());
			}
			tauthInstance.logout(activity.getApplicationContext());
			int ret = tauthInstance.login(activity, SCOPE, authListener);
			LogUtil.i(TAG, "login return: " + ret);
			return true;
		} catch (Throwable t) {
			LogUtil.w(TAG, "fail to auth with QQ", t);
			return false;
		}
	}

	public static QQAuthApi getInstance(Context context) {
		return instances.get(context);
	}
}
