/*
 * Checks that a QRC lyric, with a lyric package's effect, is drawn over the frames and follows the
 * music's time. setUp puts an empty default font where the text layout looks for fonts, builds a
 * 72×128 portrait timeline whose music starts at 5000 ms, writes a two-line QRC file and a
 * one-effect lyric package, and sets up the manager with lyrics enabled. The test renders at 0 ms
 * and at 1500 ms, reading the lyric filter's sentences, bitmaps and time by reflection, then turns
 * lyrics off and checks the frame no longer comes from the lyric processor's output texture.
 */
package com.tencent.intoo.story.effect.lyric;

import static com.tencent.intoo.story.effect.ThemeFiles.MATCHING;
import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.image;
import static com.tencent.intoo.story.effect.ThemeFiles.program;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;
import static com.tencent.intoo.story.effect.ThemeFiles.write;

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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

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
        // The default font only has to exist, so an empty file is created under the external
        // cache's buildin/fonts folder, where EffectContextTest shows fonts are looked up.
        File fonts = new File(app.getExternalCacheDir(), "buildin/fonts");
        fonts.mkdirs();
        new File(fonts, ETYT.Companion.getNORMAL_FONT()).createNewFile();

        List<MaterialInfo> materials = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Portrait pictures, 72 wide by 128 high, matching the render size set below.
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(folder.newFile("m" + i + ".png"), 72, 128), 0L, 72, 128));
        }
        TransformTheme theme = new TransformTheme(themePackage(folder.newFolder("theme"), MATCHING, true));
        // the music from 5 s in the track
        Timeline timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                5_000L, 13_000L, folder.newFile("track.m4a").getPath(), 0, 0, 0, 0, beats(), null);

        // two lines, timed word by word in the music: 5000-6400 ms and 6400-7400 ms
        File qrc = folder.newFile("track.qrc");
        // Each line is [start,length] in music time, then each character with its (start,length);
        // the first line's seven characters at 200 ms each cover 5000 to 6400, the second's four
        // at 250 ms cover 6400 to 7400.
        write(qrc, "[ti:春风]\n"
                + "[5000,1400]春(5000,200)风(5200,200)十(5400,200)里(5600,200)不(5800,200)如(6000,200)你(6200,200)\n"
                + "[6400,1000]我(6400,250)在(6650,250)等(6900,250)你(7150,250)\n");

        clock = new IncrementalClock(100.0);
        manager = new IntooEffectManager(clock, false);
        manager.setEGLContextManager(new DirectContextManager());
        manager.setRenderSize(72, 128);
        manager.glInit();
        // The QRC path goes to setup along with the lyric theme; lyrics are enabled after setup
        // and before play.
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
        // Private fields are read by reflection, so renaming lyricProcessor, outputTexture,
        // lyricFilter or lastBitmap breaks this test.
        LyricProcessor processor = ReflectionHelpers.getField(manager, "lyricProcessor");
        Texture lyricOutput = ReflectionHelpers.getField(processor, "outputTexture");

        // at 0 ms (5000 ms in the music) the first line is sung, the second comes next
        assertSame(lyricOutput, manager.renderFrame());
        // Read after the first render, so its sentences already reflect time 0, which is 5000 ms
        // in the music.
        LyricFilter filter = ReflectionHelpers.getField(processor, "lyricFilter");
        assertEquals("春风十里不如你", filter.getCurrentSentence().getText());
        assertEquals("我在等你", filter.getNextSentence().getText());
        Bitmap first = filter.getLyricBitmap();
        assertNotNull(first);
        // The filter's bitmap for the current line is the very object the processor last used.
        assertSame(first, ReflectionHelpers.getField(processor, "lastBitmap"));
        assertNotNull(filter.getNextBitmap());

        // Fifteen 100 ms steps reach 1500 ms, 6500 ms in the music, 100 ms into the second line.
        for (int i = 0; i < 15; i++) {
            clock.increment();
        }
        // at 1500 ms (6500 ms in the music) the second line, the last
        assertSame(lyricOutput, manager.renderFrame());
        assertEquals("我在等你", filter.getCurrentSentence().getText());
        // No line follows the last one, so the next sentence is null.
        assertNull(filter.getNextSentence());
        // A new line gives a new bitmap object, not the first one redrawn.
        assertNotSame(first, filter.getLyricBitmap());
        // the time into the line: 100 ms at 1500 ms
        assertEquals(5_000L + manager.currentTime() - 6_400L, filter.getTime());

        // lyrics hidden: the frame is the one under the lyric
        manager.setLyricEnabled(false);
        // With lyrics off, the frame comes from the layer below and not from the lyric output
        // texture.
        assertNotSame(lyricOutput, manager.renderFrame());
    }

    /** A lyric package: its style, one effect and that effect's precompiled program. */
    private String lyricPackage() throws IOException {
        // lrcConfig_720 holds the text style, lrcGroup lists the effect id and lrcDesc maps it to
        // its program with a 1000 ms duration; program then writes lrc.glsl and its binary.
        File dir = folder.newFolder("lyric");
        write(new File(dir, "lrcConfig_720.json"), "{\"clipRatio\":1.0,\"lyricStyle\":{\"textSize\":40,\"colorString\":\"FFFFFFFF\"}}");
        write(new File(dir, "lrcGroup.json"), "{\"effects\":[{\"id\":\"lrc.glsl\"}]}");
        write(new File(dir, "lrcDesc.json"), "{\"shaderInfoMap\":{\"lrc.glsl\":{\"shader\":\"lrc.glsl\",\"duration\":1000}}}");
        program(dir, "lrc.glsl");
        return dir.getPath();
    }
}
