package com.tencent.component.thirdpartypush;

import android.content.Intent;
import com.tencent.component.thirdpartypush.c.Logger2;

public class PushSender {
    public static void sendPushMessage(final String msg, final int type, final boolean passThrough) {
        Intent intent = new Intent(Global.getPushAction());
        // Restricting the intent to this app's package keeps it from reaching other apps that use
        // the same action.
        intent.setPackage(Global.getContext().getPackageName());
        // These extra keys and event codes must match what AbstractPushService reads.
        intent.putExtra("push.event", 2);
        intent.putExtra("push.type", type);
        intent.putExtra("push.data", msg);
        intent.putExtra("push.display", passThrough);
        dispatchIntent(intent);
        Logger2.i("PushNotify", "send push: " + System.currentTimeMillis());
    }

    public static void sendTokenMessage(String token, int type) {
        Intent intent = new Intent(Global.getPushAction());
        intent.setPackage(Global.getContext().getPackageName());
        intent.putExtra("push.event", 1);
        intent.putExtra("push.type", type);
        intent.putExtra("push.data", token);
        dispatchIntent(intent);
        Logger2.i("PushNotify", "send token: " + System.currentTimeMillis());
    }

    /**
     * The mode must match how the receiver is registered: a broadcast needs a receiver, and
     * startService needs a service that handles this action.
     */
    private static void dispatchIntent(Intent cmd) {
        if (Global.isBroadcastMode()) {
            Global.getContext().sendBroadcast(cmd);
        } else {
            Global.getContext().startService(cmd);
        }
    }

}
