/*
 * Brings a screen test from a bare Robolectric application to a signed-in app, and then drives the
 * main looper while the test waits. startSignedIn fixes the order: first it installs the uid
 * source, then it sets up the contexts, MMKV, the router and WNS, and only then signs in. Every
 * step writes static state in AppContextHolder or the login manager, and that state carries over
 * to later calls in the same run. waitFor is the shared way to let asynchronous answers arrive.
 * open and showTab build MainTabActivity and reach a tab's fragment through the activity's own tag
 * scheme.
 */
package com.tencent.intoo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

import com.tencent.base.AppContext;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.karaoke.common.network.WnsSession;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The home screen as the app opens it (with IntooApplication's start): a WeChat sign-in (stand-in)
 * through LoginManager2, then MainTabActivity, whose tabs host the feed, make and me fragments;
 * and what the screens' tests share: the start they need, the user the app acts for, the waits.
 */
public final class SignedInHome {

    /**
     * Only static helpers; no instances.
     */
    private SignedInHome() {
    }

    /** Signs in a new WeChat user and returns the uid the server gave it. */
    public static long signIn() throws InterruptedException {
        // Signing out first means the status poll below can only succeed through the auth started
        // here, not through an earlier session.
        LoginPathTest.signOut();
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        // A code unique to each call, so repeated sign-ins in one run never send the same code.
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        // The callback does nothing; completion is found by polling the login status below.
        manager.auth(args, (result, bundle) -> { }, null);
        waitFor("not signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
        return manager.getCurrentUid();
    }

    /**
     * The app's start as a screen's test needs it (start), the uid the app's requests carry read
     * from LoginManager2 (as AppInitializer sets it); then a new WeChat user signed in, whose uid it returns.
     */
    public static long startSignedIn() throws InterruptedException {
        // The listener goes in before start and sign-in, so every request made during those steps
        // already reads its uid from LoginManager2.
        actAsSignedInUser();
        start();
        return signIn();
    }

    /** The app's start as a screen's test needs it: the contexts, MMKV, the router, the WNS session. */
    public static void start() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        WnsSession.start();
    }

    /** The uid the app's requests carry is the signed-in user's, read at each call, as AppInitializer sets it. */
    public static void actAsSignedInUser() {
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            // Each getter asks the manager at the moment it is called, so one installed listener
            // follows later sign-ins and sign-outs without being reinstalled.
            public String getUid() { return LoginManager2.Companion.getLoginManager().getUid(); }
            public long getLongUid() { return LoginManager2.Companion.getLoginManager().getCurrentUid(); }
            public String getOpenId() { return LoginManager2.Companion.getLoginManager().getOpenId(); }
            public String getLoginType() { return LoginManager2.Companion.getLoginManager().getLoginType(); }
            public byte[] getOpenKey() { return LoginManager2.Companion.getLoginManager().getOpenKey(); }
        };
    }

    /** The uid the app's requests carry is the given one (a user of the stand-in server's seed). */
    public static void actAs(long uid) {
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return String.valueOf(uid); }
            public long getLongUid() { return uid; }
            // Only the uid is given, so the other identity fields are empty values.
            public String getOpenId() { return ""; }
            public String getLoginType() { return ""; }
            public byte[] getOpenKey() { return new byte[0]; }
        };
    }

    /**
     * Waits up to 30 s of real time for the condition (a server's answer, a worker's end), running
     * what is due on the main looper. A step the app posts there with a delay of its own (a page
     * shown 10 ms after its answer, a dialog after an error) runs once as much real time has passed:
     * the looper's clock moves on to it, never ahead of the real clock, so the app's own time-outs
     * pass no sooner than on a phone.
     */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long start = System.currentTimeMillis();
        long moved = 0;
        // Tasks that are already due run before the first check, so a condition they satisfy
        // passes without any sleep.
        idle();
        boolean met = done.getAsBoolean();
        while (!met && System.currentTimeMillis() < start + 30_000) {
            Thread.sleep(10);
            // Milliseconds from the looper's clock to its next scheduled task. Zero or less means
            // something is due now, and that case falls through to idle().
            long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
            // moved is how far the looper's clock has been pushed in total. Example: a task 10 ms
            // ahead is skipped at 5 ms of real time (0 + 10 > 5). At 20 ms of real time it runs,
            // and moved becomes 10.
            if (next > 0 && moved + next <= System.currentTimeMillis() - start) {
                moved += next;
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(next));
            } else {
                idle();
            }
            met = done.getAsBoolean();
        }
        // This fails with the caller's message only once 30 s of real time have passed without the
        // condition holding.
        assertTrue(what, met);
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor("waited 30 s", done);
    }

    public static MainTabActivity open() {
        // setup() takes the activity through creation, start and resume. Window focus is then
        // given as it would be on a device, and the idle runs whatever those steps posted.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    /** Taps a tab's button and returns the fragment the tab shows. */
    public static Fragment showTab(MainTabActivity main, int buttonId, int tab) {
        main.getTabView().findViewById(buttonId).performClick();
        idle();
        // The fragment is looked up by the tag MainTabActivity itself builds for the tab index. If
        // the button did not lead to that tab, the assertion fails here.
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.getFragmentTag(tab));
        assertNotNull(fragment);
        return fragment;
    }

    public static void idle() {
        // Runs only the tasks that are due now; the looper's clock is not moved.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
