package com.tencent.intoo.module.my.debug

import com.tencent.intoo.component.wrap.sdk.MMKVManager

/**
 * Debug build settings kept across starts: whether the EXPE test environment was chosen (off
 * until chosen).
 */
object DebugSettings {
    private const val KEY_EXPE_ENVIRONMENT = "DebugEnvironment"

    fun isExpeEnvironmentEnabled(): Boolean =
        MMKVManager.instance.getMMKV().getBoolean(KEY_EXPE_ENVIRONMENT, false)
}
