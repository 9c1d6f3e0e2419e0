/*
 * Drives the music track page end to end under Robolectric. A feed item carrying only a track mid
 * is bound to HolderActionBinder and its music click is made, then MusicDetailActivity is built
 * from the intent that click started. Each test first acts as user 1002 and starts the home's
 * session, so the page's requests reach the server's seeded data. waitFor polls until the
 * asynchronous answers land, and only then do the assertions read the views or the fragment's
 * adapter.
 */
package com.tencent.intoo.module.group.ui.music;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.module.feed.data.FeedItemData;
import com.tencent.intoo.module.feed.holder.HolderActionBinder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.karaoke.ui.widget.CommonEmptyView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import ralvolia.CellUgcInfo;
import talvivan.TrackAllInfo;
import talvivan.TrackBaseInfo;

/**
 * The music track page, opened from the song link of a video in the feed: the stand-in server's
 * seeded track 6001 ("Morning" by Bo) has video ugc001.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class MusicDetailActivityTest {

    private Application app;
    private MusicDetailActivity activity;
    private MusicDetailFragment page;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The acting user is set before start(), and both run fresh for every test, so each test
        // begins as 1002.
        SignedInHome.actAs(1002);
        SignedInHome.start();
    }

    /** Taps the song link of a feed video on the given track. */
    private void open(String trackMid) {
        // Only the track mid is filled in, and the rest of the item keeps its defaults; the page
        // opened is expected to be the one for this mid.
        TrackBaseInfo track = new TrackBaseInfo();
        track.strTrackMid = trackMid;
        CellUgcInfo cell = new CellUgcInfo();
        cell.stTrack = new TrackAllInfo(track);
        FeedItemData item = new FeedItemData();
        item.setCellUgcInfo(cell);
        HolderActionBinder binder = new HolderActionBinder();
        // The item is bound before the click so onMusicClick has data to act on; the source page
        // is given as "hot_page" and the last argument is left null.
        binder.bindData(item, "hot_page", null);
        binder.onMusicClick();
        // The start may be posted to the main looper, so idling runs it and the intent is recorded
        // before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        // Checking the component first means a wrong route fails here with a clear message, not
        // later as a cast or lookup error.
        assertEquals(MusicDetailActivity.class.getName(), started.getComponent().getClassName());
        activity = Robolectric.buildActivity(MusicDetailActivity.class, started).setup().get();
        // The fragment is read only after setup() has taken the activity to resumed, from the
        // contentFrame container; the cast fails if another fragment sits there.
        page = (MusicDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
    }

    private String text(int id) {
        // This throws NullPointerException if the id is absent from the layout, and
        // ClassCastException if the view is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theSongLinkOpensTheTracksPageWithItsVideosAndTheOrderSwitches() throws Exception {
        open("6001");
        // The name stays empty until the track's info arrives, so the wait checks only for any
        // text; a wrong name then shows up in the assertEquals below.
        waitFor("the track's info", () -> text(R.id.song_name).length() > 0);
        assertEquals("Morning", text(R.id.song_name));
        assertEquals("Bo", text(R.id.singer_name));
        // The video list loads apart from the info, so it is awaited on its own, and ugc001 is
        // expected first as the seeded track's video.
        waitFor("the track's videos", () -> page.adapter.getItemCount() >= 1);
        assertEquals("ugc001", page.adapter.getItemData(0).stUgcItem.strShareId);
        assertEquals(View.GONE, activity.findViewById(R.id.empty_view).getVisibility());
        // Before any pick, the sort text shows the default order's label.
        assertEquals("按热度", text(R.id.topic_opus_sort));

        // the sort text opens the time/hot dialog; picking time reloads the list by time
        activity.findViewById(R.id.topic_opus_sort).performClick();
        // getLatestDialog returns the most recently created dialog, which here is the one the sort
        // text's click opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Picking the time option both closes the dialog and relabels the sort text; the list
        // reload that follows is asynchronous, which is why it is awaited below.
        dialog.findViewById(R.id.time_rb).performClick();
        assertTrue(!dialog.isShowing());
        assertEquals("按时间", text(R.id.topic_opus_sort));
        waitFor("the videos by time", () -> page.adapter.getItemCount() >= 1);
    }

    @Test
    public void aTrackWithoutVideosShowsTheEmptyViewAndNoSortBar() throws Exception {
        // An unknown mid gives the page no videos to list.
        open("no_such_track");
        CommonEmptyView empty = activity.findViewById(R.id.empty_view);
        // The empty view only turns visible once the answer is back, so it is polled, and the
        // checks below hold from then on.
        waitFor("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.topic_toolbar).getVisibility());
        assertEquals(0, page.adapter.getItemCount());
        // The sub message is read through CommonEmptyView's getMSubMsg accessor.
        assertEquals("暂时没有作品", empty.getMSubMsg().getText().toString());
    }
}
