package com.tencent.intoo.component.base.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * A page's file input: opens the system chooser the page asks for (request 201, which the web
 * page Activity hands back) and gives the chosen files to the page.
 */
class UploadHandler {
    static final int REQUEST_CHOOSE_FILE = 201;

    private final Activity activity;
    private ValueCallback<Uri[]> callback;

    UploadHandler(Activity activity) {
        this.activity = activity;
    }

    boolean openFileChooser(ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams params) {
        callback = filePathCallback;
        try {
            activity.startActivityForResult(params.createIntent(), REQUEST_CHOOSE_FILE);
            return true;
        } catch (ActivityNotFoundException e) {
            callback = null;
            return false;
        }
    }

    void onResult(int resultCode, Intent data) {
        if (callback != null) {
            callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            callback = null;
        }
    }
}
