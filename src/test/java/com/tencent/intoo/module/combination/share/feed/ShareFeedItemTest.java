package com.tencent.intoo.module.combination.share.feed;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.tencent.intoo.module.feed.adapter.FeedFollowItemAdapter;
import com.tencent.intoo.module.homepage.FeedHomePageFragment;
import com.tencent.intoo.module.main.MainTabActivity;
import com.tencent.intoo.module.main.MainTabView;
import com.tencent.intoo.module.main.SignedInHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import norlarex.VideoInfo;
import ralvolia.CellUgcInfo;

/**
 * After publishing, the publish page hands its work to ShareFeedItem, which opens the home screen
 * (route "feed") with the work as a feed item (the app starts whole, as in AppStartTest).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a sandbox of its own: the feed's images make Glide requests, after which another start of the app
// in the same sandbox could not set Glide's view tag again
@Config(instrumentedPackages = "com.tencent.intoo.module.combination.share.feed")
public class ShareFeedItemTest {

    /** The home screen of the signed-in user on its feed tab. */
    private static ActivityController<MainTabActivity> home() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup();
        controller.windowFocusChanged(true);
        SignedInHome.idle();
        SignedInHome.showTab(controller.get(), MainTabView.TAB_HOME_BTN_ID, 0);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return controller;
    }

    /** The route's intent the item started, handed to the running home screen as Android does. */
    private static Intent deliver(ActivityController<MainTabActivity> controller) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor("nothing started", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        Intent launched = started[0];
        assertNotNull(launched);
        assertEquals(MainTabActivity.class.getName(), launched.getComponent().getClassName());
        controller.newIntent(launched);
        // the feed tab attaches its pages' adapters half a second after it is made
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return launched;
    }

    /** The follow page's adapter, as the feed tab holds it. */
    private static FeedFollowItemAdapter followAdapter(FeedHomePageFragment feed) throws Exception {
        Field field = FeedHomePageFragment.class.getDeclaredField("mFollowAdapter");
        field.setAccessible(true);
        return (FeedFollowItemAdapter) field.get(feed);
    }

    @Test
    public void aPublicWorkComesFirstOnTheFollowFeedAndAPrivateOneOpensTheUsersPage() throws Exception {
        long uid = SignedInHome.signIn();
        ActivityController<MainTabActivity> controller = home();
        String shareId = "published" + System.nanoTime();
        ShareFeedItem item = new ShareFeedItem();
        item.setShareId(shareId);
        item.setUgcName("新作品");
        item.setShareDes("第一次发布");
        item.setVideoInfo(new VideoInfo());
        item.setHashTagIdList(java.util.Arrays.asList(301L, 302L));
        item.setHashTagNameList(java.util.Collections.singletonList("city"));
        item.publishFeed();

        Intent launched = deliver(controller);
        assertEquals(0, launched.getIntExtra("bottom_tab_index", -1));
        assertEquals(1, launched.getIntExtra("feed_index", -1));
        FeedHomePageFragment feed = (FeedHomePageFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag(controller.get().getFragmentTag(0));
        FeedFollowItemAdapter adapter = followAdapter(feed);
        assertNotNull("no follow page", adapter);
        CellUgcInfo ugc = adapter.getItemData(0).getCellUgcInfo();
        assertEquals(shareId, ugc.stUgcInfo.strShareId);
        assertEquals("第一次发布", ugc.stUgcInfo.stBasic.strUgcDesc);
        assertEquals(uid, ugc.stUgcInfo.stBasic.uUid);
        // ids and names pair up to the shorter list
        assertEquals(1, ugc.vctHashtags.size());
        assertEquals(301L, ugc.vctHashtags.get(0).uHashtagId);

        // a private work opens the user's own page instead
        new ShareFeedItem().openMy();
        launched = deliver(controller);
        assertEquals(2, launched.getIntExtra("bottom_tab_index", -1));
        assertEquals(2, controller.get().getTabView().getCurrTab());
    }
}
