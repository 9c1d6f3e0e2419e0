package com.lordaren.statistic.internal.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class FileUtil {

    /**
     * 往文件中写入
     *
     * @param filePath 文件路径
     * @param content  写入内容
     */
    public static void writeFile(String filePath, String content) {

        // Missing parent directories are created first, then the whole file is overwritten. If the
        // file cannot be created, the write is skipped and the error is only printed.
        File file = new File(filePath);
        ensureParentDir(filePath);

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }

        FileWriter fw;
        BufferedWriter bw;
        try {
            fw = new FileWriter(file.getAbsoluteFile());
            bw = new BufferedWriter(fw);
            bw.write(content);
            bw.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 确保path对应的文件可以顺利创建
     *
     * @param path 文件路径
     */
    private static void ensureParentDir(String path) {

        // A path that is not an existing directory is treated as a file, so its parent directory
        // is created instead.
        File file = new File(path);

        if (!file.isDirectory()) {
            path = file.getParent();
            if (path == null) {
                return;
            }
        }

        file = new File(path);

        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 读取文件返回String
     *
     * @param filePath 文件路径
     * @return 文件内容
     */
    public static String readFile(String filePath) {

        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }

        // A missing or unreadable file gives null. The length is cast to int and the bytes are
        // decoded with the default charset.
        int length = Long.valueOf(file.length()).intValue();
        byte[] buffer = new byte[length];

        FileInputStream fis;
        try {
            fis = new FileInputStream(file);
            fis.read(buffer);
            fis.close();

            return new String(buffer);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 拷贝文件
     *
     * @param fromPath 原文件路径
     * @param toPath   目标文件路径
     */
    public static void copyFile(String fromPath, String toPath) {
        // Creates the target's parent directory and overwrites the target. Failures are only
        // printed. Both channels are closed in finally, even after an error.
        ensureParentDir(toPath);

        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            inChannel = new FileInputStream(fromPath).getChannel();
            outChannel = new FileOutputStream(toPath).getChannel();
            outChannel.transferFrom(inChannel, 0, inChannel.size());

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inChannel != null) {
                try {
                    inChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outChannel != null) {
                try {
                    outChannel.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
