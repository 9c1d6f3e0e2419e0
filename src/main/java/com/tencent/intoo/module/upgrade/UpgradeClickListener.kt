package com.tencent.intoo.module.upgrade

import android.app.Activity
import android.content.DialogInterface
import com.tencent.component.utils.LogUtil
import norretia.UpgradeInfo

class UpgradeClickListener(
    private val info: UpgradeInfo,
    private val activity: Activity,
    private val force : Boolean
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val url = info.strPkgUrl
        val version = info.strRelVer
        val md5 = info.strPkgMD5
        // A missing URL, version or MD5 makes the click do nothing, and forced upgrades do not
        // finish.
        if (url.isNullOrBlank() || version.isNullOrBlank() || md5.isNullOrBlank()) {
            LogUtil.w("AppUpgradeManager", "upgrade info incomplete, url: $url, version: $version, md5: $md5")
            return
        }
        UpgradeManager.downloadApk(activity, url, version, md5, info.uPkgSize)
        // The activity is finished only after the download request is issued.
        if (force) UpgradeManager.finishIfForced(activity)
    }
}
