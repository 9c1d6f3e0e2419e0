/*
 * Both methods only log: init writes a warning that the channel did not start, and uninit writes
 * an info line. Neither keeps state, so they may be called in any order or repeatedly.
 */
package com.tencent.component.thirdpartypush.mipush;

import com.tencent.component.thirdpartypush.c.Logger2;

/**
 * The Xiaomi push channel. Its client library is loaded at run time by LibInjector and is not
 * part of this build, so starting the channel only records that it is unavailable.
 */
public final class MiPushManager {

    private MiPushManager() {
    }

    public static void init() {
        Logger2.w("MiPushManager", "xiaomi push client is not in this build, channel not started");
    }

    public static void uninit() {
        Logger2.i("MiPushManager", "xiaomi push channel stopped");
    }
}
