package com.tencent.intoo.component.wrap.sdk;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.tencent.base.AppContext;

/**
 * 获取屏幕相关信息
 */
public final class ScreenInfo {
    private static float sDensity;

    /**
     * Every static initializer here reads AppContextHolder.context at class load, so that must be
     * set before this class is first touched.
     */
    private static Context mContext = AppContextHolder.context;

    /**
     * These run in field order at class load, using the density of that moment. With density 2.75,
     * dp5 = (int)(5 * 2.75 + 0.5) = 14.
     */
    public static final int dp1 = dpToPx(mContext, 1f);
    public static final int dp2 = dpToPx(mContext, 2f);
    public static final int dp3 = dpToPx(mContext, 3f);
    public static final int dp5 = dpToPx(mContext, 5f);
    public static final int dp7 = dpToPx(mContext, 7f);
    public static final int dp8 = dpToPx(mContext, 8f);
    public static final int dp9 = dpToPx(mContext, 9f);
    public static final int dp10 = dpToPx(mContext, 10f);
    public static final int dp15 = dpToPx(mContext,15f);
    public static final int dp21 = dpToPx(mContext,21f);
    public static final int dp28 = dpToPx(mContext, 28f);
    public static final int dp30 = dpToPx(mContext, 30f);
    /** The like-user avatars of a feed item: 1dp border, 20dp wide, 5dp apart (as the long-photo item sets them). */
    public static final int imageBorderPx = dp1;
    public static final int halfImageWidthPx = dp10;
    public static final int imageSpacingPx = dp5;
    public static final int dp34 = dpToPx(mContext, 34f);
    public static final int dp38 = dpToPx(mContext, 38f);
    public static final int dp50 = dpToPx(mContext,50f);
    public static final int dp52 = dpToPx(mContext, 52f);
    public static final int dp92 = dpToPx(mContext, 92f);
    public static final int dp140 = dpToPx(mContext,140f);
    public static final int dp150 = dpToPx(mContext, 150f);
    public static final int dp250 = dpToPx(mContext,250f);
    public static final int dp680 = dpToPx(mContext,680f);
    /** The gap between cells of a list row, and the padding at a page's sides. */
    public static final int itemGap = dp3;
    public static final int pagePadding = dp15;

    /**
     * Placeholder sizes, replaced by the static block below at class load.
     */
    private static int screenWidth = 320;
    private static int screenHeight = 480;

    /**
     * Keeps the first density found, and later calls ignore the context passed in. A density of 0
     * is never kept.
     */
    private static float resolveDensity(Context context) {
        if (sDensity == 0) {
            if (context != null) {
                sDensity = context.getResources().getDisplayMetrics().density;
            } else {
                sDensity = mContext.getResources().getDisplayMetrics().density;
            }
        }
        return sDensity;
    }

    public static Context getContext() {
        return mContext;
    }

    static {
        WindowManager sWMgr = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        screenWidth = sWMgr.getDefaultDisplay().getWidth();
        screenHeight = sWMgr.getDefaultDisplay().getHeight();
    }

    /**
     * Rounds to the nearest pixel: 3dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * resolveDensity(context) + 0.5f);
    }

    public static float getDensity() {
        return sDensity;
    }

    /**
     * The display is read again only when the cached width exceeds the height. Otherwise the
     * cached values are returned.
     */
    public static int getScreenWidth() {
        if (screenWidth > screenHeight) {
            WindowManager sWMgr = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
            screenWidth = sWMgr.getDefaultDisplay().getWidth();
            screenHeight = sWMgr.getDefaultDisplay().getHeight();
        }
        return screenWidth;
    }

    /**
     * On tall screens the full physical height from getRealMetrics is used. Otherwise the cached
     * height is used.
     */
    public static int getScreenHeight() {
        if (!isTallScreen()) {
            return getDefaultScreenHeight();
        }
        return getRealScreenHeight();
    }

    private static int getDefaultScreenHeight() {
        if (screenWidth > screenHeight) {
            WindowManager sWMgr = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
            screenWidth = sWMgr.getDefaultDisplay().getWidth();
            screenHeight = sWMgr.getDefaultDisplay().getHeight();
        }
        return screenHeight;
    }

    /**
     * getRealMetrics needs API 17. It is reached only when isTallScreen is true, which requires
     * API 21.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private static int getRealScreenHeight() {
        WindowManager windowManager = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE));
        if (windowManager == null) {
            return screenHeight;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return screenHeight;
        }
        DisplayMetrics dm = new DisplayMetrics();

        display.getRealMetrics(dm);
        return dm.heightPixels;
    }

    private static volatile boolean tallScreen = false;
    private static volatile boolean tallScreenChecked = false;

    /**
     * Checked only once. The flag is set before measuring, so a caller racing the first check sees
     * false. Sizes use the current orientation: 1080x2160 gives 2.0, which is tall, and 1080x1920
     * gives 1.78. A first call made in landscape stores false.
     */
    public static boolean isTallScreen() {
        if (tallScreenChecked) {
            return tallScreen;
        }
        tallScreenChecked = true;
        tallScreen = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            tallScreen = false;
            return tallScreen;
        }

        WindowManager windowManager = ((WindowManager) AppContext.getSystemService(Context.WINDOW_SERVICE));
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();

            display.getRealSize(point);
            float ratio = point.y / (float) point.x;
            if (ratio >= 1.97f) {
                tallScreen = true;
            }
        }
        return tallScreen;
    }
}
