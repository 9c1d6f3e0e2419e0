package com.tencent.component.base.intoownsconfig

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.MMKVManager
import com.tencent.mmkv.MMKV

/**
 * Copies selected config values into MMKV whenever the config changes.
 */
class IntooWnsConfigCache : IntooWnsConfigManager.ConfigChangeListener {
    companion object {
        private val mmkv: MMKV = MMKV.mmkvWithID("intoo_wns_config")
    }

    override fun onConfigChange() {
        val instance = IntooWnsConfigManager.getInstance()

        val webUrl = instance.getSecondaryConfig("Url", "UrlSecond")
        // A missing value is written as null.
        mmkv.putString("ACTIVE_WEB_URL", webUrl)

        // 全局播放器配置
        updateGlobalPlayerConfig(instance)

        // wns的EmailIMAPCode
        updateEmailIMAPCode(instance)

        // wns 动态圈入口
        updateDumpCircleTab(instance)

        //wns 启动工坊
        updateLaunchToWorkShop(instance)
    }

    private fun updateGlobalPlayerConfig(wnsConfig: IntooWnsConfigManager) {
        val config = wnsConfig.getSecondaryConfig("SwitchConfig", "GlobalPlayerEnable")

        // Only "1" turns the player on; any other present value turns it off, and a missing value
        // keeps it on.
        val globalPlayerEnable = if (config != null) {
            LogUtil.i("IntooWnsConfigCache", "updateGlobalPlayerConfig config : ($config)")
            config == "1"
        } else {
            true
        }
        LogUtil.i("IntooWnsConfigCache", "updateGlobalPlayerConfig  save config : $globalPlayerEnable")

        MMKVManager.instance.getMMKV().putBoolean("global_player_enable", globalPlayerEnable)



        val preConfig = wnsConfig.getSecondaryConfig("SwitchConfig", "PreReadingBufferSize")
        val preReadingBufferSize = if (preConfig != null) {
            LogUtil.i("IntooWnsConfigCache", "preReadingBufferSize config : ($preConfig)")
            // A non-numeric value is stored as -1, the same as a missing one, for example "abc"
            // gives -1.
            preConfig.toIntOrNull() ?: -1
        } else {
            -1
        }
        LogUtil.i("IntooWnsConfigCache", "updateGlobalPlayerConfig  preReadingBufferSize : $preReadingBufferSize")
        MMKVManager.instance.getMMKV().putInt("PreReadingBufferSize", preReadingBufferSize)
    }

    private fun updateEmailIMAPCode(wnsConfig: IntooWnsConfigManager)  {
        val config = wnsConfig.getSecondaryConfig("CommConfig", "EmailIMAPCode")
        // A missing code is stored as an empty string.
        MMKVManager.instance.getMMKV().putString("emailIMAPCode", config ?: "")
    }

    private fun updateDumpCircleTab(wnsConfig: IntooWnsConfigManager) {
        val config = wnsConfig.getSecondaryConfig("SwitchConfig", "JumpCircleTab")
        val jumpCircleTab = config?.toIntOrNull()

        LogUtil.i("IntooWnsConfigCache", "save config JumpCircleTab : $jumpCircleTab")
        // Missing or non-numeric values are stored as -1.
        MMKVManager.instance.getMMKV().putInt("jump_circle_tab", jumpCircleTab ?: -1)
    }

    private fun updateLaunchToWorkShop(wnsConfig: IntooWnsConfigManager) {
        val config = wnsConfig.getSecondaryConfig("SwitchConfig", "LaunchToWorkShop")
        val launchTab = config?.toIntOrNull()

        LogUtil.i("IntooWnsConfigCache", "save config LaunchToWorkShop : $launchTab")
        // Missing or non-numeric values are stored as 1, not -1 like the other integer settings.
        MMKVManager.instance.getMMKV().putInt("launch_to_workshop", launchTab ?: 1)
    }
}
