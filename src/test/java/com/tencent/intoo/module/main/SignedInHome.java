package com.tencent.intoo.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.account.IntooAccount;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * The home screen as the app opens it (with IntooApplication's start): a WeChat sign-in (stand-in)
 * through LoginManager2, then MainTabActivity, whose tabs host the feed, make and me fragments.
 */
public final class SignedInHome {

    private SignedInHome() {
    }

    /** Signs in a new WeChat user and returns the uid the server gave it. */
    public static long signIn() throws InterruptedException {
        LoginPathTest.signOut();
        LoginManager<IntooAccount> manager = LoginManager2.Companion.getLoginManager();
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        manager.auth(args, (result, bundle) -> { }, null);
        for (int i = 0; i < 3000 && manager.getLoginStatus() != LoginManager.LoginStatus.LOGIN_SUCCEED; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, manager.getLoginStatus());
        return manager.getCurrentUid();
    }

    public static MainTabActivity open() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.windowFocusChanged(true);
        idle();
        return controller.get();
    }

    /** Taps a tab's button and returns the fragment the tab shows. */
    public static Fragment showTab(MainTabActivity main, int buttonId, int tab) {
        main.getTabView().findViewById(buttonId).performClick();
        idle();
        Fragment fragment = main.getSupportFragmentManager().findFragmentByTag(main.getFragmentTag(tab));
        assertNotNull(fragment);
        return fragment;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
