/*
 * Checks the user page in two hosts: the me tab of MainTabActivity for the signed-in user, and
 * UserActivity for seeded user 1001. Tests add private videos and a follow to the shared
 * StandInServer store. added and followerOfLin record these, and tearDown removes them under the
 * store's lock, the same lock addPrivateVideo takes. A tap that starts a page is followed by
 * started, which polls the application's started activities while draining the main looper. layout
 * gives a RecyclerView a fixed 1080 by 1920 size, so it creates holders without a window.
 */
package com.tencent.intoo.module.my.userpage.ui;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.my.settings.SettingsActivity;
import com.tencent.intoo.module.my.follow.FollowActivity;
import com.tencent.intoo.module.video_play.PopUpVideoActivity;
import com.tencent.intoo.module.video_play.ui.PopUpVideoItemHolder;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import norlarex.UgcMask;

/**
 * The user page as the app hosts it: the me tab of the home screen for the signed-in user, and
 * UserActivity (the "profile" route) for another user. Seeded user 1001 "Lin" follows 1003 and
 * is followed by 1002 and 1003. The app starts whole, as in AppStartTest. From the page, a work's
 * cover opens the video page and the following count the follow list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserFragmentTest {

    private final StandInStore store = StandInServer.getInstance().getStore();
    /**
     * Videos this test put into the store, removed again by tearDown.
     */
    private final List<StandInStore.Video> added = new ArrayList<>();
    /**
     * The uid made to follow 1001; 0 means no follow was added.
     */
    private long followerOfLin;

    /** The app's holder of its context, made once a process, on this test's application. */
    @Before
    public void setUp() {
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        AppContextHolder.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Same monitor as addPrivateVideo, so the store's lists are not changed while another
        // holder of that lock reads them.
        synchronized (store) {
            store.videos.removeAll(added);
            if (followerOfLin != 0) {
                // Removes only 1001 from that follower's set, which store.follow created.
                store.following.get(followerOfLin).remove(1001L);
            }
        }
    }

    private void addPrivateVideo(String ugcId, long uid) {
        StandInStore.Video v = new StandInStore.Video();
        v.ugcId = ugcId;
        v.uid = uid;
        v.desc = "";
        v.cover = "";
        v.video = "";
        // Seconds, not milliseconds.
        v.time = System.currentTimeMillis() / 1000;
        // Private mask, so only the author's own page lists it.
        v.mask = UgcMask._UGC_MASK_PRIVATE;
        added.add(v);
        synchronized (store) {
            store.videos.add(v);
        }
    }

    /** The page the app started last, once it has (a tap may wait for a server answer first). */
    private static Intent started(Class<?> page) throws InterruptedException {
        Intent next = null;
        // Up to 300 rounds of 50 ms, about 15 seconds. Each round idles the looper first so posted
        // starts run.
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // On a timeout, next is null and the assert fails, naming the expected page.
        assertEquals(page.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    private static void layout(View view) {
        // EXACTLY specs force the size whatever the view's layout params say.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The share id of the work the video page shows first, once it has one. */
    private static String shownWork(RecyclerView pager) {
        layout(pager);
        RecyclerView.ViewHolder holder = pager.findViewHolderForAdapterPosition(0);
        // Null until position 0 holds a bound PopUpVideoItemHolder, which keeps waitFor polling.
        return holder instanceof PopUpVideoItemHolder && ((PopUpVideoItemHolder) holder).getItemData() != null
                ? ((PopUpVideoItemHolder) holder).getItemData().getUgcItem().strShareId : null;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    @Test
    public void meTabShowsTheSignedInUsersProfileAndAllHisWorks() throws Exception {
        long uid = SignedInHome.signIn();
        // Changed in the store before the home opens, so the profile it fetches carries "Mei".
        store.user(uid).nick = "Mei";
        addPrivateVideo("meiPrivate", uid);
        MainTabActivity main = SignedInHome.open();

        View root = SignedInHome.showTab(main, MainTabView.TAB_ME_ID, 2).getView();
        waitFor("no profile shown", () -> "Mei".equals(text(root, R.id.user_toolbar_name)));
        // The toolbar and the page header show the same name.
        assertEquals("Mei", text(root, R.id.user_name));
        // the author sees his own private work
        waitFor("no works counted", () -> "1".equals(text(root, R.id.user_opus_count_value)));

        // the server offers the app's own version: settings -> about -> 检查更新 finds no newer one, and no badge or red
        // dot tells of one
        shadowOf(main.getPackageManager()).getInternalMutablePackageInfo(main.getPackageName()).versionName = "2.9.8";
        // The setting button's intent is taken from the home's shadow and built by hand.
        root.findViewById(R.id.user_toolbar_setting).performClick();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.settings_tv_about).performClick();
        SignedInHome.idle();
        View upgrade = settings.findViewById(R.id.settings_tv_upgrade);
        // Reset first, so the toast waited for is the update check's answer.
        ShadowToast.reset();
        upgrade.performClick();
        waitFor("no answer", () -> ShadowToast.getLatestToast() != null);
        assertEquals("当前已是最新版本", text(ShadowToast.getLatestToast().getView(), R.id.text_toast));
        // Both the new-version badge and the me tab's red dot stay INVISIBLE.
        assertEquals(View.INVISIBLE, upgrade.findViewById(R.id.settings_tv_new_version).getVisibility());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.red_dot).getVisibility());
        // his following count opens the list under its title, and a row opens that user's page
        followerOfLin = uid;
        store.follow(uid, 1001);
        // Cleared so that started sees only what the following count's tap starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        root.findViewById(R.id.user_follow_value).performClick();
        FollowActivity follow = Robolectric.buildActivity(FollowActivity.class, started(FollowActivity.class)).setup().get();
        assertEquals("关注", text(follow.getWindow().getDecorView(), R.id.common_title_main));
        ListView list = follow.findViewById(android.R.id.list);
        // The list's item 0 is compared with the nick string itself, so the adapter's items are
        // names.
        waitFor("Lin not listed", () -> list.getCount() == 1 && store.user(1001).nick.equals(list.getItemAtPosition(0)));
        // A null view and id 0 still fire the list's item-click listener for position 0.
        list.performItemClick(null, 0, 0);
        assertEquals(1001L, started(UserActivity.class).getLongExtra("uid", 0));
    }

    @Test
    public void anotherUsersPageLeavesOutHisPrivateWorkAndOffersUsersToFollow() throws Exception {
        SignedInHome.signIn();
        addPrivateVideo("linPrivate", 1001);
        Intent route = new Intent().putExtra("uid", 1001L).putExtra("from_page", "feed");
        UserActivity page = Robolectric.buildActivity(UserActivity.class, route).setup().get();
        View root = page.findViewById(R.id.user_activity_container);
        waitFor("no profile shown", () -> "Lin".equals(text(root, R.id.user_toolbar_name)));
        // Counts from the store's seed for 1001. user_follow is shown on this page of another
        // user.
        assertEquals("1", text(root, R.id.user_follow_value));
        assertEquals("2", text(root, R.id.user_fans_value));
        assertEquals(View.VISIBLE, root.findViewById(R.id.user_follow).getVisibility());
        // ugc001 alone: his private work is not listed
        waitFor("no works counted", () -> "1".equals(text(root, R.id.user_opus_count_value)));
        // An idle after the wait, then a recheck, so a late update that added the private work
        // would fail the test.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(root, R.id.user_opus_count_value));

        // his work's cover opens that work on the video page
        RecyclerView works = root.findViewById(R.id.user_page_recycler_view);
        // Laying out creates the children; the first one holding user_opus_cover is the work
        // tapped.
        layout(works);
        View cover = null;
        for (int i = 0; cover == null && i < works.getChildCount(); i++) {
            cover = works.getChildAt(i).findViewById(R.id.user_opus_cover);
        }
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        cover.performClick();
        Intent opened = started(PopUpVideoActivity.class);
        RecyclerView pager = Robolectric.buildActivity(PopUpVideoActivity.class, opened).setup().get()
                .findViewById(R.id.popup_recycler_view);
        // Polled until the video page's first holder is bound to ugc001.
        waitFor("the work not shown", () -> "ugc001".equals(shownWork(pager)));

        // The expand tap must show the recommendation strip, leave the view expanded and fill its
        // list.
        root.findViewById(R.id.user_rec_expand).performClick();
        waitFor("strip not shown", () -> root.findViewById(R.id.user_rec_main_layout).getVisibility() == View.VISIBLE);
        assertTrue(((UserRecExpandView) root.findViewById(R.id.user_rec_expand)).isExpanded());
        RecyclerView list = root.findViewById(R.id.recommend_user_listivew);
        assertTrue(list.getAdapter().getItemCount() > 0);
    }
}
