// Stand-in for the OPPO push SDK, which is not served: the callback the app implements.
package com.coloros.mcssdk.callback;

import com.coloros.mcssdk.mode.SubscribeResult;

import java.util.List;

public interface PushCallback {
    void onRegister(int errorCode, String token);

    void onUnRegister(int errorCode);

    void onGetPushStatus(int errorCode, int status);

    void onGetNotificationStatus(int errorCode, int status);

    void onGetAliases(int errorCode, List<SubscribeResult> list);

    void onSetAliases(int errorCode, List<SubscribeResult> list);

    void onUnsetAliases(int errorCode, List<SubscribeResult> list);

    void onSetUserAccounts(int errorCode, List<SubscribeResult> list);

    void onGetUserAccounts(int errorCode, List<SubscribeResult> list);

    void onUnsetUserAccounts(int errorCode, List<SubscribeResult> list);

    void onGetTags(int errorCode, List<SubscribeResult> list);

    void onSetTags(int errorCode, List<SubscribeResult> list);

    void onUnsetTags(int errorCode, List<SubscribeResult> list);

    void onSetPushTime(int errorCode, String time);
}
