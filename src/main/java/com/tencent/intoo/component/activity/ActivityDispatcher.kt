package com.tencent.intoo.component.activity

import com.tencent.intoo.component.wrap.sdk.AppContextHolder
import com.tencent.portal.PortalRouter

class ActivityDispatcher {

    companion object {

        /**
         * Opens the webview route; title may be null, and isDark is false when the caller omits
         * it.
         */
        fun dumpToWebview(title: String?, url: String,isDark:Boolean=false) {

            PortalRouter.from(AppContextHolder.context)
                    .url("intoo://intoo.com/webview_main")
                    .putString("key_title", title)
                    .putString("key_url", url)
                    .putBoolean("isDark",isDark)
                    .launch()
        }
    }
}
