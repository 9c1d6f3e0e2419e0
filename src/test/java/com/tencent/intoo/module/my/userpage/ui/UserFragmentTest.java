package com.tencent.intoo.module.my.userpage.ui;

import com.tencent.karaoke.common.network.TestWnsConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.common.network.wns.WnsClientManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/**
 * The me tab's page in a plain activity, signed in as seeded user 1001 "Lin" (follows 1003,
 * followed by 1002 and 1003): the own page shows the profile; a guest page opens the strip of
 * users to follow.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UserFragmentTest {

    private static boolean configured;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        AppContextHolder.dataWrapListener = new UserPageTest.SignedIn(1001);
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        if (!configured) {
            configured = true;
            try {
                WnsClientManager.getInstance().setWnsConfig(new TestWnsConfig());
            } catch (IllegalStateException configuredByAnotherTest) {
                // the client is shared by the tests in this process and keeps its first config
            }
        }
    }

    private static FragmentActivity show(UserFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(what, done.getAsBoolean());
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void ownPageShowsSignedInUsersProfile() throws Exception {
        UserFragment fragment = new UserFragment();
        show(fragment);
        View root = fragment.getView();
        assertNotNull(root);
        waitFor("no profile shown", () -> "Lin".equals(text(root, R.id.user_toolbar_name)));
        assertEquals("Lin", text(root, R.id.user_name));
        assertEquals("1", text(root, R.id.user_follow_value));
        assertEquals("2", text(root, R.id.user_fans_value));
    }

    @Test
    public void guestPageExpandLoadsUsersToFollow() throws Exception {
        UserFragment fragment = UserFragment.newInstance(1002, new Intent());
        show(fragment);
        View root = fragment.getView();
        waitFor("no profile shown", () -> "Bo".equals(text(root, R.id.user_toolbar_name)));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_follow).getVisibility());

        root.findViewById(R.id.user_rec_expand).performClick();
        waitFor("strip not shown", () -> root.findViewById(R.id.user_rec_main_layout).getVisibility() == View.VISIBLE);
        RecyclerView list = root.findViewById(R.id.recommend_user_listivew);
        // every user of the server but 1001 and those 1001 follows already (other tests' sign-ins add users)
        com.tencent.wns.standin.StandInStore store = com.tencent.wns.standin.StandInServer.getInstance().getStore();
        int offered = store.users.size() - 1 - store.followingOf(1001).size();
        assertEquals(offered, list.getAdapter().getItemCount());
        assertTrue(((UserRecExpandView) root.findViewById(R.id.user_rec_expand)).isExpanded());
    }
}
