/*
 * Tests, under Robolectric, what ServiceInitializer.init sets up in a process that has just
 * started: the WNS request path and the deep-link path. setUp fills the app's context holders and
 * clears the WnsClientManager singleton and the LoginModule handler map through reflection. It
 * also adds a global PortalRouter interceptor that records the routed request and ends it.
 * tearDown removes that interceptor and puts the earlier manager back. The tests cover three
 * things: a profile request and a link sent after init, the start environment of a debug build,
 * and the channel that IntooWnsConfig reads from a hand-built APK file.
 */
package com.tencent.intoo.app.initializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.common.business.initial.FilterConfig;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginModule;
import com.tencent.intoo.module.my.environment.SwitchEnvironmentHelper;
import com.tencent.karaoke.common.network.BaseSwitchEnvironmentAgent;
import com.tencent.karaoke.common.network.NetworkConstants;
import com.tencent.karaoke.common.network.NetworkEngine;
import com.tencent.karaoke.common.network.SenderManager;
import com.tencent.karaoke.common.network.Response;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.karaoke.common.network.wns.WnsEnvironmentAgent;
import com.tencent.karaoke.common.network.wns.WnsTransferAgent;
import com.tencent.intoo.common.business.SimpleBusiness;
import com.tencent.portal.Interceptor;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import renvolin.GetProfileReq;
import renvolin.GetProfileRsp;

