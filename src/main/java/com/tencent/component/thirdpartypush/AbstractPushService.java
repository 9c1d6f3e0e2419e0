package com.tencent.component.thirdpartypush;

import android.app.Service;
import android.content.Intent;
import android.text.TextUtils;
import com.tencent.component.thirdpartypush.c.Logger2;

/**
 * Receives the intents built by PushSender and routes them by the "push.event" extra: 2 means a
 * message, 1 means a token.
 */
public abstract class AbstractPushService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && Global.getPushAction().equals(intent.getAction())) {
            int event = intent.getIntExtra("push.event", -1);
            int type = intent.getIntExtra("push.type", -1);
            String data = intent.getStringExtra("push.data");
            boolean passThrough = intent.getBooleanExtra("push.display", false);
            // An intent with no type or with empty data is dropped without a callback, but it is
            // still logged below.
            if (type != -1 && !TextUtils.isEmpty(data)) {
                if (event == 2) {
                    onMessageReceived(data, type, passThrough);
                } else if (event == 1) {
                    onTokenReceived(data, type);
                }
            }
            Logger2.i("ThirdPartyPush:Service", String
                    .format("[event: %s][type: %s][data: %s]", event, type, data));
        }
        // The superclass result is returned whatever the outcome, so matching and non-matching
        // intents get the same restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    public abstract void onMessageReceived(String msg, int type, boolean passThrough);

    public abstract void onTokenReceived(String token, int type);
}
