/*
 * init writes a single warning line through Logger2 and starts nothing. Calling it again writes
 * the line again.
 */
package com.tencent.component.thirdpartypush.meizu;

import android.content.Context;

import com.tencent.component.thirdpartypush.c.Logger2;

/**
 * The Meizu push channel. Its client library is not part of this build, so starting the
 * channel only records that it is unavailable.
 */
public final class MeizuPushManager {

    private MeizuPushManager() {
    }

    public static void init(Context context) {
        Logger2.w("MeizuPushManager", "meizu push client is not in this build, channel not started");
    }
}
