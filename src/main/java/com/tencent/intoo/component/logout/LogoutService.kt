/*
 * Counts registered sessions in a count shared by every instance, because it lives in the
 * companion. logout sends the local logout broadcast only while the count is above zero, then
 * resets the count to zero.
 */
package com.tencent.intoo.component.logout

import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder

/**
 * The signed-in session of the home screen: the home screen registers while it lives, and a
 * logout asks it to close (the local "logout" broadcast it listens to). While no session is
 * registered, incoming links wait for sign-in instead of being dispatched.
 */
class LogoutService {

    fun register() {
        // Locks on the class, which is the same lock for every instance, matching the shared
        // count.
        synchronized(LogoutService::class.java) {
            sessions++
        }
    }

    fun unregister() {
        synchronized(LogoutService::class.java) {
            // Unregistering more times than was registered stops at zero instead of going
            // negative.
            if (sessions > 0) {
                sessions--
            }
        }
    }

    fun hasSession(): Boolean = sessions > 0

    fun clearSession() {
        synchronized(LogoutService::class.java) {
            sessions = 0
        }
    }

    val isAvailable: Boolean
        get() = hasSession()

    fun logout() {
        LogUtil.i(TAG, "logout, sessions: $sessions")
        if (hasSession()) {
            LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(Intent(ACTION_LOGOUT))
        }
        // Runs even without a session, so logout always leaves the count at zero.
        clearSession()
    }

    companion object {
        private const val TAG = "LogoutService"
        private const val ACTION_LOGOUT = "logout"

        @Volatile
        private var sessions = 0

        @JvmStatic
        val instance: LogoutService by lazy { LogoutService() }
    }
}
