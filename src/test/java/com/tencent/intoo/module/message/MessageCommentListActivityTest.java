/*
 * Tests the comment messages page, reached either from the notification centre's unread-comment
 * row or directly by its route. Comments come from other users through MessageActivityTest's
 * helpers and land on the signed-in user's video. nextStarted checks which activity the last
 * action launched. start builds that activity from the launched intent and waits for its first
 * load. shown lists one text per visible row of the page's recycler view.
 */
package com.tencent.intoo.module.message;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.video_play.PopUpVideoActivity;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The comment messages page (route message_comment_list), signed in as a fresh user with one
 * video that other users comment on at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageCommentListActivityTest {

    /**
     * A separate counter with the cmtmsgtest prefix, so these accounts never take the names of the
     * centre test's msgtest accounts.
     */
    private static int users;
    private long me;
    private String myVideo;

    @Before
    public void setUp() throws Exception {
        me = MessageActivityTest.signIn("cmtmsgtest:" + (++users), "me" + users);
        myVideo = MessageActivityTest.videoOf(me);
    }

    @After
    public void tearDown() {
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            // Only the video is removed, since this class adds no follows.
            store.videos.removeIf(v -> v.ugcId.equals(myVideo));
        }
    }

    private static Intent nextStarted(Class<? extends Activity> expected) {
        // Idling the main looper lets any pending start run. The intent is then taken from the
        // application's shadow, and the test fails if nothing, or a different activity, was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the page the router started and waits until its first load is over. */
    private static MessageCommentListActivity start(Intent intent) throws InterruptedException {
        MessageCommentListActivity page = Robolectric.buildActivity(MessageCommentListActivity.class, intent).setup().get();
        // The loading stub turning gone marks the end of the first load, whether rows or the empty
        // view follow.
        waitFor("still loading", () -> page.findViewById(R.id.loading_stub).getVisibility() == View.GONE);
        return page;
    }

    private static RecyclerView list(Activity page, int id) {
        // Measures and lays out on a fixed 1080 by 20000 frame so that the loaded rows have child
        // views to read.
        RecyclerView list = page.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The texts of the given view in each row shown, top to bottom. */
    private static List<String> shown(Activity page, int id) {
        RecyclerView list = list(page, R.id.recycleView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null && text.getVisibility() == View.VISIBLE) {
                out.add(String.valueOf(text.getText()));
            }
        }
        return out;
    }

    @Test
    public void commentByAnotherUserShowsInTheCommentMessages() throws Exception {
        // Two comments from two users are posted; the later one is read in the centre and is
        // listed first on the page.
        MessageActivityTest.comment(1002, me, "nice work");
        MessageActivityTest.comment(1003, me, "read in the centre");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PortalRouter.from(home).url("intoo://intoo.com/notifyCenter").putString("FromPage", "other").launch();
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class, nextStarted(MessageActivity.class)).setup().get();
        // The unread-count row exists only once the centre has loaded.
        waitFor("no unread-comment row", () -> centre.findViewById(R.id.tv_un_read_count) != null);
        // one comment is read in the centre: its tap opens the video
        RecyclerView rows = list(centre, R.id.auto_loading_recycler_view);
        // Taps the row whose content matches, which opens that video and marks the comment as
        // read.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView content = rows.getChildAt(i).findViewById(R.id.emo_tv_content);
            if (content != null && "read in the centre".contentEquals(content.getText())) {
                rows.getChildAt(i).performClick();
            }
        }
        nextStarted(PopUpVideoActivity.class);
        // the centre takes one jump a second (of the wall clock)
        Thread.sleep(1100);

        ((View) centre.findViewById(R.id.tv_un_read_count).getParent()).performClick();
        MessageCommentListActivity page = start(nextStarted(MessageCommentListActivity.class));

        // Both comments fall under a single new-messages section title.
        assertEquals(Arrays.asList("新消息"), shown(page, R.id.timeTv));
        // Index 1 is the older comment, the one made by 1002.
        assertEquals("Bo", shown(page, R.id.emo_tv_name).get(1));
        assertEquals(Arrays.asList("评论了你的作品", "评论了你的作品"), shown(page, R.id.tv_title));
        assertEquals(Arrays.asList("read in the centre", "nice work"), shown(page, R.id.emo_tv_content));
        // the id read in the centre came with the route: only the other comment keeps its dot
        RecyclerView list = list(page, R.id.recycleView);
        // Child 0 is the header, so children 1 and 2 are the two comments, newest first.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.redDotIv).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.redDotIv).getVisibility());
    }

    private Intent route() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Opens the page directly by its route with a last-update timestamp of 0, without going
        // through the centre.
        PortalRouter.from(home).url("intoo://intoo.com/message_comment_list").putLong("last_update_timestamp", 0L).launch();
        return nextStarted(MessageCommentListActivity.class);
    }

    @Test
    public void listPagesOnWithThePassbackWhenItsEndIsShown() throws Exception {
        for (int i = 0; i < StandInServer.PAGE_SIZE + 5; i++) {
            MessageActivityTest.comment(1002, me, "words " + i);
        }
        MessageCommentListActivity page = start(route());
        RecyclerView list = page.findViewById(R.id.recycleView);
        // the first page, its header and the load-more footer
        assertEquals(StandInServer.PAGE_SIZE + 2, list.getAdapter().getItemCount());

        // No scroll is made here: the tall layout in shown puts the footer on screen, and the test
        // relies on that alone to load the next page.
        waitFor("next page not shown", () -> shown(page, R.id.emo_tv_content).size() == StandInServer.PAGE_SIZE + 5);

        List<String> all = shown(page, R.id.emo_tv_content);
        assertEquals("words " + (StandInServer.PAGE_SIZE + 4), all.get(0));
        assertEquals("words 0", all.get(StandInServer.PAGE_SIZE + 4));
        // no more pages: the footer is taken away
        assertEquals(StandInServer.PAGE_SIZE + 6, list.getAdapter().getItemCount());
    }

    @Test
    public void noCommentsShowsTheEmptyView() throws Exception {
        MessageCommentListActivity page = start(route());

        assertEquals(View.VISIBLE, page.findViewById(R.id.empty_stub).getVisibility());
        // With no comments, not even the header is left in the adapter.
        assertEquals(0, ((RecyclerView) page.findViewById(R.id.recycleView)).getAdapter().getItemCount());
    }
}
