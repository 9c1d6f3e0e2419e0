/*
 * Hands every binding client the same binder object whatever the intent, so all bound clients
 * share one action implementation in that process.
 */
package com.tencent.intoo.story.kit.probe

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service [DangerProbe] binds: it runs the probe's dangerous actions ([DangerProbeActionImpl])
 * in a process of its own (`:probe` in the manifest), so a shader that crashes the driver, or a
 * forced stop, ends that process and not the app's.
 */
class DangerProbeActionService : Service() {
    override fun onBind(intent: Intent?): IBinder = DangerProbeActionImpl
}
