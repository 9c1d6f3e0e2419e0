/*
 * Implemented by the WebView's host; handleUrl and invokeJsCallback call it to carry page bridge
 * actions and native answers.
 */
package com.tencent.intoo.component.base.webview;

public interface JSBridgeCallback {

    void callbackToJsEvent(String address, String url, String callbackId);

    void loadUrl(String address);

    void onBack();

    void dispatchJsJump(String params, String callbackId);

    void onGetShareDataFromJs(String params, String callbackId);

    void callbackShareData(String params);
}
