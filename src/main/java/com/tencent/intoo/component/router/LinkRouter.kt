package com.tencent.intoo.component.router

import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.portal.PortalRouter

/**
 * Opens links: a web page in the app's web view page (route samplewebview_main).
 */
object LinkRouter {

    /** Opens url in the web view page under title; isDark picks its dark style. */
    @JvmStatic
    fun openWebPage(title: String?, url: String, isDark: Boolean) {
        PortalRouter.from(AppContextHolder.getContext())
                .url("intoo://intoo.com/samplewebview_main")
                .putString("key_title", title)
                .putString("key_url", url)
                .putBoolean("isDark", isDark)
                .launch()
    }
}
