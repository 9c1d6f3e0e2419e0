package com.tencent.component.thirdpartypush;

import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.tencent.component.thirdpartypush.b.OppoPushManager;
import com.tencent.component.thirdpartypush.c.Logger2;
import com.tencent.component.thirdpartypush.c.ModelHelper;
import com.tencent.component.thirdpartypush.huaweipush.HuaweiPushManager;
import com.tencent.component.thirdpartypush.meizu.MeizuPushManager;
import com.tencent.component.thirdpartypush.mipush.MiPushManager;
import com.tencent.component.thirdpartypush.a.PushSdk;
import com.tencent.component.thirdpartypush.vivo.VivoPushManager;

public class PushManager {
    public static boolean DEBUG = false;

    // Only the first supported vendor push is initialized.
    public static void init() {
        if (LibInjector.injectedType == PushSdk.xiaomi) {
            initMiPush();
            return;
        } else {
            Logger2.i("ThirdPartyPush", "init >>> xiaomi push unsupported, skip");
        }

        if (LibInjector.injectedType == PushSdk.huawei) {
            initHuaweiPush();
            return;
        } else {
            Logger2.i("ThirdPartyPush", "init >>> huawei push unsupported, skip");
        }

        if (ModelHelper.isOppo()) {
            initOppoPush();
            return;
        } else {
            Logger2.i("ThirdPartyPush", "init >>> oppo push unsupported, skip");
        }

        if (VivoPushManager.isSupport()) {
            Logger2.i("ThirdPartyPush", "init vivo push");
            VivoPushManager.init();
            return;
        } else {
            Logger2.i("ThirdPartyPush", "init >>> vivo push unsupported, skip");
        }

        if (MzSystemUtils.isBrandMeizu(Global.getContext())) {
            Logger2.i("ThirdPartyPush", "init meizu push");
            MeizuPushManager.init(Global.getContext());
        } else {
            Logger2.i("ThirdPartyPush", "init >>> meizu push unsupported, skip");
        }
    }

    /**
     * Unlike init, this does not return early, so every supported vendor is torn down. Meizu is
     * never uninitialized here.
     */
    public static void uninit() {
        if (ModelHelper.isXiaoMi()) {
            uninitMiPush();
        } else {
            Logger2.i("ThirdPartyPush", "uninit >>>xiaomi push unsupported, skip");
        }

        if (ModelHelper.isHuaWei()) {
            uninitHuaweiPush();
        } else {
            Logger2.i("ThirdPartyPush", "uninit >>>huawei push unsupported, skip");
        }

        if (ModelHelper.isOppo()) {
            uninitOppoPush();
        } else {
            Logger2.i("ThirdPartyPush", "uninit >>>oppo push unsupported, skip");
        }

        if (VivoPushManager.isSupport()) {
            VivoPushManager.uninit();
        } else {
            Logger2.i("ThirdPartyPush", "uninit >>>vivo push unsupported, skip");
        }
    }

    /**
     * Both guards are needed. Calling init before injection, or on another brand, only logs a
     * warning.
     */
    public static void initMiPush() {
        if (!LibInjector.isLoaded() || !ModelHelper.isXiaoMi()) {
            Logger2.w("ThirdPartyPush", "Lib not loaded or not xiaomi device, ignore init miui push");
            return;
        }
        Logger2.i("ThirdPartyPush", "init miui push");
        MiPushManager.init();
    }

    public static void uninitMiPush() {
        if (!LibInjector.isLoaded() || !ModelHelper.isXiaoMi()) {
            Logger2.w("ThirdPartyPush", "Lib not loaded or not xiaomi device, ignore uninit miui push");
            return;
        }
        Logger2.i("ThirdPartyPush", "uninit miui push");
        MiPushManager.uninit();
    }

    public static void initHuaweiPush() {
        if (!LibInjector.isLoaded() || !ModelHelper.isHuaWei()) {
            Logger2.w("ThirdPartyPush", "Lib not loaded or not huawei device, ignore init huawei push");
            return;
        }
        Logger2.i("ThirdPartyPush", "init huawei push");
        HuaweiPushManager.init();
    }

    public static void uninitHuaweiPush() {
        if (!LibInjector.isLoaded() || !ModelHelper.isHuaWei()) {
            Logger2.w("ThirdPartyPush", "Lib not loaded or not huawei device, ignore uninit huawei push");
            return;
        }
        Logger2.i("ThirdPartyPush", "uninit huawei push");
        HuaweiPushManager.uninit();
    }

    /**
     * Oppo has no injection or brand guard here, so callers must check the device first.
     */
    public static void initOppoPush() {
        Logger2.i("ThirdPartyPush", "init oppo push");
        OppoPushManager.init();
    }

    public static void uninitOppoPush() {
        Logger2.i("ThirdPartyPush", "uninit oppo push");
        OppoPushManager.uninit();
    }
}
