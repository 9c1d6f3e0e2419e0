/*
 * Hosts a web page in a WebViewFrame under a title bar and links it to the app through three
 * callback objects passed to the frame in onCreate. Page-load events hide the loading animation,
 * and the page title fills the title bar unless an extra overrides it. JS bridge calls can go
 * back, load URLs, jump to app pages through a schema or return share data to open hooks for
 * subclasses. Native-to-page calls run on the UI thread as javascript: URLs guarded by
 * window.intooBridge, so a page without the bridge ignores them.
 */
package com.tencent.intoo.component.base.webview.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import com.app.res.R
import com.google.gson.Gson
import com.tencent.base.AppContext
import com.tencent.component.utils.LogUtil
import com.tencent.component.utils.ToastUtils
import com.tencent.intoo.common.thread.ThreadUtil
import com.tencent.intoo.component.base.BaseActivity
import com.tencent.intoo.component.base.webview.InTooWebChromeClient
import com.tencent.intoo.component.base.webview.InTooWebView
import com.tencent.intoo.component.base.webview.InTooWebViewClient
import com.tencent.intoo.component.base.webview.JSBridgeCallback
import com.tencent.intoo.component.base.webview.widget.WebViewFrame
import com.tencent.intoo.component.tab.EmojiTextUtil

import com.tencent.intoo.intooauth.loginmanager.LoginManager2
import com.tencent.intoo.intoopush.intent.IntentHandleActivity
import com.tencent.intoo.schema.SchemaDispatcher
import com.tencent.karaoke.ui.loading.ILoadingView
import com.tencent.karaoke.ui.widget.CommonTitleView
import com.tencent.portal.annotations.Destination
import java.lang.reflect.Type
import java.net.URLDecoder
import org.json.JSONException

@Destination(description = "SimpleWebViewActivity", launcher = "activity", url = "intoo://intoo.com/samplewebview_main")
open class SimpleWebViewActivity : BaseActivity() {
    companion object {
        const val TAG = "SimpleWebViewActivity"
    }

    /**
     * Set in onCreate; every callback and lifecycle method below reads it, so none of them may run
     * before onCreate.
     */
    private lateinit var frame: WebViewFrame
    private lateinit var loadingAnim: ILoadingView
    // 是否黑色背景
    private var isDark: Boolean = false
    private lateinit var titleView: CommonTitleView
    private lateinit var container: FrameLayout
    private val schemaDispatcher = SchemaDispatcher()
    /**
     * Holds the key_url extra from onCreate so subclasses can read the URL the page was opened
     * with.
     */
    protected var loadUrl: String? = null
    /**
     * Valid only after onCreate; the cast fails if the frame holds no WebView at that moment.
     */
    protected val webView: WebView get() = frame.webView as WebView
    // 分享数据请求的回调序号
    private var mShareIdx = 0

    private fun stopRabbit() {
        loadingAnim.stop()
        loadingAnim.visibility = View.GONE
    }

