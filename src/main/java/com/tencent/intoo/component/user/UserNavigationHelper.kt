package com.tencent.intoo.component.user

import com.tencent.component.utils.LogUtil
import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.portal.PortalRouter

object UserNavigationHelper {
    private const val TAG = "UserNavigationHelper"

    fun gotoUserActivity(uid: Long, fromPage: String) {
        // Non-positive uids are rejected and logged, and nothing is opened.
        if (uid <= 0) {
            LogUtil.i(TAG, " gotoUserActivity error uid is 0")
            return
        }

        // Uses the app-wide context rather than an Activity.
        val context = AppContextHolder.getContext()

        val pageUrl = "intoo://intoo.com/profile"

        PortalRouter.from(context)
            .url(pageUrl)
            .putLong("uid", uid)
            .putString("from_page", fromPage)
            .launch()
    }
}
