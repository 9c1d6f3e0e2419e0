/*
 * Runs four start actions through BootManager on a focused BaseActivity: waiting for readiness,
 * the clipboard scheme, the new-user notification prompt and the float-window report. The test
 * checks what opens and what is shown as the looper's clock moves. A scheme is put on the
 * clipboard as a timestamped Base64 key, and notifications are turned off before the prompt step.
 * The once-only check starts the sequence a second time within the same test, so it relies on
 * state kept between the two starts.
 */
package com.tencent.intoo.module.main.boot.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import com.tencent.intoo.component.base.BaseActivity;
import com.tencent.intoo.component.wrap.sdk.AppContextHolder;
import com.tencent.intoo.component.wrap.sdk.MMKVManager;
import com.tencent.intoo.module.main.boot.BootManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** The home page's start actions, run in order by the boot sequence once the page is ready. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StartActionsTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        MMKVManager.Companion.getInstance().initContext(app);
    }

    /**
     * newUser is passed to the notification step; its third argument is always false here.
     */
    private BaseActivity startSequence(boolean newUser) {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class).setup();
        controller.windowFocusChanged(true);
        BaseActivity activity = controller.get();
        BootManager manager = new BootManager(activity);
        // The order matters: the later steps only run after WaitReadyAction, and the prompt comes
        // after the schema step.
        manager.addAction(new WaitReadyAction(activity));
        manager.addAction(new KaraokeSnapshotAction(activity));
        manager.addAction(new NewUserNotifyPermissionAction(activity, newUser, false));
        manager.addAction(new ReportFloatWindowAction(activity));
        manager.attach(activity);
        manager.start();
        return activity;
    }

    /** Each waiting action goes on a second after the page is ready. */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void karaokeSchemeOnTheClipboardOpensThenNewUserIsAskedForNotifications() {
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // NO_WRAP keeps the encoded scheme on a single line, so it fits inside the key=value
        // clipboard text.
        String scheme = Base64.encodeToString("intoo://intoo.com/feed?bottom_tab_index=0"
                .getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        // The clipboard text pairs the current time in milliseconds with the encoded scheme, in
        // the form intoo_scheme_time=<ms>&intoo_scheme_key=<base64>.
        clipboard.setPrimaryClip(ClipData.newPlainText("k", "intoo_scheme_time="
                + System.currentTimeMillis() + "&intoo_scheme_key=" + scheme));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The prompt that the test expects later is checked with notifications turned off.
        shadowOf(notifications).setNotificationsEnabled(false);

        startSequence(true);
        // After 1.5 s the schema step has run: the decoded scheme is opened as the started
        // intent's data, and the clipboard is cleared to an empty string.
        idle(1500);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals("intoo://intoo.com/feed?bottom_tab_index=0", opened.getDataString());
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The notification prompt comes only after the schema step has waited for the page.
        assertNull(ShadowDialog.getLatestDialog());
        // One more second, 2.5 s in all, is enough for the notification step to show its dialog.
        idle(1000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());

        // Both are once only: a later start opens nothing and asks nothing.
        prompt.dismiss();
        // Resetting the dialog record means getLatestDialog below only sees a dialog shown by the
        // second start.
        ShadowDialog.reset();
        startSequence(true);
        // 3 s covers the readiness wait and both steps of the second start.
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aKnownUserWithoutClipboardSchemeGetsNoPrompt() {
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        // A known user with an empty clipboard: the full 3 s must pass with nothing started and no
        // dialog shown.
        startSequence(false);
        idle(3000);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
