package com.tencent.wns.service;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.base.AppContext;
import com.tencent.base.os.clock.ClockEvent;
import com.tencent.base.os.clock.OnClockListener;
import com.tencent.wns.data.Client;
import com.tencent.wns.data.Const;
import com.tencent.wns.debug.WnsLogger;
import com.tencent.wns.device.DeviceInfoProvider;
import com.lordaren.statistic.StatisticInfo;

import java.util.ArrayList;
import java.util.List;

public final class WnsGlobal {
    /**
     * Set at class load; startupTimespan measures from this point.
     */
    public static long STARTUP_TIME = SystemClock.elapsedRealtime();
    /**
     * 900000 ms is 15 minutes. Background lasting longer than this counts as PowerSaving.
     */
    private static long POWERSAVE_TIMESPAN = 900000;
    private static Client client = new Client(0, 0, "NO_APPID_ERROR", "12345", "AND_WNS_2.0", 0, "karaoke", "", "1.0.0", 25, 0);
    private static RuntimeState LAST_STATE = RuntimeState.Background;
    private static final List<RuntimeStateListener> RUNTIME_STATE_LISTENERS = new ArrayList();
    private static final OnClockListener RUNTIME_STATE_CLOCK = new OnClockListener() {
        public boolean onClockArrived(ClockEvent clock) {
            WnsGlobal.checkRuntimeState();
            return true;
        }
    };
    private static final Handler RUNTIME_STATE_HANDLER = new Handler(Looper.getMainLooper());
    private static final Runnable RUNTIME_STATE_CHECK = WnsGlobal::checkRuntimeState;
    /**
     * 0 means foreground; any positive value is the time background began. Starting at class-load
     * time puts the process in Background, matching LAST_STATE.
     */
    private static volatile long BACKGROUND_BEGIN_TIME = SystemClock.elapsedRealtime();

    static {
        RUNTIME_STATE_HANDLER.postDelayed(RUNTIME_STATE_CHECK, POWERSAVE_TIMESPAN);
    }
    private static String[] guestPrefixList = new String[0];
    private static boolean sTVMode;
    private static volatile boolean sHasSetAppInfo = false;
    private static volatile boolean sProcessLiteMode = false;
    private static byte[] mInitNativeLock = new byte[0];

    public static final void setClient(Client client) {
        WnsGlobal.client = client;
    }

    public static final Client getClient() {
        return client;
    }

    public static final long startupTimespan() {
        return SystemClock.elapsedRealtime() - STARTUP_TIME;
    }

    /**
     * Only when the state differs from the last check does this send event 12 with 0, 1 or 2 and
     * notify listeners. Background becomes PowerSaving only when this runs, e.g. from the delayed
     * check posted when background begins.
     */
    public static void checkRuntimeState() {
        synchronized (WnsGlobal.class) {
            int i;
            RuntimeState runtimeState = getRuntimeState();
            if (runtimeState.equals(RuntimeState.Foreground)) {
                i = 0;
            } else {
                i = runtimeState.equals(RuntimeState.Background) ? 1 : 2;
            }
            if (runtimeState != LAST_STATE) {
                WnsNotify.sendEvent(Const.Event.RUNTIME_CHANGED, i);
                WnsLogger.warn("WnsMain", "Runtime State Changed from " + LAST_STATE + " → " + runtimeState);
                Object[] array;
                synchronized (RUNTIME_STATE_LISTENERS) {
                    // Listeners are copied so they may add or remove themselves during the
                    // callback. Callbacks still run under the WnsGlobal.class lock.
                    array = RUNTIME_STATE_LISTENERS.toArray();
                }
                int length = array.length;
                for (i = 0; i < length; i++) {
                    ((RuntimeStateListener) array[i]).onRuntimeStateListener(LAST_STATE, runtimeState);
                }
            }
            LAST_STATE = runtimeState;
        }
    }

    public static final boolean isForeground() {
        return BACKGROUND_BEGIN_TIME < 1;
    }

    public static final boolean isBackground() {
        return BACKGROUND_BEGIN_TIME > 0 && SystemClock.elapsedRealtime() - BACKGROUND_BEGIN_TIME < POWERSAVE_TIMESPAN;
    }

    public static final boolean isPowerSave() {
        return BACKGROUND_BEGIN_TIME > 0 && SystemClock.elapsedRealtime() - BACKGROUND_BEGIN_TIME >= POWERSAVE_TIMESPAN;
    }

    public static final boolean isBackgroundOrPowerSaving() {
        return BACKGROUND_BEGIN_TIME > 0;
    }

    public static RuntimeState getRuntimeState() {
        if (isForeground()) {
            return RuntimeState.Foreground;
        }
        if (isBackground()) {
            return RuntimeState.Background;
        }
        return RuntimeState.PowerSaving;
    }

    public static void setBackground(boolean background) {
        synchronized (WnsGlobal.class) {
            // Repeating the same value keeps the original start time, so a second background call
            // does not restart the 15-minute count.
            if (isBackgroundOrPowerSaving() != background) {
                BACKGROUND_BEGIN_TIME = background ? SystemClock.elapsedRealtime() : 0;
                RUNTIME_STATE_HANDLER.removeCallbacks(RUNTIME_STATE_CHECK);
                if (background) {
                    RUNTIME_STATE_HANDLER.postDelayed(RUNTIME_STATE_CHECK, POWERSAVE_TIMESPAN);
                }
                checkRuntimeState();
            }
        }
    }

