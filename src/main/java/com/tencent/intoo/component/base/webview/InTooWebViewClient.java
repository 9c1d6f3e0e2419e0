package com.tencent.intoo.component.base.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.thread.ThreadPool;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.logupload.LogUploader;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InTooWebViewClient extends WebViewClient {

    /**
     * Maps each pending jsbridge callbackId to the full request URL that carried it. The map is
     * static, so every instance shares it, and release() on any instance clears it for all.
     */
    private static ConcurrentHashMap<String, String> pendingCallbackIds = new ConcurrentHashMap<>();
    /**
     * Maps a clientCallbackId to the string stored by registerClientCallback. A later
     * clientCallback request uses that string as its action name.
     */
    private static ConcurrentHashMap<String, String> clientCallbackMap = new ConcurrentHashMap<>();

    private JSBridgeCallback mJSBridgeCallback;
    private WebViewClientCallback webViewCallback;
    // App 自己打开的页面地址，只有同一站点的页面可以调用 jsbridge
    private String mTrustedUrl;

    public void setJSBridgeCallback(JSBridgeCallback callback) {
        mJSBridgeCallback = callback;
    }

    public void setWebViewClientCallback(WebViewClientCallback callback) {
        this.webViewCallback = callback;
    }

    public void setTrustedUrl(String url) {
        mTrustedUrl = url;
    }

    /**
     * Sends a result back only for an id that handleUrl recorded. The id is removed here, so a
     * second call with the same id does nothing. The stored URL is passed back along with the
     * result.
     */
    public void invokeJsCallback(String callbackId, String ret) {
        LogUtil.d("InTooWebViewClient", "invokeJsCallback() called with: callbackId = [" + callbackId + "], ret = [" + ret + "]");

        if (callbackId == null || mJSBridgeCallback == null || !pendingCallbackIds.containsKey(callbackId)) {
            return;
        }

        String url = pendingCallbackIds.remove(callbackId);

        mJSBridgeCallback.callbackToJsEvent(ret, url, callbackId);
    }

    public void release() {
        LogUtil.i("InTooWebViewClient", "release()...");
        clientCallbackMap.clear();
        pendingCallbackIds.clear();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        LogUtil.i("InTooWebView", "shouldOverrideUrlLoading url: " + url);

        // Returning true stops the WebView from loading the URL itself; false lets it load
        // normally.
        return UrlHandler.handleUrl(url, webView, mJSBridgeCallback, mTrustedUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Request-based variant of the callback used from Android N on, so both variants route to
        // the same handler.
        String url = request.getUrl().toString();
        LogUtil.i("InTooWebView", "shouldOverrideUrlLoading for Android N url: " + url);

        return UrlHandler.handleUrl(url, view, mJSBridgeCallback, mTrustedUrl);
    }


    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        LogUtil.i("InTooWebView", "onPageStarted url: " + url);
        super.onPageStarted(view, url, favicon);
        if (this.webViewCallback != null) {
            webViewCallback.onPageStarted(view, url, favicon);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        LogUtil.i("InTooWebView", "onPageFinished url: " + url);
        LogUtil.i("InTooWebView", "onPageFinished getCookie: " + CookieManager.getInstance().getCookie(url));

        super.onPageFinished(view, url);

        if (this.webViewCallback != null) {
            webViewCallback.onPageFinished(view, url);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // WebResourceError getters need API 23, so on older devices only the generic line below is
        // logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtil.i("InTooWebView", "onReceivedError error code: " + error.getErrorCode()
                    + " error msg: " + error.getDescription());
        }
        LogUtil.i("InTooWebView", "onReceivedError error: ");

        super.onReceivedError(view, request, error);

        if (this.webViewCallback != null) {
            webViewCallback.onReceivedError(view, request, error);
        }
    }

    /**
     * Empty ids are ignored, and a repeated id overwrites the earlier value. Only clientCallbackId
     * and param are stored.
     */
    public static void registerClientCallback(String callback, String action, String clientCallbackId, String param) {
        if (!TextUtils.isEmpty(clientCallbackId)) {
            clientCallbackMap.put(clientCallbackId, param);
        }
    }

    public interface WebViewClientCallback {
        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error);

        void onPageFinished(WebView view, String url);
    }

    static class UrlHandler {

        protected static boolean handleUrl(String url, WebView webView, JSBridgeCallback callback, String trustedUrl) {
            LogUtil.d("InTooWebViewClient", "handle() called with: url = [" + url + "], webView = [" + webView + "], callback = [" + callback + "]");
            if (TextUtils.isEmpty(url)) {
                return false;
            }

            Uri uri = Uri.parse(url);
            String jsBridgeAction = uri.getPath();
            if (jsBridgeAction != null && jsBridgeAction.startsWith("/")) {
                jsBridgeAction = jsBridgeAction.substring(1);
            }
            String params = getQueryParam(uri, "params");
            LogUtil.i("InTooWebViewClient", "uri:" + uri);

            if (url.startsWith("jsbridge://")) {
                // A jsbridge request from a page on another host is swallowed: the WebView does
                // not load it and nothing is dispatched.
                if (!isTrustedPage(webView, trustedUrl)) {
                    return true;
                }
                String callbackId = getQueryParam(uri, "callbackId");
                if (jsBridgeAction == null) {
                    LogUtil.e("InTooWebViewClient", "action is null.");
                    return true;
                }

                if (!TextUtils.isEmpty(callbackId)) {
                    // The id is recorded before dispatch, so it stays pending even if the action
                    // turns out to be unknown.
                    pendingCallbackIds.put(callbackId, url);
                }

                if ("clientCallback".equals(jsBridgeAction) && !TextUtils.isEmpty(params)) {
                    // params must be a JSON object. A non-string clientCallbackId value makes the
                    // cast throw ClassCastException.
                    Map json = (new Gson()).fromJson(params, Map.class);
                    String clientCallbackId = (String) json.get("clientCallbackId");
                    if (!TextUtils.isEmpty(clientCallbackId)) {
                        jsBridgeAction = clientCallbackMap.get(clientCallbackId);
                    }

                    // No callbackId is passed on for clientCallback, so the handler gets null for
                    // it. If the id was never registered, the action is null and dispatch returns
                    // false.
                    return dispatchJsBridgeAction(jsBridgeAction, params, null, callback);
                } else {
                    return dispatchJsBridgeAction(jsBridgeAction, params, callbackId, callback);
                }
            } else if (url.startsWith("aisee://")) {
                // The upload runs in the background, and the callback's onBack is called right
                // after it is scheduled.
                if (handleAiseeUrl(url)) {
                    if (callback != null) {
                        callback.onBack();
                    }
                    return true;
                }
                return false;
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                // When the hit test reports no known touched element, the WebView loads the link
                // itself. Otherwise the app's loadUrl handles it, and callback must be non-null.
                if (hitTestResult == null || hitTestResult.getType() == WebView.HitTestResult.UNKNOWN_TYPE) {
                    return false;
                } else {
                    callback.loadUrl(url);
                    return true;
                }
            } else if (url.startsWith("intoo://")) {
                String query = url.substring(url.indexOf("?") + 1);
                if (query.length() != 0) {
                    return false;
                }
            } else if (url.startsWith("mailto:")) {
                return true;
            }

            return false;
        }

        // 当前页面与 App 打开的页面是否同一站点
        private static boolean isTrustedPage(WebView webView, String trustedUrl) {
            // Compares the hosts of the current page and the stored URL. Letter case is ignored,
            // and a missing page URL or stored URL counts as no match.
            String pageUrl = webView.getUrl();
            if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(trustedUrl)) {
                return false;
            }
            String pageHost = Uri.parse(pageUrl).getHost();
            String trustedHost = Uri.parse(trustedUrl).getHost();
            // Two URLs without a host match each other; one null host against a non-null one does
            // not.
            return pageHost == null ? trustedHost == null : pageHost.equalsIgnoreCase(trustedHost);
        }

        /**
         * Android's getQueryParameter throws UnsupportedOperationException on opaque URIs such as
         * mailto:. Here any failure becomes null.
         */
        private static String getQueryParam(Uri uri, String param) {
            try {
                return uri.getQueryParameter(param);
            } catch (UnsupportedOperationException tx) {
                LogUtil.i("InTooWebViewClient", tx.toString());
            } catch (NullPointerException tx) {
                LogUtil.i("InTooWebViewClient", tx.toString());
            }

            return null;
        }

        /**
         * Unknown actions return false, and handleUrl passes that back to the WebView. The known
         * actions call the callback with no null check.
         */
        private static boolean dispatchJsBridgeAction(String action, String params, String callbackId, JSBridgeCallback callback) {
            // 未注册的 clientCallbackId 没有对应的 action
            if (action == null) {
                return false;
            }
            switch (action) {
                case "back":
                    callback.onBack();
                    return true;
                case "jump":
                    callback.dispatchJsJump(params, callbackId);
                    return true;
                case "setshare":
                    callback.onGetShareDataFromJs(params, callbackId);
                    return true;
                case "callbackShareData":
                    callback.callbackShareData(params);
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Returns as soon as the job is submitted, without waiting for the upload to finish.
         */
        static boolean handleAiseeUrl(String url) {
            // 处理吊起日志上传的逻辑
            ThreadExecutor
                    .getInstance()
                    .submit(jc -> runResourceTask(url, jc));
            return true;
        }

        private static Object runResourceTask(String url, ThreadPool.JobContext jobContext) {
            // The mail send happens even when the parsed id is empty. The HTTP upload needs an id,
            // and the OkHttp upload runs only when the first upload returns false.
            String id = LogUploader.parseId(url);

            LogUploader.sendLogByMail(id);

            if (TextUtils.isEmpty(id)) {
                return null;
            }

            if (!LogUploader.uploadLogsHttp(id)) {
                LogUploader.uploadLogsOkHttp(id);
            }

            return null;
        }
    }
}
