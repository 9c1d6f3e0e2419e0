package com.tencent.intoo.intooauth.loginmanager.ui;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.component.utils.DensityUtil;
import com.tencent.intoo.component.wrap.logupload.PrivacyHelper;
import com.tencent.intoo.component.wrap.sdk.AppConfig;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.intooauth.loginmanager.thirdparty.WXAuthApi;
import com.tencent.intoo.wxapi.WXEntryActivity;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.intoo.app.config.wns.IntooWnsConfig;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * The sign-in page: the consent box guards the sign-in buttons; a WeChat sign-in reaches the
 * stand-in server, which gives the user a uid, and the page opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        AppContextHolder.appConfig = new AppConfig(app);
        try {
            WnsClientManager.getInstance().setWnsConfig(new IntooWnsConfig());
        } catch (IllegalStateException clientAlreadyBuilt) {
            // another test of this process built the client first
        }
        LoginPathTest.signOut();
        // no sign-in was used last (an earlier test's would ask before switching)
        LoginManager2.Companion.getLoginManager().mLoginType = null;
        // the privacy page was agreed to before; the consent box on this page is still unticked
        PrivacyHelper.getInstance().grantPrivacy("1.0");
        PrivacyHelper.getInstance().setPrivacyAgreed(false);
    }

    /**
     * The WeChat api and the toast throttle are process-wide and outlive a test's Application:
     * each test of this class, and the tests after it, start from fresh ones.
     */
    @Before
    @After
    public void resetProcessState() throws Exception {
        setStatic(WXAuthApi.class, "instance", null);
        setStatic(ToastUtil.class, "lastShowTime", 0L);
    }

    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    private AuthActivity start() {
        AuthActivity activity = Robolectric.setupActivity(AuthActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void signInWithoutConsentShowsTheToastAndStays() {
        AuthActivity activity = start();
        activity.findViewById(R.id.btn_wx).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals(app.getString(R.string.disagree_toast), toast.getText().toString());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void weChatSignInGetsAUidAndOpensTheHome() throws Exception {
        AuthActivity activity = start();
        activity.findViewById(R.id.agreeIv).performClick();
        assertTrue(PrivacyHelper.getInstance().getPrivacyAgreed());

        activity.findViewById(R.id.btn_wx).performClick();
        // the WeChat stand-in answers at the app's WeChat entry page with a one-time code
        Intent answer = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the auth runs on: the server makes the WeChat user and the login manager holds its uid
        LoginManager<?> manager = LoginManager2.Companion.getLoginManager();
        waitFor("not signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, manager.getLoginStatus());
        // the home screen opens once the auth has finished
        waitFor("the home screen did not open", activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertNotNull(home);
        assertEquals("com.tencent.intoo.module.main.MainTabActivity", home.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        StandInStore.User user = StandInServer.getInstance().getStore().user(manager.getCurrentUid());
        assertNotNull(user);
        assertTrue(user.account.startsWith("wx:"));
        assertEquals(LoginManager.LOGIN_TYPE_WECHAT, manager.getLoginType());
    }

    @Test
    public void qqSignInSendsTheOpenIdAndTokenToTheServer() throws Exception {
        AuthActivity activity = start();
        activity.findViewById(R.id.agreeIv).performClick();
        activity.findViewById(R.id.btn_qq).performClick();
        // the QQ stand-in answers on the main thread with this device's openid and a token
        shadowOf(Looper.getMainLooper()).idle();

        LoginManager<?> manager = LoginManager2.Companion.getLoginManager();
        waitFor("not signed in", () -> manager.getLoginStatus() == LoginManager.LoginStatus.LOGIN_SUCCEED);
        assertEquals(LoginManager.LoginStatus.LOGIN_SUCCEED, manager.getLoginStatus());
        waitFor("the home screen did not open", activity::isFinishing);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.tencent.intoo.module.main.MainTabActivity", home.getComponent().getClassName());
        assertTrue(StandInServer.getInstance().getStore().user(manager.getCurrentUid()).account.startsWith("qq:"));
        assertEquals(LoginManager.LOGIN_TYPE_QQ, manager.getLoginType());
    }

    @Test
    public void theSplashVideoCoversTheScreenCentredOnceItsSizeIsKnown() {
        AuthActivity activity = start();
        // the page checks the sign-in half a second after it shows: nobody is signed in, the video plays
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        SplashVideoView video = activity.findViewById(R.id.vv_splash);
        // a square video as high as the portrait screen: as wide as high, its overflow cut evenly
        int height = DensityUtil.getScreenHeight();
        MediaPlayer square = new MediaPlayer() {
            @Override
            public int getVideoWidth() {
                return height;
            }

            @Override
            public int getVideoHeight() {
                return height;
            }
        };
        shadowOf(video).getOnPreparedListener().onPrepared(square);
        video.measure(0, 0);

        assertEquals(height, video.getMeasuredHeight());
        assertEquals(height, video.getMeasuredWidth());
        int left = ((ViewGroup.MarginLayoutParams) video.getLayoutParams()).leftMargin;
        assertEquals(-(height - DensityUtil.getScreenWidth()) / 2, left);
    }

}
