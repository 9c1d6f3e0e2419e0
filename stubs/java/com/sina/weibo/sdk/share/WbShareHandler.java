// Stand-in for the Weibo SDK, which is not served: only the members the app calls.
// A share request is accepted and reported back as done, as the Weibo app would.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String KEY_ERRCODE = "_weibo_resp_errcode";
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;

    private final Activity activity;
    private boolean registered;
    private int progressColor;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        registered = true;
        return true;
    }

    public void setProgressColor(int color) {
        progressColor = color;
    }

    /**
     * Answers at once through the activity when it implements WbShareCallback; the Weibo SDK
     * instead opens the Weibo app, and the result arrives later through doResultIntent.
     */
    public void shareMessage(WeiboMultiMessage message, boolean onlyClient) {
        Intent result = new Intent();
        boolean hasContent = message != null && (message.textObject != null || message.imageObject != null);
        result.putExtra(KEY_ERRCODE, registered && hasContent ? ERR_OK : -1);
        if (activity instanceof WbShareCallback) {
            doResultIntent(result, (WbShareCallback) activity);
        }
    }

    public void doResultIntent(Intent data, WbShareCallback callback) {
        if (data == null || callback == null || !data.hasExtra(KEY_ERRCODE)) {
            return;
        }
        int code = data.getIntExtra(KEY_ERRCODE, -1);
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
