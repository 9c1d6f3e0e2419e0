package com.tencent.intoo.component.base.business.cover;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.component.thread.ThreadPool;
import com.tencent.component.thread.ThreadExecutor;
import com.tencent.component.utils.LogUtil;
import com.tencent.karaoke.ui.toast.ToastUtil;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles code coverage upload.
 */
public class CodeCoverDebug {
    private static final String TAG = "CodeCoverDebug";
    private static String svnUrl = "null";
    private static boolean hasStarted = false;
    private static boolean isCodeCoverage;
    private static String svnVersion = "";
    private static String VERSION_NAME = "";
    private static Context mContext;
    private static Handler mMainHandler = new Handler(Looper.getMainLooper());

    interface UploadCallback{
        void onStart();
        void onFinish();
    }

    public static void init(Context context, String svnUrl, boolean isCodeCoverage, String svnVersion, String VERSION_NAME) {
        LogUtil.i(TAG, "init svnUrl:" + svnUrl + ", isCodeCoverage:" + isCodeCoverage + ", svnVersion:" + svnVersion + ", versionName:" + VERSION_NAME);
        mContext = context;
        CodeCoverDebug.svnUrl = svnUrl;
        CodeCoverDebug.isCodeCoverage = isCodeCoverage;
        CodeCoverDebug.svnVersion = svnVersion;
        CodeCoverDebug.VERSION_NAME = VERSION_NAME;
    }

