/*
 * Copies an asset to a file path and unpacks a zip archive into a directory. Each reports success
 * as a boolean instead of throwing, and both stream through the shared 8 KB copy loop.
 */
package com.tencent.demowithgui;

import android.content.res.AssetManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File steps of the face model set-up: copying an asset out and unzipping it.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /**
     * Returns false on any IOException, whether it comes from opening the asset or from writing
     * dstPath; both streams close on either path.
     */
    public static boolean copyAsset(AssetManager assets, String assetName, String dstPath) {
        try (InputStream in = assets.open(assetName); OutputStream out = new FileOutputStream(dstPath)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Unzips zipFile into dstDir; an entry that would land outside dstDir fails the whole unzip. */
    public static boolean unzip(File zipFile, String dstDir) {
        File root = new File(dstDir);
        try (ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile))) {
            // The trailing separator keeps a sibling folder from passing the prefix test: with
            // root /data/m, entry ../m2/x resolves to /data/m2/x, which doesn't start with
            // /data/m/.
            String rootPath = root.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zin.getNextEntry()) != null) {
                File target = new File(root, entry.getName());
                // Entries extracted before a rejected one stay on disk.
                if (!target.getCanonicalPath().startsWith(rootPath)) return false;
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    // ZipInputStream.read stops at the end of the current entry, so copy writes
                    // only this entry's bytes.
                    copy(zin, out);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
    }
}
