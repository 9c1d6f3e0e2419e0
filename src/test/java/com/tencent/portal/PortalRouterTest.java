package com.tencent.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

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
        PortalRouter.install(PortalClient.createBuilder(app)
                .addMappingGroup("portal_test")
                .addMappingGroup("intoo_auth")
                .addMappingGroup("component_combination")
                .addOptionalInterceptor(new Interceptor.Factory() {
                    @NonNull
                    @Override
                    public Interceptor newInterceptor() {
                        return new Interceptor() {
                            @Override
                            public void intercept(Chain chain) {
                                chain.terminate(Response.newBuilder(402).setMessage("refused").build());
                            }
                        };
                    }

                    @NonNull
                    @Override
                    public String name() {
                        return "refuse";
                    }
                })
                .build());
    }

    private Response launch(Portal.PortalRequestDelegate request) {
        request.launch().subscribe(keep);
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void routeWithParamsStartsTheTableActivityWithTheExtras() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/test_profile?tab=2")
                .putLong("uid", 42L).putString("from_page", "feed"));

        assertEquals(200, response.getStatus());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("uid", 0));
        assertEquals("feed", started.getStringExtra("from_page"));
        assertEquals("2", started.getStringExtra("tab"));
    }

    @Test
    public void missingRequiredParamIsRefusedBeforeLaunch() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/test_profile")
                .putString("from_page", "feed"));

        assertEquals(400, response.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownRouteEndsOnThePageNotFoundPath() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/no_such_route"));

        assertEquals(404, response.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refusingInterceptorStopsTheLaunch() {
        Response response = launch(PortalRouter.from(app).url("intoo://intoo.com/test_guarded"));

        assertEquals(402, response.getStatus());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void activityResultComesBackThroughTheDelegateFragment() {
        FragmentActivity caller = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PortalRouter.from(caller).url("intoo://intoo.com/test_profile")
                .putLong("uid", 1L).putString("from_page", "edit").forResult()
                .launch().subscribe(keep);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertNotNull(started);
        assertNull(result[0]);

        shadowOf(caller).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("modifyInfo", "hi"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, result[0].getResultCode());
        assertEquals("hi", result[0].getData().getStringExtra("modifyInfo"));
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
