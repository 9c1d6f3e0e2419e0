/*
 * Opens the topic page the way a feed topic tap does, then checks its header, its two pager pages,
 * the share sheet, the publish route and the error state. setUp acts as 1002 and starts the
 * session. open() clicks through HolderActionBinder and builds TopicActivity from the captured
 * intent. Pager pages are found by type and polled until their adapters hold enough items. Rows
 * are reached by measuring and laying out a page's RecyclerView by hand, so that it attaches child
 * views to read.
 */
package com.tencent.intoo.module.group.ui.topic;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.component.bussiness.view.BasePageView;
import com.tencent.intoo.module.feed.holder.HolderActionBinder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.share.ui.ShareDialog;
import com.tencent.intoo.toproduction.data.HashTagParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The topic page, opened from a topic in the feed: the stand-in server's seeded topic 301 "city"
 * has two videos (ugc001, ugc002).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class TopicActivityTest {

    private Application app;
    private TopicActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedInHome.actAs(1002);
        SignedInHome.start();
    }

    private void open(long topicId) {
        HolderActionBinder binder = new HolderActionBinder();
        // A null item is bound, and the topic id is handed straight to onTopicClick instead.
        binder.bindData(null, "hot_page", null);
        binder.onTopicClick(topicId);
        // Runs any posted start before the intent is read from the application's shadow.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(TopicActivity.class, started).setup().get();
    }

    private void idle() {
        // Advances the main looper clock by 100 ms, which runs posted work and work delayed by up
        // to that much, such as a click's follow-up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The page of the given type in the topic's pager, once its list shows the given count. */
    private <T extends View> T page(Class<T> type, int count) throws InterruptedException {
        // Pages are direct children of the pager, and which ones are attached can change, so every
        // poll scans whatever children exist at that moment.
        ViewPager pager = activity.findViewById(R.id.topic_view_pager);
        List<T> found = new ArrayList<>();
        // The message names the type and the count, so a timeout says which page never filled.
        waitFor("no " + type.getSimpleName() + " listing " + count + " or more", () -> {
            for (int c = 0; c < pager.getChildCount(); c++) {
                View child = pager.getChildAt(c);
                // The cast assumes every type asked for extends BasePageView. The count is a
                // minimum: with count 2, a page listing 2 or 3 items matches.
                if (type.isInstance(child) && ((BasePageView) child).getAdapter().getItemCount() >= count) {
                    // A match ends the wait at once, so found holds at least one page and its
                    // first entry is returned.
                    found.add(type.cast(child));
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    /** The first shown row of a page's list that holds the given view (a row, not a header). */
    private static View firstRow(View page, java.util.function.Predicate<View> isRow) {
        RecyclerView list = page.findViewById(R.id.page_common_recycler_view);
        // An exact 1080x3000 measure followed by layout makes the RecyclerView attach the rows
        // that fit; without this pass the list has no children to scan.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 3000);
        // Children are scanned in layout order, so header views that fail isRow are passed over
        // and the first matching row wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (isRow.test(list.getChildAt(i))) {
                return list.getChildAt(i);
            }
        }
        // This fails the test when no attached child matches, for example while the list is still
        // empty.
        throw new AssertionError("no row shown");
    }

    private void awaitHeader() throws InterruptedException {
        TextView name = activity.findViewById(R.id.topic_name);
        // The header fills in from the topic's answer, so a non-empty name marks its arrival; the
        // tests wait for it before reading the page.
        waitFor("no topic name", () -> name.getText().length() > 0);
    }

    @Test
    public void aTopicFromTheFeedOpensItsPageListingItsVideos() throws Exception {
        open(301);
        awaitHeader();

        assertEquals("city", ((TextView) activity.findViewById(R.id.topic_name)).getText().toString());
        assertEquals("city walks", ((TextView) activity.findViewById(R.id.topic_desc)).getText().toString());
        // The count text is the number of the topic's videos, which is 2 for seeded topic 301.
        assertEquals("2", ((TextView) activity.findViewById(R.id.topic_opus_count)).getText().toString());
        // no tab list from the server: the default tabs, the feed first, then the grid
        TopicFeedPageView feeds = page(TopicFeedPageView.class, 2);
        HashtagUgcPageView grid = page(HashtagUgcPageView.class, 2);
        assertEquals(2, feeds.getAdapter().getItemCount());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void aFeedsShareButtonOpensTheShareSheet() throws Exception {
        open(301);
        awaitHeader();
        // The predicate takes the first row that contains a share button, which skips any header.
        View row = firstRow(page(TopicFeedPageView.class, 2), v -> v.findViewById(R.id.share_tv) != null);
        row.findViewById(R.id.share_tv).performClick();
        // The sheet may be shown from posted work, so 100 ms of idle lets it appear before the
        // latest dialog is read.
        idle();

        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareDialog);
        assertTrue(sheet.isShowing());
    }

    @Test
    public void makeWithThisTopicOpensTheWorkshopWithTheTopic() throws Exception {
        open(301);
        awaitHeader();
        // The app's recorded starts are cleared before the publish click.
        shadowOf(app).clearNextStartedActivities();

        activity.findViewById(R.id.topic_toolbar_publish).performClick();
        idle();

        // the route opens the gallery with the topic's param
        Intent workshop = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the workshop route started nothing", workshop);
        assertEquals("com.tencent.intoo.module.main.manufacture.GalleryActivity", workshop.getComponent().getClassName());
        // The extra's key has to match the one the gallery reads. The HashTagParam's hashtag item
        // carries the topic id, 301 here.
        HashTagParam param = workshop.getParcelableExtra("GalleryActivity.inputParam");
        assertEquals(301L, param.getHashTag().stHashtagItem.uHashtagId);
    }

    @Test
    public void anUnknownTopicShowsTheErrorView() throws Exception {
        // Topic 999 is not seeded, so the page is expected to show its error view and hide the
        // head view.
        open(999);
        View error = activity.findViewById(R.id.page_empty_view);
        // The error view turns visible only after the failed answer is back, so it is polled.
        waitFor("no error view", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.topic_head_view).getVisibility());
    }
}
