/*
 * An unbound service: onBind returns null, and START_NOT_STICKY keeps the system from restarting
 * it after the process is killed.
 */
package com.tencent.intoo.module.publish.publishN

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** Started by the publish page while it is open, so that the process is kept while it publishes. */
class PublishService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int = START_NOT_STICKY
}
