/*
 * Both helpers return false or do nothing for a null activity or window, and on Android versions
 * too old for the feature.
 */
package com.tencent.intoo.component.wrap.sdk;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar colour and icon mode of a page's window.
 */
public class StatusBarHelper {

    /** The window's status bar colour can be set from Lollipop on. */
    public static boolean canChangeStatusBarColor(Activity activity) {
        return activity != null && activity.getWindow() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /** Dark status bar icons when light is true, white ones otherwise (Marshmallow on). */
    public static void setStatusBarMode(Activity activity, boolean light) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Reads the current flags first, so only the light-status-bar bit changes and any
        // fullscreen or layout flags already set stay set.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Clearing with the inverted mask drops that one bit and leaves every other flag as it
            // was.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
