/*
 * Opens the music library through its route, then opens its search page by tapping the search
 * layer. Keys are typed or submitted, and the window is polled for the texts the page shows. texts
 * and find walk only visible views, so hidden pages don't count. find skips EditText, so the box's
 * own text never matches. The controller is kept so that the activity can be torn down after each
 * test.
 */
package com.tencent.intoo.module.musiclibrary;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.portal.PortalRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The music library's search box, as the library's route opens it, on the stand-in server's seed
 * (tracks "Morning" by Bo and "Night" by Yan): suggestions while typing, the songs found, the
 * empty view, and the search history.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicLibrarySearchTest {

    private MusicLibraryActivity library;
    /**
     * Kept so that close can take the activity through pause, stop and destroy.
     */
    private ActivityController<MusicLibraryActivity> controller;

    /** The library closes (its cached home view goes to the next test without this page). */
    @After
    public void close() {
        // Null when a test failed before the library was built.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The shown TextViews with this id (or any id, for 0), in layout order. */
    private static void texts(View view, int id, List<String> out) {
        // An invisible view hides its whole subtree, so none of its texts are taken.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // An id of 0 takes every TextView; since EditText is a TextView, the search box's text
        // counts here too.
        if (view instanceof TextView && (id == 0 || view.getId() == id)) {
            out.add(String.valueOf(((TextView) view).getText()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, out);
            }
        }
    }

    private List<String> shown(int id) {
        List<String> out = new ArrayList<>();
        texts(library.getWindow().getDecorView(), id, out);
        return out;
    }

    private View shownText(String text) {
        return find(library.getWindow().getDecorView(), text);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search box is skipped, so shownText("morn") finds only a shown suggestion, never the
        // key typed into the box.
        if (view instanceof TextView && !(view instanceof EditText) && text.equals(String.valueOf(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The library by its route, its search box tapped. */
    private EditText openSearch() throws Exception {
        SignedInHome.signIn();
        // subscribe starts the launch, and the started intent is then polled for from the
        // application's shadow.
        PortalRouter.from(RuntimeEnvironment.getApplication()).url("intoo://intoo.com/musiclib_module_library_home")
                .launch().subscribe();
        // A one-element array lets the polling lambda hand the intent out.
        Intent[] next = new Intent[1];
        waitFor("the library", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        controller = Robolectric.buildActivity(MusicLibraryActivity.class, next[0]).setup();
        library = controller.get();
        // The search page opens in the same activity, and its box exists only once the page is
        // shown, so the box's id is polled for.
        library.findViewById(R.id.musiclib_search_layer).performClick();
        waitFor("the search page", () -> library.findViewById(R.id.search_textview) != null);
        return library.findViewById(R.id.search_textview);
    }

    private void search(EditText box, String key) {
        // Setting the text and then sending the search action submits the key, as the keyboard's
        // search key would.
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void aTypedKeySuggestsATrackWhoseSongIsFoundAndKeptInTheHistory() throws Exception {
        EditText box = openSearch();
        // Typing alone, without the search action, makes suggestions appear.
        box.setText("morn");
        // the smart box: the key itself first, then the track names that hold it
        waitFor("the suggestion", () -> shownText("Morning") != null);
        assertNotNull(shownText("morn"));
        // Picking the suggestion fills the box with the track name and searches for it.
        shownText("Morning").performClick();

        waitFor("the song found", () -> shown(R.id.musiclibrary_song_name).contains("Morning"));
        assertEquals("Morning", box.getText().toString());
        // Only one song matches the key Morning.
        assertEquals(1, shown(R.id.musiclibrary_song_name).size());

        // the cleared box shows the history with the searched key
        library.findViewById(R.id.search_text_clear).performClick();
        // Clearing the box brings back the history, which has kept the picked key.
        waitFor("the history", () -> shown(R.id.search_history_item_text).contains("Morning"));
    }

    @Test
    public void aKeyNobodyMatchesShowsTheEmptyView() throws Exception {
        EditText box = openSearch();
        search(box, "zzzz");
        // Both lines of the empty view are shown, and no song row is.
        waitFor("the empty view", () -> shownText("没有找到相关结果") != null);
        assertNotNull(shownText("换个关键词试试吧"));
        assertEquals(0, shown(R.id.musiclibrary_song_name).size());
    }

    @Test
    public void theHistoryKeepsTheLatestKeyFirstAndEachKeyOnce() throws Exception {
        EditText box = openSearch();
        // Night is not on screen before any search, so its later appearance must come from the
        // search.
        assertNull(shownText("Night"));
        search(box, "Night");
        waitFor("Night found", () -> shown(R.id.musiclibrary_song_name).contains("Night"));
        // Bo matches the artist, so this key finds Bo's track, Morning.
        search(box, "Bo");
        waitFor("Bo's song found", () -> shown(R.id.musiclibrary_song_name).contains("Morning"));
        // Searching Night again moves it to the front of the history without adding it a second
        // time.
        search(box, "Night");
        waitFor("Night found again", () -> shown(R.id.musiclibrary_song_name).contains("Night"));

        library.findViewById(R.id.search_text_clear).performClick();
        waitFor("the history", () -> shown(R.id.search_history_item_text).contains("Bo"));
        List<String> history = shown(R.id.search_history_item_text);
        assertEquals("Night", history.get(0));
        assertEquals("Bo", history.get(1));
        // Equal first and last indexes mean Night is stored only once.
        assertEquals(history.toString(), history.indexOf("Night"), history.lastIndexOf("Night"));
    }

    @Test
    public void backFromTheSearchPageReturnsToTheLibrary() throws Exception {
        openSearch();
        // Back on the search page closes only the search page, and the looper is idled so that the
        // change takes effect.
        library.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(library.findViewById(R.id.search_textview));
        // The library activity itself stays open.
        assertFalse(library.isFinishing());
    }
}
