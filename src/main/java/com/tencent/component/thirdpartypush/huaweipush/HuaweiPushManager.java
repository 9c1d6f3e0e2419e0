package com.tencent.component.thirdpartypush.huaweipush;

import android.app.Application;

import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.tencent.component.thirdpartypush.Global;
import com.tencent.component.thirdpartypush.c.Logger2;

public class HuaweiPushManager {
    public static void init() {
        // The cast requires Global's context to be the Application instance.
        HMSAgent.init((Application) Global.getContext());
        // The token itself is delivered asynchronously to HuaweiPushRevicer.onToken; this handler
        // only logs the result code.
        HMSAgent.Push.getToken(new GetTokenHandler(){
            @Override
            public void onResult(int code) {
                Logger2.i("HWPush", "get token: end code=" + code);
            }
        });
        Logger2.i("HWPush", "init end");
    }

    public static void uninit() {
        HMSAgent.destroy();
    }
}
