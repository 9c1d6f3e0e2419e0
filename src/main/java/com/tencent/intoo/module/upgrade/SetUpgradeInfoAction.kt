package com.tencent.intoo.module.upgrade

import norretia.UpgradeInfo

class SetUpgradeInfoAction(private val upgradeInfo: UpgradeInfo) : () -> Unit {
    override fun invoke() {
        // The value is stored first so listeners notified next read the new info.
        UpgradeManager.upgradeInfoData.value = upgradeInfo
        UpgradeManager.notifyUpgradeChanged()
    }
}
