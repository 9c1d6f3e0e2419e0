package com.tencent.intoo.component.cookie;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

public class CookieUtils {
    private static final String TAG = "CookieUtils";

    public static void setCookie(String url, String cookies) {
        LogUtil.i(TAG, "setCookie to webkit url: " + url + " cookies: " + cookies);

        // From Lollipop on, flush() writes the cookie store to disk; older versions persist
        // through CookieSyncManager instead.
        if (isLollipopOrLater()) {
            // 5.0 及之后的版本
            applyCookie(url, cookies).flush();
        } else {
            // The sync manager must be created before getInstance() is used below, or that call
            // fails.
            CookieSyncManager.createInstance(AppContext.getContext());
            applyCookie(url, cookies);
            CookieSyncManager.getInstance().sync();
        }
    }

    private static CookieManager applyCookie(String url, String cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        return cookieManager;
    }

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }
}
