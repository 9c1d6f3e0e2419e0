/*
 * Contract each JS handler implements: a name, a hook for Activity results and a destroy hook.
 */
package com.tencent.intoo.module.webactivity.handler

import android.content.Intent

/** One named handler of the web page's JS calls, kept by JsHandlers for the page's life. */
interface IJsHandler {
    val name: String

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    fun onDestroy()
}
