package com.tencent.component.thirdpartypush.b;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.component.thirdpartypush.Global;
import com.tencent.component.thirdpartypush.PushManager;
import com.tencent.component.thirdpartypush.c.Logger2;
import com.tencent.component.thirdpartypush.c.PackageInfoHelper;

public class OppoPushManager {
    /**
     * Initialization is skipped when the device lacks push support or the manifest is missing
     * OPPO_APP_ID or OPPO_APP_KEY.
     */
    public static void init() {
        Context context = Global.getContext();
        if (!com.coloros.mcssdk.PushManager.isSupportPush(context)) {
            Logger2.d("OppoPushManager", String.format("device not support oppo push"));
            return;
        }

        String appId = PackageInfoHelper.getMetaString(context, "OPPO_APP_ID", "");
        String appKey = PackageInfoHelper.getMetaString(context, "OPPO_APP_KEY", "");
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
            Logger2.w("OppoPushManager", String.format("can not get app id or app key [%s, %s]", appId, appKey));
            return;
        }
        // The app id and key are only logged in debug builds.
        if (PushManager.DEBUG) {
            Logger2.d("OppoPushManager", String.format("init oppo push [%s, %s]", appId, appKey));
        }
        try {
            com.coloros.mcssdk.PushManager.getInstance().register(context, appId, appKey + "", new OppoPushCallback());
        } catch (SecurityException ex) {
            Logger2.w("OppoPushManager", "broken oppo system version, ignore", ex);
        }
        Logger2.i("OppoPushManager", "init end");
    }

    public static void uninit() {
        // Uninit is a no-op on unsupported devices, matching init.
        if (!com.coloros.mcssdk.PushManager.isSupportPush(Global.getContext())) {
            return;
        }
        try {
            com.coloros.mcssdk.PushManager.getInstance().unRegister();
        } catch (IllegalArgumentException ex) {
            Logger2.i("OppoPushManager", "can not unregister, maybe haven't get registerId", ex);
        }
        Logger2.i("OppoPushManager", "uninit end");
    }
}
