package com.tencent.component.base.intoownsconfig.config

import android.text.TextUtils
import com.tencent.component.base.intoownsconfig.IntooWnsConfigManager

object ConfigUrlHelper {
    fun getCoverUrl(shareID: String, coverVersion: String): String {
        val result = IntooWnsConfigManager.getInstance().getConfig("CommConfig", "CoverUrl", "")
        if (TextUtils.isEmpty(result)) {
            return ""
        }
        // Any template holding at least one placeholder is used. An empty or placeholder-free
        // config yields "". For example, "p/{shareid}/{version}" with "a" and "2" gives "p/a/2".
        if (!result.contains("{shareid}") && !result.contains("{version}")) {
            return ""
        }
        return result.replace("{shareid}", shareID).replace("{version}", coverVersion)
    }

    fun getVideoFirstFrameUrl(shareID: String): String {
        val result = IntooWnsConfigManager.getInstance().getConfig("CommConfig", "FirstFrameUrl", "")
        if (TextUtils.isEmpty(result)) {
            return ""
        }
        // Without {shareid} every share would get the same URL, so "" is returned instead.
        if (!result.contains("{shareid}")) {
            return ""
        }
        return result.replace("{shareid}", shareID)
    }
}
