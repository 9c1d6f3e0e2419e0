/*
 * Creates compose tasks through ComposeManager, looks each one up by its id, attaches listeners
 * and starts it, then polls until it completes or reports an error. The listeners fill progress,
 * errors and complete from the compose's own threads, hence the copy-on-write lists and the
 * volatile flag. One test checks the written file's tracks and audio bytes and that only the
 * output is left behind. Another starts the same task again after it has ended, and a third points
 * the settings at an absent theme package and expects a single error code.
 */
package com.tencent.intoo.story.kit.compose;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.media_edc_tools.MediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.media_edc_tools.standin.StandInMediaFile;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.IntooEffectSettings;
import com.tencent.intoo.story.effect.ThemeFiles;
import com.tencent.intoo.story.kit.ComposeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A compose as the editor registers it and the publish chain starts it (ComposeManager, then the
 * task's listeners and start): two placeholder images and a music track, with a theme package,
 * end in a video file. The device here has a software AVC encoder (Robolectric's codec, passing
 * the YUV frames through); the media tools' natives are the stand-ins' shadows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class,
        shadows = {ShadowMp4Muxer.class, ShadowMp4Remuxer.class, ShadowMediaInfo.class},
        instrumentedPackages = {"com.tencent.intoo.media_edc_tools"})
