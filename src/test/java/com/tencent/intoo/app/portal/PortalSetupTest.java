/*
 * Loads the portal route tables with PortalSetup.init and launches routes through PortalRouter.
 * The launch helper subscribes to a route's response and runs the main looper, so the asynchronous
 * reply arrives before the test reads it. The tests cover four things: a route's destination and
 * extras as an interceptor sees them, the auth route ending the logout service's session, tables
 * loaded under Turkish case rules, and the manifest's filters for links and push taps.
 */
package com.tencent.intoo.app.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.tencent.intoo.component.logout.LogoutService;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.portal.Interceptor;
import com.tencent.portal.Portal;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;
import com.tencent.portal.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rx.functions.Action1;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortalSetupTest {
    private Application app;
    /**
     * A one-slot array written by the subscriber; it stays null when no response is delivered.
     */
    private final Response[] result = new Response[1];

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // debug is on: a table group that fails to load throws here
        PortalSetup.init(app);
    }

    private Response launch(Portal.PortalRequestDelegate request) {
        request.launch().subscribe(new Action1<Response>() {
            @Override
            public void call(Response response) {
                result[0] = response;
            }
        });
        // The response is delivered on the main thread, so the looper must be idled before the
        // slot is read.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void mainTableRouteResolvesToItsActivityWithTheExtras() {
        final Request[] seen = new Request[1];
        // The string and long extras become the request's params, which the interceptor sees
        // before any launcher runs.
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/profile")
                .putString("from_page", "feed").putLong("uid", 7L)
                .addInterceptor(new Interceptor() {
                    @Override
                    public void intercept(Chain chain) {
                        // stop before the launcher
                        seen[0] = chain.request();
                        chain.terminate(Response.newBuilder(200).build());
                    }
                }));

        assertEquals(200, response.getStatus());
        assertEquals("com.tencent.intoo.module.my.userpage.ui.UserActivity", seen[0].getDestination().realPath());
        assertEquals("feed", seen[0].getParams().getString("from_page"));
        assertEquals(7L, seen[0].getParams().getLong("uid"));
    }

    @Test
    public void authRouteEndsTheSignedInSessionFirst() {
        LogoutService.getInstance().register();

        // Launches the auth route with the logout service registered, and expects the service to
        // no longer be available afterwards.
        launch(PortalRouter.from(app).url("portal://intoo.com/auth"));

        assertFalse(LogoutService.getInstance().isAvailable());
    }

    @Test
    @Config(qualifiers = "tr-rTR")
    public void aPhoneInTurkishGetsTheSignInTable() {
        // setUp loaded the tables under Turkish case rules ("intoo_auth" -> "Intoo_auth", no dotted I)
        assertEquals(200, launch(PortalRouter.from(app).url("intoo://intoo.com/privacy_home")).getStatus());
    }

    @Test
    public void deepLinksAndPushTapsReachTheLinkHandler() {
        String handler = "com.tencent.intoo.intoopush.intent.IntentHandleActivity";
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/profile?uid=7"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // as IntooPushBusiness builds a notification's tap
        Intent push = new Intent("com.tencent.intoo.action.PUSH", Uri.parse("intoo://")).setPackage(app.getPackageName());

        // Both Intents are resolved against the manifest's filters: the link by its scheme and the
        // BROWSABLE category, the push tap by its custom action inside the app's package.
        assertEquals(handler, app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        assertEquals(handler, app.getPackageManager().resolveActivity(push, 0).activityInfo.name);
    }
}
