package com.tencent.intoo.component.utils;

import com.tencent.component.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Enumeration;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Directory entries are created on the calling thread. File entries are written by two pool
 * threads that share one ZipFile.
 */
public class ZipUtils {
    /**
     * unzip zip file
     * 多线程解压
     *
     * @param zipFileString name of zip file
     * @param outPathString path to be unziped
     */
    public static boolean unzipFile(String zipFileString, String outPathString) {
        // Returns false if the archive can't be opened, an entry is rejected, the pool doesn't
        // finish within a minute, or closing fails. Errors inside a single file task are only
        // printed and don't change the result.
        LogUtil.d("upZipFile", "new file:" + zipFileString + ", " + outPathString);
        boolean hasFail = false;
        File targetDir = new File(outPathString);
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        }
        File srcFile = new File(zipFileString);
        ZipFile zipFile;
        try {
            zipFile = new ZipFile(srcFile);
        } catch (ZipException e) {
            e.printStackTrace();
            LogUtil.d("upZipFile", "ZipException");
            return false;
        } catch (IOException e) {
            LogUtil.d("upZipFile", "IOException");
            e.printStackTrace();
            return false;
        }
        ExecutorService executor = new ThreadPoolExecutor(2, 2, 0L, TimeUnit.MILLISECONDS
                , new LinkedBlockingQueue<>());
        try {
            Enumeration<?> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = (ZipEntry) entries.nextElement();
                // Any entry whose name contains "MACOSX" is skipped entirely, including its files.
                if (entry.getName().contains("MACOSX")) {
                    continue;
                }
                // Rejecting "../" stops the whole scan. Tasks already submitted still run before
                // the pool shuts down.
                if (entry.getName().contains("../")) {
                    LogUtil.d("unZipFile", "unsecurity zipfile!! please check is valid!!");
                    throw new Exception("unsecurity zipfile!! please check is valid!!");
                }
                if (entry.isDirectory()) {
                    //a directory
                    String name = entry.getName();
                    File fileEntry = new File(outPathString + File.separator + name);
                    // The canonical path check also catches absolute names and "./" tricks that
                    // the "../" test misses.
                    if (!isInsideDir(outPathString, fileEntry)) {
                        LogUtil.d("unZipFile", "entry outside target dir: " + name);
                        throw new Exception("entry outside target dir: " + name);
                    }
                    if (!fileEntry.exists()) {
                        fileEntry.mkdirs();
                    }
                    continue;
                }
                //a file
                executor.submit(new UnzipRunnable(zipFile, entry, outPathString));
            }
        } catch (Exception e) {
            hasFail = true;
            e.printStackTrace();
            LogUtil.w("upZipFile", e.getClass().getSimpleName(), e);
        }
        // This must come before awaitTermination, or the wait would never end until timeout. The
        // zip may only be closed once the tasks are done, because they still read from it.
        executor.shutdown();
        try {
            if (!executor.awaitTermination(1, TimeUnit.MINUTES)) {
                hasFail = true;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        try {
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
            hasFail = true;
        }
        return !hasFail;
    }

    private static boolean isInsideDir(String baseDir, File file) throws IOException {
        // Both sides are canonicalized so that symlinks and "." segments compare equal.
        String base = new File(baseDir + File.separator).getCanonicalPath();
        String target = file.getCanonicalPath();
        // A trailing separator is added so that "/out" doesn't match a sibling like "/out2".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.equals(base) || target.startsWith(prefix);
    }

    static class UnzipRunnable implements Runnable {
        private ZipEntry entry;
        private ZipFile zipFile;
        private final String targetDir;

        UnzipRunnable(ZipFile zipFile, ZipEntry entry, String outPathString) {
            this.entry = entry;
            this.zipFile = zipFile;
            targetDir = outPathString;
        }

        @Override
        public void run() {
            try {
                if(entry.getName().contains("../")){
                    LogUtil.e("ZipUtils", "UnzipRunnable: EntryName valid fail check pls!");
                        throw new IllegalArgumentException("UnzipRunnable: EntryName valid fail check pls!");
                }
                String path = targetDir + File.separator + entry.getName();
                // A path that fits ISO-8859-1 is reinterpreted as GB2312 from those bytes. The inside-dir
                // check therefore runs on the re-decoded name, which is the one written to disk.
                if (Charset.forName("ISO-8859-1").newEncoder().canEncode(path)) {
                    path = new String(path.getBytes("8859_1"), "GB2312");
                }
                //定义输出的文件路径和名称
                File entryFile = new File(path);
                if (!isInsideDir(targetDir, entryFile)) {
                    LogUtil.e("ZipUtils", "UnzipRunnable: entry outside target dir: " + entry.getName());
                    throw new IllegalArgumentException("UnzipRunnable: entry outside target dir: " + entry.getName());
                }
                File parentDir = entryFile.getParentFile();
                if (parentDir != null && !parentDir.exists()) {
                    parentDir.mkdirs();
                }
                InputStream in = zipFile.getInputStream(entry);
                //写入文件
                BufferedOutputStream bos = new BufferedOutputStream(
                        new FileOutputStream(entryFile));

                int nNumber;
                byte[] buffer = new byte[8 * 1024];
                // The loop stops on a read of 0 as well as -1. Missing parent directories are
                // created above before the file is opened.
                while ((nNumber = in.read(buffer)) > 0) {
                    bos.write(buffer, 0, nNumber);
                }
                in.close();
                bos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
