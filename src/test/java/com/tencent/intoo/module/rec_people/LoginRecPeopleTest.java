package com.tencent.intoo.module.rec_people;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.tencent.base.AppContext;
import com.tencent.component.account.login.LoginBasic;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginPathTest;
import com.tencent.intoo.intooauth.loginmanager.logic.LoginManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.rec_people.ui.LoginRecPeopleAdapter;
import com.tencent.karaoke.common.network.WnsSession;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The list a new user sees after the first sign-in, opened as the sign-in page opens it, signed in
 * with WeChat (stand-in) as a fresh user: follow all through the stand-in, or skip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRecPeopleTest {

    private long me;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return LoginManager2.Companion.getLoginManager().getUid(); }
            public long getLongUid() { return LoginManager2.Companion.getLoginManager().getCurrentUid(); }
            public String getOpenId() { return LoginManager2.Companion.getLoginManager().getOpenId(); }
            public String getLoginType() { return LoginManager2.Companion.getLoginManager().getLoginType(); }
            public byte[] getOpenKey() { return LoginManager2.Companion.getLoginManager().getOpenKey(); }
        };
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        WnsSession.start();
        LoginPathTest.signOut();
        LoginBasic.AuthArgs args = new LoginBasic.AuthArgs();
        args.id = "first-" + System.nanoTime();
        args.type = "wechat";
        LoginManager2.Companion.getLoginManager().auth(args, (int result, Bundle bundle) -> { }, null);
        waitFor("not signed in", () -> LoginManager2.Companion.getLoginManager().getLoginStatus()
                == LoginManager.LoginStatus.LOGIN_SUCCEED);
        me = LoginManager.instance().getCurrentUid();
    }

    /** The store is shared by the sandbox's tests, some of which count the seed users' fans. */
    @After
    public void unfollowAll() {
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            store.following.remove(me);
        }
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    /** The page as the sign-in page starts it for a new user, with its list loaded. */
    private LoginRecPeopleActivity open() throws Exception {
        Intent intent = new Intent();
        intent.setClassName("com.tencent.intoo", "com.tencent.intoo.module.rec_people.LoginRecPeopleActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginRecPeopleActivity page = Robolectric.buildActivity(LoginRecPeopleActivity.class, intent).setup().get();
        LoginRecPeopleAdapter adapter = adapterOf(page);
        waitFor("no users listed", () -> adapter.getItemCount() > 0);
        return page;
    }

    private static LoginRecPeopleAdapter adapterOf(LoginRecPeopleActivity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        return (LoginRecPeopleAdapter) ((LoginRecPeopleView) content.getChildAt(0)).getAdapter();
    }

    @Test
    public void followAllFollowsTheListedUsersAndOpensTheFollowTab() throws Exception {
        LoginRecPeopleActivity page = open();
        LoginRecPeopleAdapter adapter = adapterOf(page);
        List<Long> listed = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            listed.add(adapter.getItemData(i).uiUid);
        }

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.batchFollowBtn).performClick();
        waitFor("not followed", () -> StandInServer.getInstance().getStore().followingOf(me).containsAll(listed));
        waitFor("still open", page::isFinishing);

        Intent[] started = new Intent[1];
        waitFor("home not started", () -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    started[0] == null && next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && "com.tencent.intoo.module.main.MainTabActivity".equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        Intent home = started[0];
        assertTrue(home.getBooleanExtra("new_register_jump_follow_tab", false));
        long[] expected = new long[listed.size()];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = listed.get(i);
        }
        assertArrayEquals(expected, home.getLongArrayExtra("new_register_follow_uids"));
    }

    @Test
    public void skipOpensTheHomeWithNobodyFollowed() throws Exception {
        LoginRecPeopleActivity page = open();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.cancelBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        Intent[] started = new Intent[1];
        waitFor("home not started", () -> {
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    started[0] == null && next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && "com.tencent.intoo.module.main.MainTabActivity".equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        Intent home = started[0];
        assertFalse(home.getBooleanExtra("new_register_jump_follow_tab", true));
        assertTrue(StandInServer.getInstance().getStore().followingOf(me).isEmpty());
    }
}
