package com.tencent.component.thirdpartypush.b;

import android.text.TextUtils;

import com.coloros.mcssdk.callback.PushCallback;
import com.coloros.mcssdk.mode.SubscribeResult;
import com.tencent.component.thirdpartypush.PushSender;
import com.tencent.component.thirdpartypush.c.Logger2;

import java.util.List;

/**
 * OPPO push callback; only registration is handled, every other callback is a no-op.
 */
public class OppoPushCallback implements PushCallback {

    private final String TAG = "OppoPushCallback";

    @Override
    public void onRegister(int errorCode, String token) {
        Logger2.d(TAG, "onRegister >>> code="+errorCode+", token="+token);
        // An empty or null token is logged and dropped, so no token message is sent for a failed
        // registration.
        if (TextUtils.isEmpty(token)) {
            Logger2.w(TAG, "token is empty");
        } else {
            // Channel id 4 marks the token as coming from OPPO push.
            PushSender.sendTokenMessage(token, 4);//发送到应用
        }
    }

    @Override
    public void onUnRegister(int errorCode) {

    }

    @Override
    public void onGetPushStatus(int errorCode, int status) {

    }

    @Override
    public void onGetNotificationStatus(int errorCode, int status) {

    }

    @Override
    public void onGetAliases(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onSetAliases(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetAliases(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onSetUserAccounts(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onGetUserAccounts(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetUserAccounts(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onGetTags(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onSetTags(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onUnsetTags(int errorCode, List<SubscribeResult> list) {

    }

    @Override
    public void onSetPushTime(int errorCode, String time) {

    }
}
