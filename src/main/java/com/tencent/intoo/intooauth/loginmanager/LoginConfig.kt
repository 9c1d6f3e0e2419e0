/*
 * Holds the process-wide login settings in companion fields marked volatile, so a uid set on one
 * thread is read fresh on any other.
 */
package com.tencent.intoo.intooauth.loginmanager

/**
 * Login settings of the process: the signed-in uid, and whether debug logging is on.
 */
class LoginConfig {
    companion object {
        @Volatile
        private var uid: Int = 0

        @Volatile
        private var debugLogEnabled: Boolean = false

        fun setUid(uid: Int) {
            this.uid = uid
        }

        fun getUid(): Int = uid

        fun isDebugLogEnabled(): Boolean = debugLogEnabled
    }
}
