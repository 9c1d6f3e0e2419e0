/*
 * Builds an activity holding the scene bar layout and, for each test, a SceneEditorTabFragment and
 * SceneEditorTabPresenter over it, with a proxy standing in for the editor's presenter. The proxy
 * logs every call by name and arguments, and open() clears that log after setup so each test sees
 * only the calls its own actions cause. The tests reorder scenes by drag, use the edit bar, move
 * the selection with playback, send a video scene to TrimTimeActivity and back through
 * MaterialTrimManager, and show the beat-fit tip. Main-looper work runs only in idle(), which the
 * tests call after anything that posts.
 */
package com.tencent.intoo.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.base.AppContext;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.module.editor.trim_time.MediaTrimInfo;
import com.tencent.intoo.module.editor.trim_time.TrimTimeActivity;
import com.tencent.intoo.template.editor.business.TemplateDataRepository;
import com.tencent.intoo.template.trim.MaterialTrimManager;
import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.processor.Timeline;
import com.tencent.intoo.story.effect.processor.transform.TransformSection;
import com.tencent.intoo.template.editor.FitBeatManager;
import com.tencent.intoo.template.editor.ITemplateContract;
import com.tencent.intoo.template.filter.FilterPanelData;
import com.tencent.intoo.template.scene.business.model.SceneTabInfo;
import com.tencent.intoo.template.scene.editortab.SceneEditorTabPresenter;
import com.tencent.intoo.template.scene.ui.SceneEditorTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import solbedex.AssetItem;

