/*
 * Publishes a work through ShareFeedItem in a fully started, signed-in app and follows the intent
 * it starts back into the running MainTabActivity. home() brings up the home screen and then
 * empties the queue of started activities, so deliver() sees only the intent the item starts;
 * deliver() hands that intent to the existing activity and waits for the feed tab's adapters. The
 * test reads the follow adapter by reflection and checks that the new work comes first. It then
 * seeds the server store, confirms the share panel's delete and polls until the work leaves the
 * adapter. Last, openMy() must route to the third bottom tab.
 */
package com.tencent.intoo.module.combination.share.feed;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.R;

import com.tencent.intoo.module.feed.adapter.FeedFollowItemAdapter;
import com.tencent.intoo.module.homepage.FeedHomePageFragment;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.share.ui.ShareDialog;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import norlarex.VideoInfo;
import ralvolia.CellUgcInfo;

/**
 * After publishing, the publish page hands its work to ShareFeedItem, which opens the home screen
 * (route "feed") with the work as a feed item and its share panel, whose delete takes it off the
 * feed (the app starts whole, as in AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a sandbox of its own: the feed's images make Glide requests, after which another start of the app
// in the same sandbox could not set Glide's view tag again
@Config(instrumentedPackages = "com.tencent.intoo.module.combination.share.feed")
public class ShareFeedItemTest {

    /** The home screen of the signed-in user on its feed tab. */
    private static ActivityController<MainTabActivity> home() {
        // setup() runs the activity through create, start and resume; the focus change and idle
        // let start-up work finish before showTab switches to the home tab.
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.windowFocusChanged(true);
        SignedInHome.idle();
        SignedInHome.showTab(controller.get(), MainTabView.TAB_HOME_BTN_ID, 0);
        // Without this clear, deliver() could pick up an activity started during app start instead
        // of the one the feed item launches.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller;
    }

    /** The route's intent the item started, handed to the running home screen as Android does. */
    private static Intent deliver(ActivityController<MainTabActivity> controller) throws InterruptedException {
        // A lambda cannot assign a local variable, so a one-slot array carries the polled intent
        // out of the condition.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so the first non-null result
        // must be kept here; a later call would not return it again.
        waitFor("nothing started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent launched = started[0];
        assertNotNull(launched);
        assertEquals(MainTabActivity.class.getName(), launched.getComponent().getClassName());
        // newIntent delivers to the MainTabActivity that already exists rather than building a
        // second one, so the feed fragments that were already made receive the route.
        controller.newIntent(launched);
        // the feed tab attaches its pages' adapters half a second after it is made
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return launched;
    }

    /** The follow page's adapter, as the feed tab holds it. */
    private static FeedFollowItemAdapter followAdapter(FeedHomePageFragment feed) throws Exception {
        // The field is private and is looked up by name, so renaming it breaks this only at
        // runtime, with NoSuchFieldException.
        Field field = FeedHomePageFragment.class.getDeclaredField("mFollowAdapter");
        field.setAccessible(true);
        return (FeedFollowItemAdapter) field.get(feed);
    }

    /**
     * Scans the adapter linearly and skips items without a CellUgcInfo; an empty adapter gives
     * false.
     */
    private static boolean listed(FeedFollowItemAdapter adapter, String shareId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            CellUgcInfo ugc = adapter.getItemData(i).getCellUgcInfo();
            if (ugc != null && shareId.equals(ugc.stUgcInfo.strShareId)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aPublicWorkComesFirstOnTheFollowFeedAndAPrivateOneOpensTheUsersPage() throws Exception {
        long uid = SignedInHome.signIn();
        ActivityController<MainTabActivity> controller = home();
        // The nanoTime suffix keeps the id unique, so neither the store nor the adapter can match
        // an entry left by an earlier run.
        String shareId = "published" + System.nanoTime();
        ShareFeedItem item = new ShareFeedItem();
        item.setShareId(shareId);
        item.setUgcName("新作品");
        item.setShareDes("第一次发布");
        item.setVideoInfo(new VideoInfo());
        // Two ids and only one name: the assertions below show the pairing stops at the shorter
        // list, so only 301 becomes a hashtag.
        item.setHashTagIdList(java.util.Arrays.asList(301L, 302L));
        item.setHashTagNameList(java.util.Collections.singletonList("city"));
        item.publishFeed();

        Intent launched = deliver(controller);
        // Tab 0 is the one whose fragment is looked up below, and feed_index 1 is expected to
        // select its follow page.
        assertEquals(0, launched.getIntExtra("bottom_tab_index", -1));
        assertEquals(1, launched.getIntExtra("feed_index", -1));
        FeedHomePageFragment feed = (FeedHomePageFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(controller.get().getFragmentTag(0));
        FeedFollowItemAdapter adapter = followAdapter(feed);
        assertNotNull("no follow page", adapter);
        // Index 0 is checked, so the published work must head the list and not merely appear in
        // it.
        CellUgcInfo ugc = adapter.getItemData(0).getCellUgcInfo();
        assertEquals(shareId, ugc.stUgcInfo.strShareId);
        assertEquals("第一次发布", ugc.stUgcInfo.stBasic.strUgcDesc);
        assertEquals(uid, ugc.stUgcInfo.stBasic.uUid);
        // ids and names pair up to the shorter list
        assertEquals(1, ugc.vctHashtags.size());
        assertEquals(301L, ugc.vctHashtags.get(0).uHashtagId);

        // the share panel the feed opens on it: its delete, confirmed, takes the work off the server
        // and off the feed
        StandInStore store = StandInServer.getInstance().getStore();
        // A stored video with the same id and uid gives the server-side delete a record to remove;
        // the final assertNull then shows the delete reached the store.
        StandInStore.Video stored = new StandInStore.Video();
        stored.ugcId = shareId;
        stored.uid = uid;
        // The store is held under its own lock while the list is changed, because server handling
        // can read it from other threads.
        synchronized (store) {
            store.videos.add(stored);
        }
        ShareDialog panel = null;
        // Keeps the last ShareDialog among the shown dialogs, that is, the most recent panel; if
        // there is none, panel stays null and the next line throws.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            panel = shown instanceof ShareDialog ? (ShareDialog) shown : panel;
        }
        RecyclerView menu = panel.findViewById(com.share.res.R.id.share_dialog_menu_list);
        // A RecyclerView creates its child views only during layout, so it is measured and laid
        // out by hand at 1080×400 before its entries are searched.
        menu.measure(1080, 400);
        menu.layout(0, 0, 1080, 400);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View entry = menu.getChildAt(i);
            // getText returns a CharSequence, hence contentEquals; every entry whose label matches
            // is clicked.
            if ("删除".contentEquals(((TextView) entry.findViewById(com.share.res.R.id.item_text)).getText())) {
                entry.performClick();
            }
        }
        // The idle lets the confirmation dialog appear, so that getLatestDialog returns it rather
        // than the share panel.
        SignedInHome.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_common_dialog_bottom_positive_button).performClick();
        // Removal follows an asynchronous round trip to the server, so this polls up to 500 times
        // at 20 ms each (about ten seconds) and stops as soon as the item is gone.
        for (int i = 0; i < 500 && listed(adapter, shareId); i++) {
            Thread.sleep(20);
            SignedInHome.idle();
        }
        assertFalse(listed(adapter, shareId));
        assertNull(store.video(shareId));

        // a private work opens the user's own page instead
        new ShareFeedItem().openMy();
        launched = deliver(controller);
        // The route asks for bottom tab 2, and the tab view must actually show it once the intent
        // has been handled.
        assertEquals(2, launched.getIntExtra("bottom_tab_index", -1));
        assertEquals(2, controller.get().getTabView().getCurrTab());
    }
}
