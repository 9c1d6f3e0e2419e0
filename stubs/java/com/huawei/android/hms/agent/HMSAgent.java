// Stand-in for the Huawei HMS push agent, which is not served. A token request before init, or
// after destroy, fails with a negative code; otherwise it succeeds with 0.
package com.huawei.android.hms.agent;

import android.app.Application;

import com.huawei.android.hms.agent.push.handler.GetTokenHandler;

public final class HMSAgent {
    private static volatile Application application;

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
            if (handler != null) {
                handler.onResult(application != null ? 0 : -1);
            }
        }
    }
}
