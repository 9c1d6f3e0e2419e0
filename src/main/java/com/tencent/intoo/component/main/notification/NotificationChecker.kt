/*
 * Reports whether notifications are enabled for this app, through the support library's
 * NotificationManagerCompat.
 */
package com.tencent.intoo.component.main.notification

import android.content.Context
import android.support.v4.app.NotificationManagerCompat

/**
 * Whether the user lets this app show notifications.
 */
object NotificationChecker {
    @JvmStatic
    fun isEnabled(context: Context): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
