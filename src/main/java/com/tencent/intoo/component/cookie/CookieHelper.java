/*
 * Turns cookie acceptance on, stores the cookie for the domain, then flushes it to persistent
 * storage at once instead of waiting for the manager's own sync.
 */
package com.tencent.intoo.component.cookie;

import android.webkit.CookieManager;

/**
 * Sets the cookies the app's web pages read (the feedback page reads the user id from one).
 */
public class CookieHelper {

    public static void setCookie(String domain, String cookie) {
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(domain, cookie);
        manager.flush();
    }
}
