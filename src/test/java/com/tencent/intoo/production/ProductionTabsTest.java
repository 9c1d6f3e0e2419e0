/*
 * Opens ProductionActivity from a draft built by openDraft and drives its music and scene tabs.
 * setUp initialises MMKV with the application, starts the WnsSession and signs a user in; tearDown
 * takes the single controller through pause, stop and destroy. RecyclerView binds no rows before
 * layout, so titles forces a measure and layout before rows are read. The edit's state is checked
 * through the ProductionUIController taken from the private mUIController field.
 */
package com.tencent.intoo.production;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.tencent.intoo.component.utils.download.MusicDownloadManager;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.module.main.SignedInHome;
import com.tencent.intoo.production.ui.ProductionUIController;
import com.tencent.intoo.production.ui.VolumeAndFilterSeekBar;
import com.tencent.intoo.story.config.MaterialInfo;
import com.tencent.karaoke.common.network.WnsSession;
import com.tencent.wns.standin.StandInServer;
import com.tencent.wns.standin.StandInStore;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The production editor's tabs: the music tab's recommended tracks (a tapped one, downloaded first, becomes the edit's
 * music), the scene tab's scene list and the chosen scene's filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProductionTabsTest {
    private Application app;
    /**
     * Kept so tearDown can end the activity. It stays null if a test fails before openDraft, and
     * tearDown then skips it.
     */
    private ActivityController<ProductionActivity> controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MMKVManager.Companion.getInstance().initContext(app);
        WnsSession.start();
        SignedInHome.actAsSignedInUser();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theMusicTabListsTheRecommendedTracksAndATapAppliesOne() throws Exception {
        List<String> seeded = new ArrayList<>();
        StandInStore store = StandInServer.getInstance().getStore();
        // Seeded names are copied out while holding the store's monitor, so the lock is not held
        // while the activity runs.
        synchronized (store) {
            for (StandInStore.Track t : store.tracks) {
                seeded.add(t.name);
            }
        }
        StandInStore.Track second;
        synchronized (store) {
            // The second seeded track is the one tapped. At least two tracks must be seeded, or
            // get(1) throws.
            second = store.tracks.get(1);
        }

        ProductionActivity editor = openDraft();
        RecyclerView list = editor.findViewById(R.id.production_music_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        // the head entries, then the server's tracks
        waitFor(() -> titles(list).containsAll(seeded));
        List<String> titles = titles(list);
        // Two fixed head entries come first, then exactly the server's tracks in seeded order.
        assertEquals("QQ音乐", titles.get(0));
        assertEquals("收藏夹", titles.get(1));
        assertEquals(seeded, titles.subList(2, titles.size()));

        // row() does no layout itself and relies on the layout titles() just did.
        row(list, second.name).performClick();
        ProductionData edit = uiController(editor).getProductionData();
        // The track is applied only after its download, so the mid is polled. Once it is set, the
        // local path must be MusicDownloadManager's path for that mid, and the file must be
        // non-empty.
        waitFor(() -> second.mid.equals(edit.getMid()));
        assertEquals(second.mid, edit.getMid());
        assertEquals(second.name, edit.getSongName());
        assertEquals(MusicDownloadManager.getInstance().getPath(second.mid), edit.getLocalMusicPath());
        assertTrue(new File(edit.getLocalMusicPath()).length() > 0);
    }

    @Test
    public void theSceneTabChoosesASceneAndItsFilterGoesToItWithItsIntensity() throws Exception {
        // Two named media give two scenes, so the scene list and the timeline strip each hold two
        // entries.
        ProductionActivity editor = openDraft("filter_scene_a.jpg", "filter_scene_b.jpg");
        editor.findViewById(R.id.production_tab_scene).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.production_filter_panel).getVisibility());
        // the scene list shows the edit's scenes; a tapped one is the chosen scene, as on the timeline strip
        RecyclerView scenes = editor.findViewById(R.id.production_scene_list);
        // Called only for its measure and layout, so the scene rows are bound; the titles it
        // returns are not used.
        titles(scenes);
        assertEquals(2, scenes.getChildCount());
        scenes.getChildAt(1).performClick();
        ViewGroup strip = editor.findViewById(R.id.production_timeline);
        assertTrue(strip.getChildAt(1).isSelected());
        // Tapping row 1 selects index 1 both on the strip and in the controller.
        assertEquals(1, uiController(editor).getSelectedIndex());

        filterRow(editor.findViewById(R.id.production_filter_list), "白皙").performClick();
        VolumeAndFilterSeekBar bar = editor.findViewById(R.id.production_filter_seek_bar);
        // Progress 40 must reach the selected scene's filter entry as intensity 40.
        bar.setProgress(40);
        List<MaterialInfo> materials = uiController(editor).getProductionData().getMaterialList();
        // Only the selected scene gets the filter; scene 0 keeps none.
        assertNull(materials.get(0).getFilterEntry());
        assertEquals("baixi", materials.get(1).getFilterEntry().getId());
        assertEquals(40, materials.get(1).getFilterEntry().getIntensity());

        // the head entry gives the scene back to the recommended filter
        filterRow(editor.findViewById(R.id.production_filter_list), "自动推荐").performClick();
        // This is the same list read above. The head entry clears scene 1's filter back to null.
        assertNull(materials.get(1).getFilterEntry());
    }

    private ProductionActivity openDraft(String... names) throws Exception {
        RestoreData data = new RestoreData();
        // With no names, one default file is used, so a draft always has at least one material.
        for (String name : names.length == 0 ? new String[]{"music_tab_media.jpg"} : names) {
            File media = new File(app.getFilesDir(), name);
            // Empty files are enough: only their absolute paths go into the draft's raw material
            // list.
            media.createNewFile();
            data.getLocalRawMaterial().add(media.getAbsolutePath());
        }
        // The cast selects the Parcelable putExtra overload for RestoreData. source_draft tells
        // the editor it is opening a draft.
        Intent intent = new Intent(app, ProductionActivity.class).putExtra("source", "source_draft").putExtra("RestoreData", (android.os.Parcelable) data);
        // setup() runs create through resume, so the views exist when the test reads them.
        controller = Robolectric.buildActivity(ProductionActivity.class, intent).setup();
        return controller.get();
    }

    private static ProductionUIController uiController(ProductionActivity editor) throws Exception {
        // mUIController is private, so it is read by reflection. Renaming the field breaks every
        // test here.
        Field field = ProductionActivity.class.getDeclaredField("mUIController");
        field.setAccessible(true);
        return (ProductionUIController) field.get(editor);
    }

    private static List<String> titles(RecyclerView list) {
        // Measures exactly 4000x300 and lays out, so only rows that fit in that box are created
        // and listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 4000, 300);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_music_tab_item);
            // Rows without the music title view are skipped rather than failing the cast.
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    private static View filterRow(RecyclerView list, String title) {
        // Lays the list out first so its rows exist.
        titles(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.prodtabs_filter_item_title);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        // assertNotNull on null always fails, carrying the missing title in its message; the
        // return after it is never reached.
        assertNotNull("no filter " + title, null);
        return null;
    }

    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.tv_music_tab_item);
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        assertNotNull("no row " + title, null);
        return null;
    }
}
