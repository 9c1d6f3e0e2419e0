/*
 * Drives the picture editor under Robolectric with native graphics. Two helpers open
 * PictureEditorActivity: one goes through the shared job flow with two generated photos, the other
 * calls PortalRouter directly with one photo. Each test then clicks views and either drains the
 * main looper or polls with waitFor until the asynchronous result shows. Checks read the preview's
 * split pieces, the filter panel, the publish request found by launchOf and the SplitBitmapTask
 * registered in PictureComposeManager. The publish test goes further, to the work that
 * StandInServer stores and the user's list fetched through WnsSession. Every step relies on the
 * previous click having settled, which is why an idle or a wait follows each one.
 */
package com.tencent.intoo.picture;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.R;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.component.utils.jce.ParcelableJceStruct;
import com.tencent.intoo.component.widget.longimage.BitmapInfo;
import com.tencent.intoo.component.widget.longimage.LongImageView;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.module.editor.picture.compose.PictureComposeManager;
import com.tencent.intoo.module.editor.picture.compose.SplitBitmapTask;
import com.tencent.intoo.module.main.manufacture.GalleryTestBase;
import com.tencent.intoo.module.publish.publish.PublishActivity;
import com.tencent.intoo.module.publish.publishN.NPublishTaskCenter;
import com.tencent.intoo.module.publish.publishN.data.DataRepository;
import com.tencent.intoo.module.video_play.business.PopUpVideoBusiness;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.karaoke.ui.dialog.ICommonDialog;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Request;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import norlarex.GetUgcListRsp;
import talvivan.TrackBaseInfo;

