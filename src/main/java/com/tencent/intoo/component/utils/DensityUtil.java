/*
 * Converts between dp, sp and px and reports screen size, caching every value in static fields.
 * Density and scaled density load lazily on first use, with 0 as the not-yet-read mark. Screen
 * width and height are read once when the class loads, and read again lazily only if that first
 * read found no WindowManager, with -1 as the mark. Cached values are never refreshed afterward.
 */
package com.tencent.intoo.component.utils;

import android.content.Context;
import android.view.WindowManager;

import com.tencent.base.AppContext;

public final class DensityUtil {

    // 显示密度 appication 级别是恒定值
    private static float sDensity;

    // 文字大小缩放因子 appication 级别是恒定值
    private static float scaledDensity;

    private static int screenWidth = -1;
    private static int screenHeight = -1;

    static {
        WindowManager wm = (WindowManager) AppContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            screenWidth = wm.getDefaultDisplay().getWidth();
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
    }

    public static float getDensity() {
        if (sDensity == 0) {
            sDensity = AppContext.getApplicationContext().getResources().getDisplayMetrics().density;
        }
        return sDensity;
    }

    public static float getScaledDensity() {
        if (scaledDensity == 0) {
            scaledDensity = AppContext.getApplicationContext().getResources().getDisplayMetrics().scaledDensity;
        }
        return scaledDensity;
    }

    /**
     * dp to px
     *
     * @param pixels dp
     * @return px
     */
    public static int dp2px(float pixels) {
        // Adds 0.5 before truncating to round to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // so 28px. For negative input truncation moves toward zero, so -10dp gives -27.
        return (int) (pixels * getDensity() + 0.5F);
    }

    /**
     * px to dp
     */
    public static int px2dp(float pixels) {
        return (int) (pixels / getDensity() + 0.5F);
    }

    public static int sp2px(int size) {
        return (int) (size * getScaledDensity() + 0.5f);
    }


    public static int getScreenWidth() {
        if (screenWidth < 0) {
            // Both dimensions are filled together, so a successful read here also satisfies
            // getScreenHeight.
            WindowManager wm = (WindowManager) AppContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                screenWidth = wm.getDefaultDisplay().getWidth();
                screenHeight = wm.getDefaultDisplay().getHeight();
            }
        }
        return screenWidth;
    }

    public static int getScreenHeight() {
        if (screenHeight < 0) {
            WindowManager wm = (WindowManager) AppContext.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                screenWidth = wm.getDefaultDisplay().getWidth();
                screenHeight = wm.getDefaultDisplay().getHeight();
            }
        }
        return screenHeight;
    }
}
