/*
 * A single weak reference holds the active page, so it never outlives the activity. Leaving clears
 * it only when the leaving page is still the one held, so an old page's late leave keeps the newer
 * page.
 */
package com.tencent.component.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Which page is active: a page marks itself active when it is entered and inactive when it is
 * left, so the app can tell whether a given page is the one in front.
 */
public final class PageStateUtil {
    private static WeakReference<Activity> activePage = new WeakReference<>(null);

    private PageStateUtil() {
    }

    public static synchronized void setPageActive(Activity activity, boolean active) {
        if (active) {
            activePage = new WeakReference<>(activity);
        } else if (activePage.get() == activity) {
            activePage = new WeakReference<>(null);
        }
    }
}
