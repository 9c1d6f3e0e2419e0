package com.tencent.intoo.intooauth.loginmanager;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import com.tencent.base.AppContext;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The sign-in path: LoginManager -> WnsLoginAgent -> the WNS client -> the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginPathTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // These holders are static and would otherwise still point at an earlier test's
        // Application.
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        AppContextHolder.appConfig = new AppConfig(app);
        try {
            // The client takes a config only before it is built, so only the first test of the
            // process to get here sets it.
            WnsClientManager.getInstance().setWnsConfig(new IntooWnsConfig());
        } catch (IllegalStateException clientAlreadyBuilt) {
            // another test of this process built the client first
        }
        signOut();
    }

    /**
     * Signs out whoever an earlier test of this process left signed in. A sign-in or sign-out it left
     * pending (its answer was still on a looper when that test ended, and Robolectric drops what a
     * test leaves there) is ended first: the WNS logout request, which the app's auth and logout also
     * send first, aborts every call still waiting for its answer, and the manager's callbacks take
     * the status back from pending.
     */
    public static void signOut() {
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        try {
            if (pending(manager)) {
                // No callback is passed; whether the pending step ended is read from the status
                // below.
                WnsClientManager.getInstance().getWnsClient().queryStatus(manager.getUid(), false, null);
                waitFor("the pending sign-in or sign-out did not end", () -> !pending(manager));
            }
            // Any status other than LOGIN_SUCCEED, NOT_LOGIN included, needs no logout.
            if (manager.getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED) {
                return;
            }
            LoginBasic.LogoutArgs args = new LoginBasic.LogoutArgs();
            args.id = manager.getUid();
            // No callbacks are passed, so the end of the logout is seen only through the status
            // change awaited next.
            manager.logout(args, null, null);
            waitFor("not signed out", () -> manager.getLoginStatus() == LoginManager.LoginStatus.NOT_LOGIN);
        } catch (InterruptedException e) {
            // The interrupt flag is set again for the caller; the sign-out may then be left
            // unfinished.
            Thread.currentThread().interrupt();
        }
    }

    private static boolean pending(LoginManager<IntooAccount> manager) {
        return manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_PENDING
                || manager.getLoginStatus() == LoginManager.LoginStatus.LOGOUT_PENDING;
    }

    /** One callback answer: its code and bundle. */
    static class Answer implements LoginBasic.AuthCallback, LoginBasic.LoginCallback, LoginBasic.LogoutCallback {
        /**
         * Boxed so null means no auth or login answer yet, which await tells apart from a result
         * of 0.
         */
        Integer code;
        Bundle data;
        /**
         * The logout callback carries no result, so only this flag records it.
         */
        boolean loggedOut;

        @Override
        public void onAuthFinished(int result, Bundle bundle) {
            code = result;
            data = bundle;
        }

        @Override
        public void onLoginFinished(int result, Bundle bundle) {
            code = result;
            data = bundle;
        }

        @Override
        public void onLogoutFinished() {
            loggedOut = true;
        }

        /** Idles the main looper until the answer (posted there from the WNS thread) arrives. */
        Answer await() throws InterruptedException {
            waitFor("no answer", () -> code != null || loggedOut);
            return this;
        }
    }

    @Test
    public void weChatSignInGetsTheServersUidAndLogoutDropsTheTickets() throws Exception {
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        // A new code per run makes the server create a new user rather than find one left by an
        // earlier run.
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        Answer auth = new Answer();
        assertTrue(manager.auth(args, auth, null));
        auth.await();

        assertEquals(Integer.valueOf(0), auth.code);
        IntooAccount account = auth.data.getParcelable("account");
        assertNotNull(account);
        // The account id is the uid as decimal text, for example "1001" parses to 1001, the key
        // the server's store is read by.
        long uid = Long.parseLong(account.getId());
        // The server keeps the WeChat account as "wx:" followed by the code sent.
        assertEquals("wx:" + args.id, StandInServer.getInstance().getStore().user(uid).account);
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, manager.getLoginStatus());
        assertNotNull(WnsClientManager.getInstance().getWnsClient().getA2Ticket(account.getId()));
        // The client's signed-in accounts map the uid to the code used.
        assertEquals(args.id, WnsClientManager.getInstance().getWnsClient().getLoginedAccounts().get(uid));

        LoginBasic.LogoutArgs logout = new LoginBasic.LogoutArgs();
        logout.id = account.getId();
        Answer out = new Answer();
        assertTrue(manager.logout(logout, out, null));
        out.await();
        assertEquals(LoginManager.LoginStatus.NOT_LOGIN, manager.getLoginStatus());
        assertNull(WnsClientManager.getInstance().getWnsClient().getA2Ticket(account.getId()));
        // the service clears its account right after it has answered the logout
        for (int i = 0; i < 100 && !WnsClientManager.getInstance().getWnsClient().getLoginedAccounts().isEmpty(); i++) {
            Thread.sleep(10);
        }
        assertTrue(WnsClientManager.getInstance().getWnsClient().getLoginedAccounts().isEmpty());
    }

    @Test
    public void loginWithoutATicketIsRefused() throws Exception {
        LoginBasic.LoginArgs args = new LoginBasic.LoginArgs();
        // No auth ran for this uid here, so the client holds no ticket for it.
        args.id = "1001";
        args.type = "1";
        Answer login = new Answer();
        assertTrue(LoginManager2.Companion.getLoginManager().login(args, login, null));
        login.await();

        // -1 marks a failed login; the reason travels in the bundle.
        assertEquals(Integer.valueOf(-1), login.code);
        // the service's code for an account without a login (581) reaches the caller
        assertEquals(581, login.data.getInt("fail_code"));
        assertEquals(LoginManager.LoginStatus.NOT_LOGIN, LoginManager2.Companion.getLoginManager().getLoginStatus());
    }

}
