/*
 * Builds one device-description string for statistics reporting and caches its text.
 * buildDeviceInfo starts from a StatisticHelper DeviceInfo, then adds the qimei, the platform
 * type, a hashed udid from getID, the area, the IMSI and any caller-added properties. It fills a
 * missing "i" field, adds language and country for one client app type and tv fields for one app
 * id, then sends the info and stores its text. Every setter that changes an input clears
 * cachedInfo so the next build recomputes, but the static caches in getID and getGoogleId are
 * never cleared by them.
 */
package com.tencent.wns.device;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.base.AppContext;
import com.tencent.base.os.network.NetworkUtil;
import com.tencent.base.os.info.NetworkState;
import com.tencent.base.os.info.NetworkStateListener;
import com.tencent.component.utils.LogUtil;
import com.tencent.component.utils.lan.LanguageUtil;
import com.tencent.karaoke.common.CountryUtil;
import com.tencent.wns.data.Client;
import com.tencent.karaoke.common.network.wns.WnsClientManager;
import com.lordaren.statistic.DeviceInfo;
import com.lordaren.statistic.StatisticHelper;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide singleton created eagerly at class load; it listens for network state changes but
 * its callback does nothing.
 */
public class DeviceInfoProvider implements NetworkStateListener {
    /**
     * 初始化实例
     */
    private static DeviceInfoProvider instance = new DeviceInfoProvider();

    /**
     * 缓存的deviceinfo
     */
    private String cachedInfo = null;

    private long timestamp = 0L;

    /**
     * 地区码
     */
    private String area = "0";

    /**
     * qimei
     */
    private String qimei = "N/A";

    /**
     * tvbs 标记
     */
    public static volatile boolean tvbsEnabled = false;

    /**
     * tvdt 标记
     */
    public static volatile String tvdtValue;

    /**
     * extra 参数
     */
    public static volatile String extraF = null;
    /**
     * Static and volatile so any thread can set them; buildDeviceInfo copies extraF and extraM
     * into "f" and "m" only for one app id and only when non-empty.
     */
    public static volatile String extraM = null;


    /**
     * 额外属性
     */
    private Map<String, String> properties = new HashMap<String, String>();

    /**
     * When false, buildDeviceInfo excludes "mac" from the StatisticHelper build and getID appends
     * the text "null" instead of an address; the default is false.
     */
    private volatile boolean macEnabled = false;

    /**
     * 平台类型
     */
    private String platformType;

    /**
     * Runs once, when the static instance field initialises, and registers this object for network
     * state callbacks.
     */
    private DeviceInfoProvider() {
        NetworkUtil.register(this);
    }

    /**
     * Network changes do not clear cachedInfo, so the built info keeps the values seen at its last
     * build.
     */
    @Override
    public void onNetworkStateChanged(NetworkState oldState, NetworkState newState) {
    }

    /**
     * The instance already exists from class initialisation, so this only returns it.
     */
    public static synchronized DeviceInfoProvider getInstance() {
        return instance;
    }

    /**
     * Clears the cache because qimei feeds both the "q" field and the "i" fallback; getID's static
     * cachedId is not cleared, so a udid already built from an earlier qimei stays.
     */
    public void setQIMEI(String qimei) {
        this.qimei = qimei;
        cachedInfo = null;
    }

    /**
     * Drops the cached device info when forced, so the next build reads it afresh.
     */
    public void setForceUpdate(boolean force) {
        if (force) {
            cachedInfo = null;
        }
    }

    public String getQIMEI() {
        return this.qimei;
    }

    /**
     * 添加额外的设备信息属性
     */
    public synchronized void putProperty(String key, String value) {
        // Uses the same lock as buildDeviceInfo, so a put cannot interleave with a build; empty
        // keys or values are stored but skipped when building.
        properties.put(key, value);
        cachedInfo = null;
    }


    /**
     * Returns the live map itself; buildDeviceInfo iterates it while holding this object's lock,
     * which putProperty also takes.
     */
    public Map getProperties() {
        return properties;
    }

    /**
     * 设置是否启用mac地址,默认不启用.<br/>
     */
    public void setMacEnabled(boolean enable) {
        // Returning early on an unchanged value keeps a still-valid cache from being dropped.
        if (macEnabled == enable) {
            return;
        }
        macEnabled = enable;
        cachedInfo = null;
    }

    public boolean isMacEnabled() {
        return macEnabled;
    }

    private static String cachedId;

    /**
     * Builds the udid once. It takes the device ID if READ_PHONE_STATE is granted, or else the
     * qimei, and joins it with a digit string from Build fields, ANDROID_ID and, when MAC is
     * enabled, the MAC address. It then MD5-hashes the result into 32 uppercase hex characters. An
     * empty result from a caught exception is retried on the next call, because only a non-empty
     * cachedId short-circuits.
     */
    public static String getID() {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }

