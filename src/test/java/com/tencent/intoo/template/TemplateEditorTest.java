/*
 * Runs the template editor end to end on Robolectric with native graphics. Two photos pass the job
 * flow and the editor builds its preview. The music panel is opened and closed, a scene is copied,
 * and "next" saves a draft and opens publish; the publish page then uploads to the StandInServer.
 * Nearly every step is asynchronous, so each action is followed by waitFor on an observable result
 * (an adapter count, the bar's max progress, a selection, a launch) rather than a fixed wait.
 * Where the editor may close instead, the wait also ends on isFinishing, and the assertion shows
 * the latest toast.
 */
package com.tencent.intoo.template;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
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

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.module.main.manufacture.GalleryTestBase;
import com.tencent.intoo.module.publish.publish.PublishActivity;
import com.tencent.intoo.template.music.MusicAdapter;
import com.tencent.intoo.module.video_play.business.PopUpVideoBusiness;
import com.tencent.intoo.story.effect.ThemeFiles;
import norlarex.GetUgcListRsp;
import com.tencent.intoo.module.publish.publishN.NPublishTaskCenter;
import com.tencent.intoo.module.publish.publishN.data.DataRepository;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;
import android.widget.TextView;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.combination.draft.DraftBoxAgent;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.portal.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * The template video editor as the make flow opens it: two photos go through the job flow to route
 * template_editor_home; the editor shows them in the preview's timeline (one scene each); a panel
 * takes the scene bar's place until back; copying a scene in the scene bar lengthens the timeline;
 * "next" keeps the edit as the draft box's draft and opens route publish with the editor's data;
 * publishing there composes the video and puts the work first on the author's page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own: the app's downloader is built once a process, on a thread that Robolectric
// ends with the test that started it.
@Config(application = Application.class, qualifiers = "w360dp-h800dp",
        shadows = {ShadowMp4Muxer.class, ShadowMp4Remuxer.class, ShadowMediaInfo.class},
        instrumentedPackages = {"com.tencent.intoo.template", "com.tencent.intoo.media_edc_tools", "com.tencent.intoo.module.publish"})
public class TemplateEditorTest extends GalleryTestBase {

    @Before
    public void device() {
        // Before each test, gives ThemeFiles.encoder a 720 by 1280 size, ahead of any preview
        // build.
        ThemeFiles.encoder(720, 1280);
    }

