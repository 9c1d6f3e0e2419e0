// Stand-in for the Huawei HMS push SDK, which is not served: the receiver the app extends. A
// broadcast carrying "token" is handed to onToken, one carrying "pushMsg" bytes to onPushMsg.
package com.huawei.hms.support.api.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {

    public enum Event {
        NOTIFICATION_OPENED,
        NOTIFICATION_CLICK_BTN,
        PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        if (extras.containsKey("token")) {
            onToken(context, extras.getString("token"), extras);
        } else if (extras.containsKey("pushMsg")) {
            onPushMsg(context, extras.getByteArray("pushMsg"), extras);
        }
    }

    public void onToken(Context context, String token, Bundle extras) {
    }

    public boolean onPushMsg(Context context, byte[] msg, Bundle extras) {
        return false;
    }

    public void onEvent(Context context, Event event, Bundle extras) {
    }

    public void onPushState(Context context, boolean connected) {
    }
}