        try {
            String ret;
            TelephonyManager tm = (TelephonyManager) AppContext.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            boolean hasPermission = ContextCompat.checkSelfPermission(AppContext.getContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            if (hasPermission) {
                try {
                    ret = tm.getDeviceId();
                } catch (Exception e) {
                    ret = null;
                }
            } else {
                ret = null;
            }
            if (TextUtils.isEmpty(ret)) {
                ret = getInstance().getQIMEI();
            }
            // Each of the thirteen Build fields adds its string length mod 10 as one digit after
            // "35"; for example, a MODEL of length 12 adds the digit 2.
            String serial = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10 + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10 + Build.USER.length() % 10;
            // Any null part, such as a null qimei or ANDROID_ID, is appended as the text "null"
            // instead of failing.
            String longId = ret + serial + Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID) + (getInstance().isMacEnabled() ? getInstance().getMacAddress() : "null");

            MessageDigest digest;
            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                // Without MD5 the unhashed long id is returned and not stored, so every call
                // rebuilds it.
                return longId;
            }
            digest.update(longId.getBytes(), 0, longId.length());
            byte[] md5 = digest.digest();
            // Each digest byte becomes two hex digits, and values 0 to 15 get a leading zero, so
            // 0x0a gives "0a"; the whole string is uppercased afterwards.
            cachedId = "";
            for (byte ch : md5) {
                int value = ch & 0xff;
                if (value <= 15) {
                    cachedId += "0";
                }
                cachedId += Integer.toHexString(value);
            }

