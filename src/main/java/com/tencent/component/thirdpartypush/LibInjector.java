package com.tencent.component.thirdpartypush;

import android.content.Context;
import com.tencent.component.thirdpartypush.a.PushSdk;
import com.tencent.component.thirdpartypush.c.AppUtil;
import com.tencent.component.thirdpartypush.c.Logger2;
import com.tencent.component.thirdpartypush.c.ModelHelper;

@Deprecated
public class LibInjector {
    private static boolean injected;
    static PushSdk injectedType;
    private static String TAG = "LibInjector";

    public static void inject(Context context, boolean isNeedAlive) {
        injectSdk(context, isNeedAlive, false);
    }

    /**
     * The force flag is not read here. Detection prefers Xiaomi over Huawei.
     */
    public static void injectSdk(Context context, boolean isNeedAlive, boolean force) {
        final PushSdk sdk;
        if (ModelHelper.isXiaoMi()) {
            sdk = PushSdk.xiaomi;
        } else if (ModelHelper.isHuaWei()) {
            sdk = PushSdk.huawei;
        } else {
            Logger2.w(TAG, "device not support, skip inject push sdk");
            PushComponents.disableMiComponents();
            PushComponents.disableHuaweiComponents();
            // On unsupported devices the process exits when keep-alive is not requested, but
            // exitPushProcess does this only in the main process.
            if (!isNeedAlive) {
                exitPushProcess(context);
            }
            return;
        }

        // injectedType is set only for supported devices, so PushManager.init sees null on all
        // other devices and skips both the Xiaomi and Huawei branches.
        injectedType = sdk;
        injected = true;
        if (sdk == PushSdk.xiaomi) {
            PushComponents.uninitMiPushIfEnabled();
            PushComponents.disableHuaweiComponents();
        } else if (sdk == PushSdk.huawei) {
            PushComponents.enableHuaweiComponents();
            PushComponents.disableMiComponents();
        } else {
            PushComponents.disableMiComponents();
            PushComponents.disableHuaweiComponents();
        }
        Logger2.i(TAG, String.format("inject sdk %s success: %s", sdk.name, AppUtil.getProcessName(context)));
    }

    /**
     * System.exit(0) kills the whole process immediately, and no cleanup code runs.
     */
    private static void exitPushProcess(Context context) {
        if (AppUtil.isMainProcess(context)) {
            Logger2.e(TAG, "exit push process");
            System.exit(0);
        }
    }

    public static boolean isLoaded() {
        return injected;
    }

}
