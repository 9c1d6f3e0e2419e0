/*
 * Hosts the web page with a JsHandlers instance that follows the Activity's lifecycle and receives
 * its Activity results.
 */
package com.tencent.intoo.module.webactivity

import android.content.Intent
import android.os.Bundle
import com.tencent.intoo.component.base.webview.activity.SimpleWebViewActivity
import com.tencent.intoo.module.webactivity.handler.JsHandlers

/**
 * Route "webview_main": the web page with its JS handlers (JsHandlers), which hear the page's
 * Activity results and end with it.
 */
class WebViewActivity : SimpleWebViewActivity() {

    val jsHandlers = JsHandlers()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered after super.onCreate, so the handlers observe the rest of this Activity's
        // lifecycle events.
        lifecycle.addObserver(jsHandlers)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base class handles the result first; the handlers get it afterwards.
        jsHandlers.performActivityResult(requestCode, resultCode, data)
    }
}
