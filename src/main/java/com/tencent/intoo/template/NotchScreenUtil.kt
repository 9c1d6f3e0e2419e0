package com.tencent.intoo.template

import android.app.Activity
import com.tencent.component.utils.LogUtil

/**
 * Reports whether the screen has a notch by trying one vendor check after another and returning
 * true on the first hit. A failing check is only logged, so the result is false only when none of
 * them reports a notch.
 */
internal fun isNotchScreen(activity: Activity): Boolean {
    if (activity.packageManager.hasSystemFeature(NOTCH_IN_SCREEN_OPPO)) {
        LogUtil.i(TAG, "isNotchScreen >>> Oppo Device with notch")
        return true
    }
    // The vendor classes are loaded by reflection because they exist only on some devices. A
    // missing class or method throws and is caught below.
    try {
        val ftFeature = activity.classLoader.loadClass("android.util.FtFeature")
        // isFeatureSupport is called statically, so the Class object is passed only as the
        // receiver argument.
        val ret = ftFeature.getMethod("isFeatureSupport", Int::class.java).invoke(ftFeature, VIVO_NOTCH)
        val succeed = ret as Boolean
        LogUtil.i(TAG, "isNotchScreen >>> try detect vivo device notch config: $succeed")
        if (succeed) {
            LogUtil.i(TAG, "isNotchScreen >>> Vivo Device with notch")
            return true
        }
    } catch (e: Exception) {
        LogUtil.i(TAG, "can not get notch feature for vivo")
    }
    try {
        val HWNotchSizeUtil = activity.classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil")
        val ret = HWNotchSizeUtil.getMethod("hasNotchInScreen").invoke(HWNotchSizeUtil)
        val hasNotchInScreen = ret as Boolean
        LogUtil.i(
            TAG,
            "isNotchScreen >>> try detect huawei device notch config: $hasNotchInScreen"
        )
        if (hasNotchInScreen) {
            LogUtil.i(TAG, "isNotchScreen >>> Huawei Device with notch")
            return true
        }
    } catch (e: Exception) {
        LogUtil.i(TAG, "can not get notch feature for huawei")
    }
    try {
        val systemProperties = activity.classLoader.loadClass("android.os.SystemProperties")
        // The default of 0 means a device without this property counts as having no notch.
        val ret = systemProperties.getMethod(
            "getInt",
            String::class.java,
            Int::class.java
        ).invoke(systemProperties, NOTCH_IN_SCREEN_XIAOMI, 0)
        val hasNotchInScreen = ret == 1
        LogUtil.i(
            TAG,
            "isNotchScreen >>> try detect xiaomi device notch config: $hasNotchInScreen"
        )
        if (hasNotchInScreen) {
            LogUtil.i(TAG, "isNotchScreen >>> Xiaomi Device with notch")
            return true
        }
    } catch (e: Exception) {
        LogUtil.i(TAG, "can not get notch feature for xiaomi")
    }
    LogUtil.i(TAG, "isNotchScreen >>> Device without notch")
    return false
}

/** The publish page's form of the check. */
@JvmName("isNotchScreenOf")
internal fun Activity.isNotchScreen(): Boolean = isNotchScreen(this)

private const val TAG = "NotchScreenUtil"

private const val NOTCH_IN_SCREEN_XIAOMI = "ro.miui.notch"
private const val NOTCH_IN_SCREEN_OPPO = "com.oppo.feature.screen.heteromorphism"
private const val VIVO_NOTCH = 0x00000020     //是否有刘海
