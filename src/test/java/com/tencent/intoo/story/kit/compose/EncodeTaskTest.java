package com.tencent.intoo.story.kit.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.media_edc_tools.MediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMediaInfo;
import com.tencent.intoo.media_edc_tools.ShadowMp4Muxer;
import com.tencent.intoo.media_edc_tools.ShadowMp4Remuxer;
import com.tencent.intoo.media_edc_tools.standin.StandInMediaFile;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.PriorityBeatPointList;
import com.tencent.intoo.story.effect.IntooEffectSettings;
import com.tencent.intoo.story.kit.ComposeManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowStatFs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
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
    private static final int SIZE = 64;
    private static final long MUSIC_MS = 3000;
    private static final int PCM_BYTES_PER_MS = 44100 * 4 / 1000;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<Integer> progress = new CopyOnWriteArrayList<>();
    private final List<Integer> errors = new CopyOnWriteArrayList<>();
    private volatile boolean complete;

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        MMKVManager.Companion.getInstance().initContext(RuntimeEnvironment.getApplication());
        ShadowStatFs.registerStats(FileUtil.getSavedVideosDir(), 1_000_000, 500_000, 500_000);
        MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, SIZE, SIZE);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder()
                .setName("c2.android.avc.encoder").setIsEncoder(true).setIsSoftwareOnly(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(format).setIsEncoder(true)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar})
                        .build())
                .build());
        int frameBytes = SIZE * SIZE * 3 / 2;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(frameBytes, frameBytes, (in, out) -> out.put(in)));
    }

    @Test
    public void composeOfTwoImagesAndATrackEndsInAVideoFileOfThem() throws Exception {
        byte[] music = music();
        String output = new File(FileUtil.getSavedVideosDir(), "compose.mp4").getPath();
        String taskId = ComposeManager.createEncodeTask(settings(writeFile("track.m4a", music)), output, 0);

        EncodeTask task = start(taskId);
        waitForEnd();

        assertTrue("errors " + errors, errors.isEmpty());
        assertFalse(task.isStart());
        assertFalse(progress.isEmpty());
        long duration = task.duration();
        assertTrue("timeline " + duration, duration > 1000 && duration <= MUSIC_MS);
        assertEquals(output, task.outputPath());

        MediaInfo info = new MediaInfo(output);
        assertEquals(0, info.findStreamInfo());
        assertTrue(info.hasAudioTrack());
        assertTrue(info.hasVideoTrack());
        assertEquals(SIZE, info.getWidth());
        // one frame each 1/30 s of the timeline
        assertEquals(duration / 1000.0, info.getVideoDuration() / 1000.0, 0.1);
        // the music's used part; the cut ends past it by up to one decode buffer, the encode by one pass
        long audioMs = info.getAudioDuration();
        assertTrue("audio " + audioMs, audioMs >= MUSIC_MS && audioMs < MUSIC_MS + 200);
        info.release();

        // the audio track holds the track's samples
        StandInMediaFile file = StandInMediaFile.read(output);
        ByteArrayOutputStream audio = new ByteArrayOutputStream();
        for (StandInMediaFile.Track track : file.tracks) {
            if (!track.video) {
                for (StandInMediaFile.Sample sample : track.samples) {
                    audio.write(sample.data);
                }
            }
        }
        byte[] head = Arrays.copyOf(audio.toByteArray(), music.length);
        assertTrue(Arrays.equals(music, head));
        // the temp tracks are gone
        assertEquals(Collections.singletonList("compose.mp4"), Arrays.asList(new File(FileUtil.getSavedVideosDir()).list()));
    }

    @Test
    public void aMissingThemePackageFailsTheComposeWithItsErrorCode() throws Exception {
        String output = new File(FileUtil.getSavedVideosDir(), "missing.mp4").getPath();
        IntooEffectSettings settings = new IntooEffectSettings(Collections.singletonList(
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, image("one.png", Color.RED), 0L, SIZE, SIZE)),
                new File(folder.getRoot(), "absent").getPath(), writeFile("track.m4a", music()), 0L, MUSIC_MS, SIZE, SIZE,
                100, null, 0, 0, beats(), null, false, 0, null, null, null);
        String taskId = ComposeManager.createEncodeTask(settings, output, 0);

        EncodeTask task = start(taskId);
        waitForEnd();

        assertEquals(Collections.singletonList(-21003), errors);
        assertFalse(complete);
        assertFalse(task.isStart());
        assertFalse(new File(output).exists());
        assertNull(ComposeManager.getEncodeTask("unknown"));
    }

    private EncodeTask start(String taskId) {
        EncodeTask task = ComposeManager.getEncodeTask(taskId);
        assertNotNull(task);
        task.addProgressUpdateListener(progress::add);
        task.addCompleteListener(() -> complete = true);
        task.addErrorListener((code, subCode, message) -> errors.add(code));
        task.start();
        return task;
    }

    private void waitForEnd() throws InterruptedException {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!complete && errors.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue("the compose ended", complete || !errors.isEmpty());
        Thread.sleep(300);
    }

    private IntooEffectSettings settings(String audioPath) throws IOException {
        List<MaterialInfo> materials = Arrays.asList(
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, image("one.png", Color.RED), 0L, SIZE, SIZE),
                new MaterialInfo(MaterialInfo.TYPE_IMAGE, image("two.png", Color.BLUE), 0L, SIZE, SIZE));
        // photos have no sound of their own: the video's sound is the music alone
        for (MaterialInfo material : materials) {
            material.setVolume(0);
        }
        return new IntooEffectSettings(materials, theme(), audioPath, 0L, MUSIC_MS, SIZE, SIZE, 100,
                null, 0, 0, beats(), null, false, 0, null, null, null);
    }

    /** A theme package: an opening and an ending transform with their shaders. */
    private String theme() throws IOException {
        File dir = folder.newFolder("theme");
        write(new File(dir, "shaderDesc.json"), "{\"descriptions\":{"
                + "\"open.glsl\":{\"id\":\"open.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1},"
                + "\"end.glsl\":{\"id\":\"end.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1}}}");
        write(new File(dir, "shaderGroup.json"), "{\"openingTransforms\":[{\"id\":\"open.glsl\",\"title\":\"开场\",\"fitBeat\":true}],"
                + "\"matchingTransforms\":[{\"id\":\"open.glsl\",\"fitBeat\":true}],"
                + "\"endingTransforms\":[{\"id\":\"end.glsl\",\"title\":\"结尾\",\"fitBeat\":true}]}");
        write(new File(dir, "open.glsl"), "void main() {}");
        write(new File(dir, "end.glsl"), "void main() {}");
        return dir.getPath();
    }

    /** Beats every half second of the music. */
    private static PriorityBeatPointList beats() {
        List<Long> points = new ArrayList<>();
        for (long t = 0; t <= MUSIC_MS; t += 500) {
            points.add(t);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        return new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), dict, "a", Collections.singletonList("T2"), 0L);
    }

    /** The track's decoded sound: 16-bit stereo PCM at 44.1 kHz (what the decoder stand-in reads). */
    private static byte[] music() {
        byte[] pcm = new byte[(int) (MUSIC_MS * PCM_BYTES_PER_MS)];
        for (int i = 0; i < pcm.length; i++) {
            pcm[i] = (byte) (i % 251);
        }
        return pcm;
    }

    private String image(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private String writeFile(String name, byte[] data) throws IOException {
        File file = folder.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
