/*
 * Robolectric tests that drive the music, filter and decals panels through their presenters inside
 * a real FragmentActivity. Each test builds a panel view and makes it the activity's content. It
 * wraps the view in its presenter, feeds the presenter data, then clicks or taps and reads the
 * result back from the presenter and the views. setUp runs before each test so the storage,
 * session and signed-in user are ready before any panel sends a request. The decals test polls
 * with waitFor because the server's text check answers asynchronously and shows its refusal as a
 * toast.
 */
package com.tencent.intoo.template;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.intoo.R;
import com.tencent.intoo.compoent_wrap.DownloadState;
import com.tencent.intoo.compoent_wrap.MusicTabItemInfo;
import com.tencent.intoo.compoent_wrap.QQMusicItemInfo;
import com.tencent.intoo.component.utils.download.MusicDownloadManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.intoo.story.effect.text.DecalsElement;
import com.tencent.intoo.story.effect.text.DecalsTemplateInfo;
import com.tencent.intoo.template.decals.DecalsPanelPresenter;
import com.tencent.intoo.template.decals.DecalsPanelUI;
import com.tencent.intoo.template.decals.textsafety.DecalsEditorTabInfo;
import com.tencent.intoo.story.kit.FilterEntry;
import com.tencent.intoo.story.kit.FilterRegistry;
import com.tencent.intoo.template.filter.FilterPanelData;
import com.tencent.intoo.template.filter.FilterPanelPresenter;
import com.tencent.intoo.template.filter.FilterPanelUI;
import com.tencent.intoo.template.music.MusicPresenter;
import com.tencent.intoo.template.music.MusicTabUI;
import com.tencent.intoo.template.music.model.MusicEditorTabInfo;
import com.tencent.karaoke.common.network.WnsSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The template editor's music, filter and decals panels: the music list and a cancel back to the music in use; the
 * filter panel on a scene's filter and its intensity; a decals confirm has the texts checked by the server before the
 * panel closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TemplateMusicDecalsPanelsTest {

    /**
     * A new activity for every test, built in setUp; each test puts its own panel in it as the
     * content view.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(app);
        WnsSession.start();
        SignedInHome.actAsSignedInUser();
        // setup() takes the activity through its start-up lifecycle, so a view given to
        // setContentView is attached and performClick reaches its listeners.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Reads the text of the latest toast's own text view. It returns "" when no toast has been
     * shown, so a waitFor predicate can poll it before the server answers without throwing.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : String.valueOf(((TextView) toast.getView().findViewById(R.id.text_toast)).getText());
    }

    /** The panel as the editor opens it (mode type 5) on one scene's decals holding the given text. */
    private DecalsPanelUI openPanel(DecalsElement element) {
        DecalsPanelUI ui = new DecalsPanelUI(activity);
        activity.setContentView(ui);
        DecalsPanelPresenter presenter = new DecalsPanelPresenter(ui);
        ArrayList<DecalsElement> elements = new ArrayList<>();
        elements.add(element);
        ArrayList<DecalsTemplateInfo> decals = new ArrayList<>();
        // One scene at index 0 spanning 0 to 3000 over a 720x1280 image material. It holds the
        // caller's element object itself, so a later setContent on that object is what the panel
        // sends on confirm.
        decals.add(new DecalsTemplateInfo(0, new MaterialInfo(MaterialInfo.TYPE_IMAGE, "", 3000, 720, 1280), 0, 3000, elements));
        presenter.setDecalsEditorTabInfo(new DecalsEditorTabInfo(decals, 7L, "模板", 1500L), 0);
        presenter.setPanelVisible(5);
        // The panel must already be showing, so every decals test starts from the open state that
        // confirm is expected to close.
        assertTrue(ui.isShow());
        return ui;
    }

    private static MusicTabItemInfo track(String mid, String title) {
        MusicTabItemInfo info = new MusicTabItemInfo(mid, title);
        // Every track gets the same duration, so duration never decides the order checked in the
        // test.
        info.setDuration(30);
        return info;
    }

    private static List<String> titles(List<MusicTabItemInfo> data) {
        List<String> titles = new ArrayList<>();
        for (MusicTabItemInfo info : data) {
            // A selected item gets a trailing "*", so one list comparison checks both order and
            // selection, e.g. ["歌B*", "歌A", "歌C"].
            titles.add(info.getTitle() + (info.isSelected() ? "*" : ""));
        }
        return titles;
    }

    /** The music panel: the music in use heads the template's tracks; a pick then 取消 goes back to it. */
    @Test
    public void theMusicInUseLeadsTheListAndCancelGoesBackToIt() throws Exception {
        // the other track is already downloaded
        File cached = new File(MusicDownloadManager.getManager().getPath("mid_c"));
        // mkdirs is needed because the download directory may not exist yet in the test sandbox;
        // the three bytes only make the file exist at the path the manager reports for mid_c.
        cached.getParentFile().mkdirs();
        java.nio.file.Files.write(cached.toPath(), new byte[]{1, 2, 3});
        MusicTabUI ui = new MusicTabUI(activity);
        activity.setContentView(ui);
        MusicPresenter presenter = new MusicPresenter(ui);
        MusicEditorTabInfo info = new MusicEditorTabInfo();
        ArrayList<MusicTabItemInfo> tracks = new ArrayList<>();
        tracks.add(track("mid_a", "歌A"));
        tracks.add(track("mid_b", "歌B"));
        tracks.add(track("mid_c", "歌C"));
        info.setMusicList(tracks);
        // mid_b is the music in use, and the assertions below expect the presenter to move it
        // ahead of the other template tracks and mark it selected.
        info.setMusicId("mid_b");
        presenter.setMusicInfo(info);

        List<MusicTabItemInfo> data = presenter.getData();
        assertTrue(data.get(0) instanceof QQMusicItemInfo);
        // Items the presenter adds before the template tracks come first, so head is the index of
        // the first template track. With one leading item and three tracks, size is 4 and head is
        // 1.
        int head = data.size() - 3;
        assertEquals(List.of("歌B*", "歌A", "歌C"), titles(data).subList(head, data.size()));
        assertTrue(presenter.isUseRecommendMusic());
        // head + 2 is mid_c, reported as downloaded only because of the file written above.
        assertEquals(DownloadState.Downloaded, data.get(head + 2).getDownloadState());

        // a tap on the downloaded track uses it
        presenter.getOnItemClickListener().onItemClick(head + 2, data.get(head + 2));
        // The same data list object is read again, so the presenter updates these items in place
        // rather than handing out a new list.
        assertEquals(List.of("歌B", "歌A", "歌C*"), titles(data).subList(head, data.size()));
        assertFalse(presenter.isUseRecommendMusic());

        // 取消 goes back to the music in use when the panel opened
        ui.findViewById(R.id.production_panel_cancel).performClick();
        assertEquals(List.of("歌B*", "歌A", "歌C"), titles(data).subList(head, data.size()));
        assertTrue(presenter.isUseRecommendMusic());
    }

    /** The filter panel opens on the scene's filter with the intensity the user gave it; 原片 has no intensity to set. */
    @Test
    public void theFilterPanelShowsTheScenesFilterAndItsIntensity() {
        FilterPanelUI ui = new FilterPanelUI(activity);
        activity.setContentView(ui);
        FilterPanelPresenter presenter = new FilterPanelPresenter(ui);
        MaterialInfo scene = new MaterialInfo(MaterialInfo.TYPE_IMAGE, "", 3000, 720, 1280);
        FilterEntry baixi = FilterRegistry.getBuildinFilters().get(1);
        // The intensity is set on the registry's entry itself before the panel gets it, and the
        // panel reads it from that entry.
        baixi.setIntensity(60);
        presenter.setFilterPanelData(new FilterPanelData(baixi, null, scene));
        presenter.setPanelVisible(2);

        View bar = ui.findViewById(R.id.vafsb_production_scene_tab_edit_filter_alpha);
        TextView progress = ui.findViewById(R.id.tv_filter_alpha_seek_bar_progress);
        // The label shows the intensity as a percentage: 60 becomes "60%".
        assertEquals("60%", progress.getText().toString());
        assertTrue(bar.isEnabled());
        // The panel data was built with null in its second slot, and the auto-recommendation check
        // reads false here.
        assertFalse(ui.isSelectAutoRec(null));

        // The same presenter is fed new data without being reopened; the registry's first built-in
        // filter disables the bar.
        presenter.setFilterPanelData(new FilterPanelData(FilterRegistry.getBuildinFilters().get(0), null, scene));
        assertFalse("原片 has no intensity", bar.isEnabled());
    }

    @Test
    public void aRefusedTextKeepsThePanelOpenWithTheServersMessage() throws Exception {
        // The element starts with empty content and a frame rect of 0.1, 0.1, 0.5, 0.2.
        DecalsElement refused = new DecalsElement("e1", "0", "", 0.1f, 0.1f, 0.5f, 0.2f);
        DecalsPanelUI ui = openPanel(refused);
        // the user's text, as the text box hands it back
        refused.setContent("这是违禁词");
        // The panel's selected scene holds the very element the test changed, so the confirm sends
        // "这是违禁词".
        assertEquals(refused, ui.getCurrentSelectInfo().getElements().get(0));

        ui.findViewById(R.id.production_panel_confirm).performClick();
        // waitFor polls until the server's refusal arrives as a toast; toastText returns "" until
        // then.
        waitFor(() -> toastText().equals("文字包含敏感内容，请修改后再试"));

        assertEquals("文字包含敏感内容，请修改后再试", toastText());
        assertTrue("a refused text is not applied: the panel stays for another edit", ui.isShow());

        // another text passes the check, and the confirm closes the panel
        refused.setContent("今天好天气");
        ui.findViewById(R.id.production_panel_confirm).performClick();
        waitFor(() -> !ui.isShow());
        assertFalse(ui.isShow());
    }
}
