package com.tencent.component.thirdpartypush.c;

import android.os.Build;
import android.text.TextUtils;

import com.tencent.component.thirdpartypush.Global;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelHelper {

    /**
     * MIUI is detected if any of the three MIUI properties exists; an unreadable build.prop counts
     * as not MIUI.
     */
    public static boolean isMIUI() {
        try {
            final BuildProperties prop = BuildProperties.load();
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * The EMUI API level must be 8 or more; a non-numeric value throws NumberFormatException,
     * which is not caught here.
     */
    public static boolean isEMUIOver3() {
        try {
            final BuildProperties prop = BuildProperties.load();
            String prop_str = prop.getProperty(KEY_HUAWEI_EMUI_API_LEVEL, null);
            Integer emui_level = 0;
            if (prop_str != null) {
                emui_level = Integer.parseInt(prop_str);
                Logger2.i("ModelHelper", "huawei emui level:" + emui_level);
            }
            return prop_str != null && emui_level >= 8; // emui= 3.* ,level = 8
        } catch (final IOException e) {
            return false;
        }
    }

    /**
     * Reads ro.build.version.emui through the hidden SystemProperties.get via reflection; any
     * failure or empty value yields "".
     */
    public static String getEmuiVersion() {
        String emuiVersion = "";
        Class[] typeArgs = new Class[1];
        typeArgs[0] = String.class;
        Object[] valueArgs = new Object[1];
        valueArgs[0] = "ro.build.version.emui";

        try {
            Class cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getDeclaredMethod("get", typeArgs);
            emuiVersion = (String) method.invoke(cls, valueArgs);

            Logger2.i("ModelHelper", "get EMUI version is:" + emuiVersion);

            if (!TextUtils.isEmpty(emuiVersion)) {
                return emuiVersion;
            }
        } catch (ClassNotFoundException e) {
            Logger2.e("ModelHelper", " getEmuiVersion wrong, ClassNotFoundException");
        } catch (LinkageError e) {
            Logger2.e("ModelHelper", " getEmuiVersion wrong, LinkageError");
        } catch (NoSuchMethodException e) {
            Logger2.e("ModelHelper", " getEmuiVersion wrong, NoSuchMethodException");
        } catch (NullPointerException e) {
            Logger2.e("ModelHelper", " getEmuiVersion wrong, NullPointerException");
        } catch (Exception e) {
            Logger2.e("ModelHelper", " getEmuiVersion wrong");
        }

        return "";
    }

    /**
     * Matches by manufacturer "Xiaomi" or by MIUI properties, so MIUI builds from other makers
     * count too.
     */
    public static boolean isXiaoMi() {
        Logger2.i("ModelHelper", "manufacture: " + Build.MANUFACTURER
                + " isMIUI: " + isMIUI());
        return Build.MANUFACTURER.equalsIgnoreCase(MANUFACTURER_XIAOMI) || isMIUI();
    }

    public static boolean isOppo() {
        return com.coloros.mcssdk.PushManager.isSupportPush(Global.getContext());
    }

    /**
     * Huawei means an EMUI major version of 3 or more, or an EMUI API level of 8 or more.
     */
    public static boolean isHuaWei()
    {
        Logger2.i("ModelHelper", "manufacture: " + Build.MANUFACTURER
                + " isEMUIOver3: " + isEMUIOver3());
        int emui_version_mum = 0;
        final String emui_version_str = getEmuiVersion();
        if (!TextUtils.isEmpty(emui_version_str)) {
            emui_version_mum = parseEmuiVersion(emui_version_str);
            Logger2.i("ModelHelper", "emui version_pre_mum:" + emui_version_mum);
        }
        return emui_version_mum >= 3 || isEMUIOver3();
    }

    /**
     * Returns the digits after the first underscore, e.g. "EmotionUI_3.1" gives 3; returns -1
     * without a match.
     */
    public static int parseEmuiVersion(String emuiVersion) {
        // eg: EmotionUI_3.1
        String mPattern = "[\\w]+_([\\d]+)";
        Pattern pattern = Pattern.compile(mPattern);
        Matcher matcher = pattern.matcher(emuiVersion);
        if (matcher.find()){
            return Integer.valueOf(matcher.group(1));
        }
        return -1;
    }

    public static boolean isManufacturer(String nameTag) {
        return Build.MANUFACTURER.equalsIgnoreCase(nameTag);
    }

    private static final String KEY_HUAWEI_EMUI_API_LEVEL = "ro.build.hw_emui_api_level";
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    private static final String MANUFACTURER_XIAOMI = "Xiaomi";
}
