/*
 * Exercises the editor's lyric, volume and effect panels through their presenters, without the
 * editor activity. A dynamic proxy replaces the editor's presenter and logs each call as its
 * method name and first argument. A test can then compare the exact sequence of calls a panel made
 * as one string. setUp signs a user in over the WNS session so the panels' server lists load. Rows
 * are made to exist by measuring and laying out each RecyclerView at 1080 by 300 before a holder
 * is looked up.
 */
package com.tencent.intoo.template;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.intoo.common.business.IBusinessCallback;
import com.tencent.intoo.compoent_wrap.DownloadState;
import com.tencent.intoo.compoent_wrap.EffectTabItemInfo;
import com.tencent.intoo.compoent_wrap.LyricEffectItemInfo;
import com.tencent.intoo.component.utils.FileUtil;
import com.tencent.intoo.component.utils.download.effect.EffectPackageCacheManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.template.editor.ITemplateContract;
import com.tencent.intoo.template.common.recommend.TemplateBusiness;
import com.tencent.intoo.template.effect.EffectAdapter;
import com.tencent.intoo.template.effect.EffectDataControl;
import com.tencent.intoo.template.effect.EffectEditorTabInfo;
import com.tencent.intoo.template.effect.EffectTabFragment;
import com.tencent.intoo.template.effect.EffectTabPresenter;
import com.tencent.intoo.template.editor.business.LyricTabInfo;
import com.tencent.intoo.template.lyric.LyricPanelPresenter;
import com.tencent.intoo.template.lyric.LyricPanelUI;
import com.tencent.intoo.template.volume.OnVolumeListener;
import com.tencent.intoo.template.volume.data.VolumeData;
import com.tencent.intoo.template.volume.presenter.VolumePresenter;
import com.tencent.intoo.template.volume.ui.VolumePanelUI;
import com.tencent.karaoke.common.network.WnsSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The template editor's lyric and volume panels through their presenters. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateLyricVolumePanelsTest {

    private Application app;

    @Before
    public void setUp() throws InterruptedException {
        app = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(app);
        // Starts the WNS session and acts as a signed-in user, so the panels' server requests get
        // answers.
        WnsSession.start();
        SignedInHome.actAsSignedInUser();
    }

    /** The editor presenter's side as the panel reaches it: each call, by name and first argument. */
    private static ITemplateContract.ITemplatePresenter recorder(List<String> calls) {
        return (ITemplateContract.ITemplatePresenter) Proxy.newProxyInstance(
                ITemplateContract.ITemplatePresenter.class.getClassLoader(),
                new Class<?>[]{ITemplateContract.ITemplatePresenter.class},
                (proxy, method, args) -> {
                    // A call with no arguments logs null as its first.
                    Object first = args == null || args.length == 0 ? null : args[0];
                    // Reduces item objects to their ids so the log compares as plain strings.
                    if (first instanceof LyricEffectItemInfo) {
                        first = ((LyricEffectItemInfo) first).getLyricId();
                    }
                    if (first instanceof EffectTabItemInfo) {
                        first = ((EffectTabItemInfo) first).getEffectId();
                    }
                    // Locked here and on every read, because tests poll the log inside waitFor
                    // while calls arrive from the panels' callbacks.
                    synchronized (calls) {
                        calls.add(method.getName() + ":" + first);
                    }
                    Class<?> r = method.getReturnType();
                    // A proxy that returns null for a primitive return type fails on unboxing, so
                    // boolean, int and long methods get false or zero; every other return is null.
                    if (r == boolean.class) {
                        return Boolean.FALSE;
                    }
                    if (r == int.class) {
                        return 0;
                    }
                    if (r == long.class) {
                        return 0L;
                    }
                    return null;
                });
    }

    /**
     * The lyric panel lists the server's lyric motions after its no-lyric item; a tap on a motion
     * downloads its package and, the panel showing, hands the motion to the editor's presenter.
     */
    @Test
    public void lyricPickedFromTheServersListReachesTheEditor() throws Exception {
        LyricPanelUI ui = new LyricPanelUI(app);
        LyricPanelPresenter presenter = new LyricPanelPresenter(ui);
        List<String> calls = new ArrayList<>();
        presenter.setTemplatePresenter(recorder(calls));
        // as the editor starts it in preset mode: no lyric of the template's own, the no-lyric item in use
        presenter.setLyricTabInfo(new LyricTabInfo(null, null, false, false));
        // Panel 6 is the one the lyric panel shows for, as isShow confirms.
        presenter.setPanelVisible(6);
        assertTrue(ui.isShow());

        RecyclerView list = ui.findViewById(com.tencent.intoo.R.id.lyric_recycler_view);
        // Waits for the server's list to arrive and fill the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // the no-lyric item, then the server's two motions
        assertEquals(3, list.getAdapter().getItemCount());
        // Without a measured and laid-out list, no holders exist and
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // Position 1 is the first server motion, right after the no-lyric item.
        RecyclerView.ViewHolder motionRow = list.findViewHolderForAdapterPosition(1);
        assertNotNull(motionRow);
        assertEquals("跳动", ((TextView) motionRow.itemView.findViewById(com.tencent.intoo.R.id.lyric_item_name)).getText().toString());

        motionRow.itemView.performClick();
        waitFor(() -> {
            synchronized (calls) {
                // The pick downloads the package first, so the selection arrives later; waiting
                // for it also covers the call logged before it.
                return calls.contains("doSelectLyric:501_1");
            }
        });
        synchronized (calls) {
            // Enabling comes before selection, and nothing else was called.
            assertEquals("[setEnableLyric:true, doSelectLyric:501_1]", calls.toString());
        }
        // the row now shows in use, its package here
        assertEquals(View.VISIBLE, motionRow.itemView.findViewById(com.tencent.intoo.R.id.lyric_item_selected).getVisibility());
        assertEquals(View.INVISIBLE, motionRow.itemView.findViewById(com.tencent.intoo.R.id.lyric_item_download).getVisibility());
    }

    /**
     * 取消 in the lyric panel goes back to the lyric in use when it opened (here the no-lyric item,
     * no lyric recommended) and leaves the panel; a later pick does not leave it again.
     */
    @Test
    public void lyricCancelGoesBackToTheEntryLyric() throws Exception {
        // The lyric package directory exists before the tap, so the pick reaches the presenter at
        // once and the log below needs no wait.
        new File(FileUtil.getLyricPathDir("501_1")).mkdirs();
        LyricPanelUI ui = new LyricPanelUI(app);
        LyricPanelPresenter presenter = new LyricPanelPresenter(ui);
        List<String> calls = new ArrayList<>();
        presenter.setTemplatePresenter(recorder(calls));
        presenter.setLyricTabInfo(new LyricTabInfo(null, null, false, false));
        presenter.setPanelVisible(6);
        RecyclerView list = ui.findViewById(com.tencent.intoo.R.id.lyric_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        tapRow(list, 1);
        // the editor's rebuild for the pick is done
        presenter.switchLyricComplete();
        ui.findViewById(com.tencent.intoo.R.id.production_panel_cancel).performClick();
        // The entry lyric was the no-lyric item, so cancel turns the lyric off and exits the
        // panel.
        assertEquals("[setEnableLyric:true, doSelectLyric:501_1, setEnableLyric:false, doExitLyric:null]", calls.toString());

        // Hides the panel and shows it again, then makes the same pick; this time the log must end
        // on the selection, not on an exit.
        presenter.setPanelVisible(0);
        presenter.setPanelVisible(6);
        tapRow(list, 1);
        presenter.switchLyricComplete();
        assertEquals("the panel stays for the new pick", "doSelectLyric:501_1", calls.get(calls.size() - 1));
    }

    /**
     * The volume panel: a picture has no original sound to set (its bar and "apply to all" hide);
     * a cancel after a drag gives the editor back the values the panel opened with.
     */
    @Test
    public void volumeCancelRestoresTheOpeningValues() {
        VolumePanelUI ui = new VolumePanelUI(app);
        VolumePresenter presenter = new VolumePresenter(ui);
        List<String> calls = new ArrayList<>();
        presenter.setOnSingleVolumeListener(new OnVolumeListener() {
            @Override
            public void adjustMaterialVolume(MaterialInfo materialInfo, int volumePercent) {
                calls.add("material " + volumePercent);
            }

            @Override
            public void adjustBgmVolume(int volumePercent) {
                calls.add("bgm " + volumePercent);
            }

            @Override
            public void doHandleSceneVolume(MaterialInfo materialInfo, int volumePercent, int bgmVolumePercent) {
                calls.add("scene " + volumePercent + "/" + bgmVolumePercent);
            }

            @Override
            public void doApplyAllSceneVolume(int volumePercent, int bgmVolumePercent) {
                calls.add("all " + volumePercent + "/" + bgmVolumePercent);
            }
        });
        // An image material of 3000 ms at 720x1280, opening at volume 60 against a bgm of 40.
        MaterialInfo picture = new MaterialInfo(MaterialInfo.TYPE_IMAGE, "", 3000, 720, 1280);
        picture.setVolume(60);
        // Opens the panel at material 60 and bgm 40, the pair that cancel must send back.
        presenter.updateVolumeData(new VolumeData(picture, 40));
        // An image has no sound of its own, so neither its volume bar nor apply-to-all shows.
        assertEquals(View.GONE, ui.findViewById(com.tencent.intoo.R.id.production_global_volume_video_sound).getVisibility());
        assertEquals(View.GONE, ui.findViewById(com.tencent.intoo.R.id.volume_apply_all).getVisibility());

        // Drags arrive as fractions and reach the listener at once as percents: 0.2 gives material
        // 20, and 0.9 gives bgm 90.
        presenter.onAdjustVideoVolume(0.2);
        presenter.onAdjustGlobalSound(0.9);
        // The drag writes straight into the material object, so cancel has to undo it.
        assertEquals(20, picture.getVolume());
        presenter.onClickCancelBtn();
        // After the two drag calls, cancel sends one scene call with the opening pair 60/40.
        assertEquals("[material 20, bgm 90, scene 60/40]", calls.toString());
    }

    /**
     * The effect list: the effect in use (the recommended one) leaves its place and heads the list,
     * selected, its package taken as here; a later pick moves the selection alone.
     */
    @Test
    public void effectInUseHeadsTheListAndAPickMovesTheSelection() {
        List<Integer> changed = new ArrayList<>();
        EffectDataControl control = new EffectDataControl(new EffectDataControl.DataChangedListener() {
            @Override
            public void notifyDataChangeAt(int index) {
                changed.add(index);
            }

            @Override
            public void notifyDataSetChanged() {
                changed.add(-1);
            }
        });
        ArrayList<EffectTabItemInfo> list = new ArrayList<>();
        for (String id : new String[]{"301", "302", "303"}) {
            list.add(new EffectTabItemInfo(id, "特效" + id, "", "http://localhost/" + id + ".zip", 1, 1, null, id));
        }
        // 302 is the effect in use, so it moves from index 1 to the head while the others keep
        // their order.
        control.setData(list, "302");
        List<String> ids = new ArrayList<>();
        for (EffectTabItemInfo info : control.getMData()) {
            ids.add(info.getEffectId());
        }
        assertEquals("[302, 301, 303]", ids.toString());
        EffectTabItemInfo head = control.getMData().get(0);
        assertTrue(head.isSelected());
        assertTrue(head.isRecommend());
        // The head counts as downloaded with no package made here; the others stay undownloaded.
        assertEquals(DownloadState.Downloaded, head.getDownloadState());
        assertEquals(DownloadState.UnDownload, control.getMData().get(1).getDownloadState());
        assertEquals("302", control.getUsedInfo().getEffectId());

        changed.clear();
        control.select(2);
        // Only the old row 0 and the new row 2 are notified, never a whole-list change, which
        // would log -1.
        assertEquals("[0, 2]", changed.toString());
        assertFalse(head.isSelected());
        assertTrue(control.getMData().get(2).isSelected());
        assertEquals(2, control.getMUsedIndex());
        assertEquals("303", control.getUsedInfo().getEffectId());
    }

    /** The effect rows show a pick at once: the effect in use loses its mark and the picked row gains it. */
    @Test
    public void effectRowsShowThePickedEffect() {
        ArrayList<EffectTabItemInfo> effects = new ArrayList<>();
        for (String id : new String[]{"301", "302", "303"}) {
            effects.add(new EffectTabItemInfo(id, "特效" + id, "", "http://localhost/" + id + ".zip", 1, 1, null, id));
        }
        // Makes the package directory of 303 at version 1, so the tap selects it without a
        // download.
        new File(FileUtil.getEffectPath("303", 1L)).mkdirs();
        // the rows draw only on a live page
        EffectTabFragment ui = new EffectTabFragment(Robolectric.buildActivity(Activity.class).setup().get());
        EffectTabPresenter presenter = new EffectTabPresenter(ui);
        presenter.setTemplatePresenter(recorder(new ArrayList<>()));
        // With 302 in use, the rows read 302, 301, 303 as adapter positions 1 to 3.
        presenter.setEffectTabInfo(new EffectEditorTabInfo(false, null, effects, "", "302"));
        presenter.setPanelVisible(7);
        RecyclerView list = ui.findViewById(com.tencent.intoo.R.id.theme_tab_recycler_view);
        // the wrapper's refresh view is row 0: the effects are rows 1 to 3
        tapRow(list, 3);
        List<String> rows = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row counts as marked when its image_select view is visible.
            boolean selected = row.findViewById(com.tencent.intoo.R.id.image_select).getVisibility() == View.VISIBLE;
            rows.add(((TextView) row.findViewById(com.tencent.intoo.R.id.tv_effect_tab_item)).getText() + (selected ? "*" : ""));
        }
        assertEquals("[特效302, 特效301, 特效303*]", rows.toString());
    }

    /**
     * Lays the list out at a fixed 1080 by 300 so holders exist, then clicks the row at that
     * adapter position; a position without a holder throws.
     */
    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * The effect panel: the server's recommended effects as the tab's list; a tap on one downloads
     * its package through the effect chain (unpacked under its id and version, where the list looks)
     * and, the panel showing, hands the effect to the editor's presenter.
     */
    @Test
    public void effectPickedFromTheServersListReachesTheEditor() throws Exception {
        ArrayList<EffectTabItemInfo> effects = new ArrayList<>();
        // The flag is set on success and on error alike, so the wait ends either way; the
        // non-empty check below tells the two apart.
        boolean[] answered = {false};
        new TemplateBusiness().requestRecommendEffects(new ArrayList<>(), null, new IBusinessCallback<List<EffectTabItemInfo>>() {
            @Override
            public void onSuccess(List<EffectTabItemInfo> data, Object... extra) {
                effects.addAll(data);
                answered[0] = true;
            }

            @Override
            public void onError(String errorMsg, Object... extra) {
                answered[0] = true;
            }
        }, "template_editor");
        waitFor(() -> answered[0]);
        assertFalse(effects.isEmpty());

        EffectTabFragment ui = new EffectTabFragment(app);
        EffectTabPresenter presenter = new EffectTabPresenter(ui);
        List<String> calls = new ArrayList<>();
        presenter.setTemplatePresenter(recorder(calls));
        // With an empty id in use, the server's order stands, and the first effect is 301, not yet
        // downloaded.
        presenter.setEffectTabInfo(new EffectEditorTabInfo(false, null, effects, "", ""));
        presenter.setPanelVisible(7);
        assertTrue(ui.isShow());
        EffectTabItemInfo effect = presenter.getData().get(0);
        assertEquals("301", effect.getEffectId());
        assertEquals(DownloadState.UnDownload, effect.getDownloadState());

        RecyclerView list = ui.findViewById(com.tencent.intoo.R.id.theme_tab_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        // the list's wrapper puts its refresh view first: the effect's row is the adapter's own holder
        RecyclerView.ViewHolder row = null;
        // Stops at the first EffectAdapter.ThemeHolder, skipping the refresh view the wrapper puts
        // before the rows.
        for (int i = 0; i < list.getAdapter().getItemCount() && row == null; i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder instanceof EffectAdapter.ThemeHolder) {
                row = holder;
            }
        }
        assertNotNull(row);
        row.itemView.performClick();
        // The tap downloads first, and the wait ends when the presenter receives the effect.
        waitFor(() -> {
            synchronized (calls) {
                return calls.contains("doSelectEffect:301");
            }
        });
        synchronized (calls) {
            assertEquals("[doSelectEffect:301]", calls.toString());
        }
        // After the call, the item is downloaded and selected, and its package is unpacked under
        // its id and version.
        assertEquals(DownloadState.Downloaded, effect.getDownloadState());
        assertTrue(effect.isSelected());
        assertTrue(FileUtil.isEffectExist(effect.getEffectId(), effect.getVersion()));
        // The cache manager resolves the effect's package to the same id-and-version path that the
        // list checks.
        assertEquals(FileUtil.getEffectPath("301", effect.getVersion()), EffectPackageCacheManager.getEffectPackagePath("301"));
    }
}
