package com.tencent.intoo.story.effect.lyric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.story.business.timeline.TimelineBuilder;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.PriorityBeatPointList;
import com.tencent.intoo.story.effect.IntooEffectManager;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.TransformTheme;
import com.tencent.intoo.story.effect.utils.IncrementalClock;
import com.tencent.intoo.story.kit.DirectContextManager;
import com.tencent.intoo.story.kit.EffectContext;
import com.velnera.mixlayout.ETYT;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The music's QRC lyric, in the chosen lyric package's effect, is drawn over the video by the
 * effect manager's lyric processor: at each time the line sung then and the next line, each drawn
 * into a bitmap, while lyrics are enabled.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LyricProcessorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IncrementalClock clock;
    private IntooEffectManager manager;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        EffectContext.init(app);
        File fonts = new File(app.getExternalCacheDir(), "buildin/fonts");
        fonts.mkdirs();
        new File(fonts, ETYT.Companion.getNORMAL_FONT()).createNewFile();

        List<MaterialInfo> materials = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image("m" + i), 0L, 72, 128));
        }
        TransformTheme theme = new TransformTheme(theme());
        // the music from 5 s in the track
        Timeline timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                5_000L, 13_000L, folder.newFile("track.m4a").getPath(), 0, 0, 0, 0, beats(), null);

        // two lines, timed word by word in the music: 5000-6400 ms and 6400-7400 ms
        File qrc = folder.newFile("track.qrc");
        write(qrc, "[ti:春风]\n"
                + "[5000,1400]春(5000,200)风(5200,200)十(5400,200)里(5600,200)不(5800,200)如(6000,200)你(6200,200)\n"
                + "[6400,1000]我(6400,250)在(6650,250)等(6900,250)你(7150,250)\n");

        clock = new IncrementalClock(100.0);
        manager = new IntooEffectManager(clock, false);
        manager.setEGLContextManager(new DirectContextManager());
        manager.setRenderSize(72, 128);
        manager.glInit();
        manager.setup(new IntooEffectManager.EffectParams(timeline, theme, new LyricTheme(lyricPackage())), qrc.getPath(), 0, 0L);
        manager.setLyricEnabled(true);
        manager.play();
    }

    @After
    public void tearDown() {
        manager.glRelease();
    }

    @Test
    public void theLineSungAtTheTimeIsDrawnOverTheFrame() {
        LyricProcessor processor = ReflectionHelpers.getField(manager, "lyricProcessor");
        Texture lyricOutput = ReflectionHelpers.getField(processor, "outputTexture");

        // at 0 ms (5000 ms in the music) the first line is sung, the second comes next
        assertSame(lyricOutput, manager.renderFrame());
        LyricFilter filter = ReflectionHelpers.getField(processor, "lyricFilter");
        assertEquals("春风十里不如你", filter.getCurrentSentence().getText());
        assertEquals("我在等你", filter.getNextSentence().getText());
        Bitmap first = filter.getLyricBitmap();
        assertNotNull(first);
        assertSame(first, ReflectionHelpers.getField(processor, "lastBitmap"));
        assertNotNull(filter.getNextBitmap());

        for (int i = 0; i < 15; i++) {
            clock.increment();
        }
        // at 1500 ms (6500 ms in the music) the second line, the last
        assertSame(lyricOutput, manager.renderFrame());
        assertEquals("我在等你", filter.getCurrentSentence().getText());
        assertNull(filter.getNextSentence());
        assertNotSame(first, filter.getLyricBitmap());
        // the time into the line: 100 ms at 1500 ms
        assertEquals(5_000L + manager.currentTime() - 6_400L, filter.getTime());

        // lyrics hidden: the frame is the one under the lyric
        manager.setLyricEnabled(false);
        assertNotSame(lyricOutput, manager.renderFrame());
    }

    /** A lyric package: its style, one effect and that effect's precompiled program. */
    private String lyricPackage() throws IOException {
        File dir = folder.newFolder("lyric");
        write(new File(dir, "lrcConfig_720.json"), "{\"clipRatio\":1.0,\"lyricStyle\":{\"textSize\":40,\"colorString\":\"FFFFFFFF\"}}");
        write(new File(dir, "lrcGroup.json"), "{\"effects\":[{\"id\":\"lrc.glsl\"}]}");
        write(new File(dir, "lrcDesc.json"), "{\"shaderInfoMap\":{\"lrc.glsl\":{\"shader\":\"lrc.glsl\",\"duration\":1000}}}");
        program(dir, "lrc.glsl");
        return dir.getPath();
    }

    /** A theme package with an opening, a matching transform and an ending, each precompiled. */
    private String theme() throws IOException {
        File dir = folder.newFolder("theme");
        write(new File(dir, "shaderDesc.json"), "{\"descriptions\":{"
                + "\"open.glsl\":{\"id\":\"open.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1},"
                + "\"mid.glsl\":{\"id\":\"mid.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1,\"effectUsedTime\":300},"
                + "\"end.glsl\":{\"id\":\"end.glsl\",\"duration\":500,\"materialCount\":1,\"openingMaterialCount\":1}}}");
        write(new File(dir, "shaderGroup.json"), "{\"openingTransforms\":[{\"id\":\"open.glsl\",\"title\":\"开场\",\"fitBeat\":true}],"
                + "\"matchingTransforms\":[{\"id\":\"mid.glsl\",\"fitBeat\":true}],"
                + "\"endingTransforms\":[{\"id\":\"end.glsl\",\"title\":\"结尾\",\"fitBeat\":true}]}");
        for (String shader : new String[]{"open.glsl", "mid.glsl", "end.glsl"}) {
            program(dir, shader);
        }
        return dir.getPath();
    }

    /** The program's source and, beside it, its binary: format, length, program. */
    private static void program(File dir, String shader) throws IOException {
        write(new File(dir, shader), "void main() {}");
        byte[] program = shader.getBytes(StandardCharsets.UTF_8);
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, shader + ".bin")))) {
            out.writeInt(0x8741);
            out.writeInt(program.length);
            out.write(program);
        }
    }

    /** The music's beats, one a second, as times in the music file. */
    private static PriorityBeatPointList beats() {
        List<Long> points = new ArrayList<>();
        for (int i = 0; i <= 8; i++) {
            points.add(5_000L + i * 1000L);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        return new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), dict, "a", Collections.singletonList("T1"), 0L);
    }

    private String image(String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        File file = folder.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static void write(File file, String text) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }
}
