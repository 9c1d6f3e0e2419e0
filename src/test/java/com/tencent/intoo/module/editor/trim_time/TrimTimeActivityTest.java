/*
 * Opens TrimTimeActivity through PortalRouter with a MediaTrimInfo, minimum and maximum lengths
 * and a Bundle carrying an Editor binder, and the page reports back through that binder. Editor
 * keeps its materials in order, so previous and next are answered by tag position, and it records
 * every result and completion. The tests click the quick-select, next and confirm buttons and
 * check the section bounds the page hands back, how it clamps them to the media and the limits, a
 * photo already in Glide's memory, and input that closes the page without a result.
 */
package com.tencent.intoo.module.editor.trim_time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.editor.trim.trimtime.trim.TrimView;
import com.tencent.intoo.module.main.R;
import com.tencent.portal.PortalRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The trim page (route module_editor_trim_time_home), opened as an editor opens it: the material,
 * the length limits and the editor's delegate binder; the page hands each trim back through it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrimTimeActivityTest {
    private static final String URL = "intoo://intoo.com/module_editor_trim_time_home";
    private static final String INFO = "intoo://intoo.com/module_editor_trim_time_media_trim_info";
    private static final String MAX = "intoo://intoo.com/module_editor_trim_time_max_limitation";
    private static final String MIN = "intoo://intoo.com/module_editor_trim_time_min_limitation";
    private static final String DELEGATION = "intoo://intoo.com/module_editor_trim_time_interaction_delegation";

    private Application app;

    /** The editor's side: its materials in timeline order, and what the page gives back. */
    static class Editor extends IMediaTrimDelegate.Stub {
        final List<MediaTrimInfo> materials = new ArrayList<>();
        final List<MediaTrimResult> results = new ArrayList<>();
        final List<String> completed = new ArrayList<>();

        Editor(MediaTrimInfo... infos) {
            for (MediaTrimInfo info : infos) materials.add(info);
        }

        /**
         * Finds a material by its tag; the first match wins, and -1 for an unknown tag makes both
         * hasPrevious and hasNext false.
         */
        private int indexOf(String tag) {
            for (int i = 0; i < materials.size(); i++) {
                if (materials.get(i).materialTag.equals(tag)) return i;
            }
            return -1;
        }

        @Override public boolean hasPrevious(String panelId) { return indexOf(panelId) > 0; }
        @Override public MediaTrimInfo getPrevious(String panelId) { return hasPrevious(panelId) ? materials.get(indexOf(panelId) - 1) : null; }
        /**
         * With two materials, index 1 is the last one, so it has no next.
         */
        @Override public boolean hasNext(String panelId) { int i = indexOf(panelId); return i >= 0 && i < materials.size() - 1; }
        @Override public MediaTrimInfo getNext(String panelId) { return hasNext(panelId) ? materials.get(indexOf(panelId) + 1) : null; }
        @Override public void completeTrimTime(String panelId) { completed.add(panelId); }
        /**
         * Returns -1 for every range.
         */
        @Override public long getBeatTimeInRange(long startTime, long endTime, long currentTime) { return -1; }
        @Override public void setTrimResult(MediaTrimResult result) { results.add(result); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        PortalSetup.init(app);
    }

    private String video(String name, long durationMs) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        return file.getAbsolutePath();
    }

    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private TrimTimeActivity open(MediaTrimInfo info, int min, int max, Editor editor) {
        Bundle delegation = new Bundle();
        // The binder goes into an inner bundle under DELEGATION, and that bundle goes into the
        // route under the same key.
        delegation.putBinder(DELEGATION, editor);
        PortalRouter.from(app).url(URL)
                .putParcelable(INFO, info)
                .putInt(MAX, max)
                .putInt(MIN, min)
                .putBundle(DELEGATION, delegation)
                .launch();
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TrimTimeActivity.class.getName(), started.getComponent().getClassName());
        TrimTimeActivity activity = Robolectric.buildActivity(TrimTimeActivity.class, started).setup().get();
        idle();
        return activity;
    }

    private void click(TrimTimeActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void theRouteOpensTheTrimPageAndItsConfirmHandsTheBoundsBack() throws Exception {
        String path = video("clip1.mp4", 20000);
        MediaTrimInfo clip = new MediaTrimInfo(path, "clip-1", 20000, true, 0, 2000, 8000, true);
        Editor editor = new Editor(clip);

        TrimTimeActivity activity = open(clip, 1000, 60000, editor);
        assertTrue(activity.findViewById(R.id.sv_production_scene_tab_edit_video_length_selected) instanceof TrimView);
        // With a single material the quick-select row shows and "next" is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.quick_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.trim_time_next).getVisibility());

        // The 10-second quick select from a start of 2000 gives 2000 to 12000.
        click(activity, R.id.trim_time_quick_select_10_second);
        click(activity, R.id.production_panel_confirm);

        assertEquals(1, editor.results.size());
        MediaTrimResult result = editor.results.get(0);
        assertEquals(path, result.materialPath);
        assertEquals("clip-1", result.materialTag);
        assertEquals(2000, result.sectionStartTimeMillis);
        assertEquals(12000, result.sectionStopTimeMillis);
        // Confirm calls completeTrimTime once, with the material's tag.
        assertEquals("[clip-1]", editor.completed.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPhotoWhosePictureComesBeforeTheFirstLayoutOpensAndHandsItsBoundsBack() throws Exception {
        File file = new File(app.getFilesDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picture is in Glide's memory (as once the editor showed it): the page has it at once, before its strip is
        // laid out.
        FutureTarget<Bitmap> shown = Glide.with(app).asBitmap().load(file.getPath()).submit(400, 400);
        for (int i = 0; i < 250 && !shown.isDone(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(shown.isDone());
        // A photo with duration 0 and a section of 0 to 2000 ms gets the same bounds back
        // unchanged.
        MediaTrimInfo photo = new MediaTrimInfo(file.getPath(), "0", 0, false, 0, 0, 2000, true);
        Editor editor = new Editor(photo);

        TrimTimeActivity activity = open(photo, 1000, 10000, editor);
        assertFalse(activity.isFinishing());
        click(activity, R.id.production_panel_confirm);
        assertEquals(1, editor.results.size());
        assertEquals(0, editor.results.get(0).sectionStartTimeMillis);
        assertEquals(2000, editor.results.get(0).sectionStopTimeMillis);
    }

    @Test
    public void aTrimStaysInsideItsMediaAndBetweenTheLimits() throws Exception {
        MediaTrimInfo first = new MediaTrimInfo(video("a.mp4", 20000), "a", 20000, true, 0, 15000, 18000, true);
        MediaTrimInfo second = new MediaTrimInfo(video("b.mp4", 30000), "b", 30000, true, 3000, 1000, 5000, true);
        Editor editor = new Editor(first, second);
        TrimTimeActivity activity = open(first, 2000, 15000, editor);
        // Two materials, so "next" shows on the first one.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trim_time_next).getVisibility());

        // 10 s from 15 s would pass the media's end: the window ends at the end instead.
        click(activity, R.id.trim_time_quick_select_10_second);
        // "next" hands back the first material's result and moves on to the second; on the last
        // material, "previous" shows and "next" hides.
        click(activity, R.id.trim_time_next);
        assertEquals(1, editor.results.size());
        assertEquals("a", editor.results.get(0).materialTag);
        assertEquals(10000, editor.results.get(0).sectionStartTimeMillis);
        assertEquals(20000, editor.results.get(0).sectionStopTimeMillis);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.trim_time_previous).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.trim_time_next).getVisibility());

        // 1 s is below the shortest (2 s), the whole 30 s above the longest (15 s).
        click(activity, R.id.trim_time_quick_select_1_second);
        click(activity, R.id.trim_time_quick_select_all);
        click(activity, R.id.production_panel_confirm);
        assertEquals(2, editor.results.size());
        assertEquals("b", editor.results.get(1).materialTag);
        assertEquals(1000, editor.results.get(1).sectionStartTimeMillis);
        assertEquals(16000, editor.results.get(1).sectionStopTimeMillis);
        // Only confirm calls completeTrimTime; "next" did not, so only "b" is listed.
        assertEquals("[b]", editor.completed.toString());
    }

    @Test
    public void inputThePageCannotUseClosesItWithoutAResult() throws Exception {
        MediaTrimInfo clip = new MediaTrimInfo(video("c.mp4", 20000), "c", 20000, true, 0, 2000, 8000, true);
        Editor editor = new Editor(clip);
        // The shortest above the longest.
        assertTrue(open(clip, 5000, 3000, editor).isFinishing());

        // A video that is not there: the preview fails and the page closes.
        MediaTrimInfo gone = new MediaTrimInfo(new File(app.getFilesDir(), "gone.mp4").getPath(), "gone", 20000, true, 0, 2000, 8000, true);
        Editor other = new Editor(gone);
        assertTrue(open(gone, 1000, 60000, other).isFinishing());
        assertTrue(editor.results.isEmpty() && other.results.isEmpty());
        assertTrue(editor.completed.isEmpty() && other.completed.isEmpty());
        // The failed preview did not create the missing file.
        assertFalse(new File(gone.materialPath).exists());
    }
}
