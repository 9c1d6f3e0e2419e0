package com.tencent.intoo.intoopush.thirdparty;

import android.content.Context;

import com.tencent.component.thirdpartypush.Global;
import com.tencent.component.thirdpartypush.c.Logger2;
import com.tencent.component.utils.LogUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class ThirdPartyPushInitializer {

    private static final String TAG = "ThirdPartyPushInitializer:TPush";

    private static AtomicBoolean initialized = new AtomicBoolean(false);

    public static void init(Context context) {
        // getAndSet makes repeated or concurrent calls run Global.init at most once.
        if (initialized.getAndSet(true)) {
            LogUtil.i(TAG, "already init third party push");
            return;
        }
        Global.init(context, ThirdPartyPushInitializer::onGlobalLog, true);
    }

    private static void onGlobalLog(int level, String tag, String message, Throwable throwable) {
        // Levels above 2 go to info under this class's tag plus ":TPush"; lower levels go to debug
        // under a fixed tag.
        if (level > 2) {
            LogUtil.i(TAG + ":TPush",
                    String.format("[%s] %s >>> %s", Logger2.levelName(level), tag, message), throwable);
            return;
        }
        LogUtil.d("ThirdPartyPush" + ":TPush",
                String.format("[%s] %s >>> %s", Logger2.levelName(level), tag, message), throwable);
    }
}
