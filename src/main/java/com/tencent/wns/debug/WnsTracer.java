package com.tencent.wns.debug;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.debug.TraceLevel;
import com.tencent.base.os.FilterConfig;
import com.tencent.base.os.info.DiskUsage;
import com.tencent.wns.data.Const;
import com.tencent.wns.service.WnsNative;

import java.io.File;

public class WnsTracer implements TraceLevel {

    private static WnsTracer instance;
    public static interface TracerProxy {
        void trace(int level, String tag, String msg);
        void flush();
    }

    private volatile long loggerHandle = 0;
    private volatile TracerProxy proxy;

    /**
     * Picks the log directory: external storage when more than 8 MB is free and a usable path
     * exists or can be created, otherwise the app's internal files directory.
     */
    public static String getLogDir() {
        String fileroot = AppContext.isXFileRoot() ? Const.Debug.xFileRoot : Const.Debug.FileRoot;
        String logpath = fileroot + File.separator + AppContext.getPackageName();
        DiskUsage disk = FilterConfig.diskInfo.getDiskUsage();

        // external storage is only used when more than 8 MB are available
        if (disk != null && disk.getAvailableBytes() > 8 * 1024 * 1024) {
            String path = null;
            // Above API 28 only the app-specific external directory is used; getExternalFilesDir
            // may return null, which surfaces here as a NullPointerException and falls back to
            // internal storage.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                try {
                    path = AppContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + logpath;
                } catch (NullPointerException e) {
                    Log.e("WnsTracer", "android 10 or later getExternalFilesDir null:" + e);
                }
            } else {
                // Below API 29 the shared external root is used only with write permission;
                // without it the app-specific external directory is tried instead.
                if (ContextCompat.checkSelfPermission(AppContext.getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    path = Environment.getExternalStorageDirectory() + File.separator + logpath;
                } else {
                    try {
                        path = AppContext.getExternalFilesDir(null).getAbsolutePath() + File.separator + logpath;
                    } catch (NullPointerException e) {
                        Log.e("WnsTracer", "lower android getExternalFilesDir null:" + e);
                    }
                }
            }

            if (path != null) {
                File pathFile = new File(path);
                // An existing directory is returned as is; a new one is returned only if mkdirs
                // succeeds, otherwise the internal fallback below is used.
                if ((pathFile != null) && (!pathFile.exists())) {
                    if (pathFile.mkdirs()) {
                        return path;
                    }
                } else {
                    return path;
                }
            }
        }
        String sPath = AppContext.getFilesDir() + File.separator + logpath;
        File fPath = new File(sPath);
        // The mkdirs result is ignored, so this path is returned even if creation failed.
        if (!fPath.exists()) {
            fPath.mkdirs();
        }
        return sPath;
    }

    /**
     * Cache always lives under internal storage, in a sibling root with an "_Cache" suffix.
     */
    private static String getCacheDir() {
        String fileroot = AppContext.isXFileRoot() ? Const.Debug.xFileRoot : Const.Debug.FileRoot;
        String cachePath = fileroot + "_Cache" + File.separator + AppContext.getPackageName();
        String sPath = AppContext.getFilesDir() + File.separator + cachePath;
        File fPath = new File(sPath);
        if (!fPath.exists()) {
            fPath.mkdirs();
        }
        return sPath;
    }

    /**
     * Does nothing until a primary tracer has been constructed.
     */
    public static void logStatic(int level, String tag, String message, Throwable t) {
        if (instance != null) {
            instance.log(level, tag, message, t);
        }
    }

    public static File getAppLogFile(long startTime, long period) {
        return getLogFile(startTime, period, "app.log", "reportClient.log");
    }

    public static File getWnsLogFile(long startTime, long period) {
        return getLogFile(startTime, period, "wns.log", "reportWns.log");
    }

    /**
     * A startTime below 1 means "now"; a period below 1 means one day. Example: startTime 0,
     * period 0 gives the window [now - 86400000 ms, now].
     */
    private static File getLogFile(long startTime, long period, String logType, String reportLogType) {
        long endTime = 0;
        String file;

        if (startTime < 1) endTime = System.currentTimeMillis();
        else endTime = startTime;
        startTime = endTime - ((period < 1) ? (24 * 60 * 60 * 1000) : period);

        // Returns null when the native side produces no file.
        file = WnsNative.nativeShowLogFile(startTime, endTime, logType, getLogDir(), reportLogType);

        if (file == null) return null;

        return new File(file);
    }

    /**
     * Same time window rules as getLogFile, but collects both app and wns logs into one report
     * file.
     */
    public static File getReportLogsFile(long startTime, long period) {
        long endTime = 0;
        String file;

        if (startTime < 1) endTime = System.currentTimeMillis();
        else endTime = startTime;
        startTime = endTime - ((period < 1) ? (24 * 60 * 60 * 1000) : period);

        file = WnsNative.nativeShowLogsFile(startTime, endTime, "app.log", "wns.log", getLogDir(),
                "report.log");

        if (file == null) return null;

        return new File(file);
    }

    /**
     * If the log directory cannot be created, construction stops early, loggerHandle stays 0 and
     * all log and flush calls become no-ops.
     */
    public WnsTracer(boolean primary, String name) {

        String logPath = getLogDir();
        String cachePath = getCacheDir();

        File pathFile = new File(logPath);
        if ((pathFile != null) && (!pathFile.exists())) {
            if (!pathFile.mkdirs()) {
                return;
            }
        }


        android.util.Log.e("WnsTracer", "log path:" + logPath);
        android.util.Log.e("WnsTracer", "cache path:" + cachePath);

        // Native logger initialisation is serialised across all tracer instances.
        synchronized (WnsTracer.class) {
            loggerHandle = WnsNative.initLogger(primary, logPath, resolveLogName(name), cachePath);
        }

        // Only a primary tracer becomes the target of logStatic; a later primary replaces an
        // earlier one.
        if (primary) {
            instance = this;
        }
    }

    /**
     * Overrides apply only under the alternate file root: null keeps the given name, empty maps to
     * app.log, "service" to wns.log, anything else is used verbatim.
     */
    private String resolveLogName(String name) {
        if (!AppContext.isXFileRoot()) return name;

        String overrideName = AppContext.getLogNameOverride();

        if (overrideName == null) return name;
        if ("".equals(overrideName)) return "app.log";
        if ("service".equals(overrideName)) return "wns.log";
        return overrideName;
    }

    /**
     * A proxy, when set, takes over entirely from the native logger.
     */
    public void flush() {
        if (proxy != null) {
            proxy.flush();
        } else if (loggerHandle != 0) {
            WnsNative.nativeFlushLog(loggerHandle);
        }
    }

    /**
     * The throwable is passed only to the native logger; a proxy receives the message alone. A
     * null message becomes empty when a stack trace is appended.
     */
    public void log(int level, String tag, String message, Throwable t) {
        if (proxy != null) {
            proxy.trace(level, tag, message);
        } else if (loggerHandle != 0) {
            if (t != null) {
                message = (message == null ? "" : message) + ", Exception:"
                        + Log.getStackTraceString(t);
            }
            WnsNative.nativeLog(loggerHandle, level, tag, message);
        }
    }

}
