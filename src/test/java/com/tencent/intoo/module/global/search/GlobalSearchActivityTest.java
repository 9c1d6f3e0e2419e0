/*
 * Opens the search page through the app's router and drives it the way a user would: typing a key,
 * pressing the search action, then reading the rows, the empty view and the history list. setUp
 * clears the search_history preferences, launches the route, checks that it resolves to
 * GlobalSearchActivity and builds that activity from the very intent the router started. Answers
 * from the server arrive off the main thread, so awaitResults polls for them. Purely local steps
 * are settled by draining the main looper.
 */
package com.tencent.intoo.module.global.search;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.portal.PortalRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page from its route: a key finds the stand-in server's seeded users by part of the
 * nickname (1001 "Lin", 1002 "Bo", 1003 "Yan"), and the keys sent are kept as the history.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GlobalSearchActivityTest {

    private Application app;
    private GlobalSearchActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SignedInHome.actAs(1002);
        SignedInHome.start();
        // commit, not apply, so the cleared history is written before the activity reads it.
        app.getSharedPreferences("search_history", Context.MODE_PRIVATE).edit().clear().commit();
        PortalRouter.from(app).url("intoo://intoo.com/global_search").launch();
        shadowOf(Looper.getMainLooper()).idle();
        // Under Robolectric the launch is only recorded; the activity is then built by hand from
        // the recorded intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(GlobalSearchActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(GlobalSearchActivity.class, started).setup().get();
        idle();
    }

    private void idle() {
        // Five passes, because work run in one pass can post more work.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void type(String key) {
        EditText edit = activity.findViewById(R.id.search_textview);
        edit.setText(key);
        idle();
        // Submits the text the way the keyboard's search key does.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    /** Waits for the server's answer to show: a row, or the empty view. */
    private RecyclerView awaitResults() throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.search_user_list);
        View empty = activity.findViewById(R.id.search_user_empty);
        // Either a row or the empty view counts as an answer having arrived.
        waitFor("no answer shown", () -> list.getChildCount() > 0 || empty.getVisibility() == View.VISIBLE);
        return list;
    }

    private List<String> history() {
        RecyclerView list = activity.findViewById(R.id.common_search_history_list);
        List<String> keys = new ArrayList<>();
        // Reads only the history rows that are laid out as children.
        for (int i = 0; i < list.getChildCount(); i++) {
            keys.add(((TextView) list.getChildAt(i).findViewById(R.id.search_history_item_text)).getText().toString());
        }
        return keys;
    }

    @Test
    public void partOfANicknameFindsTheUserWhoseRowOpensTheProfile() throws Exception {
        // "LI" finds "Lin" alone: the match ignores case, and neither "Bo" nor "Yan" contains
        // "li".
        type("LI");
        RecyclerView list = awaitResults();

        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Lin", ((TextView) row.findViewById(R.id.search_user_name)).getText().toString());
        row.performClick();
        idle();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.intoo.module.my.userpage.ui.UserActivity", profile.getComponent().getClassName());
        // Read as a long with 0 as the default, so a missing extra fails the assert.
        assertEquals(1001L, profile.getLongExtra("uid", 0));
    }

    @Test
    public void aKeyNobodyMatchesShowsTheEmptyView() throws Exception {
        type("nobody-here");
        RecyclerView list = awaitResults();

        assertEquals(0, list.getChildCount());
        View empty = activity.findViewById(R.id.search_user_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void theHistoryKeepsTheLatestKeyFirstAndEachKeyOnce() throws Exception {
        // Bo, Yan, Bo gives [Bo, Yan]: the repeated key moves to the front and is not added twice,
        // and the final empty key adds nothing.
        type("Bo");
        type("Yan");
        type("Bo");
        type("");

        assertEquals(java.util.Arrays.asList("Bo", "Yan"), history());
    }

    @Test
    public void aBlankKeySearchesNothing() {
        type("   ");

        // A blank key adds no "user" fragment, keeps the "history" fragment and is not recorded in
        // the history.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("user"));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("history"));
        assertEquals(0, history().size());
    }
}
