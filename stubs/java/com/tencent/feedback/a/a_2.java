// Stand-in for the crash-report SDK, which is not served: its second module's start call, under
// the shrunk name the app calls.
package com.tencent.feedback.a;

import android.content.Context;

public final class a_2 {
    private static boolean started;

    private a_2() {
    }

    public static void cn(Context context) {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
