/*
 * Exercises UpgradeManager against StandInServer's upgrade offer and a local HTTP server. setUp
 * prepares the context, MMKV, signed-in user 1001 and the network session, and raises the
 * foreground flag before any check runs. Two tests call checkUpgrade and wait until either a
 * dialog or a toast appears: one expects the upgrade dialog's texts, and the other lowers the
 * installed version and expects the up-to-date toast and no dialog. The third shows the upgrade
 * dialog directly with an offer that points at a local package server, taps the positive button
 * and waits for the install intent.
 */
package com.tencent.intoo.module.upgrade;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.WnsSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.security.MessageDigest;

import norretia.UpgradeInfo;

/** The upgrade check: the stand-in server offers the seed's version through the red-dot request. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpgradeCheckTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        SignedInHome.actAs(1001);
        WnsSession.start();
        UpgradeManager.isForeground.set(true);
    }

    /** Idles the main looper until the reply has been handled there (a dialog or a toast). */
    private static void awaitReply() throws InterruptedException {
        // Either reply ends the wait, so the same helper serves the dialog case and the no-dialog
        // case; each test then checks which one appeared.
        waitFor(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void aNewerVersionOnOfferShowsTheUpgradeDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeManager.INSTANCE.checkUpgrade(activity);
        awaitReply();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本", text(dialog, R.id.widget_common_dialog_title));
        assertEquals("修复了一些问题，体验更流畅", text(dialog, R.id.widget_common_dialog_content_message));
        assertEquals("立即更新", text(dialog, R.id.widget_common_dialog_bottom_positive_button));
        assertEquals("以后再说", text(dialog, R.id.widget_common_dialog_bottom_negative_button));
    }

    @Test
    public void anOfferNotNewerThanTheAppShowsNoDialog() throws Exception {
        // Setting the installed versionName to 2.9.8 makes the offered version not newer than the
        // app, so the check answers with a toast instead of a dialog.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "2.9.8";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpgradeManager.INSTANCE.checkUpgrade(activity);
        awaitReply();

        // Robolectric resets its shadow state between tests, so a dialog from an earlier test
        // cannot satisfy or break this check.
        assertNull(ShadowDialog.getLatestDialog());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("当前已是最新版本", toast.getText().toString());
    }

    @Test
    public void tappingUpdateDownloadsThroughTheAppsDownloaderAndInstallsTheCheckedPackage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        withPackageServer((url, md5) -> {
            // The offer's size is the served byte count and its md5 is the digest of those same
            // bytes, so the downloaded file matches what the offer claims.
            tapUpdate(activity, new UpgradeInfo(0, "3.0", APK.length, md5, url, "发现新版本", "", "立即更新", "以后再说"));
            Intent install = awaitStarted(activity);
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("content", install.getData().getScheme());
        });
    }

    /**
     * The bytes that every request to the package server receives; their length and MD5 go into
     * the offer.
     */
    private static final byte[] APK = "placeholder package".getBytes();

    /**
     * Lets the case body throw checked exceptions, which Runnable or Consumer would not allow.
     */
    interface PackageCase {
        void run(String url, String md5) throws Exception;
    }

    /** Serves the package on this machine while the case runs. */
    private static void withPackageServer(PackageCase body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the URL; backlog 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        // Every path gets a 200 with the same bytes and a fixed content length; closing the body
        // stream finishes the exchange.
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, APK.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(APK);
            }
        });
        server.start();
        try {
            // Signum 1 makes BigInteger read the digest as positive, and %032x pads to 32 hex
            // digits so that leading zero bytes still show.
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(APK)));
            body.run("http://localhost:" + server.getAddress().getPort() + "/intoo.apk", md5);
        } finally {
            // stop(0) shuts the server down at once, also when the case fails.
            server.stop(0);
        }
    }

    private static void tapUpdate(Activity activity, UpgradeInfo info) {
        UpgradeManager.INSTANCE.showUpgradeAvailable(activity, info);
        // Idling the main looper lets the dialog appear before its button is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_common_dialog_bottom_positive_button).performClick();
    }

    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        // The one-element array carries the intent out of the lambda; each poll takes the next
        // started activity off Robolectric's queue.
        waitFor("nothing started", () -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