    /**
     * Only the finished and error events act; both hide the loading animation, so it goes away
     * whether the page loads or fails.
     */
    private val mWebViewCallback = object : InTooWebViewClient.WebViewClientCallback {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            stopRabbit()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            stopRabbit()
        }
    }

    /**
     * Registers the event with InTooWebViewClient first and then asks the page to run clientInvoke
     * with the event, params and callback id, each placed inside single quotes in the script.
     * clientBackMethod is passed only to the registration.
     */
    fun callJsEvent(event: String?, params: String?, clientCallbackId: String?, clientBackMethod: String?) {
        LogUtil.i(TAG, "callbackToJsEvent() e:$event, p:$params, c:$clientCallbackId")
        InTooWebViewClient.registerClientCallback(event, params, clientCallbackId, clientBackMethod)
        runOnUiThread(Runnable {
            try {
                this.frame.webView?.loadUrl("javascript:window.intooBridge && window.intooBridge.clientInvoke('$event', '$params','$clientCallbackId')")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * Empty hook that subclasses override; it receives the result field of the share payload and
     * the page URL.
     */
    open fun callbackShareData(params: String?, url: String) {

    }

    // 从JS层取数据
    open fun onGetShareDataFromJs(params: String?, callbackId: String?) {

    }

    private val mJSBridgeCallback = object : JSBridgeCallback {
        override fun onBack() {
            stopRabbit()
            finish()
        }

        override fun loadUrl(url: String?) {
            this@SimpleWebViewActivity.frame.loadUrl(url)
        }

        // Does nothing when s is null or empty, and then no JS callback is sent. Otherwise the
        // page gets "1" if the schema dispatcher handled the jump, or "0" if the intent went on to
        // the login manager's dispatcher. A failed version check returns early with a toast and
        // sends neither.
        override fun dispatchJsJump(s: String?, callbackId: String?) {
            LogUtil.i(TAG, "dispatchJsJump() s:$s")
            webConsole(s)
            @Suppress("UNCHECKED_CAST")
            if (!s.isNullOrEmpty()) {
                val gson = Gson().fromJson(s, MutableMap::class.java) as MutableMap<String, Any>
                val schema = URLDecoder.decode((gson["schema"] ?: "") as String)
                val fixSchema: String = if (schema.startsWith("intoo://intoo.com?")) {
                    schema.replace("intoo://intoo.com?", "")
                } else {
                    schema
                }
                // If the schema cannot be parsed, an empty Intent is used, so action is "" and
                // version is null.
                val intent = IntentHandleActivity.parseIntentFromSchema(fixSchema) ?: Intent()
                val action = intent.getStringExtra("action") ?: ""
                val version = intent.getStringExtra("version")
                // 页面要求的版本高于当前版本时提示升级
                if (!version.isNullOrEmpty()) {
                    try {
                        val versionName = packageManager.getPackageInfo(packageName, 0).versionName
                        if (EmojiTextUtil.compareVersions(versionName, version) < 0) {
                            ToastUtils.showResToast(AppContext.getContext(), R.string.update_check_feature)
                            LogUtil.e(TAG, "dispatchJsJump, version not match: curr->$versionName, ver->$version")
                            return
                        }
                    } catch (e: Exception) {
                        LogUtil.e(TAG, "performAction() >>> $e")
                    }
                }
                // The intooFrom extra of this activity's launch intent goes to the dispatcher as
                // the source of the jump.
                val targetFrom = this@SimpleWebViewActivity.intent.getStringExtra("intooFrom")
                val ret = this@SimpleWebViewActivity.schemaDispatcher.performPortal(this@SimpleWebViewActivity,
                        action, intent, version, targetFrom)
                if (ret) {
                    this@SimpleWebViewActivity.frame.webViewClient?.invokeJsCallback(callbackId, "1")
                } else {
                    this@SimpleWebViewActivity.frame.webViewClient?.invokeJsCallback(callbackId, "0")
                    LogUtil.e(TAG, "js uncaught, dispatch to app.")
                    LoginManager2.getIntentDispatcher().launch(this@SimpleWebViewActivity, intent)
                }
            }
        }

        override fun callbackToJsEvent(s: String?, url: String?, callbackId: String?) {
            LogUtil.i(TAG, "callbackToJsEvent() u:$url, c:$callbackId, s:$s")
            // The callback goes to the page only when both callbackId and url are non-empty;
            // otherwise the call is just logged.
            if (!callbackId.isNullOrEmpty() && !url.isNullOrEmpty()) {
                // 回调通知给JS端的桥接
                runOnUiThread(Runnable {
                    try {
                        this@SimpleWebViewActivity.frame.webView?.loadUrl("javascript:window.intooBridge && window.intooBridge.callback('$callbackId','$s')")
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                })
            }
        }

        // params must be a JSON object whose result field is a string. That value, together with
        // the current page URL, is passed to the open callbackShareData hook.
        override fun callbackShareData(params: String?) {
            LogUtil.i(TAG, "callbackShareData. params:$params")
            val gson = Gson()
            val gsonobj = gson.fromJson<MutableMap<String, Any>>(params, MutableMap::class.java as Type)
            val result = gsonobj["result"] as String
            this@SimpleWebViewActivity.callbackShareData(result, webView.url)
        }

        override fun onGetShareDataFromJs(params: String?, callbackId: String?) {
            this@SimpleWebViewActivity.onGetShareDataFromJs(params, callbackId)
        }
    }

    private val mChromeCallback = object : InTooWebChromeClient.ChromeCallback {
        override fun onConsoleMessage(consoleMessage: String) {
            LogUtil.v(TAG, "onConsoleMessage: $consoleMessage")
        }

        override fun onReceivedTitle(title: String?) {
            // A key_title extra takes priority over the page's own title, and the built-in default
            // is used only when both are null.
            var reTitle = intent.getStringExtra("key_title") ?: title ?: "音兔"

            titleView.setMainTitle(reTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate, so isDark already holds its value when the base
        // class asks for getStatusBarColor or isLight.
        val title = intent.getStringExtra("key_title") ?: "音兔"
        val url = intent.getStringExtra("key_url")

        isDark = intent.getBooleanExtra("isDark", false)
        loadUrl = url
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_simple_webview)
        container = findViewById<View>(R.id.webview_container) as FrameLayout
        titleView = findViewById<View>(R.id.webview_common_title) as CommonTitleView
        loadingAnim = findViewById<View>(R.id.loading_anim) as ILoadingView
        // All three callbacks are set before the frame is added and the URL is loaded, so the
        // first page events already reach them.
        this@SimpleWebViewActivity.frame = WebViewFrame(this)
        frame.setJSBrideCallback(mJSBridgeCallback)
        frame.setWebViewCallback(mWebViewCallback)
        frame.setChromeCallback(mChromeCallback)
        container.addView(frame, 0)
        this.titleView.setMainTitle(title)
        // In dark mode the title bar gets the dark background and white text and back icon;
        // otherwise the layout's defaults stay.
        if (isDark) {
            titleView.setBackgroundResource(R.color.i_c_background)
            titleView.setMainTitleColor(R.color.i_c_white)
            titleView.setBackColor(R.color.i_c_white)
        }
        // Marks the launch URL as trusted in the frame's client before that URL is loaded.
        frame.webViewClient?.setTrustedUrl(url)
        frame.loadUrl(url)
        titleView.setBackClickListener(object : View.OnClickListener {

            override fun onClick(view: View) {
                this@SimpleWebViewActivity.finish()
            }
        })
        // Starts the loading animation after loading begins; stopRabbit stops it on page finish,
        // load error, bridge back or destroy.
        loadingAnim.start()
    }

    /**
     * The frame is paused before the base class and resumed before it on resume.
     */
    protected override fun onPause() {
        this.frame.onPause()
        super.onPause()
    }

    protected override fun onResume() {
        this.frame.onResume()
        super.onResume()
    }

    /**
     * Stops the animation before the frame is destroyed.
     */
    override fun onDestroy() {
        stopRabbit()
        this.frame.onDestroy()
        super.onDestroy()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        // The frame gets the key first. Only when it does not consume the key does the base
        // activity handle it.
        return if (this.frame.onKeyUp(keyCode, event)) true else super.onKeyUp(keyCode, event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 201 is forwarded to the frame; every other code gets just the base
        // handling above.
        when (requestCode) {
            201 -> {
                this.frame.handleActivityResult(resultCode, data)
                return
            }
        }
    }

    /**
     * Echoes the bridge payload to the page console. The text is placed unquoted in the script, so
     * a JSON object payload is logged as an object literal.
     */
    private fun webConsole(log: String?) {
        runOnUiThread(object : Runnable {
            override fun run() {
                val webView = frame.webView
                webView?.loadUrl("javascript:window.intooBridge && window.console.log($log)")
            }
        })
    }

    /**
     * Can be called from any thread: it posts to the main thread, which shows the right icon and
     * makes its click run listener.
     */
    fun updateShareUI(listener: () -> Unit) {
        ThreadUtil.runOnMainThread(Runnable {
            titleView.setRightIcon(R.drawable.global_blakmore)
            titleView.setRightClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    listener()
                }
            })
        })
    }

    /**
     * The dark background colour in dark mode, otherwise the light grey.
     */
    override fun getStatusBarColor(): Int {
        if (isDark) {
            return this.resources.getColor(R.color.i_c_background)
        } else {
            return this.resources.getColor(R.color.i_gray_light)
        }
    }

    /**
     * Light status-bar styling is used exactly when the page is not dark.
     */
    override fun isLight(): Boolean {
        return !isDark
    }

    override fun  pageStyle(): Int {
        return BaseActivity.STYLE_IMMERSIVE
    }

    /**
     * Each click asks the page for share data under a new id from mShareIdx and names
     * callbackShareData as the client back method.
     */
    private val mShareListener = object : View.OnClickListener {

        override fun onClick(v: View) {
            this@SimpleWebViewActivity.callJsEvent("getShareData", null, mShareIdx++.toString(), "callbackShareData")
        }
    }
}
