/*
 * Binds an effect manager to a MagicEffectView over a four-image, beat-cut timeline, then drives
 * the view's renderer by hand to check playback time and sections, the measured frame rate,
 * snapshot delivery and the one-to-one binding rule. setUp must run its steps in order: the
 * manager is set up before the view takes it, and the renderer gets its context and size before
 * any frame is drawn. Two lists are filled by callbacks: playedFrom by the audio track's listener,
 * which may run off the test thread, and viewports by the view's size listener. tearDown releases
 * the manager, then draws once more so the release is carried out.
 */
package com.tencent.intoo.story.kit;

import static com.tencent.intoo.story.effect.ThemeFiles.MATCHING;
import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.image;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.intoo.story.business.timeline.TimelineBuilder;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.IntooEffectManager;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.TransformTheme;
import com.tencent.intoo.story.effect.processor.base.ProcessState;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;
import com.tencent.intoo.story.effect.utils.SystemClock2;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The live preview: a MagicEffectView bound to the effect manager the editor hands it, over a
 * timeline cut on the music's beats, played by the device's clock. The view's GL thread needs a
 * surface Robolectric never gives, so the test calls the renderer the view was given as that
 * thread would (context made, surface sized, a frame drawn); GL itself does nothing here. The
 * music is 16-bit stereo PCM (what the decoder stand-in reads), each frame holding its own index,
 * so what the audio track is handed tells where in the music it plays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MagicEffectViewTest {
    /** The used part of the music starts 5 s into the file. */
    private static final long MUSIC_START = 5_000L;

    /**
     * Gives each test fresh files for the images, the theme package and the music track.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept so sections can be checked against the very MaterialInfo objects they were built from.
     */
    private final List<MaterialInfo> materials = new ArrayList<>();
    private Timeline timeline;
    private IntooEffectManager manager;
    private MagicEffectView view;
    /**
     * The view's own renderer, read by reflection; each call on it stands in for the GL thread.
     */
    private GLSurfaceView.Renderer glThread;
    /**
     * Every (x, y, width, height) the view reports; the last entry is the one in use.
     */
    private final List<int[]> viewports = new ArrayList<>();
    /** The music frame each chunk handed to the audio track starts with. */
    private final List<Integer> playedFrom = new CopyOnWriteArrayList<>();
    /**
     * Records the frame index each chunk begins with; the list is copy-on-write because the audio
     * track may write from its own thread.
     */
    private final ShadowAudioTrack.OnAudioDataWrittenListener audioListener =
            (track, data, format) -> playedFrom.add(frameAt(data));

    @Before
    public void setUp() throws IOException {
        // The app context is set before any code here can read it.
        AppContext.init(RuntimeEnvironment.getApplication());
        // Registered before any play so no chunk is missed; the listener registry is reached
        // statically, so tearDown removes it again.
        ShadowAudioTrack.addAudioDataListener(audioListener);
        for (int i = 0; i < 4; i++) {
            // Four 128x72 images, one for each of the four sections the test expects.
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(folder.newFile("m" + i + ".png"), 128, 72), 0L, 128, 72));
        }
        TransformTheme theme = new TransformTheme(themePackage(folder.newFolder("theme"), MATCHING, false));
        // Cuts the used part of the music, 5 s to 13 s into the file, at the beats ThemeFiles
        // provides; the test expects four sections ending at 700, 1700, 3000 and 4000 ms.
        timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                MUSIC_START, MUSIC_START + 8_000L, music(), 0, 0, 0, 0, beats(), null);

        // The manager's clock follows Robolectric's system clock, so ShadowSystemClock.advanceBy
        // is what moves preview time.
        manager = new IntooEffectManager(new SystemClock2(), true);
        // Render size equal to the images, which sets the 128x72 frame that the letterbox and
        // snapshot checks expect.
        manager.setRenderSize(128, 72);
        manager.setup(new IntooEffectManager.EffectParams(timeline, theme, null), "", 0, 0L);

        view = new MagicEffectView(RuntimeEnvironment.getApplication());
        // Set before the manager is bound and the surface sized, so the first viewport is
        // recorded.
        view.setOnViewSizeChangedListener((x, y, w, h) -> viewports.add(new int[]{x, y, w, h}));
        view.setEffectManager(manager);
        glThread = ReflectionHelpers.getField(view, "mRenderer");
        glThread.onSurfaceCreated(null, null);
        // A portrait 1080x1920 surface; the wider frame fits its width and is centred vertically.
        glThread.onSurfaceChanged(null, 1080, 1920);
        // the first frames after the context is made only clear the surface
        for (int i = 0; i < 6; i++) {
            glThread.onDrawFrame(null);
        }
    }

    @After
    public void tearDown() {
        // the release runs on the GL thread's next frame and stops the music
        manager.release();
        glThread.onDrawFrame(null);
        // Removed so the static listener list does not carry this test's listener into the next
        // test.
        ShadowAudioTrack.removeAudioDataListener(audioListener);
    }

    @Test
    public void playedPreviewReachesTheSectionOfTheBeat() throws InterruptedException {
        // Five cuts for four contiguous sections: the first section's start, then each section's
        // end.
        assertEquals(Arrays.asList(0L, 700L, 1700L, 3000L, 4000L), cuts());

        // Letterbox worked through: scale 1080 / 128 = 8.4375, height 72 × 8.4375 = 607.5, kept as
        // 607, top (1920 − 607) / 2 = 656.5, kept as 656.
        glThread.onDrawFrame(null);
        assertEquals(0L, state().getCurrentTime());
        // Total time is the last cut, not the 8 s of music the timeline was built from.
        assertEquals(4000L, state().getTotalTime());
        assertSame(timeline.getSections().get(0), timeline.currentSection());
        // the 128x72 frame letterboxed in the 1080x1920 surface
        assertArrayEquals(new int[]{0, 656, 1080, 607}, viewports.get(viewports.size() - 1));

        // Nothing reaches the audio track before play.
        assertTrue(playedFrom.isEmpty());

        // Play starts the music off the test thread, so the test polls for the expected chunk
        // instead of asserting at once.
        manager.play();
        // the music plays from where its used part starts (5 s into the file)
        waitForMusicFrom(MUSIC_START);
        // Preview time moves only when the clock is advanced and a frame is drawn.
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_800L));
        glThread.onDrawFrame(null);
        // the music's beat at 2 s, less the 300 ms the next transform's effect takes, began the third section
        assertEquals(1_800L, state().getCurrentTime());
        TransformSection third = timeline.getSections().get(2);
        assertSame(third, timeline.currentSection());
        assertEquals(1_700L, third.startTime());
        assertEquals(Collections.singletonList(materials.get(2)), third.materials());
        // The fourth and last section is next.
        assertSame(timeline.getSections().get(3), timeline.nextSection());

        // While paused, a second of clock and a drawn frame leave the time at 1 800 ms.
        manager.pause();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1_000L));
        glThread.onDrawFrame(null);
        assertEquals(1_800L, state().getCurrentTime());

        // Resuming must seek the music to 5 000 + 1 800 = 6 800 ms, which is frame 299 880.
        manager.play();
        // playing on, the music goes on from the preview's time
        waitForMusicFrom(MUSIC_START + 1_800L);
        // Another 3 s gives 4 800 ms, beyond the 4 000 ms total; the time is not clamped to it.
        ShadowSystemClock.advanceBy(Duration.ofMillis(3_000L));
        glThread.onDrawFrame(null);
        // past the timeline's end the preview stays on the ending section
        assertEquals(4_800L, state().getCurrentTime());
        assertSame(timeline.getSections().get(3), timeline.currentSection());
    }

    @Test
    public void thePreviewMeasuresTheRateItDrawsAt() {
        // drawn 33 ms apart (the window of frames it measures over is full of them)
        drawFrames(200, 33L);
        // 1000 / 33 is about 30.3 fps.
        assertEquals(1000f / 33, manager.averageFps(), 0.01f);
        // At that rate the smooth ratio is exactly 1.
        assertEquals(1f, manager.smoothRatio(), 0f);

        // drawn 50 ms apart, the rate falls to 20 fps, under the 24 fps a smooth preview keeps
        drawFrames(400, 50L);
        // 1000 / 50 = 20 fps.
        assertEquals(20f, manager.averageFps(), 0.01f);
        float ratio = manager.smoothRatio();
        // The ratio only has to fall strictly between 0 and 1; its exact value is not checked.
        assertTrue("smooth ratio " + ratio, ratio > 0f && ratio < 1f);
    }

    /**
     * Each step moves the clock first, so every drawn frame comes exactly gapMs after the one
     * before.
     */
    private void drawFrames(int count, long gapMs) {
        for (int i = 0; i < count; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(gapMs));
            glThread.onDrawFrame(null);
        }
    }

    @Test
    public void aSnapshotIsDeliveredOnceOnTheMainThreadAndNullCancelsIt() {
        List<Bitmap> bitmaps = new ArrayList<>();
        List<Thread> threads = new ArrayList<>();
        // Records each delivered bitmap and the thread it arrived on.
        view.setOnTextureToBitmapCallBack(bitmap -> {
            bitmaps.add(bitmap);
            threads.add(Thread.currentThread());
        });
        glThread.onDrawFrame(null);
        // Two frames are drawn, yet only one bitmap must come: a callback is served once.
        glThread.onDrawFrame(null);
        // Delivery is posted to the main looper, so nothing arrives until the looper is idled.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bitmaps.size());
        // The bitmap has the 128x72 render size, not the size of the 1080x1920 surface.
        assertEquals(128, bitmaps.get(0).getWidth());
        assertEquals(72, bitmaps.get(0).getHeight());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));

        view.setOnTextureToBitmapCallBack(bitmap -> bitmaps.add(bitmap));
        // Setting null after a new callback cancels it, so the next frame delivers nothing and the
        // count stays at 1.
        view.setOnTextureToBitmapCallBack(null);
        glThread.onDrawFrame(null);
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, bitmaps.size());
    }

    @Test
    public void aViewTakesOneManagerAndAManagerOneView() {
        try {
            // The view already holds the manager from setUp, so a second one is refused with
            // IllegalStateException.
            view.setEffectManager(new IntooEffectManager(new SystemClock2(), true));
            fail("a second manager was bound");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("already set"));
        }
        try {
            // The rule holds the other way too: a manager that is already bound cannot be given to
            // a fresh view.
            new MagicEffectView(RuntimeEnvironment.getApplication()).setEffectManager(manager);
            fail("the manager was bound to a second view");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("already set"));
        }
    }

    private void waitForMusicFrom(long musicMs) throws InterruptedException {
        // Converts music milliseconds to a frame index at 44.1 kHz, in long arithmetic before the
        // cast: 5 000 ms gives 220 500, and 6 800 ms gives 299 880.
        int frame = (int) (musicMs * 44_100 / 1000);
        // Polls for up to 100 × 50 ms = 5 s for a chunk starting at that exact frame.
        for (int i = 0; i < 100 && !playedFrom.contains(frame); i++) {
            Thread.sleep(50);
        }
        assertTrue("the music did not play from " + musicMs + " ms: " + playedFrom, playedFrom.contains(frame));
    }

    private static int frameAt(byte[] data) {
        // Rebuilds the little-endian int held in a chunk's first four bytes, which music() wrote
        // as the frame index.
        return (data[0] & 0xff) | (data[1] & 0xff) << 8 | (data[2] & 0xff) << 16 | (data[3] & 0xff) << 24;
    }

    /** Ten seconds of 44.1 kHz stereo 16-bit PCM; each 4-byte frame holds its index. */
    private String music() throws IOException {
        // 10 s × 44 100 frames × 4 bytes = 1 764 000 bytes.
        byte[] pcm = new byte[10 * 44_100 * 4];
        for (int frame = 0; frame < pcm.length / 4; frame++) {
            // Low byte first: frame 220 500 is written as 84, 93, 3, 0.
            pcm[frame * 4] = (byte) frame;
            pcm[frame * 4 + 1] = (byte) (frame >> 8);
            pcm[frame * 4 + 2] = (byte) (frame >> 16);
            pcm[frame * 4 + 3] = (byte) (frame >> 24);
        }
        // Only the name carries the .m4a extension; the contents are the raw PCM built above.
        File file = folder.newFile("track.m4a");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(pcm);
        }
        return file.getPath();
    }

    private ProcessState state() {
        return manager.getLastState();
    }

    private List<Long> cuts() {
        // Reads the first section directly, so this expects at least one section; get(0) throws on
        // none.
        List<Long> cuts = new ArrayList<>();
        cuts.add(timeline.getSections().get(0).startTime());
        for (TransformSection section : timeline.getSections()) {
            cuts.add(section.endTime());
        }
        return cuts;
    }
}
