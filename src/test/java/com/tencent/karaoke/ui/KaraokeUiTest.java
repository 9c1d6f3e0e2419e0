/*
 * Exercises the shared UI helpers on a plain activity: ToastUtil's common toast, a dialog from
 * CommonDialogBuilder, and ErrorDialog. Each test idles the main looper after showing, so the
 * toast or dialog exists before its views are read through the common toast and dialog ids. setUp
 * resets ToastUtil's static show time before every test, so the tests can run in any order within
 * a sandbox.
 */
package com.tencent.karaoke.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.base.AppContext;
import com.tencent.intoo.R;
import com.tencent.karaoke.ui.dialog.ErrorDialog;
import com.tencent.karaoke.ui.dialog.ICommonDialog;
import com.tencent.karaoke.ui.toast.ToastUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class KaraokeUiTest {

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // ToastUtil keeps its toast and last show time in statics: a toast that an earlier test in
        // this sandbox showed, on its own clock, would hold this test's toast back.
        java.lang.reflect.Field lastShowTime = ToastUtil.class.getDeclaredField("lastShowTime");
        lastShowTime.setAccessible(true);
        // The field is reached by its exact name, lastShowTime; if ToastUtil renames it, setUp
        // throws NoSuchFieldException and every test in the class fails.
        lastShowTime.set(null, -1L);
    }

    @Test
    public void toastShowsTheMessageAndSkipsEmptyOnes() {
        ToastUtil.showCommonToast("saved");
        ShadowLooper.idleMainLooper();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("saved", ((TextView) toast.getView().findViewById(R.id.text_toast)).getText().toString());

        // Clearing the shadow's record first means a null latest toast can come only from the
        // empty message being skipped.
        ShadowToast.reset();
        ToastUtil.showCommonToast("");
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void commonDialogShowsMessageAndRunsThePositiveButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] clicked = {-1};
        ICommonDialog dialog = new ICommonDialog.CommonDialogBuilder(activity)
                .setMessage("Delete this video?")
                .setPositiveButton("Delete", (d, which) -> clicked[0] = which)
                .buildAndShow();
        ShadowLooper.idleMainLooper();

        TextView message = dialog.findViewById(R.id.widget_common_dialog_content_message);
        assertEquals("Delete this video?", message.getText().toString());
        Button positive = dialog.findViewById(R.id.widget_common_dialog_bottom_positive_button);
        // A click on the positive button must call the listener with BUTTON_POSITIVE and also
        // dismiss the dialog.
        positive.performClick();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void errorDialogChangesItsMessageWhileShownAndClosesOnOk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // isShow is false until show is called; calling setMessage after show must replace the
        // text already on screen.
        ErrorDialog dialog = new ErrorDialog(activity, "No network");
        assertFalse(dialog.isShow());
        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.setMessage("Video lost");
        assertTrue(dialog.isShow());

        // The shown ErrorDialog is reached as ShadowDialog's latest dialog, which gives access to
        // its message view and OK button.
        Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        TextView message = shown.findViewById(R.id.widget_common_dialog_content_message);
        assertEquals("Video lost", message.getText().toString());
        shown.<Button>findViewById(R.id.widget_common_dialog_bottom_positive_button).performClick();
        // Clicking OK closes the dialog, so isShow turns false again.
        assertFalse(dialog.isShow());
    }
}
