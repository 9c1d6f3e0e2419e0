/*
 * Reads whether the system lets this app post notifications, and opens this package's notification
 * settings page for the result.
 */
package com.tencent.intoo.component.main.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Whether the system lets the app post notifications (pushes), and the system page that changes it.
 */
public class MainHelper {

    public static boolean isPushNotifyEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void openNotifySettings(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        // The request code only marks the user's return in onActivityResult; call
        // isPushNotifyEnabled there to see what changed.
        activity.startActivityForResult(intent, requestCode);
    }
}
