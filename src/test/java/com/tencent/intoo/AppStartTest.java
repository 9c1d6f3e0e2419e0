package com.tencent.intoo;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.tencent.intoo.app.IntooApplication;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.module.homepage.FeedHomePageFragment;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.make.view.HomeMakeFragment;
import com.tencent.intoo.module.my.userpage.ui.UserFragment;
import com.tencent.intoo.privacy.PrivacyGrantActivity;
import com.tencent.intoo.wxapi.WXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * The app's start as the manifest makes it: IntooApplication runs the whole init, and the
 * launcher is the sign-in page. Native graphics, as the start command has, also gives these
 * tests a sandbox of their own, apart from the tests that set up single pieces.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /** Each test starts as a first start: nobody signed in, the privacy terms not yet agreed. */
    @Before
    public void firstStart() {
        LoginPathTest.signOut();
        PrivacyHelper.getInstance().grantPrivacy("");
        PrivacyHelper.getInstance().setPrivacyAgreed(false);
    }

    @Test
    public void startsFromTheManifestAtTheSignInPageWhichAsksForConsentFirst() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof IntooApplication);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(AuthActivity.class.getName(), launchers.get(0).activityInfo.name);

        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(auth).getNextStartedActivity();
        assertEquals(PrivacyGrantActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void consentAndSignInLandOnTheHomeWhoseThreeTabsShow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<AuthActivity> launcher = Robolectric.buildActivity(AuthActivity.class).setup();
        AuthActivity auth = launcher.get();
        shadowOf(Looper.getMainLooper()).idle();

        // the privacy page from the privacy_home route: agreeing brings the sign-in page back
        PrivacyGrantActivity privacy = Robolectric.buildActivity(PrivacyGrantActivity.class,
                shadowOf(auth).getNextStartedActivity()).setup().get();
        privacy.findViewById(R.id.privacy_agree).performClick();
        // the launcher page finished itself for the privacy page: Android destroys it, so it no longer
        // takes the WeChat answer
        launcher.pause().stop().destroy();
        auth = Robolectric.buildActivity(AuthActivity.class, shadowOf(privacy).getNextStartedActivity())
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // the consent box ticked, WeChat (stand-in) answers at the app's entry page with a code
        auth.findViewById(R.id.agreeIv).performClick();
        auth.findViewById(R.id.btn_wx).performClick();
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();
        LoginManager<?> manager = LoginManager2.Companion.getLoginManager();
        waitFor("not signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, manager.getLoginStatus());
        // the home screen opens once the auth has finished
        waitFor("the home screen did not open", auth::isFinishing);
        Intent home = shadowOf(auth).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), home.getComponent().getClassName());

        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class, home).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        MainTabActivity main = controller.get();
        MainTabView tabs = main.getTabView();
        // a fresh install opens on the make tab; the home button shows the feed tab
        assertEquals(1, tabs.getCurrTab());
        assertTrue(shown(main, 1) instanceof HomeMakeFragment);
        tabs.findViewById(MainTabView.TAB_HOME_BTN_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, 0) instanceof FeedHomePageFragment);
        tabs.findViewById(MainTabView.TAB_ME_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, 2) instanceof UserFragment);
        assertEquals(2, tabs.getCurrTab());

        // the boot sequence goes on from the splash ad's answer (on the network's thread): its next
        // prompt, the location tips, is made on the main thread
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog prompt = null;
        for (int i = 0; i < 3000 && (prompt = ShadowDialog.getLatestDialog()) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(prompt);
        assertSame(Looper.getMainLooper(), ReflectionHelpers.<Handler>getField(prompt, "mHandler").getLooper());
    }

    /** The home as it is when the make tab's page cannot be made (its class fails to load). */
    public static class HomeWithoutMakePage extends MainTabActivity {
        @Override
        public <T extends android.support.v4.app.Fragment> T loadClass(String className) {
            return className.endsWith(".HomeMakeFragment") ? null : super.<T>loadClass(className);
        }
    }

    @Test
    public void aMakeTabWhosePageCannotBeMadeLeavesTheHomeOnTheFeed() throws Exception {
        SignedInHome.signIn();
        ActivityController<HomeWithoutMakePage> controller = Robolectric.buildActivity(HomeWithoutMakePage.class).setup();
        controller.windowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        MainTabActivity main = controller.get();
        MainTabView tabs = main.getTabView();
        tabs.findViewById(MainTabView.TAB_HOME_BTN_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, 0) instanceof FeedHomePageFragment);

        tabs.findViewById(MainTabView.TAB_CREATE_VIDEO_ID).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, 0) instanceof FeedHomePageFragment);
        assertEquals(0, tabs.getCurrTab());
    }

    private static android.support.v4.app.Fragment shown(MainTabActivity main, int tab) {
        android.support.v4.app.Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.getFragmentTag(tab));
        assertNotNull(fragment);
        assertTrue(fragment.isVisible());
        return fragment;
    }
}
