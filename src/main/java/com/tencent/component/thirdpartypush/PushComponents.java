package com.tencent.component.thirdpartypush;

import com.tencent.component.thirdpartypush.c.AppUtil;
import com.tencent.component.thirdpartypush.mipush.MiPushManager;

public class PushComponents {

    /**
     * These are component class names passed to AppUtil to enable or disable them by name.
     * Renaming a manifest entry without updating this list leaves that component untouched.
     */
    public static final String[] XIAOMI_PUSH_SERVICES = {
            "com.xiaomi.push.service.XMPushService",
            "com.xiaomi.mipush.sdk.PushMessageHandler",
            "com.xiaomi.mipush.sdk.MessageHandleService",
            "com.xiaomi.push.service.receivers.PingReceiver",
            "com.tencent.component.thirdpartypush.mipush.MiPushReceiver",
    };

    public static final String[] HUAWEI_PUSH_SERVICES = {
            "com.huawei.hms.support.api.push.service.HmsMsgService",
            "com.huawei.updatesdk.service.deamon.download.DownloadService",
    };

    /**
     * 关闭MiPush服务
     */
    public static void uninitMiPushIfEnabled() {
        // MiPushManager.uninit runs only when enableComponents returns true, so the Xiaomi
        // components stay enabled after this call.
        if (AppUtil.enableComponents(Global.getContext(), PushComponents.XIAOMI_PUSH_SERVICES)) {
            MiPushManager.uninit();
        }
    }

    public static void disableMiComponents() {
        AppUtil.disableComponents(Global.getContext(), PushComponents.XIAOMI_PUSH_SERVICES);
    }

    public static void enableHuaweiComponents() {
        AppUtil.enableComponents(Global.getContext(), PushComponents.HUAWEI_PUSH_SERVICES);
    }

    public static void disableHuaweiComponents() {
        AppUtil.disableComponents(Global.getContext(), PushComponents.HUAWEI_PUSH_SERVICES);
    }
}
