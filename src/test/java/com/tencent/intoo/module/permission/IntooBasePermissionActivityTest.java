/*
 * Drives the base permission page under Robolectric. setUp wires the application into the context
 * holders and the portal router. openFromRoute launches the page through its route and checks the
 * permission request the page makes while it is created. Each test then feeds a permission result,
 * or grants the permissions beforehand, and checks whether the page finishes or shows the settings
 * dialog.
 */
package com.tencent.intoo.module.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.intoo.app.portal.PortalSetup;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.portal.PortalRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntooBasePermissionActivityTest {
    /**
     * These are the two permissions the page must request, in this order. assertArrayEquals also
     * compares order, so reordering them here or in the page fails openFromRoute.
     */
    private static final String[] BASE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE};
    private Application app;

    @Before
    public void setUp() {
        // All the context holders get the same Robolectric application before PortalSetup.init
        // registers the routes, and all of it runs before any test launches a route.
        app = RuntimeEnvironment.getApplication();
        AppContext.init(app);
        AppContextHolder.context = app;
        PortalSetup.init(app);
    }

    /** The route opens the page, which asks for the base permissions. */
    private IntooBasePermissionActivity openFromRoute() {
        // The launch is only posted here. Idling the main looper runs it, so the started intent
        // reaches the application's shadow queue, and getNextStartedActivity then takes that
        // intent off the queue.
        PortalRouter.from(app).url("intoo://intoo.com/permission_home").launch().subscribe(r -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(IntooBasePermissionActivity.class.getName(), started.getComponent().getClassName());
        // Building from the router's intent keeps its extras. setup() runs create through resume,
        // and during that the page issues the request that the shadow records as the last one.
        IntooBasePermissionActivity activity =
                Robolectric.buildActivity(IntooBasePermissionActivity.class, started).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertArrayEquals(BASE, request.requestedPermissions);
        return activity;
    }

    @Test
    public void grantingTheBasePermissionsClosesThePage() {
        IntooBasePermissionActivity activity = openFromRoute();
        // The result callback is called directly with request code 0 and both permissions granted,
        // as the system would call it after the prompt.
        activity.onRequestPermissionsResult(0, BASE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingShowsTheSettingsDialogAndKeepsThePage() {
        IntooBasePermissionActivity activity = openFromRoute();
        // One denial of the two is enough to keep the page open. The idle lets the dialog be
        // posted and shown.
        activity.onRequestPermissionsResult(0, BASE,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(R.id.widget_common_dialog_content_message);
        assertEquals(app.getString(R.string.permission_base_setting_desciption), message.getText().toString());
    }

    @Test
    public void withThePermissionsHeldThePageClosesAtOnce() {
        // The permissions are granted before the page is built, so the page finds both held on
        // creation and finishes without requesting anything.
        shadowOf(app).grantPermissions(BASE);
        IntooBasePermissionActivity activity =
                Robolectric.buildActivity(IntooBasePermissionActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
