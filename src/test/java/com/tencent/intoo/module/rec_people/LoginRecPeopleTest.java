package com.tencent.intoo.module.rec_people;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.rec_people.ui.LoginRecPeopleAdapter;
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
import java.util.List;

import ralvolia.RecUser;

/**
 * The list a new user sees after the first sign-in, opened as the sign-in page opens it, signed in
 * with WeChat (stand-in) as a fresh user: follow all through the stand-in, or skip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginRecPeopleTest {

    /**
     * The uid returned by startSignedIn; used to read followingOf and to clear the follows
     * afterwards.
     */
    private long me;

    @Before
    public void setUp() throws Exception {
        me = SignedInHome.startSignedIn();
    }

    /** The store is shared by the sandbox's tests, some of which count the seed users' fans. */
    @After
    public void unfollowAll() {
        StandInStore store = StandInServer.getInstance().getStore();
        // The same store lock the other tests take around their edits of the store's collections.
        synchronized (store) {
            store.following.remove(me);
        }
    }

    /** The page as the sign-in page starts it for a new user, with its list loaded. */
    private LoginRecPeopleActivity open() throws Exception {
        Intent intent = new Intent();
        // The target is set by class name, as the sign-in page addresses it.
        intent.setClassName("com.tencent.intoo", "com.tencent.intoo.module.rec_people.LoginRecPeopleActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LoginRecPeopleActivity page = Robolectric.buildActivity(LoginRecPeopleActivity.class, intent).setup().get();
        LoginRecPeopleAdapter adapter = adapterOf(page);
        // The list loads after setup, so the page is returned only once at least one user is in
        // the adapter.
        waitFor("no users listed", () -> adapter.getItemCount() > 0);
        return page;
    }

    private static LoginRecPeopleAdapter adapterOf(LoginRecPeopleActivity page) {
        ViewGroup content = page.findViewById(android.R.id.content);
        // Expects the content view's first child to be the LoginRecPeopleView; any other layout
        // fails the cast.
        return (LoginRecPeopleAdapter) ((LoginRecPeopleView) content.getChildAt(0)).getAdapter();
    }

    /** The home screen the page starts as it closes. */
    private static Intent startedHome() throws InterruptedException {
        // A one-slot array lets the lambda hand the found Intent back out.
        Intent[] started = new Intent[1];
        waitFor("home not started", () -> {
            // Drains the started-activity queue until MainTabActivity appears; any other starts
            // taken on the way are dropped.
            for (Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    started[0] == null && next != null;
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && "com.tencent.intoo.module.main.MainTabActivity".equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        return started[0];
    }

    @Test
    public void followAllFollowsTheListedUsersAndOpensTheFollowTab() throws Exception {
        LoginRecPeopleActivity page = open();
        LoginRecPeopleAdapter adapter = adapterOf(page);
        List<Long> listed = new ArrayList<>();
        // The uids are gathered in adapter order, and the home Intent's array must match that
        // order exactly.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            listed.add(adapter.getItemData(i).uiUid);
        }

        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.batchFollowBtn).performClick();
        waitFor("not followed", () -> StandInServer.getInstance().getStore().followingOf(me).containsAll(listed));
        waitFor("still open", page::isFinishing);

        Intent home = startedHome();
        assertTrue(home.getBooleanExtra("new_register_jump_follow_tab", false));
        long[] expected = new long[listed.size()];
        for (int i = 0; i < expected.length; i++) {
            expected[i] = listed.get(i);
        }
        // The expected array is built from the list only because assertArrayEquals needs a long[].
        assertArrayEquals(expected, home.getLongArrayExtra("new_register_follow_uids"));
    }

    @Test
    public void tappingAListedUserOpensTheirPage() throws Exception {
        LoginRecPeopleActivity page = open();
        RecyclerView list = page.findViewById(com.tencent.intoo.component.main.R.id.page_common_recycler_view);
        // Without a measure and layout the RecyclerView has no child rows, and the search below
        // would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        RecUser first = adapterOf(page).getItemData(0);
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.emo_tv_name);
            // Rows are matched by nickname; if two rows share it, the later one is chosen.
            if (name != null && first.stUserInfo.strNick.contentEquals(name.getText())) {
                row = list.getChildAt(i);
            }
        }
        assertNotNull("no row for " + first.stUserInfo.strNick, row);
        row.performClick();
        Intent[] opened = new Intent[1];
        // The first activity started after the click must be the user page, carrying the listed
        // user's uid.
        waitFor("no page opened", () -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("com.tencent.intoo.module.my.userpage.ui.UserActivity", opened[0].getComponent().getClassName());
        assertEquals(first.uiUid, opened[0].getLongExtra("uid", 0));
    }

    @Test
    public void skipOpensTheHomeWithNobodyFollowed() throws Exception {
        LoginRecPeopleActivity page = open();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        page.findViewById(R.id.cancelBtn).performClick();
        // Runs the main looper's pending work so the click's effects finish before the page is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(page.isFinishing());
        Intent home = startedHome();
        // The default is true, so a missing extra fails the check instead of passing.
        assertFalse(home.getBooleanExtra("new_register_jump_follow_tab", true));
        assertTrue(StandInServer.getInstance().getStore().followingOf(me).isEmpty());
    }
}
