package com.lordaren.statistic.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtil {
    /**
     * 是否有外部存储写权限
     *
     * @return 是否有权限
     */
    public static boolean hasStoragePermission() {
        // CacheManager uses this check to decide whether to touch shared storage at all.
        return hasPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /**
     * 是否拥有某一个权限
     *
     * @param permission 权限
     * @return 是否有权限
     */
    static boolean hasPermission(String permission) {
        // False when there is no context or the check throws; otherwise true only for
        // PERMISSION_GRANTED.
        boolean ret = false;
        final Context context = ContextHolder.getContext();
        if (context == null) {
            return ret;
        }
        try {
            ret = (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission(permission));
        } catch (Throwable ignore) {
        }
        return ret;
    }

    /**
     * 是否拥有全部权限
     *
     * @param permissions permissions
     * @return 是否有全部权限
     */
    static boolean hasAllPermissions(String... permissions) {
        // No context gives false, even for an empty list. With a context, a null or empty list
        // gives true. The first denied or throwing check ends the loop with false.
        final Context context = ContextHolder.getContext();
        if (context == null) {
            return false;
        }
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        for (String permission : permissions) {
            try {
                int result = context.checkCallingOrSelfPermission(permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            } catch (Throwable ignore) {
                return false;
            }
        }
        return true;

    }

}
