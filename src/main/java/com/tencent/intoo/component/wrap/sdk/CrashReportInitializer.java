package com.tencent.intoo.component.wrap.sdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.component.utils.LogUtil;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.feedback.eup.CrashHandleListener;
import com.tencent.feedback.eup.a_2;
import com.tencent.feedback.upload.UploadHandleListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

/**
 * Hooks crash reporting into a_2 and puts crashHandler in front of the default uncaught-exception
 * handler, so some crashes can be dropped and OOMs wrapped before they are passed on.
 */
public class CrashReportInitializer {
    static boolean initialized = false;

    private static volatile CopyOnWriteArrayList<CrashListener> crashListeners = new CopyOnWriteArrayList<>();

    private static volatile RefreshListener refreshListener;

    /**
     * Runs once per process. initialized is set before any step, so a throw part-way through is
     * only logged, and later calls still return early.
     */
    public static void init(final Context context, final String mUid) {
        if (initialized) {
            return;
        }
        initialized = true;

        try {
            a_2.setLogAble(AppContext.isDebug(), false);

            setAppVersion(context);

            a_2.a(context, crashHandleListener, uploadListener, true, createConfig(context));
            // Must run after initialized is set, because setUserId ignores the id while
            // initialized is false. An empty mUid sets no user id.
            setUserId(context, mUid);
            a_2.I(context, AppStateHelper.getUdid());
            // The whole text of /proc/cpuinfo goes under "CPU_INFO". If the file cannot be read,
            // an empty string is passed.
            a_2.s(context, "CPU_INFO", readCpuInfo());

            // getDir creates the app-private "tomb" directory if it does not exist yet.
            File file = context.getDir("tomb", Context.MODE_PRIVATE);

            String path = file.getAbsolutePath();
            boolean merged = true;

            a_2.a(context, crashHandleListener, uploadListener, true, createConfig(context));
            a_2.h(context, path, merged);
            com.tencent.feedback.a.a_2.cn(context);

            // Runs last, so the handler kept as originalHandler is the default handler that is in
            // place after the a_2 calls above.
            installUncaughtHandler();
        } catch (Throwable tr) {
            Log.e("CrashReportInit", " E : ", tr);
        }
    }

    //RQD 设置的 UncaughtExceptionHandler 为 原始handler，为救命稻草。
    private static Thread.UncaughtExceptionHandler originalHandler;

    /**
     * Keeps the current default handler unless it is already crashHandler, so a repeated call
     * never makes crashHandler forward to itself. With no default handler, crashHandler is not
     * installed.
     */
    private static void installUncaughtHandler() {
        LogUtil.i("CrashReportInit", String.format(Locale.US, "handleUncaughtExceptionHandler() >>> pid:%d, tn:%s, tid:%d",
                android.os.Process.myPid(), Thread.currentThread().getName(), Thread.currentThread().getId()));

        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != crashHandler) {
            originalHandler = defaultHandler;
        }

