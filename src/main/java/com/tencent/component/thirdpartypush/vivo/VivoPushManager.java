/*
 * isSupport always answers false. init and uninit only write a warning and an info line through
 * Logger2 and hold no state, so calling them in any order changes nothing but the log.
 */
package com.tencent.component.thirdpartypush.vivo;

import com.tencent.component.thirdpartypush.c.Logger2;

/**
 * The vivo push channel. Its client library is not part of this build, so the channel is
 * never supported here and PushManager moves on to the next one.
 */
public final class VivoPushManager {

    private VivoPushManager() {
    }

    public static boolean isSupport() {
        return false;
    }

    public static void init() {
        Logger2.w("VivoPushManager", "vivo push client is not in this build, channel not started");
    }

    public static void uninit() {
        Logger2.i("VivoPushManager", "vivo push channel stopped");
    }
}
