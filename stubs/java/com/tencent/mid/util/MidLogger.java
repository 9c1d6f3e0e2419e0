// Stand-in for the device-id SDK's logger, which is not served: writes to android.util.Log.
package com.tencent.mid.util;

import android.util.Log;

public class MidLogger {
    private static final String TAG = "MID";

    public void info(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public void error(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
