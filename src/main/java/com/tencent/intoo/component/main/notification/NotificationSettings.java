package com.tencent.intoo.component.main.notification;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.NotificationManagerCompat;

import com.tencent.component.utils.LogUtil;

public class NotificationSettings {
    /**
     * 判断是否开启了系统通知开关
     */
    public static boolean isNotificationEnabled(Context context) {
        // Reflects the app-wide switch; a channel turned off on its own is not reported here.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到设置页
     */
    public static void jumpToNotifySettings(Activity activity, int requestCode) {
        // Any exception, such as no activity handling the intent, is logged and swallowed, so no
        // result callback follows.
        try {
            if (null == activity) {
                LogUtil.i("NotificationManager", "jumpToNotifySettingPage failed, activity is null.");
                return;
            }

            Intent intent = createSettingsIntent(activity);

            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e("NotificationManager", "jumpToNotifySettingPage() >>> Exception while jumping to setting page:", e);
        }
    }

    /**
     * 跳转到设置页
     */
    public static void jumpToNotifySettings(Fragment fragment, int requestCode) {
        try {
            // A detached fragment has no activity; a null fragment throws and lands in the catch.
            FragmentActivity activity = fragment.getActivity();
            if (null == activity) {
                LogUtil.i("NotificationManager", "jumpToNotifySettingPage failed, activity is null.");
                return;
            }

            Intent intent = createSettingsIntent(activity);

            // Started through the fragment so the result arrives in the fragment's
            // onActivityResult with this requestCode.
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e("NotificationManager", "jumpToNotifySettingPage() >>> Exception while jumping to setting page:", e);
        }
    }

    /**
     * 创建跳转到各个系统中相关页面的intent
     */
    public static Intent createSettingsIntent(Context context) {
        Intent intent;
        // The per-app notification page exists only from API 26; older versions open the app
        // details page instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = createAppNotificationIntent(context);
        } else {
            intent = createAppDetailsIntent(context);
        }
        return intent;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static Intent createAppNotificationIntent(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getApplicationInfo().uid);
        return intent;
    }

    private static Intent createAppDetailsIntent(Context context) {
        Intent intent = new Intent();
        try {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package scheme URI names this app for the details page.
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } catch (Exception e) {
            // On failure the partly filled intent is still returned.
            LogUtil.d("NotificationManager", "createIntentNormal failed. ", e);
        }
        return intent;
    }
}
