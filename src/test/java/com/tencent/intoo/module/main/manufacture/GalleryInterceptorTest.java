/*
 * Checks what the router's workshop route does before the gallery opens. If a draft is saved and a
 * draft alarm type is set, the route answers 402 and shows a dialog instead of starting anything.
 * Without a draft, the route goes on toward GalleryActivity. setUp and tearDown both clear the
 * draft box, so a draft written by one test never steers another. The router is set up in setUp,
 * and an activity is built there to launch from.
 */
package com.tencent.intoo.module.main.manufacture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.combination.draft.DraftBoxAgent;
import com.tencent.intoo.module.combination.draft.module.RestoreData;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryInterceptorTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        MMKVManager.Companion.getInstance().initContext(app);
        DraftBoxAgent.cleanDraftBox();
        PortalSetup.init(app);
        // A resumed plain activity to launch from; its shadow records any activity it starts.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DraftBoxAgent.cleanDraftBox();
    }

    private Response launchWorkshop() {
        // A one-element array lets the subscriber lambda hand its response back to this method.
        final Response[] result = new Response[1];
        PortalRouter.from(activity).url("intoo://intoo.com/workshop")
                .putParcelable("GalleryActivity.inputParam", new UgcParam())
                .launch().subscribe(response -> result[0] = response);
        // Idling runs the route's chain. If nothing was emitted by then, this returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    @Test
    public void savedDraftIsOfferedInsteadOfTheGallery() throws Exception {
        MMKVManager.Companion.getInstance().getMMKV().putString("draft_box_alarm_type", "edit");
        // Writes a serialized RestoreData to draft_box/restore_data under the app's files
        // directory; mkdirs creates the folder first.
        File file = new File(app.getFilesDir(), "draft_box/restore_data");
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(new RestoreData());
        }

        Response response = launchWorkshop();

        // The route is refused with 402, a dialog is showing, and no activity is started.
        assertEquals(402, response.getStatus());
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutDraftTheWorkshopRouteGoesOnToTheGallery() {
        Response response = launchWorkshop();

        assertNotEquals(402, response.getStatus());
        assertNull(ShadowDialog.getLatestDialog());
        // the chain reached the launcher with the table's target; while GalleryActivity is not
        // in the build the launcher names it in its 500 instead of starting it
        String target = "com.tencent.intoo.module.main.manufacture.GalleryActivity";
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Either outcome counts as reaching the launcher: an intent started for the gallery class,
        // or a response message that names that class.
        assertTrue(started != null ? target.equals(started.getComponent().getClassName())
                : response.message().contains(target));
    }
}
