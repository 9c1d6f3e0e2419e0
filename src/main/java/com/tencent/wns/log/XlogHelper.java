/*
 * Picks a log file by modification time from a fixed folder on external storage.
 */
package com.tencent.wns.log;

import android.os.Environment;

import java.io.File;

/**
 * The native logger's (xlog) files, in its folder on external storage.
 */
public final class XlogHelper {

    private XlogHelper() {
    }

    /** The newest xlog file written in [startTime - period, startTime], or null when there is none. */
    public static File getLogFile(long startTime, long period) {
        File[] files = new File(Environment.getExternalStorageDirectory(), "Tencent/karaoke/xlog").listFiles();
        File newest = null;
        // listFiles gives null when the folder is missing or can't be read, and that leaves newest
        // null.
        if (files != null) {
            for (File f : files) {
                long t = f.lastModified();
                // Both ends of the window count. With startTime 10000 and period 3000, files
                // changed at 6000, 9500 and 11000 give the one at 9500. On a tie in time, the file
                // listed first is kept.
                if (f.isFile() && t >= startTime - period && t <= startTime
                        && (newest == null || t > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }
}