/** The app's service init: WNS client from the app's config, server commands, the deep-link handler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServiceInitializerTest {
    private Application app;
    private WnsClientManager earlierManager;
    /**
     * A one-slot array, so that the interceptor lambda can store into it. It holds only the latest
     * routed request, and each route overwrites it.
     */
    private final Request[] routed = new Request[1];
    private final Interceptor.Factory capture = new Interceptor.Factory() {
        @NonNull
        @Override
        public Interceptor newInterceptor() {
            // The chain is ended with a 200 response instead of being carried on, so the route is
            // recorded rather than performed. The test then inspects routed instead of a started
            // screen.
            return chain -> {
                routed[0] = chain.request();
                chain.terminate(com.tencent.portal.Response.newBuilder(200).build());
            };
        }

        @NonNull
        @Override
        public String name() {
            return "capture";
        }
    };

    @Before
    public void setUp() throws Exception {
        // @Config uses the plain Application class. The holders below are therefore filled by hand
        // before any init runs.
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        AppContextHolder.appConfig = new AppConfig(app);
        MMKVManager.Companion.getInstance().initContext(app);
        // as in a fresh process: no WNS client built and no intent handler registered yet
        earlierManager = swapClientManager(null);
        loginModuleHandlers().clear();
        PortalSetup.init(app);
        // The factory is global, so every route started through PortalRouter in these tests passes
        // through capture. tearDown removes this same instance.
        PortalRouter.getClient().getGlobalInterceptorFactories().add(capture);
    }

    @After
    public void tearDown() throws Exception {
        // Removal needs the same factory object. Restoring earlierManager keeps the client built
        // here from leaking into later test classes.
        PortalRouter.getClient().getGlobalInterceptorFactories().remove(capture);
        swapClientManager(earlierManager);
    }

    @Test
    public void afterInitRequestsReachTheServerAndLinksReachTheirRoute() throws Exception {
        // setUp cleared the singleton, so the client used below is the one this call creates.
        ServiceInitializer.init(app, new IntooWnsConfig());
        // the new client binds the :wns service; a user is signed in through it
        WnsSession.start();

        // The latch and the one-slot array carry the callback's result to the test thread. got
        // holds either the response or an "errCode errMsg" string.
        final CountDownLatch answered = new CountDownLatch(1);
        final Object[] got = {null};
        // the engine as NetworkEngineHolder builds it, over the client and agent the init set up
        SenderManager sender = new SenderManager(new NetworkEngine(new WnsTransferAgent(), FilterConfig.INSTANCE.create()));
        // Each callback counts the latch down once, so await returns as soon as either a reply or
        // an error arrives.
        new SimpleBusiness(sender).sendRequest("yp.profile.get", new GetProfileReq(1001, 0), "1001",
                new SimpleBusiness.OnWnsListener() {
                    @Override
                    public void onReply(NetworkConstants req, Response rsp) {
                        got[0] = rsp.getJceResponse();
                        answered.countDown();
                    }

                    @Override
                    public void onError(NetworkConstants req, int errCode, String errMsg) {
                        got[0] = errCode + " " + errMsg;
                        answered.countDown();
                    }
                });
        // The 30-second cap makes a lost reply fail the test instead of hanging it.
        assertTrue(answered.await(30, TimeUnit.SECONDS));
        // The message is got[0] as text, so a failure from onError shows its code and message.
        assertTrue(String.valueOf(got[0]), got[0] instanceof GetProfileRsp);

        // a link as IntentHandleActivity keeps it for after sign-in: its query as extras
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("intoo://intoo.com/notifyCenter?action=notifyCenter&msgId=5"))
                .putExtra("action", "notifyCenter").putExtra("msgId", "5");
        // The main looper is idled right after this call, so any routing posted there has run
        // before routed is read.
        assertTrue(LoginManager2.Companion.getIntentDispatcher().launch(app, link));
        shadowOf(Looper.getMainLooper()).idle();
        // The notifyCenter link is expected to resolve to MessageActivity. The msgId extra arrives
        // as the route parameter string "5".
        assertEquals("com.tencent.intoo.module.message.MessageActivity", routed[0].getDestination().realPath());
        assertEquals("5", routed[0].getParams().getString("msgId"));
    }

    @Test
    public void aDebugBuildStartsInTheTestEnvironmentPickedInTheDebugOptions() throws Exception {
        // a debug build (its manifest's DEBUG_MODULE) whose debug options were switched to the test environment
        Bundle meta = new Bundle();
        // DEBUG_MODULE in the application metadata, set through the shadow package manager, is
        // what marks this build as debug.
        meta.putBoolean("DEBUG_MODULE", true);
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // This stands for the choice made in the debug options. It is reset in finally so that
        // later tests do not start in the test environment.
        SwitchEnvironmentHelper.INSTANCE.setDebugEnvironment(true);
        try {
            ServiceInitializer.init(app, new IntooWnsConfig());
            // the engine as NetworkEngineHolder builds it starts the agent; no session is started
            new NetworkEngine(new WnsTransferAgent(), FilterConfig.INSTANCE.create());
            // The test environment chosen above is expected to show up as EXPE1 on the shared
            // FilterConfig.
            assertEquals(BaseSwitchEnvironmentAgent.EnvironmentType.EXPE1,
                    FilterConfig.INSTANCE.create().getCurrentEnvironment().getEnvironmentType());
        } finally {
            SwitchEnvironmentHelper.INSTANCE.setDebugEnvironment(false);
            // FilterConfig's environment outlives this test, so it is switched back to the work
            // configuration.
            FilterConfig.INSTANCE.create().switchEnvironment(WnsEnvironmentAgent.workEnvironmentConfig);
        }
    }

    @Test
    public void channelWrittenIntoTheApkMakesTheQuaAndTheTestBuildFlag() throws Exception {
        // The file is written to the files directory and then made the package's sourceDir, so
        // that it is read as the installed APK.
        File apk = new File(app.getFilesDir(), "base.apk");
        byte[] channel = "RDM_T".getBytes(StandardCharsets.UTF_8);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Layout: the four bytes that begin a ZIP file, then the channel bytes, then the
            // channel length as two bytes low byte first (5, 0), then a marker string at the very
            // end.
            out.write(new byte[]{'P', 'K', 3, 4});
            out.write(channel);
            out.write(new byte[]{(byte) channel.length, 0});
            out.write("!ZXK!".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.sourceDir = apk.getPath();

        // It is constructed only after sourceDir points at the hand-built file.
        IntooWnsConfig fromApk = new IntooWnsConfig();
        assertEquals("RDM_T", fromApk.getChannelId());
        // The QUA string ends with the channel read from the file.
        assertEquals("V1_AND_INTOO_2.9.7_89_RDM_T", fromApk.getAppQua());
        assertTrue(fromApk.isRdmTest());
    }

    /**
     * Reads and replaces the private static field instance. It returns the replaced value so the
     * caller can restore it later.
     */
    private static WnsClientManager swapClientManager(WnsClientManager manager) throws Exception {
        Field instance = WnsClientManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        WnsClientManager earlier = (WnsClientManager) instance.get(null);
        instance.set(null, manager);
        return earlier;
    }

    /**
     * Field.get returns the singleton's own map, not a copy, so clear() on the result empties its
     * registered handlers.
     */
    private static Map<?, ?> loginModuleHandlers() throws Exception {
        Field handlers = LoginModule.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        return (Map<?, ?>) handlers.get(LoginModule.Companion.getInstance());
    }
}
