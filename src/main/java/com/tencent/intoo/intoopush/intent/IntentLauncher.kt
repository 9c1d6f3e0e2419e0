package com.tencent.intoo.intoopush.intent

import android.content.Context
import android.content.Intent
import com.tencent.intoo.intooauth.loginmanager.LoginModule

/**
 * Launches an intent through the handlers registered with the login module: the first that
 * handles it ends the launch.
 */
class IntentLauncher {
    fun launch(context: Context, intent: Intent?): Boolean =
            LoginModule.getInstance().getHandlers().any { it.handle(context, intent) }
}
