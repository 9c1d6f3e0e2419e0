/*
 * Every incoming intent, whether it starts the page or reaches it again, goes to the WeChat API
 * held by WXAuthApi with this page as event handler, and then the page finishes. Replies other
 * than a sign-in answer go to WXShareResult; sign-in answers become the local broadcast.
 */
package com.tencent.intoo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.intooauth.loginmanager.thirdparty.WXAuthApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.intoo.share.WXShareResult;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * The page WeChat answers to. A sign-in answer is passed on to the sign-in page as the local
 * broadcast "OAuth_auth_wechat_finished" (OAuth_auth_succeed, and OAuth_auth_id = the code, or
 * OAuth_auth_error_code / OAuth_auth_error_msg); the page has no view and closes at once.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAuthApi.getInstance(this).getWxApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls see it rather than the one the page
        // started with.
        setIntent(intent);
        WXAuthApi.getInstance(this).getWxApi().handleIntent(intent, this);
        finish();
    }

    /**
     * Requests from WeChat are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Any reply that is not a sign-in answer is treated as a share result.
        if (!(resp instanceof SendAuth.Resp)) {
            WXShareResult.onResult(resp);
            return;
        }
        LogUtil.i(TAG, "sign-in answer, errCode: " + resp.errCode);
        Intent finished = new Intent("OAuth_auth_wechat_finished");
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            finished.putExtra("OAuth_auth_succeed", true);
            finished.putExtra("OAuth_auth_id", ((SendAuth.Resp) resp).code);
        } else {
            finished.putExtra("OAuth_auth_succeed", false);
            // A user cancel is reported as -10101 rather than WeChat's own code; every other
            // failure passes the WeChat code through unchanged.
            finished.putExtra("OAuth_auth_error_code", resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? -10101 : resp.errCode);
            finished.putExtra("OAuth_auth_error_msg", resp.errStr);
        }
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(finished);
    }
}
