/*
 * Checks that a decal text from the theme's wordDesc.json, edited before setup, is laid out and
 * drawn over the matching transform's scenes by the text processor. setUp creates the empty
 * default font, four 128×72 pictures and a theme whose matching entry names a text program, then
 * gives the manager the edited decal and confirms it before setup and play. The test renders in
 * scene 0 and in scene 1, compares each frame with the text processor's output texture read by
 * reflection, and checks the laid-out bitmap's width and the decal list's content.
 */
package com.tencent.intoo.story.effect.text;

import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.image;
import static com.tencent.intoo.story.effect.ThemeFiles.program;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;
import static com.tencent.intoo.story.effect.ThemeFiles.write;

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
 * The theme's decal texts (its wordDesc.json, by the transform of their scene), with the edit the
 * template editor gave before the first frame, are laid out into a texture and drawn over their
 * scene's frames by the text processor with the transform's text program; a scene without decals
 * keeps the transform's frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProcessorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IncrementalClock clock;
    private IntooEffectManager manager;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        EffectContext.init(app);
        // the app's fonts, where the start puts them
        File fonts = new File(app.getExternalCacheDir(), "buildin/fonts");
        fonts.mkdirs();
        // The default font only has to exist; the empty file is enough for the layout to find it.
        new File(fonts, ETYT.Companion.getNORMAL_FONT()).createNewFile();
        List<MaterialInfo> materials = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(folder.newFile("m" + i + ".png"), 128, 72), 0L, 128, 72));
        }
        // theme() writes the shared package with a text effect added to the matching entry.
        TransformTheme theme = new TransformTheme(theme());
        Timeline timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                5_000L, 13_000L, folder.newFile("track.m4a").getPath(), 0, 0, 0, 0, beats(), null);

        // as the template editor leaves it: the theme's decal edited and confirmed, then played
        clock = new IncrementalClock(100.0);
        manager = new IntooEffectManager(clock, false);
        manager.setEGLContextManager(new DirectContextManager());
        manager.setRenderSize(128, 72);
        manager.glInit();
        // Element id t1 and scene id mid.glsl match the entry in wordDesc.json, so this edit's
        // text replaces that decal's; the four zero floats are passed as given.
        manager.updateDecalsElement(new DecalsElement("t1", "mid.glsl", "你好", 0f, 0f, 0f, 0f));
        // Here the edit is confirmed before setup, while the caption test sets its caption after
        // setup.
        manager.useEditDecalsData();
        manager.setup(new IntooEffectManager.EffectParams(timeline, theme, null), "", 0, 0L);
        manager.play();
    }

    @After
    public void tearDown() {
        manager.glRelease();
    }

    @Test
    public void aScenesDecalTextIsDrawnOverItsFrames() {
        Object processor = ReflectionHelpers.getField(manager, "textProcessor");
        Texture textOutput = ReflectionHelpers.getField(processor, "outputTexture");

        // scene 0 (0-700 ms, the opening) has no decal: the frame is the transform's
        assertNotSame(textOutput, manager.renderFrame());

        // Eight 100 ms steps reach 800 ms, inside scene 1, the matching transform's scene.
        for (int i = 0; i < 8; i++) {
            clock.increment();
        }
        // scene 1 (from 700 ms, the matching transform): its decal's edited text, laid out, over the frame
        assertSame(textOutput, manager.renderFrame());
        Bitmap text = ReflectionHelpers.getField(processor, "lastBitmap");
        assertNotNull(text);
        // The text must be wider than one pixel and no wider than the full 128-pixel render width.
        assertTrue(text.getWidth() > 1 && text.getWidth() <= 128);

        List<DecalsTemplateInfo> scenes = ((TextProcessor) processor).getDecalsList();
        // Two decal scenes here, against four sections; the first holds the edited text, not the
        // one in wordDesc.json.
        assertEquals(2, scenes.size());
        assertEquals("你好", scenes.get(0).getDecalsElements().get(0).getContent());
    }

    /** A theme package with an opening, a matching transform with a text effect and an ending, each precompiled. */
    private String theme() throws IOException {
        File dir = folder.newFolder("theme");
        // The shared package, with the matching entry also naming text.glsl as its text program.
        themePackage(dir, "{\"id\":\"mid.glsl\",\"fitBeat\":true,\"textEffect\":{\"programId\":\"text.glsl\"}}", true);
        // The text program gets its own source and binary beside the three transform programs.
        program(dir, "text.glsl");
        // the decal of the matching transform's scenes
        write(new File(dir, "wordDesc.json"), "{\"t1\":{\"sceneId\":\"mid.glsl\",\"text\":\"风吹过的夏天\"}}");
        return dir.getPath();
    }
}
