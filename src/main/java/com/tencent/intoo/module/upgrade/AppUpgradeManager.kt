package com.tencent.intoo.module.upgrade

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import norretia.EnumUpgradeType
import norretia.UpgradeInfo

/**
 * Holds the upgrade the server last offered, for the pages that show it (the red dot on the
 * settings button).
 */
class AppUpgradeManager {
    companion object {
        val upgradeInfoData = MutableLiveData<UpgradeInfo?>()

        fun getUpgradeInfo(): LiveData<UpgradeInfo?> = upgradeInfoData

        /** True while the last offer is an upgrade (to remind of or forced) with a package to get. */
        fun hasNewVersion(): Boolean {
            val info = upgradeInfoData.value ?: return false
            return info.emUpgradeType != EnumUpgradeType._EM_UPGRADE_NOTHING && !info.strPkgUrl.isNullOrEmpty()
        }
    }
}
