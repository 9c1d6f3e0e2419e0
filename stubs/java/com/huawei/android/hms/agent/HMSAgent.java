// Stand-in for the Huawei HMS push agent, which is not served. A token request before init, or
// after destroy, fails with a negative code; otherwise it succeeds with 0 and, as HMS does, the
// token made on the device (once a process) goes to the app's push receiver as a broadcast
// (action com.huawei.android.push.intent.REGISTRATION, extra "token").
package com.huawei.android.hms.agent;

import android.app.Application;
import android.content.Intent;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

import java.util.UUID;

public final class HMSAgent {
    private static volatile Application application;
    private static String token;

    private HMSAgent() {
    }

    public static boolean init(Application app) {
        application = app;
        return app != null;
    }

    public static void destroy() {
        application = null;
    }

    public static final class Push {
        private Push() {
        }

        public static void getToken(GetTokenHandler handler) {
            Application app = application;
            if (handler != null) {
                handler.onResult(app != null ? 0 : -1);
            }
            if (app == null) {
                return;
            }
            synchronized (HMSAgent.class) {
                if (token == null) {
                    token = UUID.randomUUID().toString().replace("-", "");
                }
            }
            app.sendBroadcast(new Intent("com.huawei.android.push.intent.REGISTRATION")
                    .setPackage(app.getPackageName())
                    .putExtra("token", token));
        }
    }
}