public class EncodeTaskTest {
    // Square 64x64 frames for both the images and the encoder.
    private static final int SIZE = 64;
    private static final long MUSIC_MS = 3000;
    // Integer math: 44 100 × 4 = 176 400 bytes per second, which truncates to 176 per ms.
    private static final int PCM_BYTES_PER_MS = 44100 * 4 / 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Written by the task's listeners, possibly off the test thread.
    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private volatile boolean complete;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        ThemeFiles.encoder(SIZE, SIZE);
    }

    @Test
    public void composeOfTwoImagesAndATrackEndsInAVideoFileOfThem() throws Exception {
        byte[] music = music();
        // Written into the saved-videos directory, which the test later expects to hold this file
        // alone.
        String output = new File(FileUtil.getSavedVideosDir(), "compose.mp4").getPath();
        // Only an id comes back; start() fetches the task for it.
        String taskId = ComposeManager.createEncodeTask(ThemeFiles.twoPictures(folder.getRoot(), SIZE, music), output, 0);

        EncodeTask task = start(taskId);
        waitForEnd();

        assertTrue("errors " + errors, errors.isEmpty());
        // isStart() is false once the task has ended.
        assertFalse(task.isStart());
        assertFalse(progress.isEmpty());
        long duration = task.duration();
        // The timeline runs over one second and never past the 3 000 ms of music.
        assertTrue("timeline " + duration, duration > 1000 && duration <= MUSIC_MS);
        assertEquals(output, task.outputPath());

        MediaInfo info = new MediaInfo(output);
        // findStreamInfo returns 0 on the composed file.
        assertEquals(0, info.findStreamInfo());
        assertTrue(info.hasAudioTrack());
        assertTrue(info.hasVideoTrack());
        assertEquals(SIZE, info.getWidth());
        // one frame each 1/30 s of the timeline
        assertEquals(duration / 1000.0, info.getVideoDuration() / 1000.0, 0.1);
        // the music's used part; the cut ends past it by up to one decode buffer, the encode by one pass
        long audioMs = info.getAudioDuration();
        // This allows anything from 3 000 to 3 199 ms.
        assertTrue("audio " + audioMs, audioMs >= MUSIC_MS && audioMs < MUSIC_MS + 200);
        info.release();

        // the audio track holds the track's samples
        StandInMediaFile file = StandInMediaFile.read(output);
        // Concatenates the samples of every non-video track in file order.
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        for (StandInMediaFile.Track track : file.tracks) {
            if (!track.video) {
                for (StandInMediaFile.Sample sample : track.samples) {
                    audio.write(sample.data);
                }
            }
        }
        // Only the first music.length bytes are compared, since the audio may run past the music.
        byte[] head = Arrays.copyOf(audio.toByteArray(), music.length);
        assertTrue(Arrays.equals(music, head));
        // the temp tracks are gone
        File saved = new File(FileUtil.getSavedVideosDir());
        // The temp tracks are removed after completion is reported, so this polls until only one
        // entry is left.
        waitFor("the temp tracks stay", () -> saved.list().length == 1);
        assertEquals(Collections.singletonList("compose.mp4"), Arrays.asList(new File(FileUtil.getSavedVideosDir()).list()));
    }

    @Test
    public void aComposeStartedAgainAfterItEndedEndsAgain() throws Exception {
        String output = new File(FileUtil.getSavedVideosDir(), "again.mp4").getPath();
        String taskId = ComposeManager.createEncodeTask(ThemeFiles.twoPictures(folder.getRoot(), SIZE, music()), output, 0);
        start(taskId);
        waitForEnd();
        // Deleting the first output means the later exists() check can only pass on a file the
        // second run wrote.
        assertTrue(new File(output).delete());
        // Reset the flag, or waitForEnd would return at once on the first run's value.
        complete = false;

        // as a publish retry starts the chain, and so its compose, again
        EncodeTask task = start(taskId);
        waitForEnd();

        assertTrue("errors " + errors, errors.isEmpty());
        assertFalse(task.isStart());
        assertTrue(new File(output).exists());
    }

    @Test
    public void aMissingThemePackageFailsTheComposeWithItsErrorCode() throws Exception {
        String output = new File(FileUtil.getSavedVideosDir(), "missing.mp4").getPath();
        // One red image, plus a theme path under the temp folder that is never created.
        IntooEffectSettings settings = new IntooEffectSettings(Collections.singletonList(
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, ThemeFiles.image(folder.newFile("one.png"), SIZE, SIZE, Color.RED), 0L, SIZE, SIZE)),
                new File(folder.getRoot(), "absent").getPath(), writeFile("track.m4a", music()), 0L, MUSIC_MS, SIZE, SIZE,
                100, null, 0, 0, ThemeFiles.beats(), null, false, 0, null, null, null);
        String taskId = ComposeManager.createEncodeTask(settings, output, 0);

        EncodeTask task = start(taskId);
        waitForEnd();

        // Exactly one error, with this code, and no completion.
        assertEquals(Collections.singletonList(-21003), errors);
        assertFalse(complete);
        assertFalse(task.isStart());
        assertFalse(new File(output).exists());
        // An id that was never created looks up to null.
        assertNull(ComposeManager.getEncodeTask("unknown"));
    }

    private EncodeTask start(String taskId) {
        EncodeTask task = ComposeManager.getEncodeTask(taskId);
        assertNotNull(task);
        // Listeners are added before start() so no early event is missed; each call to this helper
        // adds another set.
        task.addProgressUpdateListener(progress::add);
        task.addCompleteListener(() -> complete = true);
        task.addErrorListener((code, subCode, message) -> errors.add(code));
        task.start();
        return task;
    }

    private void waitForEnd() throws InterruptedException {
        // Ends on completion or on any error, so a failing compose also ends the wait.
        waitFor("the compose ended", () -> complete || !errors.isEmpty());
    }

    /** The track's decoded sound: 16-bit stereo PCM at 44.1 kHz (what the decoder stand-in reads). */
    private static byte[] music() {
        // 3 000 ms × 176 = 528 000 bytes.
        byte[] pcm = new byte[(int) (MUSIC_MS * PCM_BYTES_PER_MS)];
        for (int i = 0; i < pcm.length; i++) {
            // A 251-byte cycle, which 4 does not divide, so a stream shifted by fewer than 251
            // whole frames no longer matches.
            pcm[i] = (byte) (i % 251);
        }
        return pcm;
    }

    private String writeFile(String name, byte[] data) throws IOException {
        // Writes the bytes to a fresh file under the temp folder and returns its path.
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }
}
