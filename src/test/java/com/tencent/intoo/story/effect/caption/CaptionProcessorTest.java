/*
 * Checks that a caption handed to the effect manager ends up over its scene's frames. setUp builds
 * four 128×72 pictures on the shared theme and beats, prepares a manager on a 100 ms clock with a
 * direct GL context, gives it one caption for scene 1, confirms the edit and starts play. The test
 * reads the caption processor's private fields by reflection, renders once in scene 0 and once in
 * scene 1, and compares each returned texture with the processor's own output texture to tell
 * whether a caption was drawn.
 */
package com.tencent.intoo.story.effect.caption;

import static com.tencent.intoo.story.effect.ThemeFiles.MATCHING;
import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.image;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.story.business.timeline.TimelineBuilder;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.IntooEffectManager;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.TransformTheme;
import com.tencent.intoo.story.effect.text.DecalsElement;
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo;
import com.tencent.intoo.story.effect.utils.IncrementalClock;
import com.tencent.intoo.story.kit.DirectContextManager;
import com.tencent.intoo.story.kit.EffectContext;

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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The captions the compose hands the effect manager (by scene, before the first frame) are drawn
 * over their scene's frames by the caption processor: its text laid out into a texture over the
 * transform's output; a scene without a caption keeps the transform's frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptionProcessorTest {
    /**
     * Each test gets a fresh folder, deleted afterwards, for the pictures, the theme and the
     * track.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IncrementalClock clock;
    private IntooEffectManager manager;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        EffectContext.init(app);
        List<MaterialInfo> materials = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Four pictures, one for each scene of the timeline; the test later expects four
            // caption scenes.
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(folder.newFile("m" + i + ".png"), 128, 72), 0L, 128, 72));
        }
        TransformTheme theme = new TransformTheme(themePackage(folder.newFolder("theme"), MATCHING, true));
        // folder.newFile leaves the track file empty; the timeline is given only its path and the
        // music span of 5000 to 13000 ms.
        Timeline timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                5_000L, 13_000L, folder.newFile("track.m4a").getPath(), 0, 0, 0, 0, beats(), null);

        // as the compose prepares it: the captions given, then played
        clock = new IncrementalClock(100.0);
        // Each increment moves the clock 100 ms, so eight increments reach 800 ms.
        manager = new IntooEffectManager(clock, false);
        manager.setEGLContextManager(new DirectContextManager());
        manager.setRenderSize(128, 72);
        manager.glInit();
        manager.setup(new IntooEffectManager.EffectParams(timeline, theme, null), "", 0, 0L);
        // Element id 1_0 and scene id 1 put the caption on the second scene; the four zero floats
        // are passed as given.
        manager.updateCaptionElement(new DecalsElement("1_0", "1", "风吹过的夏天", 0f, 0f, 0f, 0f));
        manager.useEditCaptionData();
        manager.play();
    }

    @After
    public void tearDown() {
        // Releases what glInit created, so the next test starts from a fresh manager.
        manager.glRelease();
    }

    @Test
    public void aScenesCaptionIsDrawnOverItsFrames() {
        // Private fields are read by reflection, so renaming captionProcessor, outputTexture or
        // lastBitmap breaks this test.
        Object processor = ReflectionHelpers.getField(manager, "captionProcessor");
        Texture captionOutput = ReflectionHelpers.getField(processor, "outputTexture");

        // scene 0 (0-700 ms) has no caption: the frame is the transform's
        assertNotSame(captionOutput, manager.renderFrame());

        // Eight 100 ms steps take the clock from 0 to 800 ms, inside scene 1, which starts at 700
        // ms.
        for (int i = 0; i < 8; i++) {
            clock.increment();
        }
        // scene 1 (from 700 ms): its caption, laid out within the caption's width, over the frame
        assertSame(captionOutput, manager.renderFrame());
        // The bitmap the processor last laid the caption text into.
        Bitmap text = ReflectionHelpers.getField(processor, "lastBitmap");
        assertNotNull(text);
        // The text must be wider than one pixel and no wider than 85% of the 128-pixel render
        // width, (int) 108.8 = 108.
        assertTrue(text.getWidth() > 1 && text.getWidth() <= (int) (128 * 0.85f));

        List<DecalsTemplateInfo> scenes = ((CaptionProcessor) processor).getDecalsList();
        // One caption scene per section, four in all: scene 0 holds an empty element, scene 1 the
        // caption given.
        assertEquals(4, scenes.size());
        assertEquals("", scenes.get(0).getDecalsElements().get(0).getContent());
        assertEquals("风吹过的夏天", scenes.get(1).getDecalsElements().get(0).getContent());
    }
}
