package com.tencent.intoo.module.share.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.base.intooplayer.InTooPlayerEventManager;
import com.tencent.intoo.module.share.business.share.WeiBoShareHelper;

/**
 * 调起微博分享客户端的中转activity
 */
@SuppressWarnings("unused")
public class WBShareActivity extends Activity implements WbShareCallback {
    /**
     * 微博分享接口实例
     */
    private WbShareHandler shareHandler;

    /**
     * A value of 1 selects the first form of shareMessage. This is also the value used when the
     * extra is missing.
     */
    private int shareType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is discarded. The call only makes sure the helper exists before the SDK
        // handler is created.
        WeiBoShareHelper.Companion.getInstance();

        shareHandler = new WbShareHandler(this);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);
        initData();
    }

    private void initData() {
        Intent intent = this.getIntent();
        // With no intent the activity finishes at once. No message is shared and the player is not
        // paused.
        if (intent == null) {
            LogUtil.i("WBShareActivity", "initData: intent is null");
            finish();
            return;
        }
        shareType = intent.getIntExtra("key_share_type", 1);
        LogUtil.i("WBShareActivity", "initData: shareType=" + shareType);
        Bundle bundle = intent.getBundleExtra("key_share_content");
        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        // Without a bundle, the empty WeiboMultiMessage is still passed to shareMessage.
        if (bundle != null) {
            weiboMultiMessage.toObject(bundle);
        } else {
            LogUtil.i("WBShareActivity", "initData: bundle is null");
        }

        // Only shareType 1 passes true. Every other value passes false.
        if(shareType == 1) {
            shareHandler.shareMessage(weiboMultiMessage, true);
        } else {
            shareHandler.shareMessage(weiboMultiMessage, false);
        }

        // The player is paused while the share client is in front. It is resumed in
        // onActivityResult or onNewIntent.
        InTooPlayerEventManager.getInstance().notifyEventObservers(InTooPlayerEventManager.EInTooPlayerEvent.EVENT_PAUSE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("WBShareActivity", "onNewIntent: ");
        // Results delivered by a new intent are routed through doResultIntent, which calls back
        // one of the onWbShare methods.
        shareHandler.doResultIntent(intent, this);

        InTooPlayerEventManager.getInstance().notifyEventObservers(InTooPlayerEventManager.EInTooPlayerEvent.EVENT_START);

        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("WBShareActivity", "onActivityResult :: " + " " + requestCode + "\t" +resultCode + "\t" + data);
        // The result is handed to the SDK before the player is resumed and the activity finishes.
        // This activity exists only for one share.
        shareHandler.doResultIntent(data, this);

        InTooPlayerEventManager.getInstance().notifyEventObservers(InTooPlayerEventManager.EInTooPlayerEvent.EVENT_START);

        finish();
    }

    @Override
    public void onWbShareSuccess() {
        LogUtil.i("WBShareActivity", "onWbShareSuccess: ");
        runOnUiThread(() -> {
            reportSuccess();
        });
    }

    /**
     * Static, so the posted task holds no reference to the activity. It only reports to the helper
     * singleton.
     */
    private static void reportSuccess(){
        WeiBoShareHelper.Companion.getInstance().onShareSuccess();
    }

    @Override
    public void onWbShareCancel() {
        LogUtil.i("WBShareActivity", "onWbShareCancel: ");
        runOnUiThread(() -> {
            reportCancel();
        });
    }

    private static void reportCancel(){
        WeiBoShareHelper.Companion.getInstance().onShareCancel();
    }

    @Override
    public void onWbShareFail() {
        LogUtil.i("WBShareActivity", "onWbShareFail: ");
        runOnUiThread(() -> {
            reportFail();
        });
    }

    private static void reportFail(){
        WeiBoShareHelper.Companion.getInstance().onShareFail("分享失败");
    }
}
