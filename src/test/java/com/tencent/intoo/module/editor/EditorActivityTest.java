/*
 * Opens EditorActivity the way a caller does, through PortalRouter, with a MediaTrimInfo and
 * length limits, then drives its preview and trim strip. setUp initialises the application
 * contexts and the router before any launch. video() writes a small file and registers its
 * duration with ShadowMediaMetadataRetriever, which is where the page's duration comes from.
 * launch() routes and builds the activity that was started; open() then gives the preview its
 * surface and waits for the strip's frames to decode; confirm() clicks "完成" and reads the
 * MediaTrimResult from the result intent. In each MediaTrimInfo the sixth and seventh arguments
 * are the section's start and stop, as the results show.
 */
package com.tencent.intoo.module.editor;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.editor.trim.trimtime.trim.TrimView;
import com.tencent.intoo.module.editor.trim_time.MediaTrimInfo;
import com.tencent.intoo.module.editor.trim_time.MediaTrimResult;
import com.tencent.intoo.module.main.R;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;
import com.tencent.portal.PortalRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The editor (route module_editor_home) opened with a video and the trim page's extras: its
 * PreviewVideoPresenter plays the video's section on the page's panel, the trim strip moves it,
 * "完成" hands the section back.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the app's shared toast shows once in two seconds of the wall clock.
@Config(application = Application.class, instrumentedPackages = "com.tencent.intoo.module.editor")
public class EditorActivityTest {
    /**
     * URL opens the editor; the other three are the extra keys the caller fills, and RESULT is the
     * key the result intent carries.
     */
    private static final String URL = "intoo://intoo.com/module_editor_home";
    private static final String INFO = "intoo://intoo.com/module_editor_trim_time_media_trim_info";
    private static final String MAX = "intoo://intoo.com/module_editor_trim_time_max_limitation";
    private static final String MIN = "intoo://intoo.com/module_editor_trim_time_min_limitation";
    private static final String RESULT = "intoo://intoo.com/module_editor_trim_result";

    private Application app;