    /** The music panel's item of the track titled so, scrolled to. */
    private static View itemTitled(RecyclerView list, String title) {
        // Walks every adapter position and scrolls each into view, since only attached children
        // have holders to inspect; a null adapter ends the loop at once.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // Runs the scroll's layout on the main looper so the rows around position i are
            // attached before they are read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof MusicAdapter.ThemeHolder && ((MusicAdapter.ThemeHolder) holder).getData() != null
                        && title.equals(((MusicAdapter.ThemeHolder) holder).getData().getTitle())) {
                    return list.getChildAt(c);
                }
            }
        }
        // No attached row carried the title; the caller's waitFor keeps asking until one does.
        return null;
    }

    @Test
    public void theFlowOpensTheEditorAndNextSavesTheDraftAndOpensPublish() throws Exception {
        MediaFileData red = photo("te_red.png", 72, 128, 0xFFFF0000);
        MediaFileData blue = photo("te_blue.png", 72, 128, 0xFF0000FF);
        TemplateEditorActivity editor = throughTheJobFlow("album", "template_editor_home", TemplateEditorActivity.class, red, blue);
        // the first timeline is built half a second after the data is read
        RecyclerView scenes = editor.findViewById(R.id.template_scene_tab_recycler_view);
        waitFor(() -> scenes.getAdapter() != null && scenes.getAdapter().getItemCount() == 2);
        // one scene a photo, in the preview's timeline
        assertEquals(2, scenes.getAdapter().getItemCount());
        CommonPlayControlPanel bar = editor.findViewById(R.id.production_video_preview_progress_bar);
        // Ends on either a built timeline or a closed editor, so a closed editor is reported below
        // with its last toast.
        waitFor(() -> bar.getMaxProgress() > 0 || editor.isFinishing());
        assertFalse("the editor closed: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
        assertTrue("the preview built no timeline", bar.getMaxProgress() > 0);

        // the music panel takes the scene bar's place; back closes it
        editor.findViewById(R.id.feature_music).performClick();
        // Lets 400 ms of main looper time pass so the panel switch has run before its state is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After the music tap the editor reports panel 8; back resets it to 0 below, and the scene
        // bar returns.
        assertEquals(8, editor.getWhichPanel());
        assertEquals(View.GONE, editor.findViewById(R.id.template_editor_scene_node).getVisibility());
        // the server's track without beats: its timeline can't be cut; past the first build the editor stays open, and
        // the first track, picked again, is the music
        RecyclerView tracks = editor.findViewById(R.id.music_autoload_recyclerview);
        for (String title : Arrays.asList("Night", "Morning")) {
            // A one-slot array lets the lambda hand back the row it found.
            View[] item = new View[1];
            waitFor(() -> (item[0] = itemTitled(tracks, title)) != null);
            assertNotNull("the panel lists no " + title, item[0]);
            item[0].performClick();
            // Takes the holder once, so the wait below watches this row's data object.
            MusicAdapter.ThemeHolder holder = (MusicAdapter.ThemeHolder) tracks.getChildViewHolder(item[0]);
            // Stops as soon as the editor closes or this track is marked selected, whichever comes
            // first.
            waitFor(() -> editor.isFinishing() || holder.getData() != null && holder.getData().isSelected());
            assertFalse("the editor closed: " + ShadowToast.getTextOfLatestToast(), editor.isFinishing());
            assertTrue(title + " was not used", holder.getData() != null && holder.getData().isSelected());
        }
        editor.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, editor.getWhichPanel());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.template_editor_scene_node).getVisibility());

        // a scene bar choice: copying the selected first scene puts a third scene in the preview's timeline
        long length = bar.getMaxProgress();
        editor.findViewById(R.id.template_scene_edit_copy).performClick();
        waitFor(() -> scenes.getAdapter().getItemCount() == 3);
        assertEquals(3, scenes.getAdapter().getItemCount());
        assertTrue("the timeline did not grow", bar.getMaxProgress() > length);

        editor.findViewById(R.id.template_btn_nextStep).performClick();
        waitFor(() -> launchOf("publish") != null);
        Request publish = launchOf("publish");
        assertNotNull("next did not open publish", publish);
        // The track picked last is the music, so its mid 6001 reaches publish.
        assertEquals("6001", publish.getParams().getString("mId"));
        // The copy duplicated the selected first scene, so red appears twice before blue, in
        // timeline order.
        assertEquals(Arrays.asList(red.md5, red.md5, blue.md5), publish.getParams().getSerializable("file_ids"));
        assertNotNull(publish.getParams().getString("TaskId"));
        // the draft the next start offers: the photos and the track
        RestoreData draft = DraftBoxAgent.getRestoreData();
        assertNotNull(draft);
        assertEquals(Arrays.asList(red.path, red.path, blue.path), draft.getLocalRawMaterial());
        assertEquals("6001", draft.getMusicMid());
        // Next both saves the draft and closes the editor.
        assertTrue(editor.isFinishing());

        // publishing: the page composes the editor's video, and the work is first on the author's page
        Intent toPublish = shadowOf(editor).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), toPublish.getComponent().getClassName());
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, toPublish).setup().get();
        // Read right after setup, while this publish is the task center's current task.
        String taskId = NPublishTaskCenter.get().getCurrentTaskId();
        TextView modifyCover = page.findViewById(R.id.txt_modify_cover);
        // Waits until the cover label shows this text, the sign that the page is ready for create.
        waitFor(() -> "修改封面".contentEquals(modifyCover.getText()));
        page.findViewById(R.id.btn_create).performClick();
        waitFor(page::isFinishing);
        assertTrue("the page did not end with the publish", page.isFinishing());
        // The task's share id keys the video the StandInServer stored.
        String shareId = DataRepository.Companion.getInstance().shareId(taskId);
        StandInStore.Video video = StandInServer.getInstance().getStore().video(shareId);
        assertNotNull("the post-upload stored the work", video);
        assertEquals("6001", video.trackMid);
        // Asks for the author's work list through the business call and takes WnsSession.answer's
        // response.
        GetUgcListRsp mine = WnsSession.answer(cb -> new PopUpVideoBusiness().requestUserListData(
                LoginManager2.Companion.getLoginManager().getCurrentUid(), null, cb));
        // The new work heads the author's list.
        assertEquals(shareId, mine.vctUgcItem.get(0).strShareId);
    }
}
