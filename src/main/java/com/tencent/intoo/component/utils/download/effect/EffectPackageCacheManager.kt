package com.tencent.intoo.component.utils.download.effect

import java.util.concurrent.ConcurrentHashMap

/**
 * Where each effect's unpacked package lies, as the last download or check of it found it.
 */
object EffectPackageCacheManager {
    private val paths = ConcurrentHashMap<String, String>()

    fun isReady(info: EffectPackageInfo): Boolean {
        if (!info.getCompleteMarkFile().exists()) {
            return false
        }
        paths[info.effectId] = info.getUnzipDir().path
        return true
    }

    fun putEffectPackagePath(effectId: String, path: String) {
        paths[effectId] = path
    }

    @JvmStatic
    fun getEffectPackagePath(effectId: String): String = paths[effectId] ?: ""
}
