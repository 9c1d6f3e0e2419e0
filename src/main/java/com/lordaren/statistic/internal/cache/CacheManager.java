package com.lordaren.statistic.internal.cache;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lordaren.statistic.internal.util.ContextHolder;
import com.lordaren.statistic.internal.util.Base64Util;
import com.lordaren.statistic.internal.util.FileUtil;
import com.lordaren.statistic.internal.util.PermissionUtil;

/**
 * statistic 自定义cache存储
 */

public class CacheManager {

    /**
     * Holder-class idiom: the instance is created on first call, and class initialisation makes
     * that thread-safe without locking.
     */
    public static CacheManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private CacheManager() {

    }

    public String getDevice() {
        return readFromFile("/statistic/device.txt");
    }

    public String getUdid() {
        return readFromFile("/statistic/udid.txt");
    }

    public void saveDevice(String device) {
        writeToFile("/statistic/device.txt", device);
    }

    public void saveUdid(String udid) {
        writeToFile("/statistic/udid.txt", udid);
    }

    /**
     * The private copy is read first. If it is missing or does not decode, the external copy is
     * read, and a non-empty result is written back to the private path so later reads stay local.
     * Returns "" when neither copy decodes, never null.
     */
    private String readFromFile(String fileName) {

        String filePath = ContextHolder.getContext().getFilesDir().getAbsolutePath() + fileName;
        String result = Base64Util.decode(FileUtil.readFile(filePath));

        if (TextUtils.isEmpty(result)) {
            String extPath = getExternalPath(fileName);
            if (!TextUtils.isEmpty(extPath)) {
                result = Base64Util.decode(FileUtil.readFile(extPath));
            }

            if (!TextUtils.isEmpty(result)) {
                FileUtil.writeFile(filePath, Base64Util.encode(result));
            }
        }

        return result;
    }

    /**
     * The private file is written first because the external copy is a byte-for-byte copy of it,
     * so both hold the same encoded text. Without storage permission only the private file is
     * written.
     */
    private void writeToFile(String fileName, String data) {

        String filePath = ContextHolder.getContext().getFilesDir().getAbsolutePath() + fileName;
        FileUtil.writeFile(filePath, Base64Util.encode(data));

        String extPath = getExternalPath(fileName);
        if (!TextUtils.isEmpty(extPath)) {
            FileUtil.copyFile(filePath, extPath);
        }
    }

    /**
     * get external storage path for files
     *
     * @param fileName file name
     * @return path or null
     */
    private static String getExternalPath(String fileName) {

        boolean canWriteExternal = PermissionUtil.hasStoragePermission();
        if (canWriteExternal) {
            try {
                // fileName starts with "/", so appending it to the directory path needs no extra
                // separator.
                return Environment.getExternalStorageDirectory() + fileName;
            } catch (Throwable e) {
                Log.e("CacheManager", "[fetchExtDir] ", e);
            }
        }
        return null;
    }

    private static class SingletonHolder {
        private static final CacheManager INSTANCE = new CacheManager();
    }
}
