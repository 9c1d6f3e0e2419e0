package com.lordaren.statistic.internal.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers that read device and app attributes. Most of them return a fallback value instead
 * of throwing.
 */
public class DeviceInfoUtil {

    /**
     * 带权限
     * @param defaultValue 默认值
     * @return 获取 imei
     */
    @SuppressLint("MissingPermission")
    public static String getImei(String defaultValue) {
        // Returns defaultValue without reading anything when READ_PHONE_STATE is not granted or
        // when the SDK is above P (API 28).
        return callIfPermitted(defaultValue, new Func1<TelephonyManager, String>() {

            @Override
            public String call(TelephonyManager telephonyManager) {
                return readDeviceId(telephonyManager);
            }

            @SuppressLint("MissingPermission")
            @SuppressWarnings("deprecation")/*getDeviceId()*/
            private String readDeviceId(TelephonyManager telephonyManager) {
                return telephonyManager.getDeviceId();
            }

        }, Build.VERSION_CODES.P, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 查看 android 权限
     *
     * @param defaultValue 默认值
     * @param function     function
     * @param sdkVersion   sdk version
     * @param permissions  permissions
     * @param <T>          t
     * @return if success return function result, else default
     */
    private static <T> T callIfPermitted(T defaultValue, final Func1<TelephonyManager, T> function,
                                         int sdkVersion, String... permissions) {
        // sdkVersion is an upper bound: the call runs only when SDK_INT <= sdkVersion. A null
        // result is also replaced by defaultValue.
        if (!PermissionUtil.hasAllPermissions(permissions)) {
            return defaultValue;
        } else if (Build.VERSION.SDK_INT > sdkVersion) {
            return defaultValue;
        } else {
            T result = callTelephony(defaultValue, function);
            if (result != null) {
                return result;
            } else {
                return defaultValue;
            }
        }

    }

    /**
     * 安全访问 {@link TelephonyManager}
     *
     * @param defaultValue 默认值
     * @param function     调用的方法
     * @return 如果调用成功返回结果值, 否则, 返回默认值
     */
    @SuppressLint("MissingPermission")
    private static <T> T callTelephony(T defaultValue, final Func1<TelephonyManager, T> function) {
        // A missing context or telephony service yields defaultValue. So does any Throwable from
        // function, including a SecurityException.
        T result = defaultValue;
        Context context = ContextHolder.getContext();
        if (context != null) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context
                    .TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                try {
                    return (result = function.call(telephonyManager));
                } catch (Throwable ignored) {
                    result = defaultValue;
                }
            }
        }
        return result;
    }


