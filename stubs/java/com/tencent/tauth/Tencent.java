// Stand-in for the QQ Connect SDK, which is not served. There is no QQ app here: a sign-in is
// granted at once for this device's QQ account (an openid and nickname kept in the app's
// preferences, made on first use) with a fresh access token, delivered to the listener on the main
// thread as the SDK's JSON answer (openid, access_token, pay_token, expires_in). As QQ's user info
// does for the app's server, nickname gives the account's nickname for its openid and token. A
// share to QQ or QZone is accepted and answered as done (ret 0).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Tencent {

    private static final String PREFERENCES = "qq_connect_stand_in";
    private static final long EXPIRES_IN_SECONDS = 90L * 24 * 3600;
    /** The access tokens given, each with its account: openid and nickname. */
    private static final Map<String, String[]> TOKENS = new ConcurrentHashMap<>();

    private final String appId;
    private final Context context;
    private String accessToken;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** Forgets the current access token. */
    public void logout(Context context) {
        // This only drops the token here, where the SDK also clears its saved session; the account
        // stays in TOKENS, so nickname still answers for it.
        accessToken = null;
    }

    public boolean isSessionValid() {
        // This only checks that a token was given; unlike the SDK, it never compares expires_in
        // against the time, so a token stays valid until logout.
        return accessToken != null;
    }

    /** Signs in and answers on the main thread; returns 0 when the sign-in started. */
    public int login(Activity activity, String scope, final IUiListener listener) {
        final JSONObject answer = new JSONObject();
        try {
            accessToken = UUID.randomUUID().toString().replace("-", "");
            String openId = openId();
            TOKENS.put(accessToken, new String[] {openId,
                    context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString("nickname", "")});
            answer.put("openid", openId);
            answer.put("access_token", accessToken);
            answer.put("pay_token", accessToken);
            answer.put("expires_in", EXPIRES_IN_SECONDS);
            answer.put("scope", scope);
            answer.put("appid", appId);
        } catch (JSONException e) {
            listener.onError(new UiError(-6, e.getMessage(), null));
            return -1;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
        return 0;
    }

    /** Shares to a QQ chat: the request is accepted and reported back as done (ret 0). */
    public void shareToQQ(Activity activity, android.os.Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    /** Shares to QZone: the request is accepted and reported back as done (ret 0). */
    public void shareToQzone(Activity activity, android.os.Bundle params, IUiListener listener) {
        answerShare(params, listener);
    }

    private void answerShare(android.os.Bundle params, IUiListener listener) {
        if (listener == null) {
            return;
        }
        if (params == null || params.getString("targetUrl") == null) {
            listener.onError(new UiError(-5, "targetUrl missing", null));
            return;
        }
        final JSONObject answer = new JSONObject();
        try {
            answer.put("ret", 0);
        } catch (JSONException e) {
            listener.onError(new UiError(-6, e.getMessage(), null));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(answer));
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        // This always returns false, because answers are posted straight to the listener; the SDK
        // instead hands such a result to the listener and reports whether it handled it.
        return false;
    }

    /** The nickname of the account openId signed in with this token; null for any other pair. */
    public static String nickname(String openId, String accessToken) {
        String[] account = accessToken == null ? null : TOKENS.get(accessToken);
        return account != null && account[0].equals(openId) ? account[1] : null;
    }

    private String openId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String openId = preferences.getString("openid", null);
        if (openId == null) {
            openId = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            preferences.edit().putString("openid", openId).putString("nickname", "QQ用户" + openId.substring(0, 4)).apply();
        }
        return openId;
    }
}
