/*
 * Shows a dialog asking the user to turn on notifications, at most once per scene. showIfAvailable
 * does the checks and shows the dialog. requestNotifyPermission runs it later on the main thread,
 * and checkNotifyPermission runs it at once when the context is a FragmentActivity. Whether a
 * scene was already asked is kept as a boolean in the app's key-value store.
 */
package com.tencent.intoo.component.main.permission

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.main.R
import com.tencent.intoo.component.main.notification.NotificationSettings
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.karaoke.ui.dialog.ICommonDialog

/**
 * Asks the user to turn on notifications when they are off: once per scene (the place in the app
 * that asks), and the dialog's button opens the system's notification settings.
 */
object IntooNotifyPermissionHelper {
    private const val TAG = "IntooNotifyPermission"
    private const val KEY_SHOWN_PREFIX = "notify_permission_shown_"
    private const val REQUEST_CODE_SETTINGS = 2001

    /** Returns true when the dialog was shown. */
    @JvmStatic
    fun showIfAvailable(activity: FragmentActivity, scene: Int): Boolean {
        if (activity.isFinishing || NotificationSettings.isNotificationEnabled(activity)) {
            return false
        }
        val mmkv = MMKVManager.instance.getMMKV()
        // One flag per scene; for example, scene 3 uses notify_permission_shown_3.
        val key = KEY_SHOWN_PREFIX + scene
        if (mmkv.getBoolean(key, false)) {
            LogUtil.i(TAG, "showIfAvailable() >>> already asked in scene $scene")
            return false
        }
        // The flag is written before the dialog shows, so the scene counts as asked whichever
        // button the user taps.
        mmkv.putBoolean(key, true)
        ICommonDialog.CommonDialogBuilder(activity)
            .setTitle(R.string.notify_permission_title)
            .setMessage(R.string.notify_permission_message)
            .setPositiveButton(R.string.notify_permission_open) { dialog, _ ->
                dialog.dismiss()
                // The request code goes with the jump to settings, so the activity can tell that
                // result apart from others.
                NotificationSettings.jumpToNotifySettings(activity, REQUEST_CODE_SETTINGS)
            }
            .setNegativeButton(R.string.notify_permission_later) { dialog, _ -> dialog.dismiss() }
            .createDialog()
            .show()
        return true
    }

    /** Offers the dialog of [scene] after [delayMillis], if the page is still there. */
    @JvmStatic
    fun requestNotifyPermission(activity: FragmentActivity, scene: Int, delayMillis: Long) {
        // The check is repeated when the post runs, because the page may have finished during the
        // delay. The delay is passed on as an Int, so it must fit in that range.
        ThreadUtil.postToMainDelayed({
            if (!activity.isFinishing) {
                showIfAvailable(activity, scene)
            }
        }, delayMillis.toInt())
    }

    /** Offers the dialog of [scene] now, where [context] is a page that can show it. */
    @JvmStatic
    fun checkNotifyPermission(context: Context, scene: Int): Boolean =
        context is FragmentActivity && showIfAvailable(context, scene)
}
