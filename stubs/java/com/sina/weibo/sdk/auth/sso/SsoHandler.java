// Stand-in for the Weibo SDK, which is not served: only the members the app calls.
// Sign-in is granted at once: a token valid for one day is handed to the listener.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.UUID;

public class SsoHandler {
    private static final long TOKEN_LIFETIME_MS = 24L * 60 * 60 * 1000;
    private final Activity activity;

    public SsoHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * Calls onSuccess at once with a random token, unlike the Weibo SDK, which first opens
     * sign-in.
     */
    public void authorize(WbAuthListener listener) {
        listener.onSuccess(new Oauth2AccessToken(UUID.randomUUID().toString(),
                System.currentTimeMillis() + TOKEN_LIFETIME_MS));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
