/*
 * Runs BootManager with one or two SequenceBootAction steps on a bare BaseActivity and moves the
 * main looper's clock forward so that delayed steps run. The schema test registers an intent
 * handler that records what it gets, saves a pending intent, runs WaitReadyAction then
 * SchemaAction, and checks that this exact intent was handed over once and then cleared. The two
 * GPS tests run GpsPermissionAction with and without location permission and check the coordinate
 * cache and the tips dialog.
 */
package com.tencent.intoo.module.main.boot.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.base.loaction.LocationProvider;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.ui.widget.R;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.intooauth.loginmanager.LoginManager2;
import com.tencent.intoo.intooauth.loginmanager.LoginModule;
import com.tencent.intoo.module.main.boot.BootManager;
import com.tencent.intoo.module.main.boot.SequenceBootAction;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The home page's schema and location steps of the boot sequence. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SchemaAndGpsActionsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // MMKVManager is initialised with each test's fresh Application before any step runs.
        MMKVManager.Companion.getInstance().initContext(app);
    }

    private BaseActivity newPage() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        // Reports the page as focused, as a page on screen would be, before the boot steps start.
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /**
     * Actions are added in the order given, then the manager is attached to the page and started.
     */
    private void start(BaseActivity activity, SequenceBootAction... actions) {
        BootManager manager = new BootManager(activity);
        for (SequenceBootAction action : actions) {
            manager.addAction(action);
        }
        manager.attach(activity);
        manager.start();
    }

    /**
     * Runs every main-looper task due within the next millis of the looper's clock.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aSchemaWaitingAtStartIsHandedToTheIntentHandlersOnce() {
        List<Intent> handled = new ArrayList<>();
        // the handler an earlier test's app init registered would take the intent first
        LoginModule.Companion.getInstance().getHandlers().clear();
        // The handler only records each intent it receives, so the count and identity of the
        // handed-over intents can be checked.
        LoginModule.Companion.getInstance().register("test", (Context context, Intent intent) -> handled.add(intent));
        // a link as IntentHandleActivity keeps it (parseIntentFromSchema: a view intent with its action)
        Intent pending = new Intent(Intent.ACTION_VIEW).putExtra("action", "make");
        LoginManager2.Companion.saveTempIntent(pending);

        BaseActivity activity = newPage();
        // WaitReadyAction is queued ahead of SchemaAction.
        start(activity, new WaitReadyAction(activity), new SchemaAction(activity));
        idle(3000);
        assertEquals(1, handled.size());
        // assertSame requires the very object that was saved, not an equal copy.
        assertSame(pending, handled.get(0));
        // Taken once: the pending intent is gone after the step.
        assertNull(LoginManager2.Companion.getTempIntent(false));
    }

    @Test
    public void withLocationGrantedTheDeviceFixIsSaved() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5);
        fix.setLongitude(113.9);
        // The fix becomes the GPS provider's last known location; together with the granted
        // permissions, the step can save it without showing tips.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        BaseActivity activity = newPage();
        start(activity, new GpsPermissionAction(activity));
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
        // The cache holds latitude and longitude joined by an ampersand: 22.5 and 113.9 give
        // "22.5&113.9".
        assertEquals("22.5&113.9", LocationProvider.getCoordinateCache());
    }

    @Test
    public void withoutLocationTheTipsAskForItOnce() {
        BaseActivity activity = newPage();
        start(activity, new GpsPermissionAction(activity));
        // With no permission granted, the tips dialog is expected within 500 ms of looper time.
        idle(500);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertNotNull(tips);
        View bottom = tips.findViewById(R.id.widget_common_dialog_bottom_positive_button);
        (bottom.isShown() ? bottom : tips.findViewById(R.id.widget_common_dialog_vertical_positive_button)).performClick();
        // Clicking the positive button must lead to a permission request whose first entry is
        // coarse location.
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // No fix was saved, so the coordinate cache reads as empty.
        assertEquals("", LocationProvider.getCoordinateCache());
    }
}