            cachedId = cachedId.toUpperCase();
        } catch (Exception e) {
            // ignore
            cachedId = "";
        }

        return cachedId;
    }


    public String getArea() {
        return area;
    }


    /**
     * Any exception from the permission check counts as not granted.
     */
    private boolean hasPermission(Context ctx, String permission) {
        try {
            return ContextCompat.checkSelfPermission(ctx, permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            Log.i("DeviceInfos", "check permission exception:" + e);
            return false;
        }
    }

    /**
     * Values such as "", "N/A" or "Unknown" count as missing; getGoogleId's "UnKnown" default also
     * matches because the compare ignores case.
     */
    private boolean isInvalid(String s) {
        return TextUtils.isEmpty(s) || s.equals("N/A") || s.equalsIgnoreCase("unknown");
    }

    /**
     * Returns the cached text unless it is empty or force is set; with no application context it
     * returns whatever cache exists, possibly null. Otherwise it assembles, sends and caches a new
     * DeviceInfo, so every rebuild also triggers a send.
     */
    public synchronized String buildDeviceInfo(boolean force) {

        if (cachedInfo != null && cachedInfo.length() > 0 && !force) {
            return cachedInfo;
        }
        Context ctx = AppContext.getContext();
        if (ctx == null) {
            return cachedInfo;
        }

        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);

        String imsi = null;
        // The IMSI is read only when READ_PHONE_STATE is granted; a missing or failed read becomes
        // "N/A".
        boolean hasPermission = hasPermission(ctx, Manifest.permission.READ_PHONE_STATE);
        if (hasPermission) {
            try {
                imsi = tm.getSubscriberId();
            } catch (Exception e) {
                imsi = null;
            }
        }
        if (TextUtils.isEmpty(imsi)) {
            imsi = "N/A";
        }

        Set<String> excludes = new HashSet<String>();
        // Excluding "mac" keeps StatisticHelper from collecting the address while MAC use is off.
        if (!getInstance().isMacEnabled()) {
            excludes.add("mac");
        }

        DeviceInfo info = StatisticHelper.getInstance().exclude(excludes).build();
        info.set("q", qimei == null ? "N/A" : qimei);
        info.set("pt", (platformType == null ? "null" : platformType));
        info.set("udid", getID());
        info.set("area", getArea());
        info.set("imsi", imsi);

        // Caller properties are copied after the fixed keys, and entries with an empty key or
        // value are skipped.
        for (Map.Entry<String, String> next : ((Map<String, String>) getProperties()).entrySet()) {
            String key = next.getKey();
            String value = next.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value))
                continue;
            info.put(key, value);
        }

        // IMEI
        String iemi = info.get("i");
        // If StatisticHelper gave no usable "i", the qimei stands in, or "N/A" when the qimei is
        // empty.
        if (isInvalid(iemi)) {
            info.put("i", TextUtils.isEmpty(qimei) ? "N/A" : qimei);
        }
        Client client = WnsClientManager.getInstance().getWnsClient().getClient();
        if (client != null) {
            int type = client.getAppType();
            if (type == 2) {// 添加国家码和语言
                try {
                    // The stored google id is tried only when "i" is still invalid after the qimei
                    // fallback; its "UnKnown" default fails isInvalid and is never used.
                    if (isInvalid(info.get("i"))) {
                        String googleId = getGoogleId();
                        if (!isInvalid(googleId)) {
                            info.put("i", googleId);
                        }
                    }
                    String lang = LanguageUtil.getLanguage(AppContext.getContext());
                    if (!TextUtils.isEmpty(lang)) {
                        info.put("lang", lang);
                    }
                    // This local area shadows the field; a non-empty country id replaces the
                    // "area" value set earlier, and the field itself stays unchanged.
                    String area = CountryUtil.getCountryId();
                    if (!TextUtils.isEmpty(area)) {
                        info.put("area", area);
                    }

                    LogUtil.i("DeviceInfos", "lang:" + lang + ", area:" + area);

                } catch (Exception e) {
                    // A failure here keeps whatever lang and area were already set and does not
                    // stop the build.
                    Log.e("DeviceInfos", "send lang and area exception occur!!");
                    e.printStackTrace();
                }
            }
        }

        // These fields are added only for this one app id; tvbs is always "yes" or "no", and tvdt
        // may be empty.
        if (client != null && client.getAppId() == 1000438) {
            if (!TextUtils.isEmpty(extraF))
                info.put("f", extraF);
            if (!TextUtils.isEmpty(extraM))
                info.put("m", extraM);

            info.put("tvbs", getTvbsState());
            info.put("tvdt", getTvdtValue());
        }
        // The info is sent before its text is cached, so each uncached build sends exactly once.
        StatisticHelper.getInstance().send(info);
        cachedInfo = info.toString();
        return cachedInfo;
    }

    /**
     * 获取wifi mac地址
     *
     * @return mac地址，获取不到时为null
     */
    @Nullable
    public String getMacAddress() {
        // Tries three sources in turn and stops at the first usable lowercase colon-separated
        // address; each source's exceptions are caught so the next one can still run.
        String mac = null;
        try {

            // Find real NIC
            String[] filenames = new String[]{"/sys/class/net/wlan0/address", "/sys/devices/virtual/net/wlan0/address"};
            for (String filename : filenames) {
                String line = readFirstLine(filename);
                if (line != null) {
                    line = line.trim();
                    // The all-zero-but-02 address is treated as no address, so the next file or
                    // source is tried.
                    if (line.length() != 0 && !"02:00:00:00:00:00".equals(line)) {
                        mac = line.toLowerCase();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (mac == null) {
                // Only the interface named wlan0 is used; the bytes {0x0a, 0x1b} give "0A:1B:",
                // then "0a:1b" after the trailing colon is removed and the text is lowercased.
                for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                    if (!intf.getName().equalsIgnoreCase("wlan0")) {
                        continue;
                    }
                    byte[] macBytes = intf.getHardwareAddress();
                    if (macBytes == null) {
                        continue;
                    }
                    StringBuilder res = new StringBuilder();
                    for (byte b : macBytes) {
                        res.append(String.format("%02X:", b));
                    }

                    if (res.length() > 0) {
                        res.deleteCharAt(res.length() - 1);
                    }
                    mac = res.toString();
                    mac = mac.toLowerCase();
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mac == null) {
            // Android 6.0 以后这种方式只能获取到02:00:00:00:00:00
            boolean permission =
                    ContextCompat.checkSelfPermission(
                            AppContext.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED
                            || ContextCompat.checkSelfPermission(
                            AppContext.getContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                            == PackageManager.PERMISSION_GRANTED;
            // Without either location permission this source is skipped and null is returned.
            if (permission) {
                try {
                    WifiManager wifi = (WifiManager) AppContext.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    WifiInfo info = wifi.getConnectionInfo();

                    mac = info.getMacAddress();
                    if (mac == null || "02:00:00:00:00:00".equals(mac)) {
                        // A missing or placeholder address from WifiManager returns null at once.
                        return null;
                    }
                    mac = mac.toLowerCase();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return mac;
    }

    /**
     * Returns null when the file is missing, unreadable or empty, because any Throwable is
     * swallowed; the reader is closed in every case.
     */
    @Nullable
    private String readFirstLine(String filename) {
        String line = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(filename));
            line = reader.readLine();
        } catch (Throwable e) {
            // ignore
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                // ignore
            }
        }
        return line;
    }


    private static String googleId;

    /**
     * Reads "pre_google_id" from the preferences file named after the package; only a non-empty
     * value is cached, so while it is absent every call reads the preferences again and returns
     * "UnKnown".
     */
    public static String getGoogleId() {
        if (googleId != null) {
            return googleId;
        }

        String prefsName = AppContext.getContext().getPackageName() + "_preferences";
        SharedPreferences spref = AppContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String res = "UnKnown";
        if (spref != null) {
            String id = spref.getString("pre_google_id", "");
            if (id.equals("")) {
                return res;
            } else {
                googleId = id;
                return googleId;
            }
        }
        return res;
    }


    public static String getTvbsState() {
        if (tvbsEnabled) {
            return "yes";
        }
        return "no";
    }

    /**
     * Turns a null or empty tvdtValue into "", so the tvdt field is never null.
     */
    public static String getTvdtValue() {
        if (TextUtils.isEmpty(tvdtValue)) {
            return "";
        }

        return tvdtValue;
    }

}
