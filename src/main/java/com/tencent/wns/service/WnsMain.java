/*
 * Runs the WNS service as an Android Service whose onBind returns the single WnsBinder.Instance
 * for every intent, so all bound clients share one binder.
 */
package com.tencent.wns.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The WNS service (the manifest runs it in the ":wns" process): WnsServiceHost starts it and
 * binds it, and it gives the service's binder, WnsBinder, to the client.
 */
public class WnsMain extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return WnsBinder.Instance;
    }

    /**
     * Android passes a null intent when it restarts a sticky service whose process died, and that
     * case gets START_STICKY.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The host names the value it wants back under "onStartCommandReturn".
        return intent == null ? START_STICKY : intent.getIntExtra("onStartCommandReturn", START_STICKY);
    }
}
