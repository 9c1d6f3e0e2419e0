/*
 * root takes the external app folder only when storage reports mounted and the platform returns a
 * folder; otherwise it uses internal files. resolveDir joins the name onto that root, and
 * getStoragePath is resolveDir with creation on.
 */
package com.tencent.component.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Folders the components keep their files in, under the app's external files folder when
 * storage is mounted, else under its internal files folder.
 */
public final class MaterialPathsKt {

    private MaterialPathsKt() {
    }

    private static File root(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(null);
        }
        // getExternalFilesDir can return null even while storage is mounted, hence the second
        // check.
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The path of the folder name, made when create is true.
     */
    public static String resolveDir(Context context, String name, boolean create) {
        File dir = new File(root(context), name);
        if (create && !dir.isDirectory()) {
            // A failing mkdirs is not reported. The path is returned either way, so callers must
            // cope with a folder that does not exist.
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * The path of the storage folder name, made if it is missing.
     */
    public static String getStoragePath(Context context, String name) {
        return resolveDir(context, name, true);
    }
}
