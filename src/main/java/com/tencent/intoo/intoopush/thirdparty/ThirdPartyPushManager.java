package com.tencent.intoo.intoopush.thirdparty;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.tencent.base.AppContext;
import com.tencent.component.thirdpartypush.PushManager;
import com.tencent.component.utils.LogUtil;
import com.tencent.intoo.component.wrap.sdk.AppStateHelper;
import com.tencent.intoo.component.wrap.report.ReportManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThirdPartyPushManager {

    private static final String TAG = "IntooThirdPushManager";

    /**
     * Set elsewhere once a token arrives; read 30 seconds after init to report success.
     */
    public static final AtomicBoolean tokenReceived = new AtomicBoolean(false);

    public static void init() {
        final Context context = AppContext.getApplicationContext();
        // Push setup and teardown run only in the main process; other processes just log a
        // warning.
        if (AppStateHelper.isMainProcess(context)) {
            try {
                PushManager.init();
                // Reported before the token report is scheduled, so a failed init produces no
                // token report.
                reportInitSuccess();
                scheduleTokenReport();
            } catch (Exception e) {
                // Only the exception's class name is reported, not its message.
                reportInitFailure(e.getClass().getSimpleName());
                LogUtil.i(TAG, "cannot init third party push", e);
            }
        } else {
            LogUtil.w(TAG, "you must invoke init in main process");
        }
    }

    public static void uninit() {
        final Context context = AppContext.getApplicationContext();
        if (AppStateHelper.isMainProcess(context)) {
            PushManager.uninit();
        } else {
            LogUtil.w(TAG, "you must invoke uninit in main process");
        }
    }

    private static void reportInitSuccess() {
        ReportManager.BeaconReport.createEvent("third_party_push_init")
            .put("is_success", "1")
            .report();
    }

    private static void reportInitFailure(String failureMessage) {
        ReportManager.BeaconReport.createEvent("third_party_push_init")
            .put("is_success", "0")
            .put("error_message", failureMessage)
            .report();
    }

    private static void reportTokenResult() {
        ReportManager.BeaconReport.createEvent("third_party_token_result")
            .put("intoo_brand", Build.BRAND != null ? Build.BRAND.toLowerCase() : "unknown")
            .put("is_success", tokenReceived.get() ? "1" : "0")
            .report();
    }

    // 30秒后上报是否已获取到token
    private static void scheduleTokenReport() {
        // Posted to the main looper with a fixed 30000 ms (30 s) delay, whatever thread called
        // init.
        new Handler(Looper.getMainLooper()).postDelayed(() -> reportTokenResult(), 30000);
    }
}
