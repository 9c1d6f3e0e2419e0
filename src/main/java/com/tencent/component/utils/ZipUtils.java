package com.tencent.component.utils;

import com.tencent.intoo.component.utils.FileUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public ZipUtils() {
    }

    /**
     * The entry is named after the source file.
     */
    public static boolean zipFile(final File source, final File target) {
        return zipFileWithName(source, target, null);
    }

    /**
     * Zips a single file into one entry. Returns false on null arguments, a missing source or any
     * error, and an archive left from a failed attempt is deleted.
     */
    public static boolean zipFileWithName(final File source, final File target, final String entryName) {
        if (source != null && target != null) {
            if (!source.exists()) {
                return false;
            }

            BufferedInputStream input = null;
            ZipOutputStream zipOutput = null;
            try {
                input = new BufferedInputStream(new FileInputStream(source));
                zipOutput = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(target)));
                byte[] buffer = new byte[2048];
                writeZipEntry(entryName == null ? source.getName() : entryName, input, zipOutput, buffer);
                // Closing the zip stream finishes the entry and writes the central directory, so the
                // archive is complete only after this.
                zipOutput.close();
                return true;
            } catch (Throwable e) {
                // remove the partially written archive
                FileUtil.deleteRecursively(target);
                return false;
            } finally {
                // Input is closed first. The zip stream is closed here as well in case the try
                // block did not reach its own close.
                closeQuietly(input);
                closeQuietly(zipOutput);
            }
        } else {
            return false;
        }
    }

    private static void writeZipEntry(final String entryName, final InputStream input, final ZipOutputStream zipOutput, byte[] buffer) throws IOException {
        if (buffer == null) {
            buffer = new byte[2048];
        }

        zipOutput.putNextEntry(new ZipEntry(entryName));

        // Copies until read returns -1; a zero-length read would also end the copy.
        for (int read = 0; (read = input.read(buffer)) > 0; zipOutput.write(buffer, 0, read)) {
        }

    }

    private static void closeQuietly(final Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }

    }
}
