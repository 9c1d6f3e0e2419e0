/*
 * Listens through the app-wide local broadcast manager for one action and passes matching intents
 * to a callback. It receives nothing until register is called.
 */
package com.tencent.intoo.component.base.business.event

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.content.LocalBroadcastManager
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * A local-broadcast receiver of one action that hands each broadcast of it to [action].
 */
class IntooEventOneActionReceiver(
    private val event: String,
    private val action: (intent: Intent) -> Unit
) : BroadcastReceiver() {

    fun register() {
        // Uses the application context, so the registration is not tied to any one screen.
        LocalBroadcastManager.getInstance(AppContextHolder.getContext())
            .registerReceiver(this, IntentFilter(event))
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null intent, or one with another action, is dropped. The filter already matches only
        // this action, so this is a second check.
        if (intent != null && event == intent.action) {
            action(intent)
        }
    }
}
