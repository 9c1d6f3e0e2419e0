/*
 * Opens the publish flow's picker pages (privilege, hot tag topics and change cover) through their
 * portal routes from a bare host Activity, passing the extras the publish page would, then checks
 * the rows they show and the result Intent they set. setUp prepares the contexts, storage, router,
 * session and signed-in user before each test. open() pulls the router's started intent and builds
 * the page from it. laidOut, rowOrNull and row find rows by their main title after forcing a
 * layout pass. The hot tag tests wait in topicsShown for the server's topics before they touch any
 * row.
 */
package com.tencent.intoo.module.publish;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.publish.cover.ChangeCoverActivity;
import com.tencent.intoo.module.publish.cover.ui.CoverListBar;
import com.tencent.intoo.module.publish.hottag.HotTagActivity;
import com.tencent.intoo.module.publish.hottag.PublishTopicItem;
import com.tencent.intoo.module.publish.privilege.SharePrivilegeActivity;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.portal.PortalRouter;

import java.io.File;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/** The publish page's pickers, opened by their routes with what the publish page passes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PublishScreensTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // MMKV storage gets its context before the router and session start, so any page built
        // later finds it ready.
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        PortalSetup.init(RuntimeEnvironment.getApplication());
        WnsSession.start();
        SignedInHome.actAs(1001);
    }

    /** The Activity the route starts from the given request, built from the router's intent. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        // Idling runs the router's posted launch. getNextStartedActivity removes the intent from
        // the host's queue, so each call sees only the next start and returns null if nothing
        // started, which assertNotNull then reports.
        ShadowLooper.idleMainLooper();
        Intent launched = shadowOf(from).getNextStartedActivity();
        assertNotNull(launched);
        assertEquals(type.getName(), launched.getComponent().getClassName());
        // Building with the launched intent hands the page the route's extras exactly as the
        // router packed them.
        return Robolectric.buildActivity(type, launched).setup().get();
    }

    private static RecyclerView laidOut(Activity page, int id) {
        RecyclerView list = page.findViewById(id);
        // A RecyclerView creates child views only during layout, so without this exact 1080 by
        // 1920 pass getChildCount stays 0. Calling laidOut again after the data changes applies
        // the pending adapter updates to the children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The row whose main title is the text, or null. */
    private static View rowOrNull(RecyclerView list, String title) {
        // Only attached children are searched, meaning rows that fit in the last layout's 1920
        // pixel height. A title further down is reported as absent.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView main = list.getChildAt(i).findViewById(R.id.tv_main_title);
            // contentEquals accepts any CharSequence, so a spanned title still matches where
            // String.equals would not.
            if (main != null && title.contentEquals(main.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View row(RecyclerView list, String title) {
        View row = rowOrNull(list, title);
        assertNotNull("no row " + title, row);
        return row;
    }

    /**
     * Waits for the server's topic in the hot-tag list (the list's own header and footer rows, five,
     * are there from the start).
     */
    private static void topicsShown(HotTagActivity page) throws InterruptedException {
        // Each poll lays the list out again, because rows the server adds after the page opens
        // become children only after another layout pass.
        waitFor("no row city", () -> rowOrNull(laidOut(page, R.id.hot_tag_all_list), "city") != null);
    }

    @Test
    public void privilegePageChecksTheCurrentMaskAndReturnsThePickedOne() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        // The current privilege goes in as the string "16". The row for that value shows its
        // iv_more mark and the others hide it.
        PortalRouter.from(publish).url("intoo://intoo.com/share_privilege").putString("privilege", "16").launch().subscribe();
        SharePrivilegeActivity page = open(publish, SharePrivilegeActivity.class);
        ShadowLooper.idleMainLooper();
        RecyclerView list = laidOut(page, R.id.list);

        assertEquals(View.VISIBLE, row(list, "好友可见").findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.GONE, row(list, "公开").findViewById(R.id.iv_more).getVisibility());

        // Tapping a row finishes the page at once with RESULT_OK and the picked value as the
        // string "2" under "resultPrivilege". No confirm button is involved.
        row(list, "仅自己可见").performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("2", shadowOf(page).getResultIntent().getStringExtra("resultPrivilege"));
    }

    @Test
    public void hotTagPageListsTheServersTopicsAndReturnsThePickedOnes() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        PortalRouter.from(publish).url("intoo://intoo.com/hot_tag")
                .putParcelableArray("topic_list", new PublishTopicItem[0]).launch().subscribe();
        HotTagActivity page = open(publish, HotTagActivity.class);
        topicsShown(page);
        RecyclerView list = laidOut(page, R.id.hot_tag_all_list);
        View city = row(list, "city");
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_tag_empty_tip).getVisibility());

        // One tap picks the topic. After the idle, the selected strip appears, the empty tip hides
        // and the row shows its mark.
        city.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_tag_selected_list).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.hot_tag_empty_tip).getVisibility());
        assertEquals(View.VISIBLE, row(laidOut(page, R.id.hot_tag_all_list), "city").findViewById(R.id.iv_more).getVisibility());

        // The title's right button returns the picks: a single item, the server's topic with id
        // 301, flagged selected.
        page.findViewById(R.id.i_common_title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        ArrayList<Parcelable> topics = shadowOf(page).getResultIntent().getParcelableArrayListExtra("topic_list");
        assertEquals(1, topics.size());
        assertEquals(301L, ((PublishTopicItem) topics.get(0)).getTopicId());
        assertTrue(((PublishTopicItem) topics.get(0)).isSelected());
    }

    @Test
    public void hotTagPageTapTwiceUnpicksAndCleanAllEmptiesTheSelection() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        PublishTopicItem chosen = new PublishTopicItem();
        chosen.setTopicId(301);
        chosen.setTopicName("city");
        // This item has the same id and name as the server's topic, so the page must match it to
        // that row and show it as already picked.
        chosen.setSelected(true);
        PortalRouter.from(publish).url("intoo://intoo.com/hot_tag")
                .putParcelableArray("topic_list", new PublishTopicItem[] {chosen}).launch().subscribe();
        HotTagActivity page = open(publish, HotTagActivity.class);
        topicsShown(page);
        // the topic passed in shows checked in the list and in the strip
        assertEquals(View.VISIBLE, row(laidOut(page, R.id.hot_tag_all_list), "city").findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_tag_clean_all).getVisibility());

        // The first tap unpicks the topic. The mark goes away and the empty tip returns, since no
        // other topic is picked.
        row(laidOut(page, R.id.hot_tag_all_list), "city").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row(laidOut(page, R.id.hot_tag_all_list), "city").findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.hot_tag_empty_tip).getVisibility());

        // The second tap picks it again, so clean-all has a selection to clear. After that the row
        // is unchecked, the result list is empty and clean-all is no longer visible.
        row(laidOut(page, R.id.hot_tag_all_list), "city").performClick();
        ShadowLooper.idleMainLooper();
        page.findViewById(R.id.hot_tag_clean_all).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, row(laidOut(page, R.id.hot_tag_all_list), "city").findViewById(R.id.iv_more).getVisibility());
        page.findViewById(R.id.i_common_title_right).performClick();
        assertTrue(shadowOf(page).getResultIntent().getParcelableArrayListExtra("topic_list").isEmpty());
        assertFalse(page.findViewById(R.id.hot_tag_clean_all).getVisibility() == View.VISIBLE);
    }

    @Test
    public void hotTagPageRefusesASixthTopic() throws Exception {
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        // Five picked topics, with ids 9001 to 9005, reach the limit. None of them is the server's
        // row, so tapping "city" asks for a sixth.
        PublishTopicItem[] five = new PublishTopicItem[5];
        for (int i = 0; i < 5; i++) {
            five[i] = new PublishTopicItem();
            five[i].setTopicId(9001 + i);
            five[i].setTopicName("t" + i);
            five[i].setSelected(true);
        }
        PortalRouter.from(publish).url("intoo://intoo.com/hot_tag").putParcelableArray("topic_list", five).launch().subscribe();
        HotTagActivity page = open(publish, HotTagActivity.class);
        topicsShown(page);

        row(laidOut(page, R.id.hot_tag_all_list), "city").performClick();
        ShadowLooper.idleMainLooper();
        // The toast has a custom view, read through its text_toast id. The row stays unchecked,
        // and the result still holds exactly the five topics passed in.
        TextView toast = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("最多只能选择5个话题", toast.getText().toString());
        assertEquals(View.GONE, row(laidOut(page, R.id.hot_tag_all_list), "city").findViewById(R.id.iv_more).getVisibility());
        page.findViewById(R.id.i_common_title_right).performClick();
        assertEquals(5, shadowOf(page).getResultIntent().getParcelableArrayListExtra("topic_list").size());
    }

    @Test
    public void changeCoverPageShowsTheVideosFramesAndReturnsThePickedOne() throws Exception {
        // The file holds only four bytes. The shadow retriever answers the duration query for this
        // path with "8000" from the registered metadata, so nothing real is decoded.
        File video = File.createTempFile("publish", ".mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(video.getPath()),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        Activity publish = Robolectric.buildActivity(Activity.class).setup().get();
        // The duration extra matches the metadata registered for the file, and the width and
        // height go in as ints, as the publish page sends them.
        PortalRouter.from(publish).url("intoo://intoo.com/change_cover")
                .putString("videoUri", video.getPath()).putInt("videoWidth", 720).putInt("videoHeight", 1280)
                .putInt("videoDuration", 8000).launch().subscribe();
        ChangeCoverActivity page = open(publish, ChangeCoverActivity.class);
        ShadowLooper.idleMainLooper();

        // eight frames over the eight seconds, on the step of 8000 / 50 ms; the first is picked until another is tapped
        CoverListBar bar = page.findViewById(R.id.clb_cover_list_bar);
        // Each child of the cover bar is one frame. The current cover path ends with a suffix for
        // the picked frame: "_0" for the first child and "_3040" for the fourth. The picked
        // frame's image must exist as a file before confirming.
        assertEquals(8, bar.getChildCount());
        assertTrue(bar.getCurrentCoverPath().endsWith("_0"));
        bar.getChildAt(3).performClick();
        String cover = bar.getCurrentCoverPath();
        assertTrue(cover, cover.endsWith("_3040"));
        assertTrue(new File(cover).isFile());

        // Confirming finishes the page with RESULT_OK and returns that same path under
        // "Cover.Path".
        page.findViewById(R.id.i_common_title_right).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(cover, shadowOf(page).getResultIntent().getStringExtra("Cover.Path"));
    }
}
