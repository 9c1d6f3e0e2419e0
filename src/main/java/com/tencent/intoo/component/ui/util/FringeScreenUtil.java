package com.tencent.intoo.component.ui.util;

import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.utils.DensityUtil;

import java.lang.reflect.InvocationTargetException;

/**
 * Picks one IFringe implementation once, in the static block, and keeps it in currentFringe; the
 * vendor checks run in order vivo, Huawei, Oppo, and EMPTY_FRINGE is used when none reports a
 * fringe.
 */
public class FringeScreenUtil {
    private static final String INTOO_FRINGE_TAG = "FringeScreenUtil";
    private static final String OPPO_FRINGE_TAG = "FringeScreenUtil:sOppoMode";

    private static IFringe currentFringe;
    /**
     * Fallback for devices without a detected fringe; every query reports no support and zero
     * heights.
     */
    static IFringe EMPTY_FRINGE = new IFringe() {
        @Override
        public boolean isSupportFringe() {
            return false;
        }

        @Override
        public boolean isSupportRoundAngle() {
            return false;
        }

        @Override
        public int getFringeHeight() {
            return 0;
        }

        @Override
        public int getFillAreaHeight() {
            return 0;
        }

        @Override
        public int getHomeIndicatorHeight() {
            return 0;
        }
    };
    static IFringe VIVO_FRINGE = new IFringe() {
        // Only a true result is remembered, so while the feature is unsupported the reflective
        // lookup runs again on every call.
        private boolean fringeSupported = false;
        private boolean roundAngleSupported = false;

        @Override
        public boolean isSupportFringe() {
            if (!this.fringeSupported) {
                try {
                    // Reflection failures of any kind leave the flag false, so devices without
                    // this class report no fringe.
                    Object invoke = Class.forName("android.util.FtFeature").getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(32)});
                    if (invoke != null) {
                        this.fringeSupported = ((Boolean) invoke).booleanValue();
                    }
                } catch (Exception e) {
                }
            }
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "isSupportFringe:" + this.fringeSupported);
            return this.fringeSupported;
        }

        @Override
        public boolean isSupportRoundAngle() {
            // Same caching as isSupportFringe: a false result is not cached and the lookup
            // repeats.
            if (!this.roundAngleSupported) {
                try {
                    Object invoke = Class.forName("android.util.FtFeature").getMethod("isFeatureSupport", new Class[]{Integer.TYPE}).invoke(null, new Object[]{Integer.valueOf(8)});
                    if (invoke != null) {
                        this.roundAngleSupported = ((Boolean) invoke).booleanValue();
                    }
                } catch (Exception e) {
                }
            }
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "isSupportRoundAngle:" + this.roundAngleSupported);
            return this.roundAngleSupported;
        }

        @Override
        public int getFringeHeight() {
            // The status bar height is used as the fringe height whenever the device reports a
            // fringe.
            int statusBarHeight = isSupportFringe() ? FringeScreenUtil.getStatusBarHeight() : 0;
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "getFringeHeight." + statusBarHeight);
            return statusBarHeight;
        }

        @Override
        public int getFillAreaHeight() {
            // The space left after a 16:9 area sized to the screen width and after the fringe. For
            // example, 1080x2280 gives 2280 - 1920 - 80 = 280 with an 80 px fringe; it can go
            // negative on screens shorter than 16:9.
            int screenHeight = isSupportFringe() ? (DensityUtil.getScreenHeight() - ((DensityUtil.getScreenWidth() * 16) / 9)) - getFringeHeight() : 0;
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "getFillAreaHeight." + screenHeight);
            return screenHeight;
        }

        @Override
        public int getHomeIndicatorHeight() {
            // Integer truncation, for example an 81 px fringe gives 60.
            return (int) (((double) getFringeHeight()) * 0.75d);
        }
    };
    public static IFringe OPPO_FRINGE = new IFringe() {
        private boolean fringeSupported = false;

        @Override
        public boolean isSupportFringe() {
            // A true result is cached; a false result is checked again on the next call.
            if (this.fringeSupported) {
                LogUtil.d(FringeScreenUtil.OPPO_FRINGE_TAG, "isSupportFringe() >>> already judge, support");
            } else {
                // The manufacturer check comes first so the feature query only runs on matching
                // devices.
                if (!"Oppo".equalsIgnoreCase(Build.MANUFACTURER)) {
                    LogUtil.d(FringeScreenUtil.OPPO_FRINGE_TAG, "isSupportFringe() >>> not OPPO manufacturer");
                    return false;
                }
                try {
                    this.fringeSupported = AppContext.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
                } catch (Exception e) {
                    LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "isSupportFringe() >>> Exception while get com.oppo.feature.screen.heteromorphism feature:" + e);
                }
            }
            return this.fringeSupported;
        }

        @Override
        public boolean isSupportRoundAngle() {
            return false;
        }

        @Override
        public int getFringeHeight() {
            // The property is expected as "left,top:right,bottom"; only the two y values are used.
            // For example "0,0:1080,80" gives 80.
            String systemProperty = getSystemProperty("ro.oppo.screen.heteromorphism");
            if (TextUtils.isEmpty(systemProperty)) {
                LogUtil.w(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> heteromorphism property is empty");
                return 0;
            }
            String[] coordinates = systemProperty.split(":");
            if (coordinates == null || coordinates.length < 2) {
                LogUtil.w(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> coordinates less than 2");
                return 0;
            }
            String lt = coordinates[0];
            String rb = coordinates[1];
            if (lt == null || rb == null || TextUtils.isEmpty(lt) || TextUtils.isEmpty(rb)) {
                LogUtil.w(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> lt or rb is empty");
                return 0;
            }
            String[] ltCoords = lt.split(",");
            String[] rbCoords = rb.split(",");
            if (ltCoords == null || ltCoords.length < 2 || rbCoords == null || rbCoords.length < 2) {
                LogUtil.w(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> ltCoords or rbCoords error");
                return 0;
            }
            String strTop = ltCoords[1];
            String strBottom = rbCoords[1];
            LogUtil.d(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> strTop:" + strTop + ", strBottom:" + strBottom);
            int top = -1;
            int bottom = -1;
            // Both values are assigned only after both parse, so one bad number leaves both at -1
            // and the range check below returns 0.
            try {
                int parsedTop = Integer.parseInt(strTop);
                int parsedBottom = Integer.parseInt(strBottom);
                top = parsedTop;
                bottom = parsedBottom;
            } catch (NumberFormatException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> NumberFormatException while parse strTop:" + strTop + ", strBottom:" + strBottom);
            }
            // Negative or inverted bounds are rejected; equal bounds give a height of 0.
            if (top < 0 || bottom < 0 || top > bottom) {
                LogUtil.w(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> invalid top[" + top + "] bottom[" + bottom + "]");
                return 0;
            }
            LogUtil.i(FringeScreenUtil.OPPO_FRINGE_TAG, "getFringeHeight() >>> top[" + top + "] bottom[" + bottom + "]");
            return bottom - top;
        }

        @Override
        public int getFillAreaHeight() {
            return 0;
        }

        @Override
        public int getHomeIndicatorHeight() {
            return 0;
        }

        private String getSystemProperty(String key) {
            // Every reflection failure returns the empty string, which getFringeHeight treats as
            // no fringe.
            String defaultValue = "";
            try {
                Class cls = Class.forName("android.os.SystemProperties");
                // The get method is static, so the instance passed to invoke is ignored.
                return (String) cls.getMethod("get", new Class[]{String.class}).invoke(cls.newInstance(), new Object[]{key});
            } catch (ClassNotFoundException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> ClassNotFoundException while getSystemProperty:" + e);
                return defaultValue;
            } catch (NoSuchMethodException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> NoSuchMethodException while getSystemProperty:" + e);
                return defaultValue;
            } catch (InstantiationException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> InstantiationException while getSystemProperty:" + e);
                return defaultValue;
            } catch (IllegalAccessException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> IllegalAccessException while getSystemProperty:" + e);
                return defaultValue;
            } catch (IllegalArgumentException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> IllegalArgumentException while getSystemProperty:" + e);
                return defaultValue;
            } catch (InvocationTargetException e) {
                LogUtil.e(FringeScreenUtil.OPPO_FRINGE_TAG, "getSystemProperty() >>> InvocationTargetException while getSystemProperty:" + e);
                return defaultValue;
            }
        }
    };
    static IFringe HUAWEI_FRINGE = new IFringe() {
        private boolean fringeSupported = false;

        @Override
        public boolean isSupportFringe() {
            // Any failure, including the class being missing, leaves the result false; only true
            // is cached.
            if (!this.fringeSupported) {
                try {
                    Class utilClass = AppContext.getContext().getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
                    this.fringeSupported = ((Boolean) utilClass.getMethod("hasNotchInScreen", new Class[0]).invoke(utilClass, new Object[0])).booleanValue();
                } catch (Exception e) {
                }
            }
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "isSupportFringe." + this.fringeSupported);
            return this.fringeSupported;
        }

        @Override
        public boolean isSupportRoundAngle() {
            return false;
        }

        @Override
        public int getFringeHeight() {
            int statusBarHeight = isSupportFringe() ? FringeScreenUtil.getStatusBarHeight() : 0;
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "getFringeHeight." + statusBarHeight);
            return statusBarHeight;
        }

        @Override
        public int getFillAreaHeight() {
            int screenHeight = isSupportFringe() ? (DensityUtil.getScreenHeight() - ((DensityUtil.getScreenWidth() * 16) / 9)) - getFringeHeight() : 0;
            LogUtil.d(FringeScreenUtil.INTOO_FRINGE_TAG, "getFillAreaHeight." + screenHeight);
            return screenHeight;
        }

        @Override
        public int getHomeIndicatorHeight() {
            // The home indicator is reported as zero for this vendor.
            return 0;
        }
    };

    public interface IFringe {
        int getFillAreaHeight();

        int getFringeHeight();

        int getHomeIndicatorHeight();

        boolean isSupportFringe();

        boolean isSupportRoundAngle();
    }

    static {
        // Order matters: the first vendor that reports a fringe wins, and each check may use
        // reflection, which runs at class load.
        if (VIVO_FRINGE.isSupportFringe()) {
            LogUtil.i(INTOO_FRINGE_TAG, "vivoMode.");
            currentFringe = VIVO_FRINGE;
        } else if (HUAWEI_FRINGE.isSupportFringe()) {
            LogUtil.i(INTOO_FRINGE_TAG, "huaWeiMode.");
            currentFringe = HUAWEI_FRINGE;
        } else if (OPPO_FRINGE.isSupportFringe()) {
            LogUtil.i(INTOO_FRINGE_TAG, "sOppoMode.");
            currentFringe = OPPO_FRINGE;
        } else {
            LogUtil.i(INTOO_FRINGE_TAG, "emptyMode.");
            currentFringe = EMPTY_FRINGE;
        }
    }

    public static int getStatusBarHeight() {
        // Below API 19 the status bar height is reported as 0, so fringe and fill heights can also
        // come out as 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        Resources system = Resources.getSystem();
        // Reads the system status_bar_height dimension in pixels.
        return system.getDimensionPixelSize(system.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
