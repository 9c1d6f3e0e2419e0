/*
 * Tests the app's URL router under Robolectric against the route tables and interceptors that
 * PortalSetup.init installs. Each test builds a request from a URL and extras, launches it and
 * subscribes the shared keep action, which stores the emitted Response in result. Most tests then
 * idle the main looper so posted steps run. They then check the Response status (200 started, 400
 * required parameter missing, 404 no route) and the intent that Robolectric recorded as started.
 */
package com.tencent.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.my.userpage.ui.UserActivity;
import com.tencent.intoo.privacy.PrivacyGrantActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalRouterTest {
    private Application app;
    /**
     * A one-element array lets the anonymous Action1 hand the response back to the test. It stays
     * null until the chain emits, which the for-result test relies on.
     */
    private final Response[] result = new Response[1];
    private final Action1<Response> keep = new Action1<Response>() {
        @Override
        public void call(Response response) {
            result[0] = response;
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // the app's three route tables and its interceptors, as the start installs them
        PortalSetup.init(app);
    }

    /**
     * Subscribes before idling, so steps the chain posts to the main looper have run by the time
     * result[0] is read. If nothing was emitted, the helper returns null.
     */
    private Response launch(Portal.PortalRequestDelegate request) {
        request.launch().subscribe(keep);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void routeWithParamsStartsTheTableActivityWithTheExtras() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/profile?tab=2")
                .putLong("uid", 42L).putString("from_page", "feed"));

        // The query parameter tab=2 reaches the started intent as the string extra "2", next to
        // the typed uid and from_page extras.
        assertEquals(200, response.getStatus());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("uid", 0));
        assertEquals("feed", started.getStringExtra("from_page"));
        assertEquals("2", started.getStringExtra("tab"));
    }

    @Test
    public void missingRequiredParamIsRefusedBeforeLaunch() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/profile")
                .putString("from_page", "feed"));

        // The profile route needs uid. Without it the chain answers 400 and starts no activity.
        assertEquals(400, response.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownRouteEndsOnThePageNotFoundPath() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/no_such_route"));

        // An unmatched path under the same host ends with 404 rather than an exception, and starts
        // nothing.
        assertEquals(404, response.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void activityResultComesBackThroughTheDelegateFragment() {
        // a page started for its result, as the recommended-users strip starts the full list
        FragmentActivity caller = Robolectric.buildActivity(PrivacyGrantActivity.class).setup().get();
        PortalRouter.from(caller).url("intoo://intoo.com/profile")
                .putLong("uid", 1003L).putString("from_page", "feed").forResult()
                .launch().subscribe(keep);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(UserActivity.class.getName(), started.getComponent().getClassName());
        // With forResult, the launch does not emit on start. The response waits for the started
        // page's result.
        assertNull(result[0]);

        // The started intent is answered with result code 200 and a long-array extra. These arrive
        // in result[0] as getResultCode and getData, not as a status.
        shadowOf(caller).receiveResult(started, 200, new Intent().putExtra("removed_rec_user", new long[] {1003L}));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(200, result[0].getResultCode());
        assertEquals(1003L, result[0].getData().getLongArrayExtra("removed_rec_user")[0]);
    }

    @Test
    public void aLaunchRunsItsChainAtOnceOnTheCallingThread() {
        PortalRouter.from(app).url("intoo://intoo.com/profile").putString("from_page", "feed")
                .launch().subscribe(keep);

        // No looper idle precedes this check, so the refusal must have been emitted during
        // subscribe itself.
        assertNotNull(result[0]);
        assertEquals(400, result[0].getStatus());
    }

    @Test
    public void actionRouteStartsTheActivityThatDeclaresTheAction() {
        RealMapping mapping = new RealMapping();
        mapping.registerDestination(Destination.create().url("intoo://intoo.com/oppo_push").type("action")
                .target("com.tencent.intoo.action.PUSH.OPPO").build());
        // This mapping is added to the shared client on top of the installed tables.
        // checkActivities(true) makes Robolectric throw when no declared activity resolves an
        // intent, so the 200 shows that one declares the action.
        PortalRouter.getClient().registerMapping(mapping);
        shadowOf(app).checkActivities(true);

        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/oppo_push"));

        assertEquals(200, response.getStatus());
        assertEquals("com.tencent.intoo.action.PUSH.OPPO", shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void tableGroupsInTheBuildAreRegisteredWithTheirInterceptors() {
        Destination auth = PortalRouter.getClient().resolveDestination(PortalUrl.parse("portal://intoo.com/auth"));
        assertEquals("com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity", auth.realPath());
        assertTrue(Arrays.asList(auth.interceptors()).contains("logout"));
        assertEquals("com.tencent.intoo.component.base.webview.activity.SimpleWebViewActivity",
                PortalRouter.getClient().resolveDestination(PortalUrl.parse("intoo://intoo.com/samplewebview_main")).realPath());
    }
}
