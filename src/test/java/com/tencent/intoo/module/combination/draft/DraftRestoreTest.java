package com.tencent.intoo.module.combination.draft;

import static com.tencent.intoo.module.main.SignedInHome.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.analyse.data.MediaFileData;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.base.AppContext;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.intoo.module.main.R;
import com.tencent.intoo.production.ProductionActivity;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import solbedex.AssetItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The draft box as the gallery's interceptor offers it: "继续编辑" checks the saved draft and
 * opens the production editor with it, the draft's media on its timeline; a draft whose media are gone is dropped with its
 * message; a draft whose restores kept crashing is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftRestoreTest {
    private Application app;
    private Activity activity;
    private ActivityController<ProductionActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // As AppInitializer does at the app's start (the editor's effect list measures the screen through it).
        AppContext.init(app);
        // MMKV must be initialised before cleanDraftBox and the remove below, since both use it.
        MMKVManager.Companion.getInstance().initContext(app);
        DraftBoxAgent.cleanDraftBox();
        // Clears the used alarm type so usedAlarmType reflects only this test's actions.
        MMKVManager.Companion.getInstance().getMMKV().remove("draft_box_used_alarm_type");
        PortalSetup.init(app);
        // A plain host activity for the router to launch from.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Takes the editor through its full lifecycle so it does not outlive the test.
            controller.pause().stop().destroy();
        }
        DraftBoxAgent.cleanDraftBox();
    }

    @Test
    public void restoringASavedDraftOpensTheProductionEditorWithItsMedia() throws Exception {
        File media = new File(app.getFilesDir(), "draft_media_1.jpg");
        // The file must exist; the dropped-draft test differs only in never creating it.
        media.createNewFile();
        saveDraft(media.getAbsolutePath());

        ProductionActivity editor = continueEditing();

        // goToProductionHome marked the draft used and launched the route, which the app's table
        // gives to the production editor; the draft's media are the scenes of its timeline
        assertEquals("edit", usedAlarmType());
        assertNotNull(DraftBoxAgent.getRestoreData());
        // The single scene's tag is the draft's media path.
        assertEquals(Arrays.asList(media.getAbsolutePath()), timeline(editor));
        assertNull(findText(ShadowDialog.getLatestDialog(), "草稿文件已被清理"));
    }

    @Test
    public void aSceneChosenOnTheTimelineIsWhatAReplaceSwapsAndAnAddFollows() throws Exception {
        File first = new File(app.getFilesDir(), "draft_scene_a.jpg");
        File second = new File(app.getFilesDir(), "draft_scene_b.mp4");
        first.createNewFile();
        second.createNewFile();
        saveDraft(first.getAbsolutePath(), second.getAbsolutePath());
        ProductionActivity editor = continueEditing();
        ViewGroup strip = editor.findViewById(R.id.production_timeline);

        // Selects the first scene; an add inserts after the selection, so picked_c lands at index
        // 1, giving [a, c, b].
        strip.getChildAt(0).performClick();
        controller.newIntent(pickerResult("add_scene", "picked_c.jpg"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(first.getAbsolutePath(), "picked_c.jpg", second.getAbsolutePath()), timeline(editor));

        // Selects index 2 (b); the replace swaps that scene, giving [a, c, d], and the swapped
        // slot stays selected.
        strip.getChildAt(2).performClick();
        controller.newIntent(pickerResult("replace_scene", "picked_d.mp4"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(first.getAbsolutePath(), "picked_c.jpg", "picked_d.mp4"), timeline(editor));
        assertTrue(strip.getChildAt(2).isSelected());
    }

    @Test
    public void aDraftWhoseMediaAreGoneIsDroppedWithItsMessage() throws Exception {
        saveDraft(new File(app.getFilesDir(), "deleted_media.jpg").getAbsolutePath());

        // 402 marks the launch on which the draft sheet was shown.
        assertEquals(402, launchWorkshop().getStatus());
        tapSheetItem("继续编辑");
        // The message appears after the tap's work finishes, so the test waits for a dialog that
        // shows it.
        waitFor(() -> findText(ShadowDialog.getLatestDialog(), "草稿文件已被清理") != null);

        // The dropped draft leaves no alarm type and no restore data, and it was never marked
        // used.
        assertNull(DraftBoxAgent.getAlarmType());
        assertNull(DraftBoxAgent.getRestoreData());
        assertNull(usedAlarmType());
    }

    @Test
    public void deleteAndCreateEmptiesTheBoxAndTheWorkshopOpensWithoutTheOffer() throws Exception {
        File media = new File(app.getFilesDir(), "draft_media_3.jpg");
        media.createNewFile();
        saveDraft(media.getAbsolutePath());

        assertEquals(402, launchWorkshop().getStatus());
        tapSheetItem("删除并重新制作");

        assertNull(DraftBoxAgent.getAlarmType());
        assertNull(DraftBoxAgent.getRestoreData());
        assertNull(usedAlarmType());
        // With the box empty, the workshop no longer answers 402.
        assertNotEquals(402, launchWorkshop().getStatus());
    }

    @Test
    public void aDraftWhoseRestoresKeptCrashingIsNotOffered() throws Exception {
        File media = new File(app.getFilesDir(), "draft_media_2.jpg");
        media.createNewFile();
        saveDraft(media.getAbsolutePath());
        // With a crash count of 2 already stored, the workshop skips the offer, shows no dialog,
        // and isContinueCrash then reads false.
        MMKVManager.Companion.getInstance().getMMKV().putInt("draft_box_crash_count", 2);

        assertNotEquals(402, launchWorkshop().getStatus());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(DraftBoxAgent.isContinueCrash());
    }

    private ProductionActivity continueEditing() throws Exception {
        assertEquals(402, launchWorkshop().getStatus());
        tapSheetItem("继续编辑");
        // Waits for goToProductionHome to mark the draft used; only after that is the editor's
        // intent the next started activity.
        waitFor(() -> "edit".equals(usedAlarmType()));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProductionActivity.class.getName(), started.getComponent().getClassName());
        // The editor is built from the very intent the app started, so it receives the same
        // extras.
        controller = Robolectric.buildActivity(ProductionActivity.class, started).setup();
        return controller.get();
    }

    /** The gallery's answer to the editor's add or replace: the picked files as the make flow hands media. */
    private static Intent pickerResult(String source, String path) {
        // RestoreData turns the path into a MediaFileData list, and the first entry supplies the
        // AssetItem. The source extra tells the editor whether this is an add or a replace.
        RestoreData data = new RestoreData();
        data.getLocalRawMaterial().add(path);
        ArrayList<MediaFileData> picked = data.getRawMaterialList();
        ArrayList<AssetItem> assets = new ArrayList<>();
        assets.add(picked.get(0).formatAssetItem());
        return new Intent().putExtra("source", source).putExtra("RawMaterial", picked).putExtra("AssetList", assets);
    }

    /**
     * Scene tags in strip order, left to right.
     */
    private static List<Object> timeline(Activity editor) {
        ViewGroup strip = editor.findViewById(R.id.production_timeline);
        List<Object> paths = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            paths.add(strip.getChildAt(i).getTag());
        }
        return paths;
    }

    private void saveDraft(String... mediaPaths) throws Exception {
        // Stores the alarm type "edit", the same value usedAlarmType reports once the draft is
        // restored.
        MMKVManager.Companion.getInstance().getMMKV().putString("draft_box_alarm_type", "edit");
        RestoreData data = new RestoreData();
        data.getLocalRawMaterial().addAll(Arrays.asList(mediaPaths));
        // Written at the path where getRestoreData finds the draft, as the restore tests show.
        File file = new File(app.getFilesDir(), "draft_box/restore_data");
        file.getParentFile().mkdirs();
        // Java serialization, so writeObject needs RestoreData to be Serializable.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        }
    }

    private Response launchWorkshop() {
        final Response[] result = new Response[1];
        // Passes the gallery's input parameter and keeps the launch's response in result.
        PortalRouter.from(activity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", new UgcParam())
                .launch().subscribe(response -> result[0] = response);
        // Lets the launch finish; result stays null if no response arrives.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private void tapSheetItem(String text) {
        View item = findText(ShadowDialog.getLatestDialog(), text);
        assertNotNull("no sheet item " + text, item);
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String usedAlarmType() {
        return MMKVManager.Companion.getInstance().getMMKV().getString("draft_box_used_alarm_type", null);
    }

    private static View findText(Dialog dialog, String text) {
        // Returns null when there is no dialog or it has no window.
        return dialog == null || dialog.getWindow() == null ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
        // Depth-first search for the first TextView whose text equals the given string.
        // contentEquals compares any CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
