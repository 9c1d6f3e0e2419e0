/*
 * Reads screen, status bar and navigation bar sizes, and switches a window's system UI flags into
 * full-screen or immersive modes. Sizes come from the application context's resources. The display
 * size is cached in static fields after its first successful read, while status and navigation bar
 * heights are looked up on every call. The mode setters install a visibility listener that
 * reapplies the same flags whenever the system changes them, so bars that reappear get hidden
 * again.
 */
package com.tencent.intoo.component.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;

import java.lang.reflect.Field;

/**
 * full screen
 */
public class NavigationBarUtil {

    public static int defaultWidth = 480;

    /**
     * 获取屏幕高度，单位px
     */
    private static int screenHeightPx = 0;
    private static int screenWidthPx = 0;

    public static int getDisplayHeight() {
        // 0 means not read yet. If getDisplayMetrics returns null the fields stay 0, and the next
        // call tries again.
        if (screenHeightPx > 0) {
            return screenHeightPx;
        }

        Context context = AppContext.getApplicationContext();
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (dm != null) {
            screenWidthPx = dm.widthPixels;
            screenHeightPx = dm.heightPixels;
        }

        return screenHeightPx;
    }

    public static int getStatusBarHeight() {
        try {
            // Reads the resource id from the framework's internal R$dimen class by reflection,
            // then resolves it to pixels through the app's resources. Any failure along the way,
            // such as the class or field being absent, returns 0.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            return AppContext.getApplicationContext().getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            LogUtil.w("EnvUtil", e);
        }
        return 0;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void setImmersiveMode(Window window) {
        if(window == null){
            LogUtil.e("EnvUtil","window is null");
            return;
        }
        // Between HONEYCOMB and KITKAT, both exclusive, View.GONE is passed as the flag value. At
        // or below HONEYCOMB nothing is changed.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            window.getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final View decorView = window.getDecorView();
            // A view holds only one such listener, so each call replaces the previous one,
            // including one set by setFullScreenMode.
            decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int flag) {
                    decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
                }
            });

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    /** Hides the navigation bar again (after a dialog brought it back): the immersive mode. */
    public static void hideNavigationBar(Window window) {
        setImmersiveMode(window);
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void setFullScreenMode(Window window) {

        if (window == null) {
            LogUtil.e("EnvUtil", "hideTopBar() >>> window is null");
            return;
        }

        // Unlike setImmersiveMode, levels at or below HONEYCOMB are not filtered out here and take
        // the flag path below.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.HONEYCOMB && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            View v = window.getDecorView();
            if (v != null) {
                v.setSystemUiVisibility(View.GONE);
            }
            return;
        }

        final View v = window.getDecorView();
        if (v == null) {
            LogUtil.e("EnvUtil", "hideTopBar() >>> fail to get decorView");
            return;
        }

        // Uses the immersive flags without the two HIDE_NAVIGATION ones, so the navigation bar
        // stays visible.
        v.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int flag) {
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
            }
        });

        v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static int getNavigationBarHeight(Context context) {
        if (context == null) {
            LogUtil.e("EnvUtil", "getNavigationBarHeight context is null!");
            return 0;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            LogUtil.e("EnvUtil", "getNavigationBarHeight resources is null!");
            return 0;
        }
        // getIdentifier returns 0 when the dimen is absent, and getDimensionPixelSize then throws
        // Resources.NotFoundException. The value comes from resources, not from whether a bar is
        // currently shown.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        LogUtil.d("EnvUtil", "Navi height:" + height);
        return height;
    }
}
