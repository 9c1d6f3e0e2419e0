package com.tencent.intoo.module.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.module.share.business.share.WeiBoShareHelper;

/**
 * A relay activity that runs the Weibo SSO authorization, reports the outcome to WeiBoShareHelper
 * and then finishes.
 */
@SuppressWarnings("unused")
public class WBAuthActivity extends Activity {

    private SsoHandler ssoHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The returned instance is discarded. The call exists for its side effect of creating the
        // helper before the SDK handler is built.
        WeiBoShareHelper.Companion.getInstance();

        ssoHandler = new SsoHandler(this);
        ssoHandler.authorize(new AuthListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("WBAuthActivity", "onActivityResult: ");
        if (ssoHandler != null) {
            // Hands the result back to the SDK, which then invokes one of the AuthListener
            // callbacks.
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }


    /**
     * Each callback switches to the UI thread, reports to the helper, and then finishes this
     * activity.
     */
    private class AuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken){
            LogUtil.i("WBAuthActivity", "onSuccess: ");
            // Posting here means the helper and finish() always run on the UI thread, whatever
            // thread the SDK calls back on.
            runOnUiThread(() -> handleSuccess(oauth2AccessToken));
        }

        private void handleSuccess(Oauth2AccessToken oauth2AccessToken){
            WeiBoShareHelper.Companion.getInstance().onSuccess(oauth2AccessToken);
            finish();
        }

        @Override
        public void cancel(){
            LogUtil.i("WBAuthActivity", "cancel");
            // 取消时的回调通知
            runOnUiThread(() -> handleCancel());
        }

        private void handleCancel(){
            WeiBoShareHelper.Companion.getInstance().cancel();
            finish();
        }


        @Override
        public void onFailure(final WbConnectErrorMessage errorMessage){
            LogUtil.i("WBAuthActivity", "onFailure " + errorMessage.getErrorCode() + "\t" + errorMessage.getErrorMessage());
            // The message is read on the calling thread for logging, and the same object is handed
            // to the UI thread.
            runOnUiThread(()-> handleFailure(errorMessage));
            // 失败时的回调通知
        }

        private void handleFailure(WbConnectErrorMessage errorMessage){
            WeiBoShareHelper.Companion.getInstance().onFail(errorMessage);
            finish();
        }
    }

}
