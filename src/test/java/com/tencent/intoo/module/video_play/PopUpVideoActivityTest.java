package com.tencent.intoo.module.video_play;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.widget.like.LikeButton;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter;
import com.tencent.intoo.module.feed.adapter.FeedItemAdapter;
import com.tencent.intoo.module.feed.view.FeedPageView;
import com.tencent.intoo.component.widget.longimage.LongImageView;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.video_play.long_picture.PictureDetailActivity;
import com.tencent.intoo.module.video_play.ui.PopUpVideoItemHolder;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import eltaza.GetRecommendUgcReq;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The video page (route "detail") opened from the feed and swiped, and opened on a missing work; the long picture page opened from the feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PopUpVideoActivityTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        PortalSetup.init(RuntimeEnvironment.getApplication());
        WnsSession.start();
        SignedInHome.actAs(1001);
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Activity open(Intent launched, Class<? extends Activity> page) {
        assertNotNull(launched);
        assertEquals(page.getName(), launched.getComponent().getClassName());
        return Robolectric.buildActivity(page, launched).setup().get();
    }

    private String tapped;
    private View tappedItem;

    /**
     * A tap on a work in the feed's list (the stand-in server's feed; null: its first video; hot: the
     * recommend tab's list) starts the page the app opens for it.
     */
    private Intent tapInFeed(String shareId, boolean hot) throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItemAdapter feedAdapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        feedAdapter.setHotPage(hot);
        FeedPageView<FeedBaseItemAdapter> page = new FeedPageView<>(feed, null);
        feed.setContentView(page);
        page.setAdapter(feedAdapter);
        page.setShowStatus(true);
        final RecyclerView feedList = page.findViewById(R.id.feed_recycler_view);
        // the list shows in a step the page posts after the server's page has come
        waitFor("the feed's list", () -> feedList.getVisibility() == View.VISIBLE);
        int position = 0;
        for (int i = 0; shareId != null && i < feedAdapter.getItemCount(); i++) {
            if (shareId.equals(feedAdapter.getItemData(i).getCellUgcInfo().stUgcInfo.strShareId)) {
                position = i;
            }
        }
        tapped = feedAdapter.getItemData(position).getCellUgcInfo().stUgcInfo.strShareId;
        feedList.scrollToPosition(position + 2); // the list's two header rows
        layout(page);

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RecyclerView.ViewHolder holder = feedList.findViewHolderForAdapterPosition(position);
        tappedItem = holder.itemView;
        holder.itemView.findViewById(R.id.feed_default_img).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // a picture's tap waits out a double tap
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private Activity openFromFeed() throws Exception {
        return open(tapInFeed(null, false), PopUpVideoActivity.class);
    }

    @Test
    public void tapInTheFeedOpensTheVideoPageOnThatVideo() throws Exception {
        Activity video = openFromFeed();

        // the tapped work first, its detail on the layer
        final RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
        waitFor(() -> top(pager) != null && top(pager).getItemData().getUgcDetailRsp() != null);
        PopUpVideoItemHolder first = top(pager);
        assertEquals(tapped, first.getItemData().getUgcItem().strShareId);
        TextView description = ((RecyclerView.ViewHolder) first).itemView.findViewById(R.id.ugc_description);
        assertEquals(first.getItemData().getUgcDetailRsp().stUgcItem.stBasic.strUgcName, description.getText().toString());

        // its like button: the like (or, if liked before, its cancel) reaches the server and shows
        final LikeButton like = ((RecyclerView.ViewHolder) first).itemView.findViewById(R.id.video_like_btn);
        final StandInStore store = StandInServer.getInstance().getStore();
        final boolean before = store.likes(tapped, 1001);
        assertEquals(before, like.isLike());
        try {
            like.performClick();
            waitFor(() -> store.likes(tapped, 1001) != before);
            assertEquals(!before, store.likes(tapped, 1001));
            assertEquals(!before, like.isLike());
        } finally { // the other tests of this process find the likes as they were
            if (before) {
                store.like(tapped, 1001);
            } else {
                store.unlike(tapped, 1001);
            }
        }
    }

    @Test
    public void aSwipeUpOnTheVideoPagePlaysTheNextVideo() throws Exception {
        Activity video = openFromFeed();
        final RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
        // the page starts the top work's video in steps of its own: the list, the play url, the first play
        waitFor("no video playing", () -> top(pager) != null && top(pager).isCurrentPlayer());
        final String first = top(pager).getItemData().getUgcItem().strShareId;

        // a finger drags the page up and lets go
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int y = 1400; y >= 700; y -= 100) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 540, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 540, 700, 0));

        // the next work fills the page and plays
        waitFor("the next video not playing", () -> top(pager) != null && !first.equals(top(pager).getItemData().getUgcItem().strShareId)
                && top(pager).isCurrentPlayer());
        PopUpVideoItemHolder next = top(pager);
        assertFalse(first.equals(next.getItemData().getUgcItem().strShareId));
        assertTrue(next.isCurrentPlayer());
    }

    @Test
    public void aPictureWorkInTheFeedOpensTheLongPicturePageShowingItsPicture() throws Exception {
        StandInStore store = StandInServer.getInstance().getStore();
        StandInStore.Video picture = new StandInStore.Video();
        picture.ugcId = "picture" + System.nanoTime();
        picture.uid = 1003;
        picture.trackMid = ""; // no music: the page only logs the failed music lookup
        picture.desc = "album";
        synchronized (store) {
            picture.cover = store.videos.get(0).cover;
        }
        picture.video = picture.cover; // its one picture, 64 x 64
        picture.photoMeta = "64*64";
        picture.time = 1600000000; // the oldest: last in the feed
        picture.mask = 128; // a long picture work
        synchronized (store) {
            store.videos.add(picture);
        }
        try {
            Activity page = open(tapInFeed(picture.ugcId, false), PictureDetailActivity.class);
            // the feed's item counted its one picture
            assertEquals("1", ((TextView) tappedItem.findViewById(R.id.feed_long_photo_number)).getText().toString());
            final LongImageView longImage = page.findViewById(R.id.picture_long_image);
            final View loading = page.findViewById(R.id.picture_loading);
            // its picture shown, the page past its loading state
            waitFor(() -> loading.getVisibility() == View.GONE);
            assertEquals(1, longImage.getAdapter().getItemCount());
            // fetched over the stand-in's media server, as the app's downloads are
            String path = longImage.getAdapter().getImageInfoList().get(0).getImagePath();
            assertTrue(path, path.startsWith("http://") && path.endsWith(picture.video.substring(picture.video.lastIndexOf('/'))));
            assertEquals(View.GONE, loading.getVisibility());
            ImageView shown = longImage.getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.long_image_view_item);
            assertNotNull(shown.getDrawable());
        } finally {
            synchronized (store) {
                store.videos.remove(picture);
            }
        }
    }

    @Test
    public void notInterestedWithFewItemsLeftLoadsTheNextPage() throws Exception {
        // twenty picture works, which the video page leaves out: the first page shows the two videos and has more
        StandInStore store = StandInServer.getInstance().getStore();
        List<StandInStore.Video> pictures = new ArrayList<>();
        synchronized (store) {
            for (int i = 0; i < StandInServer.PAGE_SIZE; i++) {
                StandInStore.Video picture = new StandInStore.Video();
                picture.ugcId = "picture" + i + "_" + System.nanoTime();
                picture.uid = 1003;
                picture.trackMid = "";
                picture.cover = picture.video = store.videos.get(0).cover;
                picture.photoMeta = "64*64";
                picture.time = 1600000000 + i;
                picture.mask = 128; // a long picture work
                pictures.add(picture);
            }
            store.videos.addAll(pictures);
        }
        final List<String> passbacks = new CopyOnWriteArrayList<>();
        StandInServer.getInstance().observe((call, rsp) -> {
            if (call.cmd.equals("recommend.ugc")) {
                byte[] passback = ((GetRecommendUgcReq) call.request).vctPassback;
                passbacks.add(passback == null ? "none" : new String(passback, StandardCharsets.UTF_8));
            }
        });
        try {
            Activity video = open(tapInFeed("ugc002", true), PopUpVideoActivity.class);
            final RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
            waitFor(() -> passbacks.size() == 1 && top(pager) != null && top(pager).getItemData().getUgcDetailRsp() != null);

            // the share menu's "not interested" on the tapped work, another user's
            ((RecyclerView.ViewHolder) top(pager)).itemView.findViewById(R.id.share_btn).performClick();
            ShadowLooper.idleMainLooper();
            RecyclerView menus = ShadowDialog.getLatestDialog().findViewById(R.id.share_dialog_menu_list);
            menus.measure(1080, 400);
            menus.layout(0, 0, 1080, 400);
            for (int i = 0; i < menus.getChildCount(); i++) {
                TextView label = menus.getChildAt(i).findViewById(R.id.item_text);
                if (label.getText().toString().equals(video.getString(R.string.home_page_share_dont_like))) {
                    menus.getChildAt(i).performClick();
                }
            }

            // one work is left: the next page is asked for, after the first page's end
            waitFor(() -> passbacks.size() == 2);
            assertEquals(String.valueOf(StandInServer.PAGE_SIZE), passbacks.get(1));
        } finally {
            synchronized (store) {
                store.videos.removeAll(pictures);
            }
        }
    }

    /** The video holder across the middle of the screen now, after a layout pass. */
    private static PopUpVideoItemHolder top(RecyclerView pager) {
        layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            RecyclerView.ViewHolder holder = pager.getChildViewHolder(child);
            if (holder instanceof PopUpVideoItemHolder && child.getTop() <= 960 && child.getBottom() > 960) {
                return (PopUpVideoItemHolder) holder;
            }
        }
        return null;
    }

    @Test
    public void anUnknownVideoShowsTheErrorAndClosesThePage() throws Exception {
        Field lastShowTime = ToastUtil.class.getDeclaredField("lastShowTime");
        lastShowTime.setAccessible(true);
        lastShowTime.set(null, 0L);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PortalRouter.from(RuntimeEnvironment.getApplication()).url("intoo://intoo.com/detail")
                .putString("shareId", "no_such_video").putString("VideoPlayActivity.from", "push").launch();
        ShadowLooper.idleMainLooper();
        final Activity video = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), PopUpVideoActivity.class);
        waitFor(video::isFinishing);
        // the server's message in a toast, and the page closes
        assertTrue(video.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertFalse(toast.getText().toString().isEmpty());
    }
}
