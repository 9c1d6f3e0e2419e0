// Stand-in for the analytics SDK, which is not served: its entry point, which only records that it
// was started.
package com.tencent.beacon.event.open;

import android.content.Context;

public final class BeaconReport {
    private static final BeaconReport INSTANCE = new BeaconReport();
    private String appKey;

    public static BeaconReport getInstance() {
        return INSTANCE;
    }

    /**
     * Only keeps the key; unlike the Beacon SDK, context and config are ignored and nothing is
     * reported.
     */
    public void start(Context context, String appKey, BeaconConfig config) {
        this.appKey = appKey;
    }

    public boolean isStarted() {
        return appKey != null;
    }
}
