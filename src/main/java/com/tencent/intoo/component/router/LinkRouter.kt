/*
 * openUrl sends http and https links to openWebPage, which launches the web view route with the
 * title, URL and style as extras, and passes every other link to the portal router unchanged. Both
 * fall back to the application context.
 */
package com.tencent.intoo.component.router

import android.content.Context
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

    /** Opens a web link in the web view page, any other link (intoo://...) through the router. */
    @JvmStatic
    fun openUrl(context: Context?, url: String, isDark: Boolean) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            openWebPage(null, url, isDark)
        } else {
            PortalRouter.from(context ?: AppContextHolder.getContext()).url(url).launch()
        }
    }
}
