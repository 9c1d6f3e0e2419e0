package com.tencent.intoo.component.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.URLUtil;

import com.tencent.base.AppContext;
import com.tencent.base.os.info.DiskUsage;
import com.tencent.base.os.storage.StorageUtil;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.resource.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.math.BigDecimal;

/**
 * Static helpers for the app's file locations; the per-purpose directories sit under the external
 * cache dir, the internal files dir, or the external app root, and several getters create their
 * directory on demand.
 */
public class FileUtil {
    // 相对于sdcard的路径
    public static final String appDirName = "Tencent" + File.separator + "intoo" + File.separator;
    /**
     * Resolved once when the class loads; stays null when there is no disk usage info, less than
     * 50 MB is free, or there is no external storage, so callers must handle null.
     */
    private static volatile String appRootDir = getExternalAppDir();

    private static final String transV2DirName = "trans" + File.separator + "v2";
    private static final String fontsDirName = "buildin" + File.separator + "fonts";

    /**
     * Puts a .nomedia file in the app root so media scanners skip it; does nothing when the root
     * is null or the flag file already exists, and an IO failure is only logged.
     */
    private static void ensureNoMediaFlag() {
        if (TextUtils.isEmpty(appRootDir)) {
            return;
        }
        try {
            File noMediaFlag = new File(appRootDir, ".nomedia");
            if (noMediaFlag.exists() && noMediaFlag.isFile()) {
                return;
            }
            boolean rst = (new File(appRootDir, ".nomedia")).createNewFile();
            LogUtil.d("FileUtil", "createNoMediaFlag() >>> create .nomedia.rst:" + rst);
        } catch (IOException e) {
            LogUtil.d("FileUtil", "create .nomedia file fail", e);
        }
    }

    static {
        // Runs after appRootDir has been initialised, because static initialisers run in text
        // order; moving this block above that field would see a null root.
        ensureNoMediaFlag();
    }

