/*
 * Picks the folder where the app stores its files and asks DiskUsage for that disk's usage.
 */
package com.tencent.base.os.storage;

import android.os.Environment;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.DiskUsage;

import java.io.File;

/**
 * Space on the device's storage.
 */
public final class StorageUtil {

    private StorageUtil() {
    }

    /**
     * The usage of the disk the app keeps its files on: external storage when it is mounted,
     * else the app's internal files folder.
     */
    public static DiskUsage getMainDiskUsage() {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = Environment.getExternalStorageDirectory();
        }
        // Falls back to the internal files folder when external storage is not mounted, or when
        // its directory is missing although mounted.
        if (dir == null || !dir.exists()) {
            dir = AppContext.getFilesDir();
        }
        return DiskUsage.forFile(dir);
    }
}
