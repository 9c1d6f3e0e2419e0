/*
 * Logs page events, forwards page titles and console messages to an optional ChromeCallback, and
 * serves file-chooser requests from the page through an UploadHandler. The host must pass the
 * chooser's activity result back through onChooseFileResult, which hands it to the handler created
 * for the latest request. release drops that handler, so results arriving afterwards are ignored.
 */
package com.tencent.intoo.component.base.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.tab.EmojiTextUtil;

public class InTooWebChromeClient extends WebChromeClient {

    private Activity mActivity;

    private UploadHandler uploadHandler;

    private ChromeCallback chromeCallback;

    public InTooWebChromeClient(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // A null or empty title is replaced by a fixed default before logging, so both the
        // superclass and the callback always get a non-empty title.
        if (EmojiTextUtil.isNullOrEmpty(title)) title = "音兔";

        LogUtil.i("InTooWebView", "onReceivedTitle: " + title);
        super.onReceivedTitle(view, title);

        // 修改标题
        if (chromeCallback != null) {
            chromeCallback.onReceivedTitle(title);
        }
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        LogUtil.i("InTooWebView", "onReceivedIcon: ");
        super.onReceivedIcon(view, icon);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        LogUtil.i("InTooWebView", "onConsoleMessage: " + consoleMessage.message());

        // The message is forwarded before the superclass decides whether it counts as handled.
        if (chromeCallback != null) {
            chromeCallback.onConsoleMessage(consoleMessage.message());
        }

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        LogUtil.i("InTooWebView", "onJsPrompt url: " + url + " message: " + message + " value: " + defaultValue);

        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        LogUtil.i("InTooWebView", "onJsConfirm url: " + url + " message: " + message + " value: ");

        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        LogUtil.i("InTooWebView", "onShowFileChooser ");

        // Each request replaces the previous handler, so only the most recent chooser can receive
        // a result.
        uploadHandler = new UploadHandler(mActivity);
        return uploadHandler.openFileChooser(filePathCallback, fileChooserParams);
    }

    public void onChooseFileResult(int resultCode, Intent data) {
        // A result arriving when no chooser was opened, or after release, is dropped with a log
        // line.
        if (uploadHandler == null) {
            LogUtil.i("InTooWebView", "onResultForChooseFile failed, mUploadHandler is null.");
            return;
        }

        LogUtil.i("InTooWebView", "onResultForChooseFile, resultCode: " + resultCode );
        uploadHandler.onResult(resultCode, data);
    }

    public void setChromeCallback(ChromeCallback callback) {
        this.chromeCallback = callback;
    }

    public interface ChromeCallback {
        void onReceivedTitle(String title);

        void onConsoleMessage(String msg);
    }

    public void release() {
        // Only the handler reference is cleared; the activity and callback stay set.
        if (uploadHandler != null) {
            uploadHandler = null;
        }
    }
}
