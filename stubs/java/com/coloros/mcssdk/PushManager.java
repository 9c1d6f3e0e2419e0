// Stand-in for the OPPO push SDK, which is not served. Supported on OPPO devices only; register
// hands out a token made on the device, unregister drops it, and each result goes to the
// callback as the SDK's would.
package com.coloros.mcssdk;

import android.content.Context;
import android.os.Build;

import com.coloros.mcssdk.callback.PushCallback;

import java.util.UUID;

public class PushManager {
    private static final PushManager instance = new PushManager();

    private PushManager.State state;

    private static final class State {
        final PushCallback callback;
        final String token;

        State(PushCallback callback, String token) {
            this.callback = callback;
            this.token = token;
        }
    }

    public static PushManager getInstance() {
        return instance;
    }

    public static boolean isSupportPush(Context context) {
        return context != null && "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public synchronized void register(Context context, String appId, String appKey, PushCallback callback) {
        if (!isSupportPush(context) || appId == null || appId.length() == 0) {
            if (callback != null) {
                callback.onRegister(-1, null);
            }
            return;
        }
        if (state == null) {
            state = new State(callback, UUID.randomUUID().toString().replace("-", ""));
        }
        if (callback != null) {
            callback.onRegister(0, state.token);
        }
    }

    public synchronized void unRegister() {
        State old = state;
        state = null;
        if (old != null && old.callback != null) {
            old.callback.onUnRegister(0);
        }
    }
}