        if (originalHandler != null) {
            LogUtil.d("CrashReportInit", "handleUncaughtExceptionHandler() >>> get RQD UncaughtExceptionHandler suc, do switch.");
            Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        } else {
            LogUtil.e("CrashReportInit", "handleUncaughtExceptionHandler() >>> fail to get RQD UncaughtExceptionHandler!");
        }
    }

    /**
     * 所有的crash 都会回调这里。
     * <p>
     * 这里决定该crash 是否被上报。
     * oom的特殊处理，先判断oom情况，oom 将包裹成 嵌套的exception。
     * <p>
     * 通过判断异常信息，停止上报 finalize 的 timeoutException。
     */
    private static Thread.UncaughtExceptionHandler crashHandler = new Thread.UncaughtExceptionHandler() {

        // The filter runs first, so a blocked crash is neither recorded as an OOM nor forwarded.
        // It just returns here.
        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            LogUtil.e("CrashReportInit", String.format(Locale.US, "uncaughtException() >>> oops! we got a crash. pid:%d",
                    android.os.Process.myPid()), throwable);

            boolean shouldBlock = isFilteredException2(thread, throwable);
            if (shouldBlock) {
                LogUtil.d("CrashReportInit", "uncaughtException() >>> the crash is blocked");
                return;
            }

            Throwable finalThrow = throwable;
            // An OOM is recorded, then wrapped in a RuntimeException whose message is the memory
            // text, with the original kept as the cause.
            if (OOMUtils.isOOM(throwable)) {
                OOMUtils.recordOOM(AppContextHolder.context, throwable);
                String oomMsg = OOMUtils.getMemoryText(AppContextHolder.context, " ");
                finalThrow = new RuntimeException(oomMsg, finalThrow);
            }

            // Read once into a local so the check and the call use the same value. When it is
            // null, the crash is only logged and goes no further.
            final Thread.UncaughtExceptionHandler originalExHandler = originalHandler;
            if (originalExHandler == null) {
                LogUtil.e("CrashReportInit", "uncaughtException() >>> RQD UncaughtExceptionHandler is null! fail to throw crash!");
            } else if (originalExHandler != null && originalExHandler != this) {
                LogUtil.e("CrashReportInit", "uncaughtException() >>> throw crash to the RQD suc");
                originalExHandler.uncaughtException(thread, finalThrow);
            }
        }
    };

    private static UploadHandleListener uploadListener = new UploadHandleListener() {

        @Override
        public void onUploadEnd(int requestKey, int responseKey, long sent, long received, boolean result, String userMsg) {
            logCrash("onUploadEnd >>> requestKey=" + requestKey + ", responseKey=" + responseKey
                    + ", sent=" + sent + ", received=" + received + ", result=" + result + ", exMsg=" + userMsg);
        }

        @Override
        public void onUploadStart(int requestKey) {
            logCrash("onUploadStart >>> requestKey=" + requestKey);
        }
    };

    private static CrashHandleListener crashHandleListener = new CrashHandleListener() {

        @Override
        public byte[] getCrashExtraData(boolean bNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime) {
            logCrash("getCrashExtraData");
            return new byte[0];
        }

        @Override
        public String getCrashExtraMessage(boolean bNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime) {
            Date date = new Date();
            date.setTime(crashTime);
            logCrash("getCrashExtraMessage isNativeCrashed = " + bNativeCrashed + ",crashType = " + crashType + ",crashAddress = " + crashAddress + ",crashStack = " + crashStack +
                    ",native_SICODE = " + nativeSicode + ",crashTime = " + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).format(date));
            // Listeners are copied to an array first, so adding or clearing them during dispatch
            // does not disturb the loop. Null entries are skipped, and each listener gets only the
            // stack text.
            Object[] items = crashListeners.toArray();
            for (Object item : items) {
                if (item != null && item instanceof CrashListener) {
                    ((CrashListener) item).onCrash(crashStack);
                }
            }
            // Returning null adds no extra message to the report.
            return null;
        }

        @Override
        public void onCrashHandleStart(boolean bNativeCrashed) {
            logCrash("onCrashHandleStart -> releaseCamera isNativeCrashed = " + bNativeCrashed);
        }

        @Override
        public boolean onCrashHandleEnd(boolean bNativeCrashed) {
            logCrash("onCrashHandleEnd -> isNativeCrashed = " + bNativeCrashed + " process" + Process.class.getName());
            return false;
        }

        @Override
        public boolean onCrashSaving(boolean bNativeCrashed, String crashType, String crashAddress, String crashStack, int nativeSicode, long crashTime, String saveData, String fileHead, String fileName, String sdCardDir) {
            logCrash("onCrashSaving");// crash 存本地的回调
            return true;
        }
    };

    /**
     * 设置app version
     *
     * @param context
     */
    public static void setAppVersion(Context context) {
        // The version is "versionName:channel", taken from the BUILD_SOURCE meta-data, or
        // "UNKNOWN" when that is empty, e.g. "1.2.0:UNKNOWN". Any failure, including having no
        // meta-data bundle, is logged and leaves the version unset.
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            String versionName = pi.versionName;
            String channel = pi.applicationInfo.metaData.getString("BUILD_SOURCE");

            String version = String.format("%s:%s", versionName, TextUtils.isEmpty(channel) ? "UNKNOWN" : channel);
            LogUtil.i("CrashReportInit", "set crash report app version to " + version);
            a_2.J(context, version);

        } catch (Exception e) {
            LogUtil.w("CrashReportInit", "can not get package version info", e);
        }
    }

    /**
     * 生成配置信息
     *
     * @param context
     * @return
     */
    private static com.tencent.feedback.eup.b createConfig(Context context) {
        // A new config is built on each call. Only the value passed to ho depends on the network:
        // 1000 on Wi-Fi, 100 otherwise.
        com.tencent.feedback.eup.b config = new com.tencent.feedback.eup.b();
        config.bq(true);
        config.bt(true);

        config.hp(3000);
        config.hk(10);
        config.hm(1);
        config.hl(10);
        if (NetworkUtil.isWifi()) {
            config.ho(1000);
        } else {
            config.ho(100);
        }
        return config;
    }

    /**
     * 采集cpu信息
     *
     * @return
     */
    private static String readCpuInfo() {
        BufferedReader in = null;
        StringBuffer strBuffer = new StringBuffer();

        try {
            in = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
            String line;
            while ((line = in.readLine()) != null) {
                strBuffer.append(line + "\n");
            }
            in.close();
        } catch (Throwable tr) {
            Log.e("CrashReportInit", " E : ", tr);
        }
        return strBuffer.toString();
    }

    /**
     * 设置用户标识
     *
     * @param context
     * @param uid
     */
    public static void setUserId(final Context context, final String uid) {
        // The id is dropped before init has run, or when it is null or empty. It is not kept for
        // later. A set id is handed to the refresh listener, if one is set.
        if (initialized && !TextUtils.isEmpty(uid)) {
            a_2.H(context, uid);
            RefreshListener listener = refreshListener;
            if (listener != null) {
                listener.onRefresh(uid);
            }
        }

    }

    /**
     * The listener is told each user id the crash reporter takes after it is set.
     */
    public static void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public interface RefreshListener {
        void onRefresh(String userId);
    }

    /**
     * A listener stays until clearCrashListeners. Adding the same one twice makes it run twice per
     * crash.
     */
    public static void addCrashListener(CrashListener listener) {
        synchronized (CrashReportInitializer.class) {
            crashListeners.add(listener);
        }
    }

    public static void clearCrashListeners() {
        crashListeners.clear();
    }

    /**
     * Each message is flushed at once. Errors from logging are swallowed so they cannot break
     * crash handling.
     */
    private static void logCrash(String msg) {
        try {
            LogUtil.e("CrashReportInit", msg);
            LogUtil.flush();
        } catch (Throwable tr) {

        }
    }

    public interface CrashListener {
        void onCrash(String crashStackTrace);
    }

    /**
     * 判断当前 Exception 是否需要被屏蔽不进行上报。
     * {@link java.lang.Object#finalize} 方法，经常因为多种原因导致的超时，而导致的
     * {@link java.util.concurrent.TimeoutException} 异常，屏蔽这部分异常。
     *
     * @param throwable 要处理的异常
     * @return true，当前异常需要被屏蔽。
     */
    private static boolean isFilteredException2(Thread thread, Throwable throwable) {
        // Blocks only when all three hold: a daemon thread, a message containing both "finalize"
        // and "timed out", and a TimeoutException. A null thread or throwable, or an empty
        // message, never blocks.
        if (thread == null || throwable == null) {
            return false;
        }

        LogUtil.d("CrashReportInit", String.format("isFilteredException() >>> "
                + "throwable clz info:%s", throwable.toString()));

        final String expMsg = throwable.getMessage();

        if (TextUtils.isEmpty(expMsg)) {
            LogUtil.w("CrashReportInit", "isFilteredException() >>> empty expMsg");
            return false;
        }

        LogUtil.d("CrashReportInit", String.format("isFilteredException() >>> expMsg:%s", expMsg));

        // Thread.isDaemon() 判断是否是以线程是否一个 Daemon Thread 方式执行的。
        final boolean isDaemonTask = thread.isDaemon();

        final boolean isFinalizeTimeout = expMsg.contains("finalize") && expMsg.contains("timed out");

        final boolean isTimeoutException = (throwable instanceof TimeoutException);

        LogUtil.d("CrashReportInit", String.format("isFilteredException() >>> isDaemon:%b "
                        + "isFinalizeTimeout:%b isTimeoutExp:%b",
                isDaemonTask, isFinalizeTimeout, isTimeoutException));

        return isDaemonTask && isFinalizeTimeout && isTimeoutException;
    }
}
