package com.tencent.intoo.intoopush.intent;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.logout.LogoutService;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginModule;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;
import com.tencent.portal.Response;
import com.tencent.wns.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A deep link: IntentHandleActivity -> (sign-in first, link kept) or IntooIntentHandler ->
 * SchemaDispatcher -> PortalRouter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeepLinkTest {
    private Application app;
    /**
     * One-element array so the anonymous interceptor can hand the request out. JUnit builds a new
     * instance for each test, so it starts null every time.
     */
    private final Request[] routed = new Request[1];
    /**
     * Registered once per test in setUp, this factory gives every router launch a fresh
     * interceptor. That interceptor records the request and ends the chain with status 200, so the
     * launch still completes with a response.
     */
    private final Interceptor.Factory capture = new Interceptor.Factory() {
        @NonNull
        @Override
        public Interceptor newInterceptor() {
            return new Interceptor() {
                @Override
                public void intercept(Chain chain) {
                    // stop before the launcher
                    routed[0] = chain.request();
                    chain.terminate(Response.newBuilder(200).build());
                }
            };
        }

        @NonNull
        @Override
        public String name() {
            // Only a label for the factory; tearDown removes it by instance, not by name.
            return "capture";
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        AppContextHolder.appConfig = new AppConfig(app);
        SignedInHome.actAsSignedInUser();
        // The WNS client is a process-wide singleton, so once any test has built it this setter
        // throws and the first config stays in force.
        try {
            WnsClientManager.getInstance().setWnsConfig(new IntooWnsConfig());
        } catch (IllegalStateException clientAlreadyBuilt) {
            // another test of this process built the client first
        }
        // Called after actAsSignedInUser, so every test begins signed out; tests that need a user
        // call signIn themselves.
        LoginPathTest.signOut();
        // Drops any link kept by an earlier test, so the assertions on getTempIntent see only this
        // test's link.
        LoginManager2.Companion.saveTempIntent(null);
        PortalSetup.init(app);
        // Added after PortalSetup.init so the capture applies to the routes it sets up.
        PortalRouter.getClient().getGlobalInterceptorFactories().add(capture);
        // as the app's service init does
        LoginModule.Companion.getInstance().register(IntooIntentHandler.Companion.getHandlerKey(), new IntooIntentHandler());
    }

    @After
    public void tearDown() {
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(capture);
        LoginPathTest.signOut();
    }

    /**
     * For uid 7 the URI ends in "&uid=7"; query values travel as strings, which is why the kept
     * intent is compared with "7".
     */
    private static Intent link(long uid) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/profile?action=profile&uid=" + uid));
    }

    @Test
    public void linkWhileSignedOutGoesToSignInAndIsKept() {
        Robolectric.buildActivity(IntentHandleActivity.class, link(7)).setup();
        // Runs the work the activity posted, so the started activity and the kept intent exist
        // before they are checked.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
        Intent kept = LoginManager2.Companion.getTempIntent(true);
        assertNotNull(kept);
        // The link's query parameters come back as string extras on the kept intent.
        assertEquals("profile", kept.getStringExtra("action"));
        assertEquals("7", kept.getStringExtra("uid"));
        // Signing in comes first, so the router never sees the link.
        assertNull(routed[0]);
    }

    @Test
    public void linkWithoutParametersWhileSignedOutGoesToSignIn() {
        // With no query at all, the link still ends at sign-in.
        Robolectric.buildActivity(IntentHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/main"))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(AuthActivity.class.getName(), started.getComponent().getClassName());
    }

    private static void signIn() throws InterruptedException {
        SignedInHome.signIn();
        // as the home screen does while it lives
        LogoutService.Companion.getInstance().register();
    }

    @Test
    public void linkWhileSignedInReachesItsRoute() throws Exception {
        signIn();
        // A uid one above the signed-in user's, e.g. 100 gives 101, so the link names a different
        // user than the current one.
        long other = LoginManager2.Companion.getLoginManager().getCurrentUid() + 1;

        Robolectric.buildActivity(IntentHandleActivity.class, link(other)).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(routed[0]);
        assertEquals("com.tencent.intoo.module.my.userpage.ui.UserActivity", routed[0].getDestination().realPath());
        // The uid arrives as a long route parameter, parsed from the query string, and the route
        // is tagged with from_page "H5".
        assertEquals(other, routed[0].getParams().getLong("uid"));
        assertEquals("H5", routed[0].getParams().getString("from_page"));
        // While signed in, nothing is kept for later.
        assertNull(LoginManager2.Companion.getTempIntent(true));
    }

    @Test
    public void workLinkAsksTheServerForTheWorkThenOpensItsDetail() throws Exception {
        signIn();
        // Takes the first video's ugcId from StandInServer's store, so the lookup the detail link
        // makes finds a work.
        String shareId = StandInServer.getInstance().getStore().videos.get(0).ugcId;

        Robolectric.buildActivity(IntentHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/detail?action=detail&shareId=" + shareId))).setup();
        // Routing here follows the server's reply, so a single looper idle is not enough; the test
        // waits until the capture slot fills.
        waitFor("not routed", () -> routed[0] != null);

        assertNotNull(routed[0]);
        assertEquals("com.tencent.intoo.module.video_play.PopUpVideoActivity", routed[0].getDestination().realPath());
        assertEquals(shareId, routed[0].getParams().getString("shareId"));
    }

    @Test
    public void profileLinkWithABrokenPercentInItsUidFallsBackToTheFeed() throws Exception {
        signIn();

        Robolectric.buildActivity(IntentHandleActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/profile?action=profile&uid=7%"))).setup();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(routed[0]);
        assertEquals("com.tencent.intoo.module.main.MainTabActivity", routed[0].getDestination().realPath());
        assertEquals(0, routed[0].getParams().getInt("bottom_tab_index"));
    }
}
