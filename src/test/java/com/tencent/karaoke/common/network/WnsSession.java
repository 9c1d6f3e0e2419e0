package com.tencent.karaoke.common.network;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.client.WnsClient;

import org.robolectric.RuntimeEnvironment;

/**
 * The WNS path as the app's start leaves it, for tests that send requests: the client built from
 * the app's IntooWnsConfig, the :wns service bound (Robolectric binds it on the main looper, which
 * this idles until it is bound) and a user signed in through WNS, as the app signs in before it
 * sends (the service refuses a request with -603 while nobody is).
 */
public final class WnsSession {

    private WnsSession() {
    }

    public static void start() throws InterruptedException {
        // the contexts the app's start hands its components
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        AppContextHolder.appConfig = new AppConfig(RuntimeEnvironment.getApplication());
        try {
            WnsClientManager.getInstance().setWnsConfig(new IntooWnsConfig());
        } catch (IllegalStateException clientAlreadyBuilt) {
            // an earlier test of this process built the client from the same config
        }
        WnsClient client = WnsClientManager.getInstance().getWnsClient();
        if (!client.isServiceBound()) {
            client.startService2(null);
            for (int i = 0; i < 500 && !client.isServiceBound(); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("the :wns service is not bound", client.isServiceBound());
        }
        if (LoginManager2.Companion.getLoginManager().getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED) {
            SignedInHome.signIn();
        }
    }
}