/**
 * The picture editor as the make flow opens it: two photos picked for a long picture ("photo_ugc")
 * go through the job flow to route picture_editor_home; a filter is chosen; "next" hands the
 * picture compose its task and opens route publish with the editor's data; the publish page
 * composes the long picture and publishes it to the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A sandbox of its own: the app's downloader is built once a process, on a thread that Robolectric
// ends with the test that started it.
@Config(application = Application.class, qualifiers = "w360dp-h800dp", instrumentedPackages = "com.tencent.intoo.picture")
public class PictureEditorTest extends GalleryTestBase {

    /**
     * Reads a view's current text by id. The cast throws if the view is not a TextView, and
     * getText throws if the id is not on the page.
     */
    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The route as the flow opens it when the server recommends no track: one photo, an empty list. */
    private PictureEditorActivity editorWithoutARecommendedTrack(String name) throws Exception {
        // setup() takes a bare Activity through to resumed. It serves only as the context
        // PortalRouter launches from, and started() later looks up what it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // One 90x120 photo, handed to the route as a Serializable list under RawMaterial.
        ArrayList<MediaFileData> picked = new ArrayList<>(Arrays.asList(photo(name, 90, 120, 0xFF00FF00)));
        // Launches the editor route directly, skipping the job flow, with only the materials and
        // the source extras.
        PortalRouter.from(host).url("intoo://intoo.com/picture_editor_home")
                .putSerializable("RawMaterial", picked)
                .putString("source", "photo_ugc")
                .launch();
        // Draining the main looper lets pending work from the launch run before started() looks
        // for the PictureEditorActivity started from host.
        shadowOf(Looper.getMainLooper()).idle();
        return started(host, PictureEditorActivity.class);
    }

    /** Two photos (a tall red one, 90x400, and a blue one, 90x120) picked for a long picture, through the job flow. */
    private PictureEditorActivity editorWithPickedPhotos(MediaFileData tall, MediaFileData plain) throws Exception {
        // The photos are passed in order, tall first. The publish params and the compose task are
        // later expected to keep that order.
        return throughTheJobFlow("photo_ugc", "picture_editor_home", PictureEditorActivity.class, tall, plain);
    }

    /**
     * Trace: both photos are 90 wide, so every preview piece must be 90 wide and the piece heights
     * must sum to 400 + 120 = 520, however the split cut them.
     */
    @Test
    public void pickedPhotosOpenTheEditorAndNextHandsTheComposeItsTaskAndOpensPublish() throws Exception {
        MediaFileData tall = photo("pe_tall.png", 90, 400, 0xFFFF0000);
        MediaFileData plain = photo("pe_plain.png", 90, 120, 0xFF0000FF);
        PictureEditorActivity editor = editorWithPickedPhotos(tall, plain);
        // the preview holds the picked photos, split into its pieces
        LongImageView preview = editor.findViewById(R.id.picture_preview);
        // pieces is captured once, so the wait below only succeeds if this same list object gets
        // filled as the split proceeds.
        List<BitmapInfo> pieces = preview.getAdapter().getImageInfoList();
        // Ready means at least one piece exists and every piece has an image path.
        waitFor(() -> !pieces.isEmpty() && pieces.stream().allMatch(p -> p.getImagePath() != null));
        // Only the total height is checked, because one photo may become several pieces.
        int height = 0;
        for (BitmapInfo piece : pieces) {
            assertEquals(90, piece.getWidth());
            height += piece.getHeight();
        }
        assertEquals(400 + 120, height);
        // the first recommended track is the music in use
        assertEquals("音乐：Morning - Bo", text(editor, R.id.production_using_music_info));

        // a filter from the filter panel
        editor.findViewById(R.id.production_picture_filter).performClick();
        // the panel slides in (300 ms)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // After 400 ms of looper time, past the 300 ms slide-in, the operations panel must be
        // visible.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.picture_operation_panel).getVisibility());
        RecyclerView filters = editor.findViewById(R.id.rv_production_scene_tab_edit_filter);
        assertNotNull("the filter panel is not shown", filters);
        // findViewHolderForAdapterPosition returns null until the row at position 1 is laid out
        // and bound, so this polls for it.
        waitFor(() -> filters.findViewHolderForAdapterPosition(1) != null);
        // The row's label is kept as chosen. It is later compared with the filter info text and
        // with the compose task's filter title.
        String chosen = ((TextView) filters.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_filter_item)).getText().toString();
        filters.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The message argument is the label's current text, so a failure shows what it held. Only
        // the prefix, the chosen name and one space are checked; anything after the space is not.
        assertTrue(text(editor, R.id.production_using_filter_info), text(editor, R.id.production_using_filter_info).startsWith("滤镜：" + chosen + " "));
        // the preview now draws its pieces through the filter
        assertNotNull(preview.getAdapter().getImageFilter());

        // back closes the panel first
        editor.findViewById(R.id.production_btn_back).performClick();
        // Back with the panel open only closes it. Another 400 ms covers the slide-out, after
        // which the entry row shows and the editor is not finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.picture_operation_entries).getVisibility());
        assertFalse(editor.isFinishing());

        // Next with a filter chosen must record a publish route request and register a compose
        // task.
        editor.findViewById(R.id.production_btn_next_step).performClick();
        // Polls until launchOf finds a request for the publish route.
        waitFor(() -> launchOf("publish") != null);
        Request publish = launchOf("publish");
        assertNotNull("next did not open publish", publish);
        // Paths in the order picked; file_ids below must list the matching md5 values in that same
        // order.
        List<String> photos = Arrays.asList(tall.path, plain.path);
        assertEquals(photos, publish.getParams().getSerializable("photos"));
        assertEquals(2, publish.getParams().getInt("publish_type"));
        assertEquals("6001", publish.getParams().getString("mId"));
        assertEquals(Arrays.asList(tall.md5, plain.md5), publish.getParams().getSerializable("file_ids"));
        // the compose task the publish page is handed: the photos through the chosen filter
        SplitBitmapTask task = PictureComposeManager.INSTANCE.getTask(publish.getParams().getString("TaskId"));
        assertNotNull(task);
        assertEquals(photos, task.getMaterialPaths());
        assertEquals(chosen, task.getFilter().getTitle());
        // Next finishes the editor, where back only closed the panel.
        assertTrue(editor.isFinishing());
    }

    /**
     * Runs the whole path: the preview is ready, next is clicked, the publish page composes and
     * publishes, and the stored work heads the author's list.
     */
    @Test
    public void publishingFromTheEditorPutsTheLongPictureFirstOnTheAuthorsPage() throws Exception {
        PictureEditorActivity editor = editorWithPickedPhotos(
                photo("pp_tall.png", 90, 400, 0xFFFF0000), photo("pp_plain.png", 90, 120, 0xFF0000FF));
        LongImageView preview = editor.findViewById(R.id.picture_preview);
        // Same readiness condition as the first test, re-read from the adapter on every poll.
        waitFor(() -> !preview.getAdapter().getImageInfoList().isEmpty()
                && preview.getAdapter().getImageInfoList().stream().allMatch(p -> p.getImagePath() != null));
        editor.findViewById(R.id.production_btn_next_step).performClick();
        waitFor(() -> launchOf("publish") != null);
        // The publish page may have been started from the editor or from the application, so both
        // shadows are checked for the next started intent.
        Intent started = shadowOf(editor).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("next did not start the publish page", started);
        // The captured intent is replayed into a new PublishActivity, since Robolectric only
        // records started activities and does not run them.
        PublishActivity page = Robolectric.buildActivity(PublishActivity.class, started).setup().get();
        // The task id is read right after the page is set up. Once publishing ends, it looks up
        // the share id of the stored work.
        String taskId = NPublishTaskCenter.get().getCurrentTaskId();
        // the page composes the long picture on entry; the cover can be changed once it is done
        TextView modifyCover = page.findViewById(R.id.txt_modify_cover);
        // The cover button only shows this label after the long picture's compose finishes, so the
        // label serves as the done signal.
        waitFor(() -> "修改封面".contentEquals(modifyCover.getText()));
        assertEquals("the long picture's compose did not finish", "修改封面", modifyCover.getText().toString());

        page.findViewById(R.id.btn_create).performClick();
        // The wait ends on either outcome: the page finishing, or an ICommonDialog showing. A
        // failure dialog therefore ends the wait, and the assertion below reports it.
        waitFor(() -> page.isFinishing() || ShadowDialog.getLatestDialog() instanceof ICommonDialog);
        assertTrue("the page did not end with the publish", page.isFinishing());
        // The share id of this publish task is the key StandInServer's store uses for the work.
        StandInStore.Video work = StandInServer.getInstance().getStore().video(DataRepository.Companion.getInstance().shareId(taskId));
        assertNotNull("the post-upload stored no work", work);
        // the stored pictures are the editor's pieces: 90 wide, 400 + 120 high in all
        int height = 0;
        // photoMeta holds comma-separated width*height entries, one per stored picture. Each must
        // be 90 wide, and the heights must again sum to 520.
        for (String size : work.photoMeta.split(",")) {
            assertEquals("90", size.split("\\*")[0]);
            height += Integer.parseInt(size.split("\\*")[1]);
        }
        assertEquals(400 + 120, height);
        // video holds one comma-separated entry per picture, so its count must match photoMeta's.
        assertEquals(work.photoMeta.split(",").length, work.video.split(",").length);
        // Requests the current user's work list through PopUpVideoBusiness, using the callback
        // WnsSession.answer supplies and the reply it returns.
        GetUgcListRsp mine = WnsSession.answer(cb -> new PopUpVideoBusiness().requestUserListData(
                LoginManager2.Companion.getLoginManager().getCurrentUid(), null, cb));
        // The newest work must come first, so entry 0 carries this publish's ugcId.
        assertEquals(work.ugcId, mine.vctUgcItem.get(0).strShareId);
    }

    /**
     * Without music, next must do nothing. Back with no panel open then asks before leaving.
     */
    @Test
    public void withoutARecommendedTrackNextStaysAndBackAsksBeforeLeaving() throws Exception {
        PictureEditorActivity editor = editorWithoutARecommendedTrack("pe_one.png");
        // No recommended track leaves the music label empty.
        assertEquals("", text(editor, R.id.production_using_music_info));

        editor.findViewById(R.id.production_btn_next_step).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper is idled rather than polled, because the check is that no publish request
        // appears.
        assertNull(launchOf("publish"));
        assertFalse(editor.isFinishing());

        // nothing open: back asks whether to drop the edit, and leaves on "放弃"
        editor.findViewById(R.id.production_btn_back).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("放弃已编辑的照片？", ((TextView) dialog.findViewById(R.id.widget_common_dialog_content_message)).getText().toString());
        // The positive button drops the edit, after which the editor must be finishing.
        dialog.findViewById(R.id.widget_common_dialog_bottom_positive_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
    }

    /**
     * Once a track arrives from outside, the same next click that did nothing in the previous test
     * now opens publish.
     */
    @Test
    public void withoutARecommendedTrackATrackFromTheMusicHallGoesOnToPublish() throws Exception {
        PictureEditorActivity editor = editorWithoutARecommendedTrack("pe_hall.png");

        // a track applied in the music hall comes back to the editor
        Intent applied = new Intent().putExtra("APPLY_TRACK",
                new ParcelableJceStruct(new TrackBaseInfo("hall_mid", "Hall", "Singer"), TrackBaseInfo.class.getName()));
        // Delivered through onNewIntent on the running editor. APPLY_TRACK carries the
        // TrackBaseInfo wrapped in ParcelableJceStruct together with its class name.
        new Instrumentation().callActivityOnNewIntent(editor, applied);
        shadowOf(Looper.getMainLooper()).idle();

        editor.findViewById(R.id.production_btn_next_step).performClick();
        waitFor(() -> launchOf("publish") != null);
        assertNotNull("next did not open publish", launchOf("publish"));
    }
}