    // 获取app的存放路径, 无内存时为空
    private static String getExternalAppDir() {
        DiskUsage mainDiskUsage = StorageUtil.getMainDiskUsage();
        if (mainDiskUsage == null) {
            return null;
        }
        // The 50 MB threshold is 50 * 1024 * 1024 = 52,428,800 bytes.
        if (mainDiskUsage.getAvailableBytes() < 50 * 1024 * 1024) {
            return null; // 可用空间小于50M, 不允许使用外部存储空间
        }
        LogUtil.d("FileUtil", "getExternalDir -> use external storage");
        if (Environment.getExternalStorageDirectory() == null) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory(), appDirName).getAbsolutePath();
    }

    private static String getCacheDir() {
        final File cacheDir = AppContext.getContext().getExternalCacheDir();
        return (cacheDir != null) ? cacheDir.toString() : null;
    }

    private static String getInternalFilesDir() {
        final File filesDir = AppContext.getContext().getFilesDir();
        return (filesDir != null) ? filesDir.toString() : null;
    }

    /**
     * A null path counts as nothing to delete and returns true.
     */
    public static boolean deleteByPath(String path) {
        // 空路径, 直接返回true
        if (path == null) {
            return true;
        }
        final File file = new File(path);
        return deleteRecursively(file);
    }

    /**
     * Returns true when the file does not exist; otherwise the result is only that of deleting the
     * top file or directory, since the results for children are ignored.
     */
    public static boolean deleteRecursively(@NonNull final File file) {
        // 文件不存在, 直接返回true
        if (!file.exists()) {
            return true;
        }
        if (file.isFile()) {
            return file.delete();
        } else if (file.isDirectory()) {
            final File[] files = file.listFiles();
            // A null listing (IO error) is treated like an empty directory and goes straight to
            // the delete attempt.
            if (files == null || files.length <= 0) {
                return file.delete();
            }
            for (File childFile : files) {
                // Children are removed first because a directory can only be deleted once it is
                // empty.
                deleteByPath(childFile.getAbsolutePath());
            }
            return file.delete();
        } else {
            // The path exists but is neither a regular file nor a directory.
            return false;
        }
    }

    /**
     * False when external storage was not available at class load, since appRootDir is then null.
     */
    public static boolean hasEnoughSpace(long need) {
        return isAvailSizeEnough(appRootDir, need);
    }

    /**
     * Strictly greater: when available equals need it returns false. A missing directory is
     * created first, so a check can leave an empty directory behind.
     */
    public static boolean isAvailSizeEnough(String dir, long need) {
        if (dir == null) { // 参数错误
            return false;
        }
        final File appDir = new File(dir);
        if (appDir.exists()) {
            long availSize = DiskUsage.forFile(appDir).getAvailableBytes();
            if (availSize <= need) {
                LogUtil.w("FileUtil", "isAvailSizeInAppDir -> availableSize not enough:" + availSize);
            }
            return availSize > need;
        }
        LogUtil.w("FileUtil", "isAvailSizeInAppDir -> file not exist:" + dir);
        boolean success = false;
        try {
            success = appDir.mkdirs();
        } catch (SecurityException e) {
            LogUtil.w("FileUtil", "exception happen when mkdirs");
        }
        // mkdirs also returns false when another thread created the directory first, and that case
        // is reported as failure.
        if (!success) {
            LogUtil.w("FileUtil", "so bad, mkdirs failed again");
            return false;
        }
        if (appDir.exists()) {
            long availSize = DiskUsage.forFile(appDir).getAvailableBytes();
            if (availSize <= need) {
                LogUtil.w("FileUtil", "isAvailSizeInAppDir -> availableSize not enough:" + availSize);
            }
            return availSize > need;
        }
        return false;
    }

    // 封面文件夹
    public static String getCoverDir() {
        return getFilesSubDir("cover");
    }

    public static String getVideoCoverDir() {
        return getFilesSubDir("video_cover");
    }

    /**
     * The name uses the current millisecond, so two calls in the same millisecond give the same
     * path.
     */
    public static String newVideoCoverPath() {
        return getVideoCoverDir() + File.separator + System.currentTimeMillis() + ".jpg";
    }

    // 缓存dir, 缓存目录不可用时返回null, 不存在时创建, 创建失败返回空串
    private static String getCacheSubDir(String subDirName) {
        String subDir = getCacheDir();
        if (subDir != null) {
            subDir += File.separator + subDirName;
            File file = new File(subDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    subDir = "";
                }
            }
        }
        return subDir;
    }

    /**
     * Same null and empty-string rules as getCacheSubDir, but based on the internal files dir.
     */
    private static String getFilesSubDir(String subDirName) {
        String subDir = getInternalFilesDir();
        if (subDir != null) {
            subDir += File.separator + subDirName;
            File file = new File(subDir);
            if (!file.exists()) {
                if (!file.mkdirs()) {
                    subDir = "";
                }
            }
        }
        return subDir;
    }

    // 歌曲文件夹
    public static String getMusicDir() {
        return getCacheSubDir("music");
    }

    // 特效文件夹
    public static String getEffectDir() {
        return getFilesSubDir("effect");
    }

    // 字体文件夹
    public static String getFontsDir() {
        // A nested path, so mkdirs creates both buildin and fonts.
        return getCacheSubDir(fontsDirName);
    }

    // 歌词文件夹
    public static String getLyricDir() {
        return getCacheSubDir("lyric");
    }

    // 保存视频文件夹
    public static String getSavedVideosDir() {
        return getFilesSubDir("saved_videos");
    }

    // 保存图片文件夹
    public static String getSavedPicturesDir() {
        return getFilesSubDir("saved_pictures");
    }

    // 视频缓存文件夹
    public static String getVideoCacheDir() {
        return getCacheSubDir("video_cache");
    }

    public static String getTransDir() {
        return getCacheSubDir("trans");
    }

    public static String getTransV2Dir() {
        return getCacheSubDir(transV2DirName);
    }

    public static String getQrcDir() {
        return getCacheSubDir("qrc");
    }

    public static String getHeadImageOutputDir() {
        return getCacheSubDir("head_image_output");
    }

    /**
     * Returns an empty string both for a missing file and for a read error, so callers cannot tell
     * these apart from an empty file. Bytes are decoded with the platform default charset.
     */
    public static String readFileToString(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.d("FileUtil", "readFile -> filePath don't exists");
            return "";
        }
        FileInputStream fis = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            fis = new FileInputStream(file);//创建FileInputStream对象
            byte[] buffer = new byte[4096];
            int n = 0;
            while ((n = fis.read(buffer, 0, buffer.length)) != -1) {
                byteArrayOutputStream.write(buffer, 0, n);
            }
            return byteArrayOutputStream.toString();
        } catch (Exception ex) {
            LogUtil.w("FileUtil", "readFile -> readFile failed ");
            ex.printStackTrace();
            return "";
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }


    public static boolean isEffectExist(String effectId, Long timeStamp) {

        // Throws NullPointerException for a null effectId or timeStamp; timeStamp.toString() is
        // never empty, so only effectId is really checked.
        if (effectId.isEmpty() || timeStamp.toString().isEmpty()) {
            LogUtil.e("FileUtil", "effectId is empty ,so return false");
            return false;
        }
        String effectPath = getEffectPath(effectId, timeStamp);
        File file = new File(effectPath);
        LogUtil.d("FileUtil", "isEffectPathExist(), effectId: " + effectId + "timeStamp: " +
                timeStamp + " exist: " + file.exists());
        return file.exists();
    }

    /**
     * Layout is effect dir / effectId / timeStamp, for example .../effect/abc/1500.
     */
    /** The unzipped package of an effect keyed by its id and version joined (the effect tab's key). */
    public static String getEffectFullPathById(String effectKey) {
        return getEffectDir() + File.separator + effectKey;
    }

    public static boolean isEffectExist(String effectKey) {
        return !TextUtils.isEmpty(effectKey) && new File(getEffectFullPathById(effectKey)).exists();
    }

    public static boolean isEffectFileExist(String effectKey) {
        return isEffectExist(effectKey);
    }

    public static String getEffectPath(String effectId, Long timeStamp) {
        return getEffectDir() + File.separator + effectId + File.separator + timeStamp;
    }

    public static String getInfoWordConfigPath(String effectPath) {
        return effectPath + File.separator + "infoWordConfig_720.json";
    }

    public static String getLrcConfigPath(String lyricId) {
        return getLyricPathDir(lyricId) + File.separator + "lrcConfig_720.json";
    }

    public static String getLyricPathDir(String lyricId) {
        return getLyricDir() + File.separator + lyricId;
    }

    /**
     * Only checks that the path exists; it does not look at the files inside.
     */
    public static Boolean isLyricDownloaded(String lyricId) {
        String path = getLyricPathDir(lyricId);
        File file = new File(path);
        return file.exists();
    }

    // Trans.Version1
    public static String getTransPath(String lyricId) {
        return getTransDir() + File.separator + lyricId;
    }

    // Trans.Version2
    public static String getTransV2Path(String lyricId) {
        return getTransV2Dir() + File.separator + lyricId;
    }

    public static String getQrcPath(String lyricId) {
        return getQrcDir() + File.separator + lyricId;
    }

    /**
     * The backup sits next to the main qrc file with the suffix _b, for example 42 and 42_b.
     */
    public static String getQrcBackupPath(String lyricId) {
        return getQrcDir() + File.separator + lyricId + "_b";
    }

    /**
     * Fails, returning false, for an empty path, a missing path or a directory; it never deletes
     * directories.
     */
    public static boolean deleteDownloadedFile(String downloadedFile) {
        if (TextUtils.isEmpty(downloadedFile)) {
            LogUtil.i("FileUtil", "deleteDownloadedFile failed，because path is invalid");
            return false;
        }

        File file = new File(downloadedFile);
        if (!file.exists() || !file.isFile()) {
            LogUtil.i("FileUtil", "deleteDownloadedFile failed，because file is not found");
            return false;
        }

        if (!file.delete()) {
            LogUtil.i("FileUtil", "deleteDownloadedFile failed when call file.delete()");
            return false;
        }
        return true;
    }


    /**
     * Null paths throw NullPointerException. File.renameTo can fail when the target exists or is
     * on another volume, and that shows only as false.
     */
    static public boolean renameFile(String oldPath, String newPath) {
        if (oldPath.isEmpty() || newPath.isEmpty()) {
            LogUtil.d("FileUtil", "renameFile error oldPath.isEmpty | newPath.isEmpty");
            return false;
        }

        File oldFile = new File(oldPath);
        File newFile = new File(newPath);

        if (!oldFile.exists()) {
            LogUtil.d("FileUtil", "renameFile error !oldFile.exists() | !newFile.exists()");
            return false;
        }

        return oldFile.renameTo(newFile);
    }

    /**
     * 获取DCIM下APP的子目录，如不存在，则新建
     */
    public static String getDcimAppDir() {
        String buildinDirName = AppContext.getResources().getString(R.string.intoo_dcim_dir_name);

        String dcimAppDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
                + File.separator + buildinDirName;
        File dcimAppDirFile = new File(dcimAppDir);
        if (!dcimAppDirFile.exists()) {
            // mkdir does not create parents, so this fails when DCIM itself is missing; the path
            // is returned even when creation failed.
            if (!dcimAppDirFile.mkdir()) {
                LogUtil.e("FileUtil", "mkdir failed: " + dcimAppDir);
            }
        }
        return dcimAppDir;
    }

    /**
     * 更新系统相册
     */
    public static void updateGallery(final String filePath) {
        LogUtil.i("FileUtil", "updateGallery filePath = " + filePath);

        File file = new File(filePath);
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
        AppContext.getContext().sendBroadcast(intent);
    }

    public static String guessFileNameFromUrl(String url) {
        String fileNameExtension = MimeTypeMap.getFileExtensionFromUrl(url);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileNameExtension);
        // A null MIME type is passed on when the extension is unknown, and URLUtil then picks its
        // own default.
        return URLUtil.guessFileName(url, null, mimeType);
    }

    public static String getLongImageSplitDir() {
        return getCacheSubDir("long_image_split");
    }

    /**
     * 复制文件
     *
     * @param filePath       源文件路径
     * @param targetRoot     存放的路径
     * @param targetFileName 存放的文件名
     */
    public static boolean copyAssetFile(String filePath, String targetRoot, String targetFileName) {
        LogUtil.d("FileUtil", "copy:" + filePath + " " + targetRoot + " " + targetFileName);
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(targetRoot) || TextUtils.isEmpty(
                targetFileName)) {
            return false;
        }
        File file = new File(targetRoot);
        if (!file.exists()) {
            // The result is ignored, and a failure surfaces as an IOException when the output
            // stream is opened.
            file.mkdirs();
        }
        //1.new input, output

        InputStream in = null;
        OutputStream out = null;
        try {
            final File assetFile = new File(filePath);
            in = new BufferedInputStream(new FileInputStream(assetFile));

            final File destFile = new File(targetRoot, targetFileName);
            out = new BufferedOutputStream(new FileOutputStream(destFile));
            copyFile(in, out);
            // Flushing before the return lets a buffered write error be caught here and turn into
            // false.
            out.flush();
            return true;
        } catch (IOException e) {
            LogUtil.e("FileUtil", "Failed to copy asset file: " + targetRoot + "/" + targetFileName, e);
        } finally {
            //2.close input, output
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    LogUtil.w("FileUtil", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    LogUtil.w("FileUtil", e);
                }
            }
        }
        return false;
    }

    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Overwrites the file as UTF-8. When write throws, the writer is never closed.
     */
    public static void writeStringToFile(String inputStr, File file) {
        FileOutputStream fos;
        OutputStreamWriter writer;
        try {
            fos = new FileOutputStream(file);
            writer = new OutputStreamWriter(fos, "UTF-8");
            writer.write(inputStr);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null on IO error, unlike readFileToString, which returns an empty string.
     */
    public static String readFileAsString(File file) {
        StringBuffer sb = new StringBuffer();
        FileInputStream fis = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            fis = new FileInputStream(file);
            isr = new InputStreamReader(fis, "UTF-8");
            br = new BufferedReader(isr);
            int ch = 0;
            while ((ch = br.read()) > -1) {
                sb.append((char) ch);
            }
            br.close();
            return sb.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;

    }

    public static String bytesToString(byte[] bytesArray) {
        if (bytesArray == null) {
            return "";
        }
        // Uses the platform default charset.
        return new String(bytesArray);
    }

    /**
     * An empty string when the external root is unavailable. A failure of mkdirs is ignored.
     */
    public static String getDownloadVideoDir() {
        if (TextUtils.isEmpty(appRootDir)) {
            return "";
        }

        String downloadVideoSubdir = appRootDir + File.separator +
                "download_video";
        File file = new File(downloadVideoSubdir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return downloadVideoSubdir;
    }

    public static String getWaterMarkVideoDir() {
        if (TextUtils.isEmpty(appRootDir)) {
            return "";
        }

        String downloadVideoSubdir = appRootDir + File.separator +
                "water_mark_video";
        File file = new File(downloadVideoSubdir);
        if (!file.exists()) {
            file.mkdirs();
        }

        return downloadVideoSubdir;
    }

    public static boolean isFileExists(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }

        File file = new File(filePath);
        return file.isFile() && file.exists();
    }

    public static boolean deleteFile(String oldFile) {

        if (TextUtils.isEmpty(oldFile)) {
            LogUtil.i("FileUtil", "deleteOldFile failed，because path is invalid");
            return false;
        }
        File file = new File(oldFile);
        if (!file.exists() || !file.isFile()) {
            LogUtil.i("FileUtil", "deleteOldFile failed，because file is not found");
            return false;
        }

        if (!file.delete()) {
            LogUtil.i("FileUtil", "deleteOldFile failed when call file.delete()");
            return false;
        }
        return true;
    }


    /**
     * A non-directory or unreadable dir makes listFiles return null. The resulting exception is
     * caught and the sum so far (0) is returned.
     */
    public static long getDirSize(File dir) {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * 格式化文件尺寸
     */
    public static String formatSizeMb(double imageSize) {
        // Rounding is half-down to whole megabytes, so 2.5 MB gives "2 M" and 2.6 MB gives "3 M".
        double size = imageSize / 1024 / 1024;
        BigDecimal formatSize = new BigDecimal(Double.toString(size)).setScale(0, BigDecimal.ROUND_HALF_DOWN);
        return formatSize.toPlainString() + " M";
    }

    /**
     * The md5 is used as the file name, for example upgrade/<md5>.apk.
     */
    public static String getUpgradeApkPath(String md5) {
        return getCacheSubDir("upgrade") + File.separator + md5 + ".apk";
    }

    /**
     * 保存Bitmap到指定的文件
     */
    public static void saveBitmapToFile(String dirPath, Bitmap bitmap, String fileName) {
        File appDir = new File(dirPath);
        // create || get bitmap cache dir
        if (!appDir.exists() || !appDir.isDirectory()) {
            LogUtil.d("FileUtil", appDir + " is nonexistent, so we call appDir.mkdirs()");
            boolean handle = appDir.mkdirs();
            if (!handle) {
                LogUtil.e("FileUtil", appDir + " create failed,saveImage can't continue");
                return;
            }
        }

        File file = new File(appDir, fileName);
        // An existing file is deleted first. When that fails, the old file is kept and nothing is
        // written.
        if (file.exists() && file.isFile()) {
            LogUtil.d("FileUtil", file + " already exists, we delete it");
            boolean ret = file.delete();
            if (!ret) {
                LogUtil.e("FileUtil", file + "delete failed,cache update failed");
                return;
            }
        }

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // JPEG at quality 100 whatever the file name's extension. When compress throws, fos
            // stays open.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();
            LogUtil.i("FileUtil", "saveImage success");
        } catch (IOException e) {
            LogUtil.e("FileUtil", "saveImage catch a IOException ");
            e.printStackTrace();
        }
    }

    public static Bitmap decodeBitmapFile(String filePath) {
        if (filePath == null || TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            LogUtil.d("FileUtil", file + " is nonexistent, return null");
            return null;
        }

        return BitmapFactory.decodeFile(filePath);
    }

    public static File getTempDir() {
        return new File(System.getProperty("java.io.tmpdir", "."));
    }

    public static String getSplashDir() {
        return getCacheSubDir("splash");
    }

    public static String getSaveFilePrefix() {
        return "intoo_save_";
    }
    /** True when a file or folder stands at the path. */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /** Deletes the file or folder at the path, with what it holds. */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && deleteRecursively(new File(path));
    }

    /** The folder of temporary files (the publish page clears its ".tmp" files there). */
    public static File getTmpFileDir() {
        final String tmpDir = getCacheSubDir("tmp");
        return new File((tmpDir != null) ? tmpDir : getFilesSubDir("tmp"));
    }
}