    /**
     * 获取 MACAddress
     *
     * @return mac address
     */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0 counts. With no such interface, a null hardware
                // address or any exception, the placeholder 02:00:00:00:00:00 is returned.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "02:00:00:00:00:00";
                }

                StringBuilder macText = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. For example {0x1A,
                    // (byte) 0xAB} gives "1A:AB:" before the trailing colon is dropped.
                    macText.append(String.format("%02X:", b));
                }

                if (macText.length() > 0) {
                    macText.deleteCharAt(macText.length() - 1);
                }
                return macText.toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * 获取  AndroidId
     *
     * @return android id
     */
    public static String getAndroidId() {
        Context context = ContextHolder.getContext();
        return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 获取存储内存
     *
     * @return 存储内存
     */
    public static long getTotalMemory() {
        // Only the first line of /proc/meminfo is used. The number between ':' and the first 'k'
        // is returned unchanged, so "MemTotal:  3809420 kB" gives 3809420. An unreadable file or
        // an unparsable number gives 0.
        String memInfoPath = "/proc/meminfo";
        String firstLine;
        long memSize = 0;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(
                    new FileReader(memInfoPath), 8192);
            firstLine = reader.readLine();
        } catch (Throwable e) {
            firstLine = null;
        } finally {
            DigestUtil.closeQuietly(reader);
        }
        if (firstLine == null) {
            return 0;
        }
        int i = firstLine.indexOf(':');
        int j = firstLine.indexOf('k');
        try {
            memSize = Integer.parseInt(firstLine.substring(i + 1, j).trim());
        } catch (Exception ignore) {
        }
        return memSize;
    }

    /**
     * Accepts "cpu" followed only by digits, e.g. cpu0 or cpu12. A bare "cpu" also passes, since
     * the loop has nothing to check.
     */
    private final static FileFilter cpuDirFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    public static boolean isExternalStorageMounted() {
        try {
            // 判断SD卡上的状态
            String status = Environment.getExternalStorageState();
            // Only MEDIA_MOUNTED counts; a read-only mount returns false.
            return status.equals(Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 获取手机分辨率
     *
     * @param context context
     * @return displayMetrics
     */
    public static DisplayMetrics getDisplayMetrics(Context context) {
        // When the window service or the default display is unavailable, the DisplayMetrics is
        // returned unfilled.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null && wm.getDefaultDisplay() != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm;
    }

    public static String getBuildInfo() {
        // Waits at most 1500 ms for getprop output; empty or missing output gives "".
        final String value = CommandExecutor.execute("getprop", 1500);
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // Matches a line such as "[ro.build.description]: [x-user 9 ABC release-keys]". Splitting
        // on whitespace makes tokens 2 and 3 "9" and "ABC", so the result is "9,ABC". Fewer than
        // four tokens give "".
        String label = "\\[ro.build.description\\]:\\s*\\[.+?\\]";
        Pattern pattern = Pattern.compile(label);
        Matcher matcher = pattern.matcher(value);
        if (!matcher.find()) {
            return "";
        } else {
            String line = matcher.group(0);
            if (!TextUtils.isEmpty(line)) {
                String[] splitResult = line.split("\\s+");
                if (splitResult.length > 3) {
                    return splitResult[2] + "," + splitResult[3];
                }
            }
        }
        return "";
    }

    /**
     * 获取应用签名MD5.
     *
     * @param context context
     * @return app signature md5
     */
    public static String getAppSignatureMd5(Context context) {
        // The first non-null signature decides the result. Any exception yields "".
        String ret = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (null != packageInfo) {
                if (null != packageInfo.signatures && packageInfo.signatures.length > 0) {
                    for (Signature sign : packageInfo.signatures) {
                        if (null == sign) {
                            continue;
                        }
                        // 签名MD5
                        byte[] md5 = DigestUtil.md5(sign.toByteArray());
                        if (null != md5) {
                            ret = HexUtil.bytesToHex(md5);
                            break;
                        }
                    }
                }
            }
        } catch (Throwable ignore) {

        }

        return ret;
    }

    public static long getGlEsVersion() {
        // -1 means the configuration is unavailable or the call threw. Otherwise the major version
        // is in the upper 16 bits and the minor in the lower, e.g. 0x30002 is 3.2.
        long reqGlEsVersion = -1;
        try {
            ActivityManager activityManager = (ActivityManager) ContextHolder.getContext().getSystemService(Context.ACTIVITY_SERVICE);
            ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
            if (null != info) {
                reqGlEsVersion = info.reqGlEsVersion;
            }
        } catch (Exception ignore) {
        }
        return reqGlEsVersion;
    }

    public static String[] getCpuInfo() {

        // Slot 0 holds the Processor value and slot 1 the Hardware value; both stay null when the
        // file cannot be read. Only the first 1024 bytes are scanned.
        final String[] cpuInfo = new String[2];
        RandomAccessFile file = null;
        try {
            file = new RandomAccessFile("/proc/cpuinfo", "r");
            byte[] arrayOfByte = new byte[1024];
            file.read(arrayOfByte);
            final String str = new String(arrayOfByte);
            if (TextUtils.isEmpty(str)) {
                return cpuInfo;
            }
            cpuInfo[0] = parseProcessor(str);
            cpuInfo[1] = parseHardware(str);

        } catch (Throwable e) {
        } finally {
            if (file != null) {
                try {
                    file.close();
                } catch (IOException ignore) {
                }
            }
        }
        return cpuInfo;
    }

    public static String parseHardware(final String cpuInfo) {
        String ret = cpuInfo;
        if (TextUtils.isEmpty(ret)) {
            return ret;
        }
        String target = "Hardware";
        // The value starts after "Hardware\t: " and ends at the next newline, so "Hardware\t:
        // X1\n" gives "X1".
        int startIndex = ret.indexOf(target) < 0 ? -1 : ret.indexOf(target) + (target + "\t: ").length();
        int endIndex = ret.indexOf("\n", startIndex);
        if ((startIndex < 0) || (endIndex < 0) || (startIndex > endIndex) || (endIndex > ret.length())) {
            ret = "";
        } else {
            ret = ret.substring(startIndex, endIndex);
        }
        return ret;
    }

    public static String parseProcessor(final String cpuInfo) {
        String ret = cpuInfo;
        if (TextUtils.isEmpty(ret)) {
            return ret;
        }
        String target = "Processor";
        // Same layout as parseHardware, keyed on "Processor".
        int startIndex = ret.indexOf(target) < 0 ? -1 : ret.indexOf(target) + (target + "\t: ").length();
        int endIndex = ret.indexOf("\n", startIndex);
        if ((startIndex < 0) || (endIndex < 0) || (startIndex > endIndex) || (endIndex > ret.length())) {
            ret = "";
        } else {
            ret = ret.substring(startIndex, endIndex);
        }
        return ret;
    }

    /**
     * talkback status
     *
     * @return yes or no
     */
    public static String isTalkBackEnabled() {
        // 检测TalkBack状态
        Context context = ContextHolder.getContext();
        // Returns "yes" only when accessibility is on and the enabled-services list contains
        // "talkback" in any letter case. A missing context or any exception gives "no".
        if (context == null)
            return "no";
        try {
            int status = Settings.Secure.getInt(context.getApplicationContext()
                    .getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0);
            if (status == 1) {
                String services = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                if (!TextUtils.isEmpty(services) && services.toLowerCase().contains("talkback")) {
                    return "yes";
                }
            }
        } catch (Exception e) {
        }

        return "no";
    }

    /**
     * Single-argument callback, so callTelephony can run any TelephonyManager read inside one try
     * block.
     */
    private interface Func1<T, R> {
        R call(T t);
    }
}
