package com.tencent.intoo.module.video_play;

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
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.DataWrapListener;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.feed.adapter.FeedBaseItemAdapter;
import com.tencent.intoo.module.feed.adapter.FeedItemAdapter;
import com.tencent.intoo.module.feed.holder.FeedItemHolder;
import com.tencent.intoo.module.feed.view.FeedPageView;
import com.tencent.intoo.module.video_play.ui.PopUpVideoItemHolder;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.ui.toast.ToastUtil;
import com.tencent.portal.PortalRouter;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The video page (route "detail") opened from the feed, and opened on a missing work. */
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
        AppContextHolder.dataWrapListener = new DataWrapListener() {
            public String getUid() { return "1001"; }
            public long getLongUid() { return 1001; }
            public String getOpenId() { return null; }
            public String getLoginType() { return null; }
            public byte[] getOpenKey() { return null; }
        };
    }

    interface Condition {
        boolean met();
    }

    private static void await(Condition condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.met(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    private static Activity open(Intent launched) {
        assertNotNull(launched);
        assertEquals(PopUpVideoActivity.class.getName(), launched.getComponent().getClassName());
        return Robolectric.buildActivity(PopUpVideoActivity.class, launched).setup().get();
    }

    private String tapped;

    /** A tap on the first video of the feed's list (the stand-in server's feed) opens the video page. */
    private Activity openFromFeed() throws Exception {
        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        FeedItemAdapter feedAdapter = new FeedItemAdapter(RuntimeEnvironment.getApplication());
        FeedPageView<FeedBaseItemAdapter> page = new FeedPageView<>(feed, null);
        feed.setContentView(page);
        page.setAdapter(feedAdapter);
        page.setShowStatus(true);
        final View feedList = page.findViewById(R.id.feed_recycler_view);
        await(() -> feedList.getVisibility() == View.VISIBLE);
        layout(page);
        tapped = feedAdapter.getItemData(0).getCellUgcInfo().stUgcInfo.strShareId;

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        FeedItemHolder holder = (FeedItemHolder) ((RecyclerView) feedList).findViewHolderForAdapterPosition(0);
        holder.itemView.findViewById(R.id.feed_default_img).performClick();
        ShadowLooper.idleMainLooper();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tapInTheFeedOpensTheVideoPageOnThatVideo() throws Exception {
        Activity video = openFromFeed();

        // the tapped work first, its detail on the layer
        final RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
        await(() -> top(pager) != null && top(pager).getItemData().getUgcDetailRsp() != null);
        PopUpVideoItemHolder first = top(pager);
        assertEquals(tapped, first.getItemData().getUgcItem().strShareId);
        TextView description = ((RecyclerView.ViewHolder) first).itemView.findViewById(R.id.ugc_description);
        assertEquals(first.getItemData().getUgcDetailRsp().stUgcItem.stBasic.strUgcName, description.getText().toString());
    }

    @Test
    public void aSwipeUpOnTheVideoPagePlaysTheNextVideo() throws Exception {
        Activity video = openFromFeed();
        final RecyclerView pager = video.findViewById(R.id.popup_recycler_view);
        await(() -> top(pager) != null && top(pager).isCurrentPlayer());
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
        await(() -> top(pager) != null && !first.equals(top(pager).getItemData().getUgcItem().strShareId)
                && top(pager).isCurrentPlayer());
        PopUpVideoItemHolder next = top(pager);
        assertFalse(first.equals(next.getItemData().getUgcItem().strShareId));
        assertTrue(next.isCurrentPlayer());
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
        final Activity video = open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        await(video::isFinishing);
        // the server's message in a toast, and the page closes
        assertTrue(video.isFinishing());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertFalse(toast.getText().toString().isEmpty());
    }
}
