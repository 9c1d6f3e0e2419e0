/*
 * Answers two separate debug questions: whether AppContext reports debug mode, and whether the
 * app's manifest flags mark it debuggable.
 */
package com.tencent.component.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.tencent.base.AppContext;

/**
 * Whether debug tracing is on: the process is in debug mode, and the app is built debuggable.
 */
final class BeatPointIntervalsKt {

    private BeatPointIntervalsKt() {
    }

    static boolean isDebuggable() {
        return AppContext.isDebug();
    }

    static boolean isAppDebuggable(Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo info = context.getApplicationInfo();
        // A null context or a missing ApplicationInfo reads as not debuggable.
        return info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
