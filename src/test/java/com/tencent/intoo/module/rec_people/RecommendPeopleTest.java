package com.tencent.intoo.module.rec_people;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.beacon.event.UserAction;
import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import belrino.FollowResult;
import belrino.FollowRsp;

/**
 * The recommended-people page from its route, signed in with WeChat (stand-in): it lists the
 * server's users the signed-in user does not follow, and follows through FollowBtn.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecommendPeopleTest {

    /**
     * The uid returned by startSignedIn, used to read this user's follows in the store.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        me = SignedInHome.startSignedIn();
    }

    private RecommendPeopleActivity open() {
        return openPage().get();
    }

    private ActivityController<RecommendPeopleActivity> openPage() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The route carries the pre_page_from extra the page reads on entry. Idling lets the
        // router start the activity before the intent is read.
        PortalRouter.from(from).url("intoo://intoo.com/recommendPeople").putString("pre_page_from", "other_personal_page").launch();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // setup() takes the page through create, start and resume, so its first list request is
        // under way on return.
        return Robolectric.buildActivity(RecommendPeopleActivity.class, intent).setup();
    }

    /**
     * Matches rows by the nick in emo_tv_name. It returns null while the row is not yet attached.
     */
    private static View rowOf(RecyclerView list, String nick) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (nick.equals(((TextView) row.findViewById(R.id.emo_tv_name)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void listsTheUsersNotFollowedYet() throws Exception {
        RecommendPeopleActivity page = open();
        RecyclerView list = page.findViewById(R.id.rec_people_list);
        StandInStore store = StandInServer.getInstance().getStore();
        // The server offers every user except the signed-in one and those already followed, capped
        // at a page. For example, with 10 users and 3 followed that is min(PAGE_SIZE, 6).
        int offered = Math.min(StandInServer.PAGE_SIZE, store.users.size() - 1 - store.followingOf(me).size());
        waitFor("no users listed", () -> list.getAdapter().getItemCount() == offered);
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void followingARecommendedUserTwiceCountsOnce() throws Exception {
        View follow = followButtonOfBo();
        // Both clicks land before any answer can arrive, so the button must not send a second
        // follow that the server would count.
        follow.performClick();
        follow.performClick();
        waitFor("not followed", () -> StandInServer.getInstance().getStore().followingOf(me).contains(1002L));
        // the button is enabled again once the app has the follow's answer
        waitFor("no answer to the follow", follow::isEnabled);
        // The signed-in user appears exactly once among 1002's followers.
        assertEquals(1, Collections.frequency(StandInServer.getInstance().getStore().followersOf(1002), me));
    }

    @Test
    public void aFollowTheServerRefusesLeavesTheButtonUnfollowed() throws Exception {
        // The handlers map is read by reflection only to keep the real follow handler for the
        // finally block.
        Field field = StandInServer.class.getDeclaredField("handlers");
        field.setAccessible(true);
        Map<String, StandInServer.Handler> handlers = (Map<String, StandInServer.Handler>) field.get(StandInServer.getInstance());
        StandInServer.Handler served = handlers.get("relation.follow");
        // Bo has blocked the user: the server answers with a refusal for him, the limit far off
        StandInServer.getInstance().register("relation.follow", call -> {
            Map<Long, Integer> result = new HashMap<>();
            result.put(1002L, FollowResult._FOLLOWRESULT_BLOCK);
            // Both limit fields are FOLLOW_LIMIT, so the only refusal in the answer is the block
            // for 1002.
            return new FollowRsp(result, StandInServer.FOLLOW_LIMIT, StandInServer.FOLLOW_LIMIT);
        });
        try {
            View follow = followButtonOfBo();
            follow.performClick();
            // the answer comes while the button still slides to "followed" (the clock stands)
            long until = System.currentTimeMillis() + 30_000;
            // The loop uses real time, at most 30 s, sleeping 10 ms and calling SignedInHome.idle
            // each time, because the looper's clock does not advance by itself.
            while (!follow.isEnabled() && System.currentTimeMillis() < until) {
                Thread.sleep(10);
                SignedInHome.idle();
            }
            assertTrue("no answer to the follow", follow.isEnabled());
            // One second of looper time lets the button's animation settle after the refusal.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // tv_start at full scale and tv_end at zero is the unfollowed face of FollowBtn.
            assertEquals(1f, follow.findViewById(com.tencent.intoo.component.main.R.id.tv_start).getScaleX(), 0f);
            assertEquals(0f, follow.findViewById(com.tencent.intoo.component.main.R.id.tv_end).getScaleX(), 0f);
        } finally {
            // The real handler goes back even when an assertion fails, so later tests follow
            // normally.
            StandInServer.getInstance().register("relation.follow", served);
        }
    }

    @Test
    public void turningThePhoneReportsThePageShownAgain() throws Exception {
        // the pages earlier tests left open count as started in BaseActivity: the app comes to
        // the front with this page alone
        Field started = BaseActivity.class.getDeclaredField("sStartedCount");
        // Both statics are reset by reflection: a zero started count and a false background flag
        // make this page's start look like the app coming to the front.
        started.setAccessible(true);
        started.set(null, 0);
        Field wasInBackground = BaseActivity.class.getDeclaredField("sWasInBackground");
        wasInBackground.setAccessible(true);
        wasInBackground.set(null, false);
        int shown = pageShows();
        ActivityController<RecommendPeopleActivity> page = openPage();
        // Counts are compared to the number before the page opened, so events from earlier tests
        // do not matter.
        waitFor("page show not reported", () -> pageShows() == shown + 1);
        // recreate() runs the page through destroy and create again, and a second show must be
        // reported.
        page.recreate();
        waitFor("page show not reported after the turn", () -> pageShows() == shown + 2);
    }

    /**
     * Counts the show_recommend_follow_page events recorded so far by UserAction.
     */
    private static int pageShows() {
        int n = 0;
        for (UserAction.Event event : UserAction.getEvents()) {
            if (event.name.equals("show_recommend_follow_page")) n++;
        }
        return n;
    }

    /** Opens the page and gives the follow button of Bo's row, once the list shows him. */
    private View followButtonOfBo() throws Exception {
        RecommendPeopleActivity page = open();
        RecyclerView list = page.findViewById(R.id.rec_people_list);
        // The list is measured once, then laid out again on every poll. Rows bound since the last
        // poll become children that rowOf can find.
        list.measure(0, 0);
        waitFor("Bo not listed", () -> {
            list.layout(0, 0, 1080, 1920);
            return rowOf(list, "Bo") != null;
        });
        return rowOf(list, "Bo").findViewById(R.id.follow_btn);
    }
}
