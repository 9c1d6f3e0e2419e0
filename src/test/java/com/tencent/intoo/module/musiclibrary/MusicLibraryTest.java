/*
 * Drives the music library's song-sheet page under Robolectric against the StandInServer's store.
 * Each test signs in, opens a sheet through PortalRouter and waits for its rows, then taps a row,
 * its star or its apply button. It then checks the download cache, the toast and the next started
 * Activity. A row is found by walking the decor view for a visible song-name TextView and taking
 * its parent. The router launches off the main thread, so started intents are polled with waitFor
 * before start builds them. The failure test rewrites track 6002's audio in the shared store, and
 * restoreTrack puts it back.
 */
package com.tencent.intoo.module.musiclibrary;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.component.utils.download.MusicDownloadManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.module.musiclibrary.data.SongSheetData;
import com.tencent.portal.PortalRouter;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The music library as its route opens it, on the stand-in server's seed: the hot tab's song
 * sheets ("清晨歌单": Morning, Night), a sheet's tracks, a favourite, a track's download from the
 * server's file and its way back to the editor by the caller's jump.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MusicLibraryTest {

    /**
     * Process-wide store shared by every test, so a change to one of its tracks outlives this
     * instance unless it is undone.
     */
    private final StandInStore store = StandInServer.getInstance().getStore();
    /**
     * Track 6002's audio URI from before a test replaced it; null means there is nothing to
     * restore.
     */
    private String savedAudio;

    @After
    public void restoreTrack() {
        if (savedAudio != null) {
            track("6002").audio = savedAudio;
        }
    }

    /**
     * Linear search by mid; an unknown mid fails the test with an AssertionError instead of
     * returning null, so callers dereference the result directly.
     */
    private StandInStore.Track track(String mid) {
        for (StandInStore.Track t : store.tracks) {
            if (t.mid.equals(mid)) {
                return t;
            }
        }
        throw new AssertionError("no track " + mid);
    }

    /**
     * Runs every task queued on the main looper, so click handlers and adapter updates are done
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown TextView with this text, or null. */
    private static TextView findText(View view, String text) {
        // A view that is not VISIBLE prunes its whole subtree. The search is depth-first, and the
        // first match in child order wins.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // String.valueOf turns a null text into "null" instead of throwing.
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()))) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The list row (the view the adapter made) that shows the track name. */
    private static View row(Activity activity, String trackName) {
        View name = findText(root(activity), trackName);
        // Only the musiclibrary_song_name view counts, so the same text elsewhere yields null
        // rather than a wrong row. Its parent holds song_list_apply and music_fav_star.
        return name == null || name.getId() != R.id.musiclibrary_song_name ? null : (View) name.getParent();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T start(Intent intent) throws Exception {
        assertNotNull("nothing started", intent);
        // The class comes from the intent's component, and T is inferred from the assignment, so a
        // mismatch fails as a ClassCastException at the caller.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup runs create, start, resume and visible; the idle that follows drains what those
        // callbacks posted.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The next Activity the app starts (the router launches off the main thread). */
    private static Intent nextStarted() throws InterruptedException {
        // A one-element array lets the lambda pass out what it polled, since locals captured by a
        // lambda must be effectively final.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so it is kept from the same call
        // that found it non-null.
        waitFor("nothing started", () -> (next[0] = shadowOf(app()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A song sheet's page by its route, as a sheet of the library's hot tab opens it. */
    private MusicLibraryCatListActivity openSheetByRoute(long id, String name) throws Exception {
        PortalRouter.from(app()).url("intoo://intoo.com/musiclib_cate_list")
                .putParcelable("cat_param", new SongSheetData(id, name, 2, "music_hot", ""))
                .putString("album_enter_from", "test").launch().subscribe();
        // launch().subscribe() only requests the start; the intent shows up later, hence
        // nextStarted.
        return start(nextStarted());
    }

    @Test
    public void aSheetsTrackIsDownloadedAndTakenBackByTheCallersJump() throws Exception {
        SignedInHome.signIn();
        MusicLibraryCatListActivity sheet = openSheetByRoute(501, "清晨歌单");
        waitFor("no tracks", () -> row(sheet, "Morning") != null && row(sheet, "Night") != null);
        // Checking first that 6001 is not cached shows that the file found later came from this
        // click.
        assertFalse(MusicDownloadManager.getInstance().isCached("6001"));

        row(sheet, "Morning").performClick();
        // song_list_apply turns VISIBLE only once the track is downloaded and chosen. The row is
        // looked up again on each round because the adapter may rebind it.
        waitFor("not downloaded and chosen", () -> row(sheet, "Morning") != null
                && row(sheet, "Morning").findViewById(R.id.song_list_apply).getVisibility() == View.VISIBLE);
        File file = new File(MusicDownloadManager.getInstance().getCachePath("6001"));
        // Equal lengths with the server's source file, read through its file URI, show the whole
        // file was written.
        assertEquals(new File(new java.net.URI(track("6001").audio)).length(), file.length());

        // The test's only evidence of the hand-off is that the library finishes.
        row(sheet, "Morning").findViewById(R.id.song_list_apply).performClick();
        // the track goes to the caller's route (the editor, not in this build) and the library closes
        waitFor("the library stays open", sheet::isFinishing);
    }

    @Test
    public void aFavouriteSetInASheetShowsInTheFavouritesTab() throws Exception {
        SignedInHome.signIn();
        MusicLibraryCatListActivity sheet = openSheetByRoute(502, "夜晚歌单");
        waitFor("no tracks", () -> row(sheet, "Night") != null);
        View star = row(sheet, "Night").findViewById(R.id.music_fav_star);
        // The star starts unselected for this sign-in, so the selection after the click comes from
        // that click.
        assertFalse(star.isSelected());
        star.performClick();
        idle();
        assertTrue(star.isSelected());

        // selectItem 3 opens the library home on the tab that lists favourites. The star set on
        // the sheet must show there selected.
        PortalRouter.from(app()).url("intoo://intoo.com/musiclib_module_library_home")
                .putInt("selectItem", 3).launch().subscribe();
        MusicLibraryActivity favourites = start(nextStarted());
        waitFor("favourite not listed", () -> row(favourites, "Night") != null);
        assertTrue(row(favourites, "Night").findViewById(R.id.music_fav_star).isSelected());
        // Going back and idling closes the library home within the test.
        favourites.onBackPressed();
        idle();
    }

    @Test
    public void aFailedDownloadLeavesTheTrackUndownloadedWithItsMessage() throws Exception {
        SignedInHome.signIn();
        StandInStore.Track night = track("6002");
        // The original is saved before it is overwritten, so restoreTrack can put it back even if
        // an assertion below fails.
        savedAudio = night.audio;
        // A file URI to a path that does not exist makes the download of 6002 fail.
        night.audio = new File("target/no-such-track.m4a").toURI().toString();
        MusicLibraryCatListActivity sheet = openSheetByRoute(502, "夜晚歌单");
        waitFor("no tracks", () -> row(sheet, "Night") != null);

        row(sheet, "Night").performClick();
        waitFor("no failure message", () -> ShadowToast.getLatestToast() != null);
        idle();
        // The message is read from text_toast in the toast's own view, not from a plain toast
        // text.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast);
        assertEquals("歌曲下载失败，请稍后重试", String.valueOf(toast.getText()));
        // After the failure nothing is cached or still downloading, and apply stays GONE, so the
        // row is not offered for use.
        assertFalse(MusicDownloadManager.getInstance().isCached("6002"));
        assertFalse(MusicDownloadManager.getInstance().isDownloading("6002"));
        assertEquals(View.GONE, row(sheet, "Night").findViewById(R.id.song_list_apply).getVisibility());
    }
}
