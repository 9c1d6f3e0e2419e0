package com.tencent.intoo.module.my.settings;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.ui.AuthActivity;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.userpage.ui.UserFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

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
        me.getView().findViewById(R.id.user_toolbar_setting).performClick();
        Intent toSettings = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), toSettings.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, toSettings).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void signOutLandsOnTheSignInPage() throws Exception {
        SettingsActivity settings = openFromMeTab();
        TextView logout = settings.findViewById(R.id.settings_tv_logout);
        assertEquals("退出微信登录", logout.getText().toString());
        logout.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        withText(confirm.getWindow().getDecorView(), "退出登录").performClick();

        waitFor("still signed in", () -> LoginManager2.Companion.getLoginManager().getLoginStatus()
                == LoginManager.LoginStatus.NOT_LOGIN);
        waitFor("settings still open", settings::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AuthActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aboutOpensOverSettings() throws Exception {
        SettingsActivity settings = openFromMeTab();
        assertEquals(null, withText(settings.getWindow().getDecorView(), "用户协议"));
        settings.findViewById(R.id.settings_tv_about).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(withText(settings.getWindow().getDecorView(), "用户协议"));
    }
}
