/*
 * Puts the home feed pages into real activities under Robolectric and checks what the server's
 * answer makes them show: items, the empty view, the playing video, and which videos each user may
 * see. setUp prepares the app context, the foreground tracker, MMKV and the WNS session. Each test
 * then picks a user, builds an adapter and a page, and passes both through showPage, which waits
 * for the list or the empty view and lays the page out so holders exist. Tests that change shared
 * state, such as the active network or the server's store, put it back in finally blocks.
 */
package com.tencent.intoo.module.feed.view;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.NetworkMonitor;
import com.tencent.intoo.R;
import com.tencent.intoo.component.base.intooplayer.InTooPlayer;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter;
import com.tencent.intoo.module.feed.adapter.FeedFollowItemAdapter;
import com.tencent.intoo.module.feed.adapter.FeedItemAdapter;
import com.tencent.intoo.module.feed.holder.FeedItemHolder;
import com.tencent.intoo.module.feed.player.view.AutoPlayerView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import com.tencent.intoo.component.lifecycle.AppLifeCycleManager;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import norlarex.UgcMask;

/** The home screen's recommend list: the page, its adapter and holders over the stand-in server. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own (the instrumented package sets it apart): the app's screen size is read
// once a process (ScreenInfo), and other tests set other screens.
@Config(application = android.app.Application.class, instrumentedPackages = "com.tencent.intoo.module.feed.view")
public class FeedPageViewTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // the feed plays only while the app is in the foreground, which the app's start tracks
        AppLifeCycleManager.INSTANCE.init(RuntimeEnvironment.getApplication());
        // MMKV gets this test's application context on every run, for the same reason the context
        // holders do: each test has a new application.
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        WnsSession.start();
    }

    /**
     * A plain Activity taken through its setup lifecycle to host the page; showPage casts the
     * page's context back to Activity, so the page must be built with this.
     */
    private static Activity newActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Shows a feed page in an activity and waits until its first page has settled. */
    private static <T extends FeedBaseItemAdapter> FeedPageView<T> showPage(FeedPageView<T> page, T adapter) throws InterruptedException {
        ((Activity) page.getContext()).setContentView(page);
        page.setAdapter(adapter);
        page.setShowStatus(true);
        View list = page.findViewById(R.id.feed_recycler_view);
        View empty = page.findViewById(R.id.feed_empty_view);
        // the list or the empty view shows in a step the page posts after the server's answer
        waitFor("nothing shown", () -> list.getVisibility() == View.VISIBLE || empty.getVisibility() == View.VISIBLE);
        // Measuring and laying out at an exact 1080 by 1920 makes the RecyclerView bind its
        // visible holders. Without it the list has no children, and
        // findViewHolderForAdapterPosition returns null.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return page;
    }

    @Test
    public void recommendPageShowsTheServersFeeds() throws Exception {
        SignedInHome.actAs(1002);
        FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        FeedPageView<FeedBaseItemAdapter> page = showPage(new FeedPageView<>(newActivity(), null), adapter);

        // At least two, not an exact count: the recommend feed holds ugc001 and ugc002 and may
        // hold more.
        assertTrue(adapter.getItemCount() >= 2);
        assertEquals(View.VISIBLE, page.findViewById(R.id.feed_recycler_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.feed_empty_view).getVisibility());
        RecyclerView list = page.findViewById(R.id.feed_recycler_view);
        // If position 0 were not laid out this would be null, and the instanceof check would fail
        // with "null" as its message.
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertTrue(String.valueOf(first), first instanceof FeedItemHolder);
        // newest first: ugc002 by Bo
        assertEquals("Bo", ((TextView) first.itemView.findViewById(R.id.text_feed_username)).getText().toString());
    }

    @Test
    public void shownPagePlaysTheVideoInViewOnWifi() throws Exception {
        SignedInHome.actAs(1002);
        // Makes the active network a connected wifi one and refreshes NetworkMonitor so the app
        // reads it; the earlier network is kept in before for the finally block.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo before = cm.getActiveNetworkInfo();
        // The arguments are detailed state, network type, subtype 0, available true and state,
        // giving a fully connected wifi network.
        Shadows.shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkMonitor.refresh();
        try {
            FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
            FeedPageView<FeedBaseItemAdapter> page = showPage(new FeedPageView<>(newActivity(), null), adapter);
            RecyclerView list = page.findViewById(R.id.feed_recycler_view);
            // The holder at position 0 is the one showPage laid out, and its AutoPlayerView holds
            // the video player once the page has picked it.
            AutoPlayerView playerView = ((FeedItemHolder) list.findViewHolderForAdapterPosition(0)).getPlayerView();
            // the page looks for the video in view half a second after it is shown
            waitFor("the video not prepared", () -> playerView.getMVideoPlayer() != null
                    && playerView.getMVideoPlayer().getPresenter().getPlayer().isPrepared());
            // the first item, in the middle of the screen, prepares its own video
            InTooPlayer player = playerView.getMVideoPlayer().getPresenter().getPlayer();
            // The prepared player is bound to the first item, ugc002, and to its video2.mp4
            // source. It is not yet playing, because no surface has been handed over.
            assertEquals("ugc002", player.getSubKey());
            assertTrue(player.getDataSource(), player.getDataSource().endsWith("video2.mp4"));
            assertTrue(!player.isPlaying());
            // and starts once its texture has a surface to draw on
            TextureView texture = playerView.findViewById(R.id.video_texture_view);
            // Nothing in this environment draws the TextureView, so the test calls the listener
            // itself with a new SurfaceTexture; 1080 by 640 is only the size passed along.
            texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 640);
            // Drains the main looper so any start posted by the listener has run before the
            // playing check.
            ShadowLooper.idleMainLooper();
            assertTrue(player.isPlaying());

            // hiding the page pauses it
            page.setShowStatus(false);
            // The same drain lets the pause that follows hiding the page take effect before the
            // check.
            ShadowLooper.idleMainLooper();
            assertTrue(!player.isPlaying());
        } finally {
            // Puts back the network the shadow had before, so the following tests do not run on
            // wifi.
            Shadows.shadowOf(cm).setActiveNetworkInfo(before);
            NetworkMonitor.refresh();
        }
    }

    @Test
    public void followPageShowsOnlyFollowedAuthors() throws Exception {
        // 1002 follows only 1001, whose video is ugc001
        SignedInHome.actAs(1002);
        FeedFollowItemAdapter adapter = new FeedFollowItemAdapter(RuntimeEnvironment.getApplication());
        // FeedFollowPageView fits showPage's FeedPageView parameter, so the same wait and layout
        // apply; false and null are passed as they stand.
        showPage(new FeedFollowPageView(newActivity(), null, false, null), adapter);

        // Exactly one item, since only 1001's ugc001 qualifies.
        assertEquals(1, adapter.getItemCount());
        assertEquals("ugc001", adapter.getItemData(0).getCellUgcInfo().stUgcInfo.strShareId);
    }

    @Test
    public void privateVideoIsNotInAnotherUsersFeedButInItsAuthors() throws Exception {
        // Adds a private video by 1001 directly to the server's store, locked on the store itself,
        // as the removal in finally is too.
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.Video hidden = new StandInStore.Video();
        hidden.ugcId = "linPrivate";
        hidden.uid = 1001;
        hidden.desc = "private";
        // Cover and video are left empty; only the id, owner, time and mask matter to the asserts.
        hidden.cover = "";
        hidden.video = "";
        // The author's feed is asserted to open with this video, so this time must be the newest
        // among 1001's videos.
        hidden.time = 1700000300;
        hidden.mask = UgcMask._UGC_MASK_PRIVATE;
        synchronized (store) {
            store.videos.add(hidden);
        }
        try {
            SignedInHome.actAs(1002);
            FeedItemAdapter other = new FeedItemAdapter(RuntimeEnvironment.getApplication());
            showPage(new FeedPageView<>(newActivity(), null), other);
            // Another user's recommend list still opens with ugc002 and must hold linPrivate at no
            // position.
            assertEquals("ugc002", other.getItemData(0).getCellUgcInfo().stUgcInfo.strShareId);
            for (int i = 0; i < other.getItemCount(); i++) {
                assertNotEquals("linPrivate", other.getItemData(i).getCellUgcInfo().stUgcInfo.strShareId);
            }

            SignedInHome.actAs(1001);
            FeedItemAdapter author = new FeedItemAdapter(RuntimeEnvironment.getApplication());
            showPage(new FeedPageView<>(newActivity(), null), author);
            // Shown to its author, the private video comes first.
            assertEquals("linPrivate", author.getItemData(0).getCellUgcInfo().stUgcInfo.strShareId);
        } finally {
            // Removed even when an assert fails, so later tests see the store without it.
            synchronized (store) {
                store.videos.remove(hidden);
            }
        }
    }

    @Test
    public void refusedRequestLeavesTheEmptyView() throws Exception {
        SignedInHome.actAs(424242);
        FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        FeedPageView<FeedBaseItemAdapter> page = showPage(new FeedPageView<>(newActivity(), null), adapter);

        // The refused uid leaves the adapter empty, the list gone and the empty view shown, which
        // is the branch showPage's wait accepts.
        assertEquals(0, adapter.getItemCount());
        assertEquals(View.GONE, page.findViewById(R.id.feed_recycler_view).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.feed_empty_view).getVisibility());
    }
}
