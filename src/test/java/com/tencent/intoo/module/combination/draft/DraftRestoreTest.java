package com.tencent.intoo.module.combination.draft;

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
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
import com.tencent.intoo.toproduction.data.UgcParam;
import com.tencent.portal.PortalRouter;
import com.tencent.portal.PortalUrl;
import com.tencent.portal.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.function.BooleanSupplier;

/**
 * The draft box as the gallery's interceptor offers it: "继续编辑" checks the saved draft and
 * opens the production editor's route with it; a draft whose media are gone is dropped with its
 * message; a draft whose restores kept crashing is not offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DraftRestoreTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        MMKVManager.Companion.getInstance().initContext(app);
        DraftBoxAgent.cleanDraftBox();
        MMKVManager.Companion.getInstance().getMMKV().remove("draft_box_used_alarm_type");
        PortalSetup.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DraftBoxAgent.cleanDraftBox();
    }

    @Test
    public void restoringASavedDraftOpensTheProductionEditorRoute() throws Exception {
        File media = new File(app.getFilesDir(), "draft_media_1.jpg");
        media.createNewFile();
        saveDraft(media.getAbsolutePath());

        assertEquals(402, launchWorkshop().getStatus());
        tapSheetItem("继续编辑");
        waitFor(() -> "edit".equals(usedAlarmType()));

        // goToProductionHome marked the draft used and launched this route, which the app's table
        // gives to the production editor (its class still waits in src/pending)
        assertEquals("com.tencent.intoo.production.ProductionActivity", PortalRouter.getClient()
                .resolveDestination(PortalUrl.parse("intoo://intoo.com/production_home")).realPath());
        assertNotNull(DraftBoxAgent.getRestoreData());
        assertNull(findText(ShadowDialog.getLatestDialog(), "草稿文件已被清理"));
    }

    @Test
    public void aDraftWhoseMediaAreGoneIsDroppedWithItsMessage() throws Exception {
        saveDraft(new File(app.getFilesDir(), "deleted_media.jpg").getAbsolutePath());

        assertEquals(402, launchWorkshop().getStatus());
        tapSheetItem("继续编辑");
        waitFor(() -> findText(ShadowDialog.getLatestDialog(), "草稿文件已被清理") != null);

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
        assertNotEquals(402, launchWorkshop().getStatus());
    }

    @Test
    public void aDraftWhoseRestoresKeptCrashingIsNotOffered() throws Exception {
        File media = new File(app.getFilesDir(), "draft_media_2.jpg");
        media.createNewFile();
        saveDraft(media.getAbsolutePath());
        MMKVManager.Companion.getInstance().getMMKV().putInt("draft_box_crash_count", 2);

        assertNotEquals(402, launchWorkshop().getStatus());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(DraftBoxAgent.isContinueCrash());
    }

    private void saveDraft(String mediaPath) throws Exception {
        MMKVManager.Companion.getInstance().getMMKV().putString("draft_box_alarm_type", "edit");
        RestoreData data = new RestoreData();
        data.getLocalRawMaterial().add(mediaPath);
        File file = new File(app.getFilesDir(), "draft_box/restore_data");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(data);
        }
    }

    private Response launchWorkshop() {
        final Response[] result = new Response[1];
        PortalRouter.from(activity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", new UgcParam())
                .launch().subscribe(response -> result[0] = response);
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
        return dialog == null || dialog.getWindow() == null ? null : findText(dialog.getWindow().getDecorView(), text);
    }

    private static View findText(View view, String text) {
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

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
