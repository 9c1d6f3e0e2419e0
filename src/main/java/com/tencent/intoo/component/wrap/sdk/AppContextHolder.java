/*
 * Static fields set by the app at start feed every static getter. The resource getters go through
 * context and so need it set first, while the uid getters fall back to "" and 0 when
 * dataWrapListener is null.
 */
package com.tencent.intoo.component.wrap.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * The one holder of the application, its context and resources, the app's settings
 * ({@link AppConfig}) and the signed-in user's identity ({@link DataWrapListener}); the app fills
 * it at start (AppInitializer.initCoreServices).
 * It also stands for the callers' second name of it, AppContextHolder2.
 */
public final class AppContextHolder {

    /**
     * Public and mutable: any code may set it, and the getters read it afresh on each call.
     */
    public static Context context;

    public static Application application;

    public static DataWrapListener dataWrapListener;

    public static AppConfig appConfig;

    private AppContextHolder() {
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static Resources getResources() {
        return context.getResources();
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        // formatArgs fill the string's format placeholders, as String.format does.
        return context.getString(resId, formatArgs);
    }

    public static int getColor(int resId) {
        // Returns the colour as an ARGB int, resolved without a theme.
        return context.getResources().getColor(resId);
    }

    public static float getDimension(int resId) {
        // getDimension returns the scaled float; getDimensionPixelSize rounds to whole pixels, at
        // least 1 for a non-zero size.
        return context.getResources().getDimension(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }

    public static Drawable getDrawable(int resId) {
        return context.getResources().getDrawable(resId);
    }

    /** The signed-in user's uid, "" while nobody is signed in. */
    public static String getUid() {
        return dataWrapListener == null ? "" : dataWrapListener.getUid();
    }

    /** The signed-in user's numeric uid, 0 while nobody is signed in. */
    public static long getLongUid() {
        return dataWrapListener == null ? 0 : dataWrapListener.getLongUid();
    }
}
