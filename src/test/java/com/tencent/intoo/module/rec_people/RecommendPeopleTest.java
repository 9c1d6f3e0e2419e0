package com.tencent.intoo.module.rec_people;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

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
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.function.BooleanSupplier;

/**
 * The recommended-people page from its route, signed in with WeChat (stand-in): it lists the
 * server's users the signed-in user does not follow, and follows through FollowBtn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendPeopleTest {

    private long me;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        // the signed-in user as AppInitializer hands it on: read from LoginManager2 at each call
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
        args.id = "code-" + System.nanoTime();
        args.type = "wechat";
        LoginManager2.Companion.getLoginManager().auth(args, (int result, Bundle bundle) -> { }, null);
        waitFor("not signed in", () -> LoginManager2.Companion.getLoginManager().getLoginStatus()
                == LoginManager.LoginStatus.LOGIN_SUCCEED);
        me = LoginManager.instance().getCurrentUid();
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private RecommendPeopleActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PortalRouter.from(from).url("intoo://intoo.com/recommendPeople").putString("pre_page_from", "other_personal_page").launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(RecommendPeopleActivity.class, intent).setup().get();
    }

    private static View rowOf(RecyclerView list, String nick) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nick.equals(((TextView) row.findViewById(R.id.emo_tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void listsTheUsersNotFollowedYet() throws Exception {
        RecommendPeopleActivity page = open();
        RecyclerView list = page.findViewById(R.id.rec_people_list);
        StandInStore store = StandInServer.getInstance().getStore();
        int offered = Math.min(StandInServer.PAGE_SIZE, store.users.size() - 1 - store.followingOf(me).size());
        waitFor("no users listed", () -> list.getAdapter().getItemCount() == offered);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void followingARecommendedUserTwiceCountsOnce() throws Exception {
        RecommendPeopleActivity page = open();
        RecyclerView list = page.findViewById(R.id.rec_people_list);
        list.measure(0, 0);
        waitFor("Bo not listed", () -> {
            list.layout(0, 0, 1080, 1920);
            return rowOf(list, "Bo") != null;
        });
        View follow = rowOf(list, "Bo").findViewById(R.id.follow_btn);
        follow.performClick();
        follow.performClick();
        waitFor("not followed", () -> StandInServer.getInstance().getStore().followingOf(me).contains(1002L));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Collections.frequency(StandInServer.getInstance().getStore().followersOf(1002), me));
    }
}
