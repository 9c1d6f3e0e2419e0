/*
 * Shows the topic tab in a FragmentActivity and checks, by walking its views, which topics and
 * videos it lists. The single test acts as user 1001, starts the session and adds a topic 302
 * "river" to the server's store. It then reads the newest page, switches the ViewPager to the hot
 * page to read its topic names, and finally reads the row of the user's own topics. The screen
 * qualifier fixes a 360 by 1200 dp screen for the layout, and the added topic is removed again in
 * finally.
 */
package com.tencent.intoo.module.feed.view;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The feed's topic tab: the user's own topics on top, and the server's topics on the hot page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w360dp-h1200dp")
public class FeedTopicNewPageViewTest {

    /**
     * Walks depth-first over visible views only: a view that is not VISIBLE is skipped along with
     * its whole subtree, a TextView adds its text and stops, and any other group recurses in child
     * order. The result is the visible texts in layout order, which the exact "[city]" check
     * depends on.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void hotPageListsTheServersTopicsAndTheTopRowTheUsersOwn() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        // Unlike the other tests, this one also sets AppContextHolder.application.
        AppContextHolder.application = RuntimeEnvironment.getApplication();
        SignedInHome.actAs(1001);
        WnsSession.start();
        StandInStore store = StandInServer.getInstance().getStore();
        synchronized (store) {
            StandInStore.Topic river = new StandInStore.Topic();
            river.id = 302;
            river.name = "river";
            river.desc = "by the water";
            river.cover = "";
            // Any earlier 302 is removed first, so the topic is present exactly once.
            store.topics.removeIf(t -> t.id == 302);
            store.topics.add(river);
        }

        try {
            FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            FeedTopicNewPageView page = new FeedTopicNewPageView(activity, activity);
            activity.setContentView(page);
            page.setShowStatus(true);

            // the newest page, shown first, holds the topics' two videos
            shadowOf(Looper.getMainLooper()).idle();
            ViewPager pages = page.findViewById(R.id.viewPager);
            // Child 0 of the pager is taken as the newest page, the one shown first.
            RecyclerView newest = ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.page_common_recycler_view);
            waitFor("fewer than 2 listed", () -> newest.getAdapter() != null && newest.getAdapter().getItemCount() >= 2);
            // Counts only the laid-out children that are TopicUgcItemView cells, so exactly two of
            // the rows on screen must be video cells.
            int cells = 0;
            for (int i = 0; i < newest.getChildCount(); i++) {
                if (newest.getChildAt(i) instanceof com.tencent.intoo.module.feed.widget.TopicUgcItemView) {
                    cells++;
                }
            }
            assertEquals(2, cells);

            // the hot page is the second tab
            ViewPager pager = page.findViewById(R.id.viewPager);
            // false switches without animation, so a single idle settles the new page.
            pager.setCurrentItem(1, false);
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView[] found = new RecyclerView[1];
            // The hot page is found by type among the pager's children, because ViewPager's child
            // order need not follow page positions.
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i) instanceof HotTopicPageView) {
                    found[0] = pager.getChildAt(i).findViewById(R.id.page_common_recycler_view);
                }
            }
            RecyclerView hotList = found[0];
            waitFor("fewer than 2 listed", () -> hotList.getAdapter() != null && hotList.getAdapter().getItemCount() >= 2);

            List<String> hot = new ArrayList<>();
            collectTexts(hotList, hot);
            // city is seeded by the server; river is the topic added above.
            assertTrue(hot.toString(), hot.contains("city"));
            assertTrue(hot.toString(), hot.contains("river"));

            // user 1001 has posted in "city" only
            View myTopics = page.findViewById(R.id.myRecTopicLayout);
            List<String> mine = new ArrayList<>();
            collectTexts(myTopics, mine);
            // Compares the whole visible text list, so no other topic or label may show in this
            // row.
            assertEquals("[city]", mine.toString());
        } finally {
            synchronized (store) {
                store.topics.removeIf(t -> t.id == 302);
            }
        }
    }
}
