/*
 * Checks how the transform processor turns each timeline section into an effect and passes
 * materials between sections. setUp builds four 128×72 pictures, the theme with precompiled
 * programs and a timeline over the 5000 to 13000 ms beats, then prepares and plays the manager at
 * 100 ms a step. The test renders at 0 ms, at 800 ms and after a seek to 3100 ms, each time
 * reading the processor's current TransformEffect by reflection. materialsOf and startTimes turn
 * effects and sections into plain lists for comparison, and the validity of pre-processed textures
 * shows what was loaded and what was released.
 */
package com.tencent.intoo.story.effect.processor;

import static com.tencent.intoo.story.effect.ThemeFiles.MATCHING;
import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.image;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Size;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.globjects.core.Texture;
import com.tencent.intoo.story.business.timeline.TimelineBuilder;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.IntooEffectManager;
import com.tencent.intoo.story.effect.processor.transform.TransformEffect;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;
import com.tencent.intoo.story.effect.resources.EffectResource;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A theme's transforms drawn by the effect manager (as the compose drives it, frame by frame on a
 * clock of 100 ms steps): the transform processor builds each section's effect from the
 * section's materials, loaded and pre-processed, carries the outgoing material over into the
 * next section's transition and releases the rest. The theme's programs are precompiled binaries
 * (what the processor's program loader takes first); GL itself does nothing here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransformProcessorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Kept in order as a field so the assertions can compare an effect's materials with
     * materials.get(i).
     */
    private final List<MaterialInfo> materials = new ArrayList<>();
    /**
     * Kept so the test can compare the processor's sections by identity with the timeline's own.
     */
    private Timeline timeline;
    private IncrementalClock clock;
    private IntooEffectManager manager;

    @Before
    public void setUp() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        EffectContext.init(app);
        for (int i = 0; i < 4; i++) {
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, image(folder.newFile("m" + i + ".png"), 128, 72), 0L, 128, 72));
        }
        TransformTheme theme = new TransformTheme(themePackage(folder.newFolder("theme"), MATCHING, true));
        // With a beat each second from 5000 ms and the opening, matching and ending transforms,
        // this gives sections starting at 0, 700, 1700 and 3000 ms, as the test asserts.
        timeline = TimelineBuilder.buildTimeline(materials, theme.getTransformGroup(), theme.getTransformDescriptionMap(),
                5_000L, 13_000L, folder.newFile("track.m4a").getPath(), 0, 0, 0, 0, beats(), null);

        clock = new IncrementalClock(100.0);
        manager = new IntooEffectManager(clock, false);
        manager.setEGLContextManager(new DirectContextManager());
        manager.setRenderSize(128, 72);
        manager.glInit();
        manager.setup(new IntooEffectManager.EffectParams(timeline, theme, null), "", 0, 0L);
        manager.play();
    }

    @After
    public void tearDown() {
        manager.glRelease();
    }

    @Test
    public void eachSectionIsDrawnThroughItsTransformFromItsMaterials() {
        List<TransformSection> sections = timeline.getSections();
        // These start times depend on ThemeFiles.beats and the theme's durations; every later step
        // of the test relies on them.
        assertEquals(Arrays.asList(0L, 700L, 1_700L, 3_000L), startTimes(sections));

        // The first frame, at 0 ms, lies in section 0, so its effect is built from the first
        // picture alone.
        Texture frame = manager.renderFrame();
        TransformEffect first = effect();
        assertSame(sections.get(0), first.section());
        assertEquals(Collections.singletonList(materials.get(0)), materialsOf(first));
        // Section 0's only resource, kept to check later that it is carried over and then
        // released.
        EffectResource opening = first.resourceList().get(0);
        // the picture was loaded from its file and uploaded at its size
        assertTrue(opening.getPreProcessor().getProcessedTexture().isValid());
        assertEquals(new Size(128, 72), opening.getPreProcessor().getProcessedTexture().getSize());
        // the frame is the transform's output, drawn at the render size
        assertNotSame(ReflectionHelpers.getField(manager, "outputTexture"), frame);
        assertEquals(128, frame.getWidth());
        assertEquals(72, frame.getHeight());

        // Eight steps reach 800 ms, inside section 1 (700 to 1700 ms).
        advance(8);
        manager.renderFrame();
        TransformEffect second = effect();
        assertSame(sections.get(1), second.section());
        // the outgoing picture is carried into the transition, the section's own follows it
        assertSame(opening, second.resourceList().get(0));
        assertEquals(Arrays.asList(materials.get(0), materials.get(1)), materialsOf(second));
        // Section 1's own picture, kept to check that it is released after the seek.
        EffectResource secondOwn = second.resourceList().get(1);

        // a seek past the next section: the transition starts from the skipped section's picture
        manager.seekTo(3_100L);
        // The seek to 3100 ms skips section 2 (1700 to 3000 ms), so this render builds section 3's
        // effect directly.
        manager.renderFrame();
        TransformEffect ending = effect();
        assertSame(sections.get(3), ending.section());
        // Expected: the third picture, the one section 2 would have shown, followed by section 3's
        // own materials.
        List<MaterialInfo> expected = new ArrayList<>();
        expected.add(materials.get(2));
        expected.addAll(sections.get(3).materials());
        assertEquals(expected, materialsOf(ending));
        // what the earlier sections held is released
        assertFalse(opening.getPreProcessor().getProcessedTexture().isValid());
        assertFalse(secondOwn.getPreProcessor().getProcessedTexture().isValid());
    }

    /**
     * Moves the clock by steps times 100 ms.
     */
    private void advance(int steps) {
        for (int i = 0; i < steps; i++) {
            clock.increment();
        }
    }

    /**
     * The processor's current effect, which changes on a render that enters a new section.
     */
    private TransformEffect effect() {
        Object processor = ReflectionHelpers.getField(manager, "transformProcessor");
        return ReflectionHelpers.getField(processor, "transformEffect");
    }

    /**
     * The material of each resource in the effect's order, so a carried-over picture comes first.
     */
    private static List<MaterialInfo> materialsOf(TransformEffect effect) {
        List<MaterialInfo> result = new ArrayList<>();
        for (EffectResource resource : effect.resourceList()) {
            result.add(resource.getResourceCache().getMaterial());
        }
        return result;
    }

    /**
     * Each section's start in ms, in timeline order.
     */
    private static List<Long> startTimes(List<TransformSection> sections) {
        List<Long> result = new ArrayList<>();
        for (TransformSection section : sections) {
            result.add(section.startTime());
        }
        return result;
    }
}
