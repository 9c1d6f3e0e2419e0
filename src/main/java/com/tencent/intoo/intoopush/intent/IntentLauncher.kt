/*
 * Builds a fresh IntentDispatcher on every launch from the handlers LoginModule holds at that
 * moment, so a handler registered later takes part in later launches.
 */
package com.tencent.intoo.intoopush.intent

import android.content.Context
import android.content.Intent
import com.tencent.intoo.intooauth.loginmanager.LoginModule
import com.tencent.intoo.intoopush.intent.utils.IntentDispatcher

/**
 * Launches an intent through the handlers registered with the login module: an [IntentDispatcher]
 * holds each of them under the app's filter ([IntooIntentHandler.FILTER]: push and view intents of
 * the "intoo" scheme), and the first that handles the intent ends the launch.
 */
class IntentLauncher {
    fun launch(context: Context, intent: Intent?): Boolean {
        // A null intent launches nothing and returns false before any dispatcher is built.
        intent ?: return false
        val dispatcher = IntentDispatcher()
        for (handler in LoginModule.getInstance().getHandlers()) {
            dispatcher.addFilter(IntooIntentHandler.FILTER, handler)
        }
        return dispatcher.dispatch(context, intent)
    }
}