    public static void startAutoUpload(){
        LogUtil.i(TAG,"startAutoUpload codeCover = " + svnUrl + " hasStart = " + hasStarted + ",is_code_coverage=" + isCodeCoverage + ",SVN_URL:" + svnUrl);
        if(!isCodeCoverage){
            return;
        }

        // Without this guard each call would start another repeating timer.
        if(hasStarted){
            return;
        }

        hasStarted = true;

        // First upload runs one hour after start, then every hour (1000 * 60 * 60 ms), with no
        // callback, so no toasts are shown.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                uploadFile(null);
            }
        }, 1000 * 60 * 60, 1000 * 60 * 60);
    }

    public static void uploadWithNotice(){
        CodeCoverDebug.uploadFile(new UploadCallback() {
            @Override
            public void onStart() {
                mMainHandler.post(()->showUploadingToast());
            }

            @Override
            public void onFinish() {
                mMainHandler.post(()->showUploadDoneToast());
            }
        });
    }

    private static void uploadFile(UploadCallback callback) {
        LogUtil.d(TAG, "[uploadFile] start");
        File file = new File("/sdcard/tencent/wns/Logs/com.tencent.intoo/intoocov.txt");
        // A missing file shows a toast only for the noticed upload; the hourly path just logs.
        if (file.exists()) {
            if(callback != null) {
                callback.onStart();
            }
            // The read and network work run on the pool, off the calling thread; onStart has
            // already fired before this.
            ThreadExecutor.getInstance().submit(jobContext -> uploadFileInternal(file, callback, jobContext));
        } else {
            LogUtil.d(TAG, "[uploadFile] no file");
            if(callback != null){
                ToastUtil.showCommonToast("文件不存在");
            }
        }
    }

    private static Object uploadFileInternal(File file, UploadCallback callback, ThreadPool.JobContext jobContext) {
        RandomAccessFile randomAccessFile = null;
        try {
            // The revision is cut to at most its first 6 characters, for example "a1b2c3d4"
            // becomes "a1b2c3".
            String version = svnVersion.length() > 6 ? svnVersion.substring(0, 6) : svnVersion;
            String baseVersion = toBaseVersion(VERSION_NAME);
            String remoteName = buildFileName(baseVersion, svnUrl, version, System.currentTimeMillis());
            Log.i(TAG, "apk:" + remoteName);
            randomAccessFile = new RandomAccessFile(file, "r");
            Log.i(TAG, "randomAccessFile.size=" + randomAccessFile.length());
            // The whole file is read into memory; the length is cast to int, so the file must fit
            // in one array.
            byte[] buffer = new byte[(int) randomAccessFile.length()];
            randomAccessFile.readFully(buffer);
            String result = postFile(buffer, remoteName);
            if (TextUtils.isEmpty(result)) {
                result = "网络原因，上传失败";
            }

            if(callback != null){
                ToastUtil.showCommonToast(result);
            }
            Log.i(TAG, "result=" + result);
            // The local file is deleted only when the server reply contains "success" in any case;
            // an empty reply was replaced with a failure message above, so it is kept.
            if (result.toLowerCase().contains("success")) {
                boolean delete = file.delete();
                Log.i(TAG, "delete=" + delete);
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "run", e);
            if(callback != null){
                ToastUtil.showCommonToast("上传失败");
            }
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (Exception e) {
                    LogUtil.e(TAG, "run", e);
                }
            }

            // onFinish runs on success, failure and exception alike, so the done toast always
            // follows the uploading toast.
            if(callback != null){
                callback.onFinish();
            }
        }
        return null;
    }

    private static void showUploadDoneToast() {
        ToastUtil.showCommonToast("上传结束");
    }

    private static void showUploadingToast() {
        ToastUtil.showCommonToast("上传中");
    }

    public static String toBaseVersion(String version) {
        // Null or blank input gives "unknow".
        if (version == null || version.trim().length() == 0) {
            return "unknow";
        }

        String[] split = version.split("\\.");
        // 8.99.888.00010 这种格式直接取base，其余直接返回原版本号。
        if (split.length != 4) {
            return version;
        }

        return version.substring(0, version.lastIndexOf('.'));
    }

    /**
     * With version "8.99.888", codeCover "trunk", revision "a1b2c3" and time 1700000000000 the
     * name is "android_intoo_source_8.99.888.trunk_a1b2c3_1700000000000.txt".
     */
    private static String buildFileName(String version, String codeCover, String svnVersion, long timeStamp) {
        return String.format(Locale.getDefault(), "android_intoo_source_%s.%s_%s_%s.txt",
                version, codeCover, svnVersion, timeStamp);
    }

    private static String postFile(byte[] fileBuffer, String newName) {
        String PREFIX = "--";
        String BOUNDARY = "*****";
        String LINE_END = "\r\n";
        HttpURLConnection httpURLConnection = null;
        DataOutputStream httpOutputStreamWriter = null;
        InputStream inputStream = null;
        try {
            Log.d(TAG, "newName=" + newName);
            URL url = new URL("http://coverage-upload.example/uploadFile/");
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setReadTimeout(10000);
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            httpURLConnection.setRequestProperty("Charset", "UTF-8");
            httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            httpOutputStreamWriter = new DataOutputStream(httpURLConnection.getOutputStream());
            // The body is one multipart part: a boundary line, the headers, a blank line, the raw
            // bytes, then the closing boundary with a trailing "--".
            httpOutputStreamWriter.writeBytes(PREFIX + BOUNDARY + LINE_END);
            httpOutputStreamWriter.writeBytes("Content-Disposition: form-data; " + "name=\"profile\";filename=\"" + newName + "\"" + LINE_END);
            httpOutputStreamWriter.writeBytes(LINE_END);
            LogUtil.d(TAG, "start");
            httpOutputStreamWriter.write(fileBuffer, 0, fileBuffer.length);
            httpOutputStreamWriter.writeBytes(LINE_END);
            httpOutputStreamWriter.writeBytes(PREFIX + BOUNDARY + PREFIX + LINE_END);
            httpOutputStreamWriter.flush();
            Log.d(TAG, "start finish");
            inputStream = httpURLConnection.getInputStream();
            StringBuffer sb = new StringBuffer();
            int ss;
            // Each byte is appended as one char, so only single-byte replies read correctly.
            while ((ss = inputStream.read()) != -1) {
                sb.append((char) ss);
            }
            Log.d(TAG, "sucuss: " + sb.toString().trim());
            return sb.toString().trim();
        } catch (Exception e) {
            Log.d(TAG, "fail " + e);
            // Any failure, including a timeout after 10 s, returns an empty string, which the
            // caller treats as a network failure.
            return "";
        } finally {
            if (httpOutputStreamWriter != null) {
                try {
                    httpOutputStreamWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