/**
 * The template editor's scene bar: its presenter over the scene bar's own view, three 2 s scenes on
 * a 6 s timeline, the editor's presenter told what the bar asks of it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SceneEditorTabTest {

    private Activity activity;
    private ViewGroup root;
    private SceneEditorTabFragment ui;
    /**
     * A log of editor calls, each written as the method name plus Arrays.toString of its
     * arguments, such as videoSeekTo[2000].
     */
    private final List<String> editorCalls = new ArrayList<>();
    /**
     * Materials from the scene builders, in build order, kept to compare lists by identity.
     */
    private final List<MaterialInfo> materials = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        // All app-wide setup is done before the activity is built.
        AppContextHolder.context = app;
        AppContextHolder.application = app;
        MMKVManager.Companion.getInstance().initContext(app);
        PortalSetup.init(app);
        // setup() runs the activity through create, start and resume.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Inflated without a parent, then set as the content view; root is kept for findViewById
        // in the tests.
        root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.template_scene_tab_layout, null);
        activity.setContentView(root);
    }

    /** The editor's side: each call it gets from the bar, by name and arguments. */
    private ITemplateContract.ITemplatePresenter editor() {
        // Answers every interface method through one handler.
        return (ITemplateContract.ITemplatePresenter) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ITemplateContract.ITemplatePresenter.class}, (proxy, method, args) -> {
                    // Calls with no arguments are logged by name alone, such as
                    // pauseVideoAndReport.
                    editorCalls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
                    Class<?> type = method.getReturnType();
                    // Primitive returns get a zero value, since returning null for them would
                    // throw; object returns get null.
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
    }

    /**
     * The editor is set before the scene info is passed in, so any call made while loading reaches
     * the proxy; the log is then cleared.
     */
    private SceneEditorTabPresenter open(EditorParam param, SceneTabInfo info) {
        ui = new SceneEditorTabFragment(activity, root, param);
        SceneEditorTabPresenter presenter = new SceneEditorTabPresenter(activity, param, ui);
        presenter.setTemplatePresenter(editor());
        presenter.updateSceneTabInfo(info);
        idle();
        editorCalls.clear();
        return presenter;
    }

    /**
     * Builds three image scenes, each at the same index in the material, raw-material, asset and
     * filter lists; section i covers i × 2 000 up to i × 2 000 + 2 000 ms.
     */
    private SceneTabInfo threeScenes() {
        SceneTabInfo info = new SceneTabInfo();
        List<TransformSection> sections = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            String path = "/sdcard/DCIM/scene" + i + ".jpg";
            MaterialInfo material = new MaterialInfo(MaterialInfo.TYPE_IMAGE, path, 2000, 720, 1280);
            materials.add(material);
            info.getMaterialList().add(material);
            info.getRawMaterialList().add(new MediaFileData(1, 0, 0L, 0L, path, "scene" + i, "jpg", 100L));
            AssetItem asset = new AssetItem();
            info.getAssetList().add(asset);
            info.getFilterDataList().add(new FilterPanelData(null, null, material));
            sections.add(new TransformSection(TransformSection.FLAG_MIDDLE, Collections.emptyList(),
                    Collections.singletonList(material), i * 2000L, 2000L, null, null, ""));
        }
        // A timeline from 0 to 6 000 ms over the same three sections and a copy of the materials.
        info.setTimeline(new Timeline(sections, "", 0L, 6000L, new ArrayList<>(materials),
                Collections.emptyMap(), null, 100));
        return info;
    }

    /**
     * Five rounds of 100 ms of main-looper time run anything posted with a delay of up to 500 ms.
     */
    private void idle() {
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void movingASceneReordersEveryListTheEditorRebuildsFrom() {
        SceneTabInfo info = threeScenes();
        // Copies of the lists taken before the move, to compare element by element after it.
        List<MediaFileData> raw = new ArrayList<>(info.getRawMaterialList());
        List<AssetItem> assets = new ArrayList<>(info.getAssetList());
        List<FilterPanelData> filters = new ArrayList<>(info.getFilterDataList());
        SceneEditorTabPresenter presenter = open(new EditorParam(0, "album_make", false, false, "album_make", ""), info);

        // A drag of the first scene over the second and onto the third, as the list reports it.
        presenter.onSceneItemMoving(0);
        presenter.onSceneItemMove(0, 1);
        presenter.onSceneItemMove(1, 2);
        presenter.onSceneItemMoveFinish(0, 2);

        // Moving scene 0 to position 2 gives the order 1, 2, 0, and every parallel list follows
        // it.
        assertEquals(Arrays.asList(materials.get(1), materials.get(2), materials.get(0)), info.getMaterialList());
        assertEquals(Arrays.asList(raw.get(1), raw.get(2), raw.get(0)), info.getRawMaterialList());
        assertEquals(Arrays.asList(assets.get(1), assets.get(2), assets.get(0)), info.getAssetList());
        assertEquals(Arrays.asList(filters.get(1), filters.get(2), filters.get(0)), info.getFilterDataList());
        assertTrue(editorCalls.toString(), editorCalls.contains("onSceneItemMoveFinish[0, 2]"));
        // The moved scene stays selected at its new place.
        assertEquals(2, presenter.getCurrentSceneIndex());
    }

    @Test
    public void theEditBarActsOnTheSelectedSceneAndOnlyFreeModeDeletes() {
        SceneEditorTabPresenter presenter = open(new EditorParam(0, "album_make", false, false, "album_make", ""), threeScenes());
        // A new work opens with the first scene selected and its edit bar in place of the tip.
        assertEquals(View.VISIBLE, root.findViewById(R.id.template_edit_panel).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.scene_edit_tips).getVisibility());

        // Clicks scene 1 with its own adapter item; the follow-up work is posted, hence the idle()
        // call.
        presenter.onClickSceneItem(1, ui.getSceneIconAdapterList().get(1));
        idle();
        // Selecting the second scene pauses the video and seeks to where its section starts.
        assertTrue(editorCalls.toString(), editorCalls.contains("pauseVideoAndReport"));
        // Section 1 starts at 1 × 2 000 = 2 000 ms.
        assertTrue(editorCalls.toString(), editorCalls.contains("videoSeekTo[2000]"));

        // Delete and copy both pass the selected index, 1, to the editor.
        root.findViewById(R.id.template_scene_edit_delete).performClick();
        root.findViewById(R.id.template_scene_edit_copy).performClick();
        assertTrue(editorCalls.toString(), editorCalls.contains("doDeleteMaterial[1]"));
        assertTrue(editorCalls.toString(), editorCalls.contains("doCopyMaterial[1]"));
        // "完成" closes the edit bar and brings the tip back.
        root.findViewById(R.id.template_scene_edit_complete).performClick();
        idle();
        assertEquals(View.GONE, root.findViewById(R.id.template_edit_panel).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.scene_edit_tips).getVisibility());

        // A template's scenes are fixed in number: its edit bar has no delete.
        root = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.template_scene_tab_layout, null);
        // A fresh root is set as the content view, so the views looked up belong to the second
        // presenter.
        activity.setContentView(root);
        open(new EditorParam(0, "template_make", true, false, "template_make", "7"), threeScenes());
        // In this mode the delete button is not in the view tree at all.
        assertNull(root.findViewById(R.id.template_scene_edit_delete));
        assertEquals(View.VISIBLE, root.findViewById(R.id.template_scene_edit_copy).getVisibility());
    }

    @Test
    public void playbackMovesTheSelectionUnlessTheUserHoldsTheSeekBar() {
        SceneEditorTabPresenter presenter = open(new EditorParam(0, "album_make", false, true, "album_make", ""), threeScenes());

        // 4 500 ms lies in section 2, which runs from 4 000 to 6 000 ms.
        presenter.doHandlerSceneCursor(4500L, false);
        assertEquals(2, presenter.getCurrentSceneIndex());

        // While the seek bar is held, the player's own ticks don't move the selection; the user's seek does.
        presenter.notifyOnSeekBarState(true);
        // A player tick at 500 ms, inside section 0, leaves the selection at 2.
        presenter.doHandlerSceneCursor(500L, false);
        assertEquals(2, presenter.getCurrentSceneIndex());
        // The user's seek to 2 500 ms selects section 1, which runs from 2 000 to 4 000 ms.
        presenter.doHandlerSceneCursor(2500L, true);
        assertEquals(1, presenter.getCurrentSceneIndex());
        // The very end of the video still belongs to the last scene.
        presenter.notifyOnSeekBarState(false);
        // 6 000 ms is the end point of section 2; that scene stays selected instead of the time
        // matching no section.
        presenter.doHandlerSceneCursor(6000L, false);
        assertEquals(2, presenter.getCurrentSceneIndex());
    }

    @Test
    public void aSceneTrimmedOnTheTrimPageComesBackToTheEditor() throws Exception {
        List<TransformSection> sections = new ArrayList<>();
        // Two video clips that are 20 s long by their metadata, each using its first 2 s in a 2 s
        // section.
        for (int i = 0; i < 2; i++) {
            File file = new File(activity.getFilesDir(), "clip" + i + ".mp4");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A few header bytes so each file exists with content; the duration comes from the
                // shadow metadata below.
                out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
            }
            ShadowMediaMetadataRetriever.addMetadata(file.getAbsolutePath(),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
            MaterialInfo material = new MaterialInfo(MaterialInfo.TYPE_VIDEO, file.getAbsolutePath(), 20000, 720, 1280);
            material.setEndTime(2000);
            materials.add(material);
            sections.add(new TransformSection(TransformSection.FLAG_MIDDLE, Collections.emptyList(),
                    Collections.singletonList(material), i * 2000L, 2000L, null, null, ""));
        }
        Timeline timeline = new Timeline(sections, "", 0L, 4000L, new ArrayList<>(materials),
                Collections.emptyMap(), null, 100);
        List<String> done = new ArrayList<>();
        // The repository takes the proxy editor, so its calls are logged too.
        MaterialTrimManager manager = new MaterialTrimManager(activity, new TemplateDataRepository(editor()));

        // Trims the clip of section 0; the callback records the position and whether it got back
        // the very timeline passed in.
        manager.startTrim(new MaterialTrimManager.ToTrimData(sections.get(0), null, materials.get(0), true, timeline),
                false, (newTimeline, position) -> {
                    done.add(position + ":" + (newTimeline == timeline));
                    return kotlin.Unit.INSTANCE;
                });
        idle();
        // startTrim must have launched the trim page, and its intent carries the material and the
        // limits.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TrimTimeActivity.class.getName(), started.getComponent().getClassName());
        MediaTrimInfo info = started.getParcelableExtra("intoo://intoo.com/module_editor_trim_time_media_trim_info");
        assertEquals(materials.get(0).getPath(), info.materialPath);
        // The section's stop time is its 2 000 ms length.
        assertEquals(2000, info.sectionStopTimeMillis);
        // A video scene may run from 1 s up to its whole media.
        assertEquals(20000, started.getIntExtra("intoo://intoo.com/module_editor_trim_time_max_limitation", -1));
        assertEquals(1000, started.getIntExtra("intoo://intoo.com/module_editor_trim_time_min_limitation", -1));

        // The trim page is built from that same intent, as if it had been launched.
        TrimTimeActivity page = Robolectric.buildActivity(TrimTimeActivity.class, started).setup().get();
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.trim_time_next).getVisibility());
        // Quick-selects 10 s, then confirms.
        page.findViewById(R.id.trim_time_quick_select_10_second).performClick();
        page.findViewById(R.id.production_panel_confirm).performClick();
        idle();

        // The scene now uses 10 s of its clip, and the editor rebuilds from the same timeline.
        assertEquals(0, materials.get(0).getStartTime());
        // Clip 0 now ends at 10 000 ms, while clip 1 keeps its 2 000 ms end.
        assertEquals(10000, materials.get(0).getEndTime());
        assertEquals(2000, materials.get(1).getEndTime());
        // The callback ran once, for position 0, with the same timeline object.
        assertEquals("[0:true]", done.toString());
    }

    @Test
    public void theBeatFitTipShowsOnceAndTheBoxTurnsBeatFitOff() {
        SceneEditorTabPresenter presenter = open(new EditorParam(0, "template_make", true, false, "template_make", "7"), threeScenes());
        // Beat fit is turned on, so the box starts selected.
        presenter.initFitBeatEnable(true);
        View box = root.findViewById(R.id.production_fit_beat_checkbox);
        assertTrue(box.isSelected());

        List<String> told = new ArrayList<>();
        FitBeatManager.OnTipsListener listener = new FitBeatManager.OnTipsListener() {
            @Override public void onTipsEnsure() { told.add("ensure"); }
            @Override public void onTipsCancel() { told.add("cancel"); }
        };
        // The first ask shows a dialog and returns true; dismissing the dialog reports cancel to
        // the listener.
        assertTrue(presenter.shouldAutoFitBeatTip(listener));
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals("[cancel]", told.toString());
        // Told once: the next build shows nothing.
        assertFalse(presenter.shouldAutoFitBeatTip(listener));

        // A click on the box turns beat fit off and clears the box.
        box.performClick();
        assertFalse(presenter.isEnableFitBeat());
        assertFalse(box.isSelected());
    }
}
