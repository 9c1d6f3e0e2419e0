package com.tencent.component.base.intoownsconfig

import com.qq.jce.wup.UniPacket
import com.tencent.component.annotation.Public
import com.tencent.component.thread.ThreadPool
import com.tencent.component.thread.ThreadPools
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.config.ConfigManager
import java.util.concurrent.ConcurrentHashMap

/**
 * wns config 管理
 */
class IntooWnsConfigManager {

    private val configManager = ConfigManager()

    // key: App功能类型，如"SwitchConfig"；value: 功能二级配置Map
    private var configMap =
        ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

    private val configChangeListeners = ArrayList<ConfigChangeListener>()

    companion object {
        const val TAG = "IntooWnsConfigManager"
        private val instance = IntooWnsConfigManager()
        fun getInstance(): IntooWnsConfigManager {
            return instance
        }
    }

    /**
     * 更新整包wns配置，使用子线程更新配置，而不是wns回调线程
     * @param configData 每个一级配置对应的ByteArray为编码后的二级配置
     */
    fun updateConfig(configData: Map<String, ByteArray>?) {
        if (configData.isNullOrEmpty()) {
            LogUtil.w(TAG, "updateConfig() map is empty")
            return
        }

        // Parsing and listener calls run on the default pool, so listeners are called off the
        // caller's thread.
        ThreadPools.getDefault().submit(object : ThreadPool.Job<Unit> {
            override fun run(context: ThreadPool.JobContext?) {
                preformUpdate(configData)
                notifyListeners()
            }
        })
    }

    /**
     * Builds a whole new map and swaps it in at the end, so readers see either the old or the new
     * config, never a half-filled one.
     */
    private fun preformUpdate(map: Map<String, ByteArray>) {
        try {
            val allConfigMap =
                ConcurrentHashMap<String, ConcurrentHashMap<String, String>>()

            // 循环处理每一个App功能的二级配置
            map.entries.forEach { entry ->
                val wup = UniPacket().apply {
                    setEncodeName("UTF-8")
                    decode(entry.value)
                }

                // 记录二级配置map
                wup.keySet?.apply {
                    // Keys or values that are null are dropped; a feature with no keys still gets
                    // an empty map.
                    val configMap = ConcurrentHashMap<String, String>()
                    forEach {
                        val value = wup.get(it) as String?
                        if (it != null && value != null) {
                            configMap[it] = value
                        }
                    }

                    allConfigMap[entry.key] = configMap
                }
            }

            // Reached only if every entry parsed; any exception keeps the previous config, but
            // listeners are still notified.
            configMap = allConfigMap

        } catch (e: java.lang.Exception) {
            LogUtil.e(TAG, "performUpdate", e)
        }
    }

    /**
     * Listeners are called from a snapshot outside the lock, so a listener may add listeners
     * without deadlock.
     */
    private fun notifyListeners() {
        val listeners = collectConfigChangeListeners()
        listeners?.forEach {
            (it as ConfigChangeListener).onConfigChange()
        }
    }

    fun addConfigChangeListener(listener: ConfigChangeListener) {
        synchronized(configChangeListeners) {
            configChangeListeners.add(listener)
        }
    }

    /**
     * Returns null rather than an empty array when no listener is registered.
     */
    private fun collectConfigChangeListeners(): Array<Any>? {
        synchronized(configChangeListeners) {
            if (configChangeListeners.size > 0) {
                return configChangeListeners.toTypedArray<Any>()
            }
        }
        return null
    }

    /**
     * Null for null keys, an unknown feature, or an unknown secondary key.
     */
    fun getSecondaryConfig(key: String?, secondaryKey: String?): String? {
        if (key == null || secondaryKey == null) return null

        val secondaryConfigMap = configMap[key]
        if (secondaryConfigMap != null) {
            return secondaryConfigMap[secondaryKey]
        }

        return null
    }

    // 对外暴露方法
    @Public
    fun getConfig(key: String, secondaryKey: String, defaultValue: String): String {
        // The default also covers the case where no config has loaded yet.
        return getSecondaryConfig(key, secondaryKey)
            ?: defaultValue
    }

    interface ConfigChangeListener {
        fun onConfigChange()
    }
}
