/*
 * Writes one boolean to the MMKV store under its own key. This object only writes the value and
 * never reads it back.
 */
package com.tencent.intoo.module.my.environment

import com.tencent.intoo.component.wrap.sdk.MMKVManager

/**
 * Remembers whether the debug options switched the app to a test environment.
 */
object SwitchEnvironmentHelper {
    private const val KEY = "DebugEnvironment"

    fun setDebugEnvironment(debug: Boolean) {
        MMKVManager.instance.getMMKV().putBoolean(KEY, debug)
    }
}
