package com.tencent.intoo.component.base.webview.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.FrameLayout
import com.tencent.intoo.component.base.webview.InTooWebChromeClient
import com.tencent.intoo.component.base.webview.InTooWebView
import com.tencent.intoo.component.base.webview.InTooWebViewClient
import com.tencent.intoo.component.base.webview.JSBridgeCallback

/**
 * The in-app web page: an InTooWebView with JavaScript on, its bridge (InTooWebViewClient) and its
 * title and file-chooser client (InTooWebChromeClient).
 */
@SuppressLint("SetJavaScriptEnabled")
class WebViewFrame(activity: Activity) : FrameLayout(activity) {

    var webView: InTooWebView? = InTooWebView(activity)
        private set
    var webViewClient: InTooWebViewClient? = InTooWebViewClient()
        private set
    private var chromeClient: InTooWebChromeClient? = InTooWebChromeClient(activity)

    init {
        webView!!.settings.javaScriptEnabled = true
        webView!!.settings.allowFileAccess = true
        webView!!.webViewClient = webViewClient
        webView!!.webChromeClient = chromeClient
        addView(webView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setJSBrideCallback(callback: JSBridgeCallback) {
        webViewClient?.setJSBridgeCallback(callback)
    }

    fun setWebViewCallback(callback: InTooWebViewClient.WebViewClientCallback) {
        webViewClient?.setWebViewClientCallback(callback)
    }

    fun setChromeCallback(callback: InTooWebChromeClient.ChromeCallback) {
        chromeClient?.setChromeCallback(callback)
    }

    fun loadUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            webView?.loadUrl(url)
        }
    }

    fun onPause() {
        webView?.onPause()
    }

    fun onResume() {
        webView?.onResume()
    }

    /** The back key goes back in the page's history while it has one. */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        val view = webView ?: return false
        if (keyCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    fun handleActivityResult(resultCode: Int, data: Intent?) {
        chromeClient?.onChooseFileResult(resultCode, data)
    }

    fun onDestroy() {
        webViewClient?.release()
        chromeClient?.release()
        webView?.let {
            removeView(it)
            it.destroy()
        }
        webView = null
        webViewClient = null
        chromeClient = null
    }
}
