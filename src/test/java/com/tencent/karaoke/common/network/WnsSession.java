/*
 * Each step of start checks whether it is already done, so the config, the bound service and the
 * signed-in user carry over between tests in one process and repeated calls cost only the checks.
 * answer sends one business request through a Sender and blocks until a callback fires, failing
 * the calling test on an error answer. Both wait through SignedInHome.waitFor, which fails with
 * the given message when its condition never holds.
 */
package com.tencent.karaoke.common.network;

import static org.junit.Assert.assertEquals;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.common.business.IBusinessCallback;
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

    /**
     * The contexts are set on every call, before the client is configured, the service started or
     * anyone signed in.
     */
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
        // startService2 runs only while the service is unbound, and the wait fails with its
        // message if binding never happens.
        if (!client.isServiceBound()) {
            client.startService2(null);
            SignedInHome.waitFor("the :wns service is not bound", client::isServiceBound);
        }
        // Any status other than LOGIN_SUCCEED, including pending or failed, leads to a new
        // sign-in.
        if (LoginManager2.Companion.getLoginManager().getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED) {
            SignedInHome.signIn();
        }
    }

    /** A business request as a caller of the app sends it, with the callback it is answered on. */
    public interface Sender<T> {
        void send(IBusinessCallback<T> callback);
    }

    /** Sends the request and waits (SignedInHome.waitFor) for its answer, which is not an error. */
    @SuppressWarnings("unchecked")
    public static <T> T answer(Sender<T> sender) throws InterruptedException {
        // Slot 0 holds the data and slot 1 the outcome. Slot 1 stays null until a callback runs,
        // and that is what the wait polls. An error leaves slot 0 null and sets slot 1 to "error:
        // " plus the message, so the assert fails with that message in view.
        Object[] answer = new Object[2];
        sender.send(new IBusinessCallback<T>() {
            @Override
            public void onSuccess(T data, Object... extra) {
                answer[0] = data;
                answer[1] = "answered";
            }

            @Override
            public void onError(String errorMsg, Object... extra) {
                answer[1] = "error: " + errorMsg;
            }
        });
        SignedInHome.waitFor("no answer", () -> answer[1] != null);
        assertEquals("answered", answer[1]);
        // The unchecked cast holds because slot 0 is only ever set from onSuccess's T argument.
        return (T) answer[0];
    }
}
