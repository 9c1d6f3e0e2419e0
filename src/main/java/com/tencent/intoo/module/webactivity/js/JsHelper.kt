package com.tencent.intoo.module.webactivity.js

import android.webkit.WebView
import com.google.gson.Gson
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.intoo.common.thread.ThreadUtil

object JsHelper {

    /**
     * 非主线程调用该方法即可向js反馈数据
     */
    fun invokeJsCallback(webView: WebView, jsCallbackId: String?, data: Any?) {
        ThreadUtil.runOnMainThread {
            invokeJsCallbackInternal(webView, jsCallbackId, data)
        }
    }

    private fun invokeJsCallbackInternal(webView: WebView, jsCallbackId: String?, data: Any?) {
        // js收到 data 为空是字符串 null
        val dataString = data?.let {
            // Strings pass through unquoted, while anything else is sent as JSON; for example, a
            // map of a to 1 arrives as {"a":1}.
            if (it is CharSequence) {
                it.toString()
            } else {
                Gson().toJson(it)
            }
        }
        if (AppContext.isDebug()) {
            LogUtil.d("JsHelper", "invokeJsCallback jsCallbackId: $jsCallbackId, data: $dataString")
        }
        // The window.intooBridge check makes the call do nothing on pages that never set up the
        // bridge.
        webView.loadUrl("javascript:window.intooBridge && window.intooBridge.callback('${escapeJsString(jsCallbackId)}','${escapeJsString(dataString)}')")
    }

    // 转义后再放入 js 单引号字符串，避免注入
    private fun escapeJsString(value: String?): String? = value
        ?.replace("\\", "\\\\")
        ?.replace("'", "\\'")
        ?.replace("\n", "\\n")
        ?.replace("\r", "\\r")
        ?.replace("%", "\\x25")
}
