/*
 * Carries named events as local broadcasts through the app context. post sends an intent whose
 * action is the event name, with no extras. register ties a listener to an owner's lifecycle
 * through a new observer on each call.
 */
package com.tencent.intoo.component.base.business.event

import android.arch.lifecycle.LifecycleOwner
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * The app's named events, carried as local broadcasts. A listener registered for an owner is
 * removed when the owner is destroyed.
 */
object EventCenter {

    @JvmField
    val bus = Bus()

    class Bus {
        fun register(owner: LifecycleOwner, event: String, action: (intent: Intent) -> Unit) {
            val lifecycleEvent = IntooLifecycleEvent()
            owner.lifecycle.addObserver(lifecycleEvent)
            lifecycleEvent.register(event, action)
        }

        fun post(event: String) {
            // Delivered later on the main thread to receivers registered for this action, not
            // during this call.
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(Intent(event))
        }
    }
}
