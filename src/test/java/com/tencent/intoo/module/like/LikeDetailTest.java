/*
 * Tests liking videos end to end. Feed pages are built in bare activities over a FeedItemAdapter,
 * and likes are sent through LikeButton. Each check then reopens a fresh adapter, so counts come
 * from the server and not from the item already in memory. The likers page is launched from a
 * captured or a hand-built intent, and its rows are read as nick/uid after a manual layout. The
 * server's store is shared by all tests, so each test compares against counts it reads at its own
 * start, and the acting user is switched per test with SignedInHome.actAs.
 */
package com.tencent.intoo.module.like;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.widget.like.LikeButton;
import com.tencent.intoo.component.widget.like.RequestLikeCallBack;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter;
import com.tencent.intoo.module.feed.adapter.FeedItemAdapter;
import com.tencent.intoo.module.feed.data.FeedItemData;
import com.tencent.intoo.module.feed.holder.FeedItemHolder;
import com.tencent.intoo.module.feed.view.FeedFollowPageView;
import com.tencent.intoo.module.feed.view.FeedPageView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** Liking a video from the feed, and the likers page the feed opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LikeDetailTest {

    @Before
    public void setUp() throws Exception {
        // The app-wide contexts and storage are set up first, then the router, and the session
        // starts last, so all of it is in place before any view or request the test makes.
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        PortalSetup.init(RuntimeEnvironment.getApplication());
        WnsSession.start();
    }

    /** The server's answers to the buttons' likes, as each button's callback hears them. */
    private final int[] answers = {0};

    /**
     * The installed callback counts successes and errors alike, so a wait on answers only tells
     * that the server replied, not how. answers is a one-element array so that callbacks and
     * lambdas can change it, and it starts at 0 in every test because JUnit makes a new instance
     * for each one. The same button is returned so the call can wrap a constructor.
     */
    private LikeButton answered(LikeButton button) {
        button.setRequestLikeCallBack(new RequestLikeCallBack() {
            public void onSuccess(boolean isLiked, long likeNum) { answers[0]++; }
            public void onError(boolean bNeedTokenVerify, int iErrCode, String errMsg) { answers[0]++; }
        });
        return button;
    }

    /** The recommend page as the feed tab shows it, once its first page is in. */
    private static RecyclerView showFeed(FeedItemAdapter adapter) throws InterruptedException {
        // A bare Activity hosts the page, and setContentView attaches it to a window so its views
        // can post and lay out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedPageView<FeedBaseItemAdapter> page = new FeedPageView<>(activity, null);
        activity.setContentView(page);
        page.setAdapter(adapter);
        page.setShowStatus(true);
        final View list = page.findViewById(R.id.feed_recycler_view);
        // the list shows in a step the page posts after the server's page has come
        waitFor("the feed's list", () -> list.getVisibility() == View.VISIBLE);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind its visible rows, so
        // findViewHolderForAdapterPosition(0) gives a holder rather than null.
        page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 1080, 1920);
        return (RecyclerView) list;
    }

    private static FeedItemData item(FeedItemAdapter adapter, String shareId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Matching is by share id and not by position, so a check does not depend on where the
            // video sits in the feed.
            if (shareId.equals(adapter.getItemData(i).getCellUgcInfo().stUgcInfo.strShareId)) {
                return adapter.getItemData(i);
            }
        }
        // The failure names the share id missing from the feed.
        throw new AssertionError("not in the feed: " + shareId);
    }

    /** Opens the likers page the way the route launches it, and waits for its list. */
    private static Activity openLikers(Intent launched) throws InterruptedException {
        // A null intent here means the click started nothing.
        assertNotNull(launched);
        assertEquals(LikeDetailActivity.class.getName(), launched.getComponent().getClassName());
        final Activity page = Robolectric.buildActivity(LikeDetailActivity.class, launched).setup().get();
        // The wait accepts either the list or the empty view, so the page for an unknown video is
        // returned too instead of timing out.
        waitFor(() -> page.findViewById(R.id.paging_recycler_view).getVisibility() == View.VISIBLE
                || page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        return page;
    }

    /** A user's name as the server has it now (other tests may rename the seeded users). */
    private static String nick(long uid) {
        // The nick is read when asserting, so the expected row follows whatever the store holds at
        // that moment.
        return StandInServer.getInstance().getStore().user(uid).nick;
    }

    /** The likers page's rows as "nick/uid". */
    private static List<String> rows(Activity likers) {
        RecyclerView users = likers.findViewById(R.id.paging_recycler_view);
        // The list is laid out by hand so that its rows exist as children to read.
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        users.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < users.getChildCount(); i++) {
            TextView name = users.getChildAt(i).findViewById(R.id.user_name);
            // Children without a user_name view are skipped. A kept row joins the name and the id
            // text, so the row for user 1001 reads nick + "/1001".
            if (name != null) {
                rows.add(name.getText() + "/" + ((TextView) users.getChildAt(i).findViewById(R.id.user_id)).getText());
            }
        }
        return rows;
    }

    @Test
    public void likeShowsOnReopenAndItsUserIsInTheLikers() throws Exception {
        // Lin (1001) likes Bo's ugc002, the feed's first video
        SignedInHome.actAs(1001);
        final FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        RecyclerView list = showFeed(adapter);
        // Position 0 has a holder only because showFeed laid the list out; the next line checks
        // that it is ugc002.
        FeedItemHolder holder = (FeedItemHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("ugc002", adapter.getItemData(0).getCellUgcInfo().stUgcInfo.strShareId);
        // The count from before the like is kept, so the reopened feed can be checked for exactly
        // one more whatever earlier tests liked.
        long before = adapter.getItemData(0).getCellUgcInfo().stCount.uLike;
        holder.likeBtn.performClick();
        // bHasLike flips on this adapter's item once the like is answered, and waiting for it puts
        // the reopen after the server has the like.
        waitFor(() -> adapter.getItemData(0).getCellUgcInfo().bHasLike);

        // reopened, the feed shows it liked, counted once
        FeedItemAdapter reopened = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        RecyclerView again = showFeed(reopened);
        assertTrue(item(reopened, "ugc002").getCellUgcInfo().bHasLike);
        assertEquals(before + 1, item(reopened, "ugc002").getCellUgcInfo().stCount.uLike);
        LikeButton likeBtn = ((FeedItemHolder) again.findViewHolderForAdapterPosition(0)).likeBtn;
        assertTrue(likeBtn.isLike());
        // The reopened button has to show the liked state and the new count in its like_tv; for
        // example, a count of 5 before the like shows "6".
        assertEquals(String.valueOf(before + 1), ((TextView) likeBtn.findViewById(R.id.like_tv)).getText().toString());

        // Bo (1002) follows Lin: his feed names Lin under the video, and a tap opens the likers
        SignedInHome.actAs(1002);
        FeedItemAdapter bos = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        FeedItemHolder bosHolder = (FeedItemHolder) showFeed(bos).findViewHolderForAdapterPosition(0);
        assertEquals(View.VISIBLE, bosHolder.userLikeLayout.getVisibility());
        // Earlier starts are cleared so that the intent read after the click is the likers page's.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        bosHolder.userLikeLayout.performClick();
        // Runs the route's posted start so that it is recorded before it is read.
        ShadowLooper.idleMainLooper();
        Activity likers = openLikers(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        List<String> rows = rows(likers);
        // The whole row list goes into the failure message.
        assertTrue(rows.toString(), rows.contains(nick(1001) + "/1001"));
    }

    @Test
    public void likingTwiceCountsOnceAndUnlikingTakesItBack() throws Exception {
        // a user of his own, so that the other tests' likes don't matter
        StandInStore.User viewer = new StandInStore.User();
        viewer.uid = 1009;
        viewer.nick = "Wen";
        // The new uid 1009 has no likes from other tests, so its like state on ugc001 starts clear
        // whatever order the tests run in.
        StandInServer.getInstance().getStore().putUser(viewer);
        SignedInHome.actAs(1009);
        FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        showFeed(adapter);
        long before = item(adapter, "ugc001").getCellUgcInfo().stCount.uLike;

        // liked from two buttons (the feed's and the video page's)
        final LikeButton first = answered(new LikeButton(RuntimeEnvironment.getApplication()));
        final LikeButton second = answered(new LikeButton(RuntimeEnvironment.getApplication()));
        // Both buttons like the same video, and the server is expected to count it once, so the
        // reopened count is before + 1 and not before + 2.
        first.setStateAndSendData(true, "ugc001", false);
        second.setStateAndSendData(true, "ugc001", false);
        // Each callback adds one, so a count of 2 means both requests have been answered.
        waitFor("no answers", () -> answers[0] == 2);
        // the requests hold their buttons weakly
        Reference.reachabilityFence(second);
        FeedItemAdapter liked = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        showFeed(liked);
        assertTrue(item(liked, "ugc001").getCellUgcInfo().bHasLike);
        assertEquals(before + 1, item(liked, "ugc001").getCellUgcInfo().stCount.uLike);

        // The unlike is the test's third request; answers keeps adding up over the test, so the
        // wait is for 3.
        first.setStateAndSendData(false, "ugc001", false);
        waitFor("no answer", () -> answers[0] == 3);
        FeedItemAdapter after = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        showFeed(after);
        assertTrue(!item(after, "ugc001").getCellUgcInfo().bHasLike);
        // After the unlike, both the count and bHasLike are back to where the test started.
        assertEquals(before, item(after, "ugc001").getCellUgcInfo().stCount.uLike);
    }

    @Test
    public void batchLikeOnTheFollowPageLikesTheFollowedUsersVideos() throws Exception {
        // a newly registered Yan (1003) who followed Lin (1001) likes Lin's videos in one tap
        SignedInHome.actAs(1003);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The page is built for viewer 1003 with followed ids {1001}, and its batch layout must be
        // visible before the tap.
        final FeedFollowPageView page = new FeedFollowPageView(activity, null, true, new long[]{1001});
        activity.setContentView(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.batchFollowLayout).getVisibility());
        page.findViewById(R.id.batchFollowBtn).performClick();
        // The batch layout hides once the batch request is done, so the feed below is reloaded
        // only after it.
        waitFor(() -> page.findViewById(R.id.batchFollowLayout).getVisibility() == View.GONE);

        FeedItemAdapter adapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        showFeed(adapter);
        assertTrue(item(adapter, "ugc001").getCellUgcInfo().bHasLike);
    }

    @Test
    public void likeMessageFromTheNotificationsListsItsUsers() throws Exception {
        SignedInHome.actAs(1003);
        final LikeButton button = answered(new LikeButton(RuntimeEnvironment.getApplication()));
        // Viewer 1003 sends the like, so the likers page opened afterwards has that user's row to
        // show.
        button.setStateAndSendData(true, "ugc002", false);
        waitFor("no answer", () -> answers[0] == 1);
        Reference.reachabilityFence(button);

        // The intent is built by hand with the share_id and share_page_from extras, instead of
        // through a feed click.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeDetailActivity.class);
        intent.putExtra("share_id", "ugc002");
        intent.putExtra("share_page_from", "notification_page");
        List<String> rows = rows(openLikers(intent));
        assertTrue(rows.toString(), rows.contains(nick(1003) + "/1003"));
    }

    @Test
    public void unknownVideoLeavesTheLikersPageOnItsEmptyView() throws Exception {
        SignedInHome.actAs(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LikeDetailActivity.class);
        // For a video that does not exist, the page is expected to end on its empty view, with
        // both the list and the state image hidden.
        intent.putExtra("share_id", "no-such-video");
        Activity page = openLikers(intent);

        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.paging_recycler_view).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.state_view_img).getVisibility());
    }
}