    /**
     * Runs before each test, so every launch finds an application context and a router set up.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        PortalSetup.init(app);
    }

    /**
     * Only a few bytes are written; the duration the page sees comes from the registered metadata,
     * so a path that was never registered (such as gone.mp4) has none.
     */
    private String video(String name, long durationMs) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file.getAbsolutePath();
    }

    /**
     * Five 20 ms steps move the main looper on by 100 ms in all, running posted and briefly
     * delayed tasks along the way.
     */
    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Launches the route as a caller does and creates the Activity it starts. */
    private ActivityController<EditorActivity> launch(MediaTrimInfo info, int min, int max) {
        // Going through the router makes the intent carry exactly the extras a real caller puts in
        // it; the started intent must name EditorActivity before it is built.
        PortalRouter.from(app).url(URL).putParcelable(INFO, info).putInt(MAX, max).putInt(MIN, min).launch();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(EditorActivity.class, started).setup();
    }

    /**
     * The page shown, its texture given a surface as the system gives it, and the strip's frames in:
     * they are decoded on the strip's own thread, and each one shown lays the strip out again, whose
     * thumbs then report their section anew (a drag here is told the page, not the thumbs).
     */
    private EditorActivity open(MediaTrimInfo info, List<String> readyTags) throws InterruptedException {
        EditorActivity activity = launch(info, 1000, 60000).get();
        // The callback records each ready report; the first test expects exactly one after open().
        activity.attach(readyTags::add);
        ViewGroup preview = activity.findViewById(R.id.scene_edit_preview_video);
        TextureView texture = (TextureView) preview.getChildAt(0);
        // Robolectric never gives a TextureView a surface, so the listener is called by hand at
        // 1080×608; playback starts from this call, as it would from the system's.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        idle();
        // The strip's second child holds one ImageView per frame.
        ViewGroup frames = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected)).getChildAt(1);
        // Passes once every frame shows a BitmapDrawable; a strip with no frames passes at once.
        waitFor("the strip's frames", () -> {
            for (int i = 0; i < frames.getChildCount(); i++) {
                if (!(((ImageView) frames.getChildAt(i)).getDrawable() instanceof BitmapDrawable)) return false;
            }
            return true;
        });
        // Lets the layout caused by the last frame, and the thumbs' new report of their section,
        // settle before the test reads the panel.
        idle();
        return activity;
    }

    private static CommonPlayControlPanel panel(Activity activity) {
        return activity.findViewById(R.id.scene_edit_preview_progress_bar);
    }

    private static String fullTime(Activity activity) {
        return ((TextView) panel(activity).findViewById(com.tencent.intoo.component.wrap.widget.R.id.full_time)).getText().toString();
    }

    private static MediaTrimResult confirm(EditorActivity activity) {
        // Clicking confirm must finish the page with RESULT_OK, and the section comes back as a
        // parcelable under RESULT.
        activity.findViewById(R.id.production_panel_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getParcelableExtra(RESULT);
    }

    @Test
    public void theRouteOpensTheEditorWhosePresenterPlaysTheVideosSection() throws Exception {
        String path = video("edit1.mp4", 20000);
        List<String> ready = new ArrayList<>();
        EditorActivity activity = open(new MediaTrimInfo(path, "clip-1", 20000, true, 0, 2000, 8000, true), ready);

        assertTrue(activity.isReady());
        assertEquals(1, ready.size());
        assertTrue(panel(activity).isPlay());
        // Section 2000 to 8000 ms: 6000 ms of progress, shown as 00:06.
        assertEquals(6000, panel(activity).getMaxProgress());
        assertEquals("00:06", fullTime(activity));
        assertTrue(activity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected) instanceof TrimView);

        MediaTrimResult result = confirm(activity);
        assertEquals(path, result.materialPath);
        assertEquals("clip-1", result.materialTag);
        assertEquals(2000, result.sectionStartTimeMillis);
        assertEquals(8000, result.sectionStopTimeMillis);
    }

    @Test
    public void theSectionIsKeptInsideTheVideoOnceItsLengthIsKnown() throws Exception {
        String path = video("edit2.mp4", 20000);
        // a section running past the end stops at the end
        EditorActivity past = open(new MediaTrimInfo(path, "past", 20000, true, 0, 15000, 25000, true), new ArrayList<>());
        // 15000 to 25000 ms is cut at the 20000 ms end, leaving 5000 ms, shown as 00:05.
        assertEquals("00:05", fullTime(past));
        MediaTrimResult cut = confirm(past);
        assertEquals(15000, cut.sectionStartTimeMillis);
        assertEquals(20000, cut.sectionStopTimeMillis);

        // a section of no length runs from its start to the end of the video
        EditorActivity empty = open(new MediaTrimInfo(path, "empty", 20000, true, 0, 3000, 3000, true), new ArrayList<>());
        // 3000 to 3000 ms becomes 3000 to 20000 ms, which is 17000 ms, shown as 00:17.
        assertEquals("00:17", fullTime(empty));
        MediaTrimResult whole = confirm(empty);
        assertEquals(3000, whole.sectionStartTimeMillis);
        assertEquals(20000, whole.sectionStopTimeMillis);
    }

    @Test
    public void aDragOfTheStripPausesOnItsEdgeAndItsEndPlaysTheNewSection() throws Exception {
        String path = video("edit3.mp4", 20000);
        EditorActivity activity = open(new MediaTrimInfo(path, "drag", 20000, true, 0, 2000, 8000, true), new ArrayList<>());
        TrimView strip = activity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected);

        // the right thumb moves: the preview pauses and shows the section's end
        strip.getITrimCallback().onUpdateTime(2000, 11000, 4);
        idle();
        assertFalse(panel(activity).isPlay());
        // 11000 − 2000 = 9000 ms, shown as 00:09, with progress at its maximum because the preview
        // shows the section's end.
        assertEquals("00:09", fullTime(activity));
        assertEquals(panel(activity).getMaxProgress(), panel(activity).getProgress());

        // the thumb is let go: the new section plays from its start (the panel follows the next
        // frame) and is what "完成" hands back; the panel's button pauses it
        strip.getITrimCallback().onUpdateTime(2000, 11000, 6);
        idle();
        TextureView texture = (TextureView) ((ViewGroup) activity.findViewById(R.id.scene_edit_preview_video)).getChildAt(0);
        // The panel updates on the next frame, and frames never arrive here, so one is reported by
        // hand.
        texture.getSurfaceTextureListener().onSurfaceTextureUpdated(new SurfaceTexture(0));
        assertTrue(panel(activity).isPlay());
        assertEquals(9000, panel(activity).getMaxProgress());
        assertEquals(0, panel(activity).getProgress());
        panel(activity).findViewById(com.tencent.intoo.component.wrap.widget.R.id.play_or_pause_btn).performClick();
        idle();
        assertFalse(panel(activity).isPlay());
        MediaTrimResult result = confirm(activity);
        assertEquals(2000, result.sectionStartTimeMillis);
        assertEquals(11000, result.sectionStopTimeMillis);
    }

    @Test
    public void aVideoThatCantBeReadOrNoVideoClosesThePageAndBackHandsNothing() throws Exception {
        File gone = new File(app.getFilesDir(), "gone.mp4");
        // gone.mp4 is never written and has no metadata, so loading fails: the error toast shows
        // and the page finishes without becoming ready.
        EditorActivity broken = open(new MediaTrimInfo(gone.getPath(), "gone", 20000, true, 0, 0, 5000, true), new ArrayList<>());
        assertEquals("素材加载错误", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString());
        assertTrue(broken.isFinishing());
        assertFalse(broken.isReady());

        // A null material also closes the page, as does a still image registered with a duration
        // of 0.
        assertTrue(launch(null, 1000, 60000).get().isFinishing());
        assertTrue(launch(new MediaTrimInfo(video("still.jpg", 0), "pic", 0, false, 0, 0, 3000, true), 1000, 60000).get().isFinishing());

        EditorActivity page = open(new MediaTrimInfo(video("edit4.mp4", 20000), "back", 20000, true, 0, 0, 5000, true), new ArrayList<>());
        // Back finishes the page with RESULT_CANCELED and no result intent, so the caller gets no
        // section.
        page.onBackPressed();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getResultIntent());
    }
}
