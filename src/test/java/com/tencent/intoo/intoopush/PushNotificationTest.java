package com.tencent.intoo.intoopush;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import com.qq.jce.wup.UniPacket;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.intoopush.intent.IntentHandleActivity;
import com.tencent.intoo.intoopush.thirdparty.IntooHandlePushService;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.userpage.ui.UserActivity;
import com.tencent.wns.standin.ShadowWnsNative;
import com.tencent.wns.device.JceCodec;
import com.tencent.wns.service.WnsBinder;
import com.tencent.wns.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;

import belrino.FollowReq;
import lanleTec.WnsPayload;

/**
 * A WNS push as the app receives it: the signed-in user's device is registered for pushes at
 * sign-in; another user's follow makes the stand-in server push through the WNS library's
 * boundary (WnsNativeCallback.onPushCallback -> WnsBinder -> WnsNotify's broadcast ->
 * IntooPushReceiver -> NetworkEngine -> IntooPushBusiness), which shows a notification; its tap
 * goes through IntentHandleActivity to the follower's page. The app starts whole.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(instrumentedPackages = "com.tencent.intoo.intoopush")
public class PushNotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The home screen the test opened (as SignedInHome.open opens it). */
    private ActivityController<MainTabActivity> home;

    /**
     * Host glue: the :wns service's worker thread (which takes the push registration's answer)
     * lives as long as its process; Robolectric ends background loopers with each test, so each
     * test starts it again. The class has a sandbox of its own, so no earlier class's lost answer
     * leaves a registration in flight.
     */
    @Before
    public void wnsWorkerRuns() throws Exception {
        // The worker is private, so it is read by reflection from the WnsBinder.Instance
        // singleton.
        Field worker = WnsBinder.class.getDeclaredField("binderWorker");
        worker.setAccessible(true);
        Thread thread = (Thread) worker.get(WnsBinder.Instance);
        // Started again only when missing or ended, so a running worker is never replaced.
        if (thread == null || !thread.isAlive()) {
            Method init = WnsBinder.class.getDeclaredMethod("initWorkerThread");
            init.setAccessible(true);
            init.invoke(WnsBinder.Instance);
        }
    }

    /**
     * The token a vendor channel (push.type 2 Huawei, 4 OPPO) sent to the app's push service, which
     * registers it with WNS: it is the id at index (the library's order) of uid's registration.
     */
    static void vendorTokenIsRegistered(Application app, long uid, int type, int index) throws InterruptedException {
        // A one-element array lets the lambda keep the token between polls.
        Intent[] token = new Intent[1];
        waitFor("no vendor token", () -> {
            Intent started;
            // Each poll drains the started-service queue until a match turns up; services that do
            // not match are taken off and dropped.
            while (token[0] == null && (started = shadowOf(app).getNextStartedService()) != null) {
                // Missing extras read as 0, so intents without push.event 1 and the asked
                // push.type are skipped.
                if (started.getIntExtra("push.event", 0) == 1 && started.getIntExtra("push.type", 0) == type) {
                    token[0] = started;
                }
            }
            return token[0] != null;
        });
        // Resolving through the package manager proves the manifest routes this intent to
        // IntooHandlePushService.
        assertEquals(IntooHandlePushService.class.getName(),
                app.getPackageManager().resolveService(token[0], 0).serviceInfo.name);
        String id = token[0].getStringExtra("push.data");
        // Robolectric only records the service start the app asked for, so the service is run here
        // by hand with the token intent.
        Robolectric.buildService(IntooHandlePushService.class, token[0]).create().startCommand(0, 1);
        // Done once the uid's vendor ids hold this token at index, for example index 2 for OPPO
        // and 4 for Huawei as the callers pass.
        waitFor("vendor token not registered", () -> ShadowWnsNative.vendorPushIds(uid) != null
                && id.equals(ShadowWnsNative.vendorPushIds(uid).get(index)));
    }

    /** Another user, on another device, follows uid; returns the follower's uid. */
    private static long followedByANewUser(long uid, String nick) {
        StandInServer server = StandInServer.getInstance();
        // loginAnonymous returns the new uid as text; the nanoTime suffix gives each call a device
        // of its own.
        long follower = Long.parseLong(server.loginAnonymous("push-" + System.nanoTime()));
        // The nick is set on the server's user, which the notification text is matched against
        // below.
        server.getStore().user(follower).nick = nick;
        UniPacket packet = new UniPacket();
        packet.setEncodeName("utf8");
        packet.put("relation.follow", new FollowReq(follower, new ArrayList<>(Collections.singletonList(uid))));
        // Sent as the follower's request; code 0 means the server took the follow.
        assertEquals(0, server.transfer("yp.relation.follow", String.valueOf(follower), packet.encode()).code);
        return follower;
    }

    /** Signs in, opens the home screen, has a new user follow, and returns the notification shown. */
    private Notification followNotification(String nick) throws Exception {
        long me = SignedInHome.signIn();
        // Built here rather than through SignedInHome.open so the test keeps the controller and
        // can close the page later.
        home = Robolectric.buildActivity(MainTabActivity.class).setup();
        home.windowFocusChanged(true);
        waitFor("not registered for pushes", () -> ShadowWnsNative.registeredForPush(me));
        followedByANewUser(me, nick);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification[] shown = new Notification[1];
        // Polled because the push arrives through other threads; only a notification whose text is
        // this nick followed by the follow text is taken, so one from another follow does not
        // match.
        waitFor("no notification", () -> {
            for (Notification n : shadowOf(manager).getAllNotifications()) {
                if (String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)).equals(nick + " 关注了你")) {
                    shown[0] = n;
                }
            }
            return shown[0] != null;
        });
        assertEquals("新粉丝", String.valueOf(shown[0].extras.getCharSequence(Notification.EXTRA_TITLE)));
        return shown[0];
    }

    /** Taps the notification: the intent it sends, which the manifest gives IntentHandleActivity. */
    private Intent tap(Notification n) throws Exception {
        // Cleared first so the next started activity read below is the one the tap sent.
        shadowOf(app).clearNextStartedActivities();
        // Sending the PendingIntent records its activity start on the application instead of
        // launching the page.
        n.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(IntentHandleActivity.class.getName(),
                app.getPackageManager().resolveActivity(sent, 0).activityInfo.name);
        // IntentHandleActivity runs with the sent intent; what it starts next is returned, or null
        // if it started nothing.
        Robolectric.buildActivity(IntentHandleActivity.class, sent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aNewFollowerIsPushedAndTheNotificationOpensHisPage() throws Exception {
        Notification n = followNotification("Sol");

        Intent page = tap(n);
        assertNotNull(page);
        assertEquals(UserActivity.class.getName(), page.getComponent().getClassName());
        // The page fills in the name after loading the user, so the toolbar text is polled for.
        UserActivity user = Robolectric.buildActivity(UserActivity.class, page).setup().get();
        View root = user.findViewById(R.id.user_activity_container);
        waitFor("follower's page not shown", () ->
                "Sol".equals(String.valueOf(((TextView) root.findViewById(R.id.user_toolbar_name)).getText())));
    }

    @Test
    public void aPushTappedAfterSignOutKeepsItsLinkUntilSignIn() throws Exception {
        Notification n = followNotification("Tao");
        LoginPathTest.signOut();
        // the app's sign-out closes the home screen (LoginPathTest.signOut signs out underneath it);
        // left open, its start steps, still to come, would take the kept link before the new home's
        home.pause().stop().destroy();

        // Signed out, the tap leads to the sign-in page rather than the profile.
        Intent next = tap(n);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
        // The link the tap carried is held by LoginManager2 for the next sign-in.
        Intent kept = LoginManager2.Companion.getTempIntent(false);
        assertNotNull(kept);
        assertEquals("profile", kept.getStringExtra("action"));

        // signed in again, the home screen's start hands the kept link on to its page
        SignedInHome.signIn();
        // Cleared so only starts made by the new home screen are scanned.
        shadowOf(app).clearNextStartedActivities();
        SignedInHome.open();
        Intent[] page = new Intent[1];
        // the home's start steps begin once the page is idle, a second after it opens
        waitFor("kept link not opened", () -> {
            Intent started;
            // Drains every start recorded since the last poll, keeping the UserActivity one and
            // ignoring the rest.
            while ((started = shadowOf(app).getNextStartedActivity()) != null) {
                if (started.getComponent() != null
                        && UserActivity.class.getName().equals(started.getComponent().getClassName())) {
                    page[0] = started;
                }
            }
            return page[0] != null;
        });
        // The kept uid is text and the page's a long, so both are compared as text: "123" matches
        // 123.
        assertEquals(kept.getStringExtra("uid"), String.valueOf(page[0].getLongExtra("uid", 0)));
    }

    @Test
    public void aVendorTokenIsRegisteredAndATappedVendorPushOpensItsPage() throws Exception {
        // an OPPO phone: the home screen's push start registers with OPPO push (the manifest's app
        // id and key), whose token goes to the app's push service, which registers it with WNS
        ShadowBuild.setManufacturer("OPPO");
        long me = SignedInHome.signIn();
        // Cleared after sign-in so the vendor token search below only sees services started by
        // this home screen's push start.
        shadowOf(app).clearStartedServices();
        SignedInHome.open();
        waitFor("not registered for pushes", () -> ShadowWnsNative.registeredForPush(me));
        vendorTokenIsRegistered(app, me, 4, 2);

        // an OPPO notification, tapped: its payload (WnsPayload around the push packet) opens the page
        long other = Long.parseLong(StandInServer.getInstance().loginAnonymous("oppo-" + System.nanoTime()));
        UniPacket push = new UniPacket();
        push.setEncodeName("utf8");
        push.put("date", String.valueOf(System.currentTimeMillis() / 1000));
        push.put("uid", String.valueOf(me));
        push.put("title", "新粉丝");
        push.put("content", "关注了你");
        // The link names the profile action and the other user's uid, which the page opened at the
        // end must carry.
        push.put("url", "intoo://intoo.com/profile?action=profile&uid=" + other);
        // The push packet is wrapped in a WnsPayload for me, serialized with JceCodec and Base64
        // encoded without line breaks, as the extra expects.
        String payload = Base64.encodeToString(JceCodec.serialize(new WnsPayload(me, push.encode())), Base64.NO_WRAP);
        // Cleared so the next started service is the one this entry page starts.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(IntentHandleActivity.class,
                new Intent("com.tencent.intoo.action.PUSH.OPPO").putExtra("wns_payload", payload)).setup();
        Intent message = shadowOf(app).getNextStartedService();
        assertNotNull(message);
        shadowOf(app).clearNextStartedActivities();
        // The message runs through the service by hand, as in vendorTokenIsRegistered, here with
        // start id 2.
        Robolectric.buildService(IntooHandlePushService.class, message).create().startCommand(0, 2);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(IntentHandleActivity.class.getName(),
                app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        // The service's intent goes through IntentHandleActivity again, which starts the user
        // page.
        Robolectric.buildActivity(IntentHandleActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(other, page.getLongExtra("uid", 0));
    }
}
