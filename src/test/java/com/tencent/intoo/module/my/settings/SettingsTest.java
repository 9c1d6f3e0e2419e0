/*
 * Exercises the settings page opened from the me tab: signing out and signing in again through WX,
 * the feedback page's log-upload link, and the about view. setUp sets the QUA and starts signed
 * in. freshWeChatApi clears WXAuthApi's static instance around every test. weChatOnTheSignInPage
 * drives AuthActivity to btn_wx and builds WXEntryActivity from the intent that started. It then
 * polls LoginManager2's manager until LOGIN_SUCCEED and returns the current uid. openFromMeTab
 * hosts UserFragment in a plain FragmentActivity and builds SettingsActivity from the intent its
 * setting button started.
 */
package com.tencent.intoo.module.my.settings;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.base.webview.activity.SimpleWebViewActivity;
import com.tencent.intoo.component.base.webview.widget.WebViewFrame;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.thirdparty.WXAuthApi;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivityTest;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.userpage.ui.UserFragment;
import com.tencent.intoo.wxapi.WXEntryActivity;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Settings from the me tab, signed in with WeChat (stand-in) through the app's LoginManager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        AppStateHelper.setQua(new com.tencent.intoo.app.config.wns.IntooWnsConfig().getAppQua()); // as AppInitializer sets it from the app's config
        SignedInHome.startSignedIn();
    }

    private static View withText(View view, String text) {
        // isShown needs the view and every ancestor visible. contentEquals compares the
        // CharSequence as it is. The search is depth-first, and the first match wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private SettingsActivity openFromMeTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UserFragment me = new UserFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        // The click starts SettingsActivity from the host, so the intent is read from the host's
        // shadow.
        me.getView().findViewById(R.id.user_toolbar_setting).performClick();
        Intent toSettings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        // Drains what the settings page posted during setup, so its labels and listeners are in
        // place.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    /**
     * The WeChat api is process-wide and outlives a test's Application (see AuthActivityTest): the
     * sign-ins on the page go through a fresh one.
     */
    @Before
    @After
    public void freshWeChatApi() throws Exception {
        // Reflection nulls the static field, and running it both before and after means no test
        // inherits one bound to an earlier Application.
        AuthActivityTest.setStatic(WXAuthApi.class, "instance", null);
    }

    /** The sign-in page, its consent box ticked, WeChat (stand-in) tapped: returns the uid signed in. */
    private static long weChatOnTheSignInPage(Intent toSignIn) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Consent is granted first; if the agreed flag still reads false, agreeIv is tapped to
        // tick the box on the page.
        PrivacyHelper.getInstance().grantPrivacy("1.0");
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, toSignIn).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        if (!PrivacyHelper.getInstance().getPrivacyAgreed()) {
            auth.findViewById(R.id.agreeIv).performClick();
        }
        // Cleared so that the next started intent is the one btn_wx caused.
        shadowOf(app).clearNextStartedActivities();
        auth.findViewById(R.id.btn_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        // Building WXEntryActivity from that intent hands the answer back to the login flow, which
        // finishes asynchronously, hence the wait.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        waitFor("not signed in", () -> LoginManager2.Companion.getLoginManager().getLoginStatus()
                == LoginManager.LoginStatus.LOGIN_SUCCEED);
        return LoginManager2.Companion.getLoginManager().getCurrentUid();
    }

    @Test
    public void signOutLandsOnTheSignInPage() throws Exception {
        // signed in with the phone's WeChat account
        LoginPathTest.signOut();
        long uid = weChatOnTheSignInPage(new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class));
        SettingsActivity settings = openFromMeTab();
        TextView logout = settings.findViewById(R.id.settings_tv_logout);
        // The logout label is expected to carry this fixed text after the WX sign-in.
        assertEquals("退出微信登录", logout.getText().toString());
        logout.performClick();
        // The confirm dialog opened by the click; its confirming button is found by its text.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        withText(confirm.getWindow().getDecorView(), "退出登录").performClick();

        waitFor("still signed in", () -> LoginManager2.Companion.getLoginManager().getLoginStatus()
                == LoginManager.LoginStatus.NOT_LOGIN);
        waitFor("settings still open", settings::isFinishing);
        // Once signed out and finished, settings must have started AuthActivity, and that same
        // intent is reused for the second sign-in.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());

        // WeChat again: the phone's account is the same user, named after the account
        assertEquals(uid, weChatOnTheSignInPage(next));
        // The same uid came back, and its nick in the store is not empty.
        assertFalse(StandInServer.getInstance().getStore().user(uid).nick.isEmpty());
    }

    @Test
    public void theFeedbackPagesUploadLinkPacksTheLogs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = openFromMeTab();
        settings.findViewById(R.id.settings_tv_feedback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent toPage = shadowOf(app).getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), toPage.getComponent().getClassName());
        SimpleWebViewActivity page = Robolectric.buildActivity(SimpleWebViewActivity.class, toPage).setup().get();
        WebViewFrame frame = (WebViewFrame) ((ViewGroup) page.findViewById(R.id.webview_container)).getChildAt(0);

        // the page's link: the app finds its log files (WnsTracer -> the library) and packs them to
        // send; the WNS log's pack holds this user's sign-in
        String signIn = "uid=" + LoginManager2.Companion.getLoginManager().getCurrentUid() + "}]";
        // true means the WebViewClient handled the aisee link itself instead of loading it.
        assertTrue(frame.getWebViewClient().shouldOverrideUrlLoading(frame.getWebView(), "aisee://upload?params={\"id\":\"FB1\"}"));
        File cache = new File(app.getCacheDir(), "files");
        waitFor("no log packed", () -> {
            // listFiles gives null while the directory does not exist yet, which counts as no
            // zips.
            File[] zips = cache.listFiles((dir, name) -> name.endsWith("_wns.zip"));
            for (File file : zips == null ? new File[0] : zips) {
                try (ZipFile zip = new ZipFile(file)) {
                    ZipEntry log = zip.getEntry("reportWns.log");
                    // A zip counts only once its reportWns.log entry, read as UTF-8, contains this
                    // user's sign-in.
                    if (log != null && new String(zip.getInputStream(log).readAllBytes(), StandardCharsets.UTF_8).contains(signIn)) {
                        return true;
                    }
                } catch (IOException stillBeingWritten) {
                    // looked at again on the next round
                }
            }
            // false keeps waitFor polling until a matching pack appears or it gives up.
            return false;
        });
    }

    @Test
    public void aboutOpensOverSettings() throws Exception {
        SettingsActivity settings = openFromMeTab();
        // The text is absent before the tap and present after it, in the same window, so the about
        // view opens over settings rather than as a new Activity.
        assertEquals(null, withText(settings.getWindow().getDecorView(), "用户协议"));
        settings.findViewById(R.id.settings_tv_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(settings.getWindow().getDecorView(), "用户协议"));
    }
}
