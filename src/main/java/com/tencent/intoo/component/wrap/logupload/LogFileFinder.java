package com.tencent.intoo.component.wrap.logupload;

import com.tencent.base.AppContext;
import com.tencent.wns.debug.WnsTracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Finds the log files of the last period (ms) and zips each one for upload into the cache folder.
 */
public class LogFileFinder {

    public static File getAppLogZip(long period) {
        return prepareFile(WnsTracer.getAppLogFile(0, period), "app_log");
    }

    public static File getWnsLogZip(long period) {
        return prepareFile(WnsTracer.getWnsLogFile(0, period), "wns_log");
    }

    /** The newest .xlog file of the log folder written within the period, zipped; null when there is none. */
    public static File getXlogFile(long period) {
        File[] files = new File(WnsTracer.getLogDir()).listFiles((dir, name) -> name.endsWith(".xlog"));
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (f.lastModified() >= System.currentTimeMillis() - period
                        && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return prepareFile(newest, "xlog");
    }

    /** Zips src into the cache folder as cacheKey.zip (the current time when cacheKey is null); null when src is missing. */
    public static File prepareFile(File src, String cacheKey) {
        if (src == null || !src.isFile()) {
            return null;
        }
        String name = (cacheKey == null ? String.valueOf(System.currentTimeMillis()) : cacheKey) + ".zip";
        File zip = new File(AppContext.getContext().getCacheDir(), name);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
             InputStream in = new FileInputStream(src)) {
            out.putNextEntry(new ZipEntry(src.getName()));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.closeEntry();
        } catch (IOException e) {
            return null;
        }
        return zip;
    }
}
