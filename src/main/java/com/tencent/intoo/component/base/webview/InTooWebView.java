/*
 * A WebView subclass that adds nothing; each constructor passes its arguments straight to WebView.
 */
package com.tencent.intoo.component.base.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InTooWebView extends WebView {
    public InTooWebView(Context context) {
        super(context);
    }

    public InTooWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InTooWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
