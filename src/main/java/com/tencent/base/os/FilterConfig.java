/*
 * Holds one shared DiskInfo. Each getDiskUsage call reads the storage state afresh, so storage
 * unmounted between calls gives null on the next call.
 */
package com.tencent.base.os;

import android.os.Environment;

import com.tencent.base.os.info.DiskUsage;

/**
 * Device facts the WNS layer filters on; {@link #diskInfo} tells the space of external storage.
 */
public final class FilterConfig {

    public static final DiskInfo diskInfo = new DiskInfo();

    private FilterConfig() {
    }

    public static final class DiskInfo {
        /** Usage of external storage, or null when it is not mounted. */
        public DiskUsage getDiskUsage() {
            // Any state other than mounted, including mounted read-only, gives null.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                return null;
            }
            return DiskUsage.forFile(Environment.getExternalStorageDirectory());
        }
    }
}
