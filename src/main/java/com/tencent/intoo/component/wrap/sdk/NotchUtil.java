package com.tencent.intoo.component.wrap.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Each vendor check that fails through reflection or lookup counts as no notch.
 */
public class NotchUtil {

    /**
     * 判断目前设备是否有刘海异形屏.
     * 返回 <code>true</code> 说明目前的机型有刘海屏
     */
    public static boolean hasNotch(Activity activity) {
        // A null activity gives false. The checks stop at the first vendor that reports a notch.
        return activity != null && (hasXiaomiNotch(activity) || hasHuaweiNotch(activity)
                || hasOppoNotch(activity) || hasVivoNotch(activity));
    }

    /**
     * 判断小米是否有刘海屏.
     */
    private static boolean hasXiaomiNotch(Context context) {
        // Only when the manufacturer is exactly "Xiaomi". The property "ro.miui.notch" must equal
        // 1, and it reads as 0 when unset.
        int result = 0;
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            try {
                @SuppressLint("PrivateApi")
                Class c = context.getClassLoader().loadClass("android.os.SystemProperties");
                Method get = c.getMethod("getInt", String.class, int.class);
                Object obj = get.invoke(c, "ro.miui.notch", 0);
                if (obj instanceof Integer) {
                    result = (int) obj;
                }
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException
                    | ClassNotFoundException ignore) {
            }
        }
        return result == 1;
    }

    /**
     * 判断华为是否有刘海屏.
     */
    private static boolean hasHuaweiNotch(Context context) {
        // Tried on every device. Where the class is absent, loading fails and false is returned.
        boolean result = false;
        try {
            @SuppressLint("PrivateApi")
            Class c = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = c.getMethod("hasNotchInScreen");
            Object obj = get.invoke(c);
            if (obj instanceof Boolean) {
                result = (boolean) obj;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 判断vivo是否有刘海屏.
     */
    private static boolean hasVivoNotch(Context context) {
        // The feature id 0x00000020 is passed as it stands. A non-Boolean result counts as false.
        boolean result = false;
        try {
            @SuppressLint("PrivateApi")
            Class c = context.getClassLoader().loadClass("android.util.FtFeature");
            Method get = c.getMethod("isFeatureSupport", int.class);
            Object obj = get.invoke(c, 0x00000020);
            if (obj instanceof Boolean) {
                result = (boolean) obj;
            }
        } catch (Exception ignore) {
        }
        return result;
    }

    /**
     * 判断oppo是否有刘海屏
     */
    private static boolean hasOppoNotch(Context context) {
        // True only if the package manager reports this system feature. Any error gives false.
        try {
            return context.getPackageManager().hasSystemFeature(
                    "com.oppo.feature.screen.heteromorphism");
        } catch (Exception ignore) {
        }
        return false;
    }

}
