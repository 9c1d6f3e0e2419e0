/*
 * Builds timelines with TimelineBuilderKt.buildTimeline and checks where the cuts land. build
 * fixes three 500 ms transforms (open, mid and end) with one config each, and only mid carries a
 * nonzero 300 ms value. Music starts at BGM_START and plays for 30 000 ms. Each test varies only
 * the materials, the ending config, the beat algorithm and minimum interval, and optional custom
 * points. cuts turns the sections into their boundaries.
 */
package com.tencent.intoo.story.business.timeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.config.PriorityBeatPointList;
import com.tencent.intoo.story.config.TransformConfig;
import com.tencent.intoo.story.config.TransformDescription;
import com.tencent.intoo.story.config.TransformGroup;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;
import com.tencent.intoo.toproduction.timeline.RebuildTimelineUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The timeline is cut on the music's beats (relative to where the music starts): the opening
 * transform takes the first materials, the ending one the last, the middle ones cycle through the
 * rest; each cut is pulled forward by the next transform's effect time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimelineBuilderTest {
    /**
     * Beats and endTimeMs are absolute in the music file, while cuts are relative to this start;
     * for example, the beat at 11 000 becomes the cut at 1000.
     */
    private static final long BGM_START = 10_000L;

    private final MaterialInfo m0 = image("m0");
    private final MaterialInfo m1 = image("m1");
    private final MaterialInfo m2 = image("m2");
    private final MaterialInfo m3 = image("m3");

    /**
     * Images with zero duration at 720x1280, so only beats decide where their sections end.
     */
    private static MaterialInfo image(String path) {
        return new MaterialInfo(MaterialInfo.TYPE_IMAGE, path, 0L, 720, 1280);
    }

    /** Beats every second through the music, as absolute times in the music file. */
    private static PriorityBeatPointList beats(String algorithm, long minInterval) {
        List<Long> points = new ArrayList<>();
        // 31 beats one second apart, from BGM_START to BGM_START + 30 000, stored under dict key
        // a, the same key passed again below.
        for (int i = 0; i <= 30; i++) {
            points.add(BGM_START + i * 1000L);
        }
        Map<String, List<Long>> dict = new HashMap<>();
        dict.put("a", points);
        return new PriorityBeatPointList(Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), dict, "a", Collections.singletonList(algorithm), minInterval);
    }

    private static Timeline build(List<MaterialInfo> materials, TransformConfig ending,
                                  PriorityBeatPointList beats, List<Long> custom) {
        Map<String, TransformDescription> dict = new HashMap<>();
        dict.put("open", new TransformDescription("open", 500L, 1, 1, 0, 0L, false, null));
        dict.put("mid", new TransformDescription("mid", 500L, 1, 1, 0, 300L, false, null));
        dict.put("end", new TransformDescription("end", 500L, 1, 1, 0, 0L, false, null));
        TransformGroup group = new TransformGroup(
                Collections.singletonList(new TransformConfig("open", 0L, true)),
                Collections.singletonList(new TransformConfig("mid", 0L, true)),
                Collections.singletonList(ending));
        // The other arguments are the same in every test.
        return TimelineBuilderKt.buildTimeline(materials, group, dict, BGM_START, 30_000L, "/music.m4a", 100,
                null, 0, 0, beats, custom);
    }

    private static List<Long> cuts(Timeline timeline) {
        List<Long> cuts = new ArrayList<>();
        // The first section's start, then every section's end, so the list has one more entry than
        // there are sections.
        cuts.add(timeline.getSections().get(0).startTime());
        for (TransformSection section : timeline.getSections()) {
            cuts.add(section.endTime());
        }
        return cuts;
    }

    @Test
    public void lyricAlgorithmCutsOnEachBeatPulledForwardByTheNextEffect() {
        Timeline timeline = build(Arrays.asList(m0, m1, m2, m3), new TransformConfig("end", 0L, true),
                beats("T1", 0L), null);

        // Beats fall at 1000, 2000, 3000 and 4000. A cut before a mid section comes 300 ms early
        // (700 and 1700); the cut before the end section and the final end stay on their beats
        // (3000 and 4000).
        assertEquals(Arrays.asList(0L, 700L, 1700L, 3000L, 4000L), cuts(timeline));
        List<TransformSection> sections = timeline.getSections();
        assertEquals(Arrays.asList(m0), sections.get(0).materials());
        assertEquals(TransformSection.FLAG_OPENING, sections.get(0).getElementFlag());
        assertEquals(Arrays.asList(m1), sections.get(1).materials());
        assertEquals(Arrays.asList(m2), sections.get(2).materials());
        assertEquals(Arrays.asList(m3), sections.get(3).materials());
        assertEquals(TransformSection.FLAG_ENDING, sections.get(3).getElementFlag());
        // Absolute: 10 000 + 4000.
        assertEquals(BGM_START + 4000L, timeline.endTimeMs());

        // 1800 lies in the third section, 1700 to 3000, so that section is current and its
        // neighbours are previous and next.
        timeline.setCurrentTime(1800L);
        assertSame(sections.get(2), timeline.currentSection());
        assertSame(sections.get(1), timeline.previousSection());
        assertSame(sections.get(3), timeline.nextSection());
    }

    @Test
    public void noLyricAlgorithmSkipsABeatAndMinIntervalKeepsCutsApart() {
        // T2 lands on every other beat (2000, 4000, 6000, 8000), and the mid pull-forward turns
        // the first two into 1700 and 3700. T1 with a 1500 ms minimum interval yields the same
        // cuts.
        assertEquals(Arrays.asList(0L, 1700L, 3700L, 6000L, 8000L),
                cuts(build(Arrays.asList(m0, m1, m2, m3), new TransformConfig("end", 0L, true),
                        beats("T2", 0L), null)));
        assertEquals(Arrays.asList(0L, 1700L, 3700L, 6000L, 8000L),
                cuts(build(Arrays.asList(m0, m1, m2, m3), new TransformConfig("end", 0L, true),
                        beats("T1", 1500L), null)));
    }

    @Test
    public void videoCutsItsSectionAtItsLengthIsEatenByTheNextAndFixedDurationIgnoresBeats() {
        MaterialInfo video = new MaterialInfo(MaterialInfo.TYPE_VIDEO, "v1", 1200L, 720, 1280);
        Timeline timeline = build(Arrays.asList(m0, video, m2, m3), new TransformConfig("end", 2500L, true),
                beats("T1", 0L), null);

        // Section 1 ends at the video's length, 700 + 1200 = 1900, less the next mid's 300, giving
        // 1600. Section 2 runs to the beat at 2000 and lists the video as eaten. The ending
        // config's 2500 sets the last end to 2000 + 2500 = 4500 regardless of beats.
        assertEquals(Arrays.asList(0L, 700L, 1600L, 2000L, 4500L), cuts(timeline));
        assertEquals(Arrays.asList(video), timeline.getSections().get(2).eatMaterials());
        assertTrue(timeline.getSections().get(1).eatMaterials().isEmpty());
    }

    @Test
    public void aSceneEditLaysVideosOutAgainOnTheSegmentsPickedInTheGallery() {
        // Each video carries a segment picked in the gallery: 2000 to 5000 for the first and 1000
        // to 2500 for the second.
        MaterialInfo before = new MaterialInfo(MaterialInfo.TYPE_VIDEO, "v1", 8000L, 720, 1280);
        before.setSourceStart(2000L);
        before.setSourceEnd(5000L);
        MaterialInfo after = new MaterialInfo(MaterialInfo.TYPE_VIDEO, "v2", 8000L, 720, 1280);
        after.setSourceStart(1000L);
        after.setSourceEnd(2500L);
        List<MaterialInfo> materials = Arrays.asList(m0, before, after, m3);
        Timeline timeline = build(materials, new TransformConfig("end", 0L, true), beats("T1", 0L), null);

        // as the template editor does before rebuilding from the third scene on, beat fit off
        RebuildTimelineUtil.INSTANCE.configMaterialSection(materials, timeline, 2, false);
        assertEquals(3000L, before.getDuration());
        assertEquals(1500L, after.getDuration());
    }

    @Test
    public void customPointsAreUsedOnlyWhenThereIsOneMorePointThanTransforms() {
        List<MaterialInfo> materials = Arrays.asList(m0, m1, m2, m3);
        TransformConfig ending = new TransformConfig("end", 0L, true);
        // Four sections need five boundaries. Five custom points come back unchanged as the cuts,
        // with no pull-forward.
        assertEquals(Arrays.asList(0L, 900L, 2000L, 3100L, 5000L),
                cuts(build(materials, ending, beats("T1", 0L), Arrays.asList(0L, 900L, 2000L, 3100L, 5000L))));
        // Three points do not fit four sections, so the beat-based cuts from the first test are
        // used instead.
        assertEquals(Arrays.asList(0L, 700L, 1700L, 3000L, 4000L),
                cuts(build(materials, ending, beats("T1", 0L), Arrays.asList(0L, 900L, 2000L))));
    }
}
