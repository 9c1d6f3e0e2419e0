/*
 * Tests of the template editor's live preview presenter on an inflated preview layout. The editor
 * presenter is a dynamic proxy that records each callback in a list, and the tests check those
 * lists. Each test builds rebuild data from four image files and a theme package written by
 * ThemeFiles. It then rebuilds the timeline and advances playback by idling Robolectric's main
 * looper, so play time moves with the test clock. tearDown releases the preview after every test.
 */
package com.tencent.intoo.template;

import static com.tencent.intoo.story.effect.ThemeFiles.MATCHING;
import static com.tencent.intoo.story.effect.ThemeFiles.beats;
import static com.tencent.intoo.story.effect.ThemeFiles.themePackage;
import static com.tencent.intoo.story.effect.ThemeFiles.write;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.IntooEffectManager;
import com.tencent.intoo.story.effect.IntooEffectSettings;
import com.tencent.intoo.story.effect.TextPatternConfig;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;
import com.tencent.intoo.story.effect.text.DecalsElement;
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo;
import com.tencent.intoo.story.effect.text.TextProcessor;
import com.tencent.intoo.story.kit.EffectContext;
import com.tencent.intoo.template.editor.ITemplateContract;
import com.tencent.intoo.template.preview.DecalsLayout;
import com.tencent.intoo.template.preview.PreviewUIPresenter;
import com.tencent.intoo.template.preview.PreviewUi;
import com.tencent.intoo.template.preview.RebuildData;
import com.tencent.karaoke.ui.widget.player.CommonPlayControlPanel;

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

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The template editor's live preview: given the editor's rebuild data (materials, effect package,
 * the music's used part and beats) the preview presenter builds the timeline of those materials
 * and, played from its play bar, runs it by the device's clock to its end.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplatePreviewTest {
    /**
     * Start of the music's used part; rebuildData takes 8000 ms from here (5000 to 13000), and
     * exportSettings must report this start.
     */
    private static final long MUSIC_START = 5_000L;

    /**
     * A fresh temporary folder per test holds the theme package and the image files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private PreviewUIPresenter presenter;
    private View root;
    /**
     * These lists are filled only by the proxy editor, in the order its methods are called.
     */
    private final List<Timeline> built = new ArrayList<>();
    private final List<long[]> progress = new ArrayList<>();
    private final List<String> effectErrors = new ArrayList<>();
    private final List<String> decalsClicked = new ArrayList<>();
    /**
     * Filled by rebuildData, which appends four materials on each call; each test calls it once,
     * so this list stays the expected four.
     */
    private final List<MaterialInfo> materials = new ArrayList<>();

    @Before
    public void setUp() {
        AppContext.init(RuntimeEnvironment.getApplication());
        // Both application-context holders are set before inflating the layout and creating the
        // presenter.
        AppContextHolder.context = RuntimeEnvironment.getApplication();
        root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.template_preview_layout, null);
        presenter = new PreviewUIPresenter(new PreviewUi(root));
        // The proxy editor is attached before any rebuild, so every callback from the first
        // rebuild lands in the lists above.
        presenter.setTemplatePresenter(editor());
    }

    @After
    public void tearDown() {
        // Released after every test, including those whose rebuild failed.
        presenter.releasePreview();
    }

    @Test
    public void theRebuiltTimelineHoldsTheMaterialsAndPlaysToItsEnd() throws IOException {
        presenter.rebuildTimeLine(rebuildData(themePackage(folder.newFolder("theme"), MATCHING, false)), 1);

        // one section a material, in their order, cut on the music's beats
        assertEquals(1, built.size());
        Timeline timeline = built.get(0);
        assertEquals(materials, timeline.getMaterials());
        List<TransformSection> sections = timeline.getSections();
        assertEquals(materials.size(), sections.size());
        for (int i = 0; i < sections.size(); i++) {
            // Section i holds exactly material i, so the sections follow the materials' order one
            // to one.
            assertEquals(Collections.singletonList(materials.get(i)), sections.get(i).materials());
        }
        // The timeline runs 4000 ms even though the music's used part is 8000 ms, and the play
        // bar's maximum must match the timeline.
        assertEquals(4_000L, timeline.duration());
        CommonPlayControlPanel bar = root.findViewById(R.id.production_video_preview_progress_bar);
        assertEquals(4_000L, bar.getMaxProgress());
        assertFalse(bar.isPlay());

        // the play button: the editor plays the preview, the bar follows the clock
        root.findViewById(com.tencent.intoo.component.wrap.widget.R.id.play_or_pause_btn).performClick();
        // Idling the paused main looper by 1500 ms moves play time by exactly that much, so time
        // and bar progress both read 1500.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500L));
        assertTrue(bar.isPlay());
        assertEquals(1_500L, presenter.getPlayTime());
        assertEquals(1_500L, bar.getProgress());
        // Each progress callback records (time, duration): the last is (1500, 4000).
        long[] last = progress.get(progress.size() - 1);
        assertEquals(1_500L, last[0]);
        assertEquals(4_000L, last[1]);

        // at the end it stops there
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_000L));
        assertFalse(bar.isPlay());
        assertEquals(4_000L, bar.getProgress());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_000L));
        assertEquals(4_000L, presenter.getPlayTime());

        // what the editor publishes is what the preview played
        IntooEffectSettings settings = presenter.exportSettings();
        assertNotNull(settings);
        assertEquals(materials, settings.getMaterialInfos());
        assertEquals(MUSIC_START, settings.getStartTimeMillis());
        // The output is 720x1280 while the materials are 128x72, so the output size does not come
        // from the materials.
        assertEquals(720, settings.getOutputWidth());
        assertEquals(1280, settings.getOutputHeight());
    }

    @Test
    public void aPanelsScenePlaysOverAndOver() throws IOException {
        presenter.rebuildTimeLine(rebuildData(themePackage(folder.newFolder("theme"), MATCHING, false)), 1);
        // the third scene, [1700, 3000]
        presenter.setVideoPlaySection(1_700L, 1_300L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500L));
        // 1700 + 1500 would be 3200, which passes the end by 200. Playback wraps to the start, so
        // 1700 + 200 = 1900.
        assertEquals(1_900L, presenter.getPlayTime());

        // without the section, playing runs on past the scene
        presenter.resetVideoPlaySection();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1_500L));
        // Without the section the time runs straight on: 1900 + 1500 = 3400, past the scene's end
        // at 3000.
        assertEquals(3_400L, presenter.getPlayTime());
    }

    @Test
    public void aBrokenEffectPackageGoesToTheEditorsEffectError() throws IOException {
        // An empty folder is given as the effect package.
        String broken = folder.newFolder("broken").getPath();
        presenter.rebuildTimeLine(rebuildData(broken), 1);
        // The proxy records the second argument of onEffectManagerError, which is the package
        // path; no timeline is built and nothing is exported.
        assertEquals(Collections.singletonList(broken), effectErrors);
        assertTrue(built.isEmpty());
        assertNull(presenter.exportSettings());
    }

    @Test
    public void theThemesDecalsAreMarkedOnTheirSceneAndTheConfirmedEditsArePublished() throws IOException {
        String theme = themePackage(folder.newFolder("theme"), MATCHING, false);
        // a decal on each middle scene, another on the ending
        write(new File(theme, "wordDesc.json"), "{\"t1\":{\"sceneId\":\"mid.glsl\",\"text\":\"你好\"},"
                + "\"t2\":{\"sceneId\":\"end.glsl\",\"text\":\"再见\"}}");
        presenter.rebuildTimeLine(rebuildData(theme), 1);

        List<DecalsTemplateInfo> decals = presenter.getDecalsTemplateInfo();
        // Three entries from two texts: one on each of the middle scenes (materials 1 and 2) and
        // one on the ending (material 3). The second middle scene starts at 1700.
        assertEquals(3, decals.size());
        assertEquals(materials.get(1), decals.get(0).getMaterialInfo());
        assertEquals(1_700L, decals.get(1).getStartTime());
        DecalsTemplateInfo ending = decals.get(2);
        assertEquals(materials.get(3), ending.getMaterialInfo());
        assertEquals("再见", ending.getDecalsElements().get(0).getText());

        // an edit cancelled leaves the theme's text; one confirmed is what the video is published with
        presenter.updateDecalsElement(new DecalsElement("t2", "end.glsl", "拜拜", 0.1f, 0.2f, 0.5f, 0.25f));
        // Going back to the original data drops the unconfirmed "拜拜".
        presenter.useOriginalDecalsData();
        assertEquals("再见", presenter.getDecalsTemplateInfo().get(2).getDecalsElements().get(0).getText());
        presenter.updateDecalsElement(new DecalsElement("t2", "end.glsl", "拜拜", 0.1f, 0.2f, 0.5f, 0.25f));
        // The same edit, now confirmed, is kept in the decals info and exported as the video's
        // text pattern.
        presenter.useEditDecalsData();
        ending = presenter.getDecalsTemplateInfo().get(2);
        assertEquals("拜拜", ending.getDecalsElements().get(0).getText());
        assertEquals(Collections.singletonList(new TextPatternConfig("t2", "end.glsl", "拜拜")),
                presenter.exportSettings().getTextPatterns());

        // the scene's decal is marked where it lies in the frame; a click on it goes to the editor
        presenter.showDecalsRect(ending.getDecalsId());
        DecalsLayout layout = root.findViewById(R.id.decals_layout);
        // The root is measured and laid out at 1000x1000 because the rect's place is read from
        // view bounds, which stay zero until layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1000, 1000);
        assertEquals(1, layout.getChildCount());
        View rect = layout.getChildAt(0);
        // The element's fractions times 1000: 0.1 and 0.2 give left 100 and top 200, and 0.5 and
        // 0.25 give width 500 and height 250.
        assertEquals(100, rect.getLeft());
        assertEquals(200, rect.getTop());
        assertEquals(500, rect.getWidth());
        assertEquals(250, rect.getHeight());
        // The click reaches the proxy's onClickDecalsRect with the element id.
        rect.performClick();
        assertEquals(Collections.singletonList("t2"), decalsClicked);

        // A null id removes the mark.
        presenter.showDecalsRect(null);
        assertEquals(0, layout.getChildCount());
    }

    @Test
    public void aCancelledEditOfADecalNeverConfirmedGivesTheVideoBackTheThemesText() throws IOException {
        String theme = themePackage(folder.newFolder("theme"), MATCHING, false);
        write(new File(theme, "wordDesc.json"), "{\"t2\":{\"sceneId\":\"end.glsl\",\"text\":\"再见\"}}");
        // the engine as the preview's view runs it on its GL thread: the theme taken at its first frame
        EffectContext.init(RuntimeEnvironment.getApplication());
        IntooEffectManager engine = presenter.getEffectManager();
        engine.glInit();
        presenter.rebuildTimeLine(rebuildData(theme), 1);
        engine.renderFrame();

        presenter.updateDecalsElement(new DecalsElement("t2", "end.glsl", "拜拜", 0f, 0f, 0f, 0f));
        presenter.useOriginalDecalsData();
        // The engine's private text processor is read by reflection; its content must still be the
        // theme's "再见" after the cancel.
        TextProcessor text = ReflectionHelpers.getField(engine, "textProcessor");
        assertEquals("再见", text.getDecalsList().get(0).getDecalsElements().get(0).getContent());
    }

    /** Four photos, the effect package at [effectPath], the music's used part 8 s from 5 s on, its beats. */
    private RebuildData rebuildData(String effectPath) throws IOException {
        // Four empty PNG files in the temporary folder, each declared as 128x72 and appended to
        // the materials field that the tests compare against.
        for (int i = 0; i < 4; i++) {
            materials.add(new MaterialInfo(MaterialInfo.TYPE_IMAGE, folder.newFile("m" + i + ".png").getPath(), 0L, 128, 72));
        }
        RebuildData data = new RebuildData();
        // The presenter gets its own copy, so the expected materials list is never the presenter's
        // object.
        data.resetMaterials(new ArrayList<>(materials));
        data.setLocalEffectPath(effectPath);
        data.setStartTime(MUSIC_START);
        data.setEndTime(MUSIC_START + 8_000L);
        // The beats come from ThemeFiles.beats(), which the timeline's sections are cut on.
        data.setBgmInfo(beats());
        return data;
    }

    /** The editor as the preview reaches it: it keeps the built timeline and the progress, and plays on the play button. */
    private ITemplateContract.ITemplatePresenter editor() {
        // Method calls are dispatched by name. Recorded callbacks go into the test's lists, and
        // play and pause are passed back to the preview presenter. hashCode and equals use
        // identity, so the proxy can be compared and stored.
        return (ITemplateContract.ITemplatePresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITemplateContract.ITemplatePresenter.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "onRebuildTimeLineFinish":
                            built.add((Timeline) args[0]);
                            return null;
                        case "onUpdateVideoProgress":
                            progress.add(new long[]{(Long) args[0], (Long) args[1]});
                            return null;
                        case "onEffectManagerError":
                            // Only the path argument is kept, and the first test that checks
                            // errors compares it to the broken folder.
                            effectErrors.add((String) args[1]);
                            return null;
                        case "onClickDecalsRect":
                            decalsClicked.add((String) args[0]);
                            return null;
                        case "playVideoAndReport":
                            presenter.playVideo();
                            return null;
                        case "pauseVideoAndReport":
                            presenter.pauseVideo();
                            return null;
                        case "getCommonMetaInfo":
                            return new HashMap<String, String>();
                        // Playback is always asked to begin at time 0, so play times in the tests
                        // are counted from the timeline's start.
                        case "computerBeginPlayTime":
                            return 0L;
                        case "onPreviewClickEvent":
                            return false;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }
}