    public static void addRuntimeStateListener(RuntimeStateListener runtimeStateListener) {
        synchronized (RUNTIME_STATE_LISTENERS) {
            RUNTIME_STATE_LISTENERS.add(runtimeStateListener);
        }
    }

    public static void removeRuntimeStateListener(RuntimeStateListener runtimeStateListener) {
        synchronized (RUNTIME_STATE_LISTENERS) {
            RUNTIME_STATE_LISTENERS.remove(runtimeStateListener);
        }
    }

    public static void setGuestPrefix(String prefixes) {
        try {
            // A null argument throws here and leaves the list null, so needGuestPrefix then
            // returns false. Example: "a;b" gives two entries.
            guestPrefixList = prefixes.split(";");
        } catch (Exception e) {
            guestPrefixList = null;
        }
    }

    public static boolean needGuestPrefix(String value) {
        if (guestPrefixList == null) {
            return false;
        }
        for (String prefix : guestPrefixList) {
            // Whole-string match, not a prefix test.
            if (prefix.equals(value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProcessLiteMode() {
        return sProcessLiteMode;
    }

    public static void setAppInfo(final Client client, boolean processLiteMode, Handler handler) {
        // Runs once per process; later calls are ignored even with a different client. The
        // volatile flag is checked again under the lock so two racing callers cannot both reach
        // the native setup.
        if (sHasSetAppInfo) {
            return;
        }
        synchronized (mInitNativeLock) {
            if (sHasSetAppInfo) {
                return;
            }
            sProcessLiteMode = processLiteMode;
            String deviceInfo = null;
            if (handler != null) {
                try {
                    // device info is filled in later by the delayed update
                    handler.postDelayed(() -> WnsGlobal.updateAppInfo(client), 500);
                    // If posting throws, deviceInfo stays null and is built synchronously below.
                    deviceInfo = "";
                } catch (Exception e) {
                }
            }
            if (deviceInfo == null) {
                deviceInfo = DeviceInfoProvider.getInstance().buildDeviceInfo(false);
            }
            // In the lite build "_Lite" is appended, e.g. "1.0.0" becomes "1.0.0_Lite". The flag
            // is set only after this native call returns.
            WnsNative.nativeSetAppInfo(client.getAppId(), client.getAppType(), client.getAppName(), client.getSdkVersion(), client.getVersion() + (AppContext.isLiteVersion() ? "_Lite" : ""), client.getBuild(), client.getQUA(), client.getChannel(), deviceInfo, StatisticInfo.getInstance().getStatisticId(), "app.log", "wns.log", getReportFileName(), sProcessLiteMode, client.getRetryLimit());
            sHasSetAppInfo = true;
        }
    }

    /**
     * Examples: null gives report_unknown.data, "" gives report_app.data, "service" gives
     * report.data, "push" gives report_push.data.
     */
    private static String getReportFileName() {
        String processName = AppContext.getProcessName();
        if (processName == null) {
            return "report_unknown.data";
        }
        if ("".equals(processName)) {
            return "report_app.data";
        }
        if ("service".equals(processName)) {
            return "report.data";
        }
        return "report_" + processName + ".data";
    }

    public static void updateAppInfo(Client client) {
        // Does nothing until setAppInfo has finished.
        if (!sHasSetAppInfo) {
            return;
        }
        WnsNative.nativeUpdateAppInfo(client.getAppId(), client.getAppType(), client.getAppName(), client.getSdkVersion(), client.getVersion() + (AppContext.isLiteVersion() ? "_Lite" : ""), client.getBuild(), client.getQUA(), client.getChannel(), DeviceInfoProvider.getInstance().buildDeviceInfo(false));
    }

    public static void tryUpdateDeviceInfoAndAppInfo() {
        if (sHasSetAppInfo) {
            DeviceInfoProvider.getInstance().buildDeviceInfo(true);
            updateAppInfo(getClient());
        }
    }

    public static void safeReportData(boolean flag, String text1, int num1, long longValue, int num2, int num3, int num4, String text2, String text3, String text4, short shortValue, String text5, int num5, String text6, String text7) {
        // Reports made before setAppInfo are dropped.
        if (sHasSetAppInfo) {
            WnsNative.safeReportData(flag, text1, num1, longValue, num2, num3, num4, text2, text3, text4, shortValue, text5, num5, text6, text7);
        }
    }

    public static void setQIMEIandUpdateDeviceInfoAndAppInfo(String qimei) {
        // The value is stored and device info rebuilt even before setAppInfo; only the native
        // update waits for it.
        DeviceInfoProvider.getInstance().setQIMEI(qimei);
        DeviceInfoProvider.getInstance().buildDeviceInfo(true);
        if (sHasSetAppInfo) {
            updateAppInfo(getClient());
        }
    }

    public static void setDeviceInfoandUpdateDeviceInfoAndAppInfo(String key, String value) {
        DeviceInfoProvider.getInstance().putProperty(key, value);
        DeviceInfoProvider.getInstance().buildDeviceInfo(true);
        if (sHasSetAppInfo) {
            updateAppInfo(getClient());
        }
    }

    public static void setTVMode(boolean tvMode) {
        sTVMode = tvMode;
    }

    public static boolean isTVMode() {
        return sTVMode;
    }

    public enum RuntimeState {
        Foreground,
        Background,
        PowerSaving
    }

    public interface RuntimeStateListener {
        void onRuntimeStateListener(RuntimeState oldState, RuntimeState newState);
    }
}
