package com.tencent.intoo.module.my.userpage.ui;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import norlarex.UgcMask;

/**
 * The user page as the app hosts it: the me tab of the home screen for the signed-in user, and
 * UserActivity (the "profile" route) for another user. Seeded user 1001 "Lin" follows 1003 and
 * is followed by 1002 and 1003. The app starts whole, as in AppStartTest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserFragmentTest {

    private final StandInStore store = StandInServer.getInstance().getStore();
    private final List<StandInStore.Video> added = new ArrayList<>();

    @After
    public void tearDown() {
        synchronized (store) {
            store.videos.removeAll(added);
        }
    }

    private void addPrivateVideo(String ugcId, long uid) {
        StandInStore.Video v = new StandInStore.Video();
        v.ugcId = ugcId;
        v.uid = uid;
        v.desc = "";
        v.cover = "";
        v.video = "";
        v.time = System.currentTimeMillis() / 1000;
        v.mask = UgcMask._UGC_MASK_PRIVATE;
        added.add(v);
        synchronized (store) {
            store.videos.add(v);
        }
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void meTabShowsTheSignedInUsersProfileAndAllHisWorks() throws Exception {
        long uid = SignedInHome.signIn();
        store.user(uid).nick = "Mei";
        addPrivateVideo("meiPrivate", uid);
        MainTabActivity main = SignedInHome.open();

        View root = SignedInHome.showTab(main, MainTabView.TAB_ME_ID, 2).getView();
        waitFor("no profile shown", () -> "Mei".equals(text(root, R.id.user_toolbar_name)));
        assertEquals("Mei", text(root, R.id.user_name));
        // the author sees his own private work
        waitFor("no works counted", () -> "1".equals(text(root, R.id.user_opus_count_value)));
    }

    @Test
    public void anotherUsersPageLeavesOutHisPrivateWorkAndOffersUsersToFollow() throws Exception {
        SignedInHome.signIn();
        addPrivateVideo("linPrivate", 1001);
        Intent route = new Intent().putExtra("uid", 1001L).putExtra("from_page", "feed");
        UserActivity page = Robolectric.buildActivity(UserActivity.class, route).setup().get();
        View root = page.findViewById(R.id.user_activity_container);
        waitFor("no profile shown", () -> "Lin".equals(text(root, R.id.user_toolbar_name)));
        assertEquals("1", text(root, R.id.user_follow_value));
        assertEquals("2", text(root, R.id.user_fans_value));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_follow).getVisibility());
        // ugc001 alone: his private work is not listed
        waitFor("no works counted", () -> "1".equals(text(root, R.id.user_opus_count_value)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(root, R.id.user_opus_count_value));

        root.findViewById(R.id.user_rec_expand).performClick();
        waitFor("strip not shown", () -> root.findViewById(R.id.user_rec_main_layout).getVisibility() == View.VISIBLE);
        assertTrue(((UserRecExpandView) root.findViewById(R.id.user_rec_expand)).isExpanded());
        RecyclerView list = root.findViewById(R.id.recommend_user_listivew);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
