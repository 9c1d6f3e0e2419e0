package com.tencent.intoo.lib.lbs;

import android.util.Log;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves every queued callback from a single location result, then stops listening.
 */
public class POIListener implements TencentLocationListener {
    private static POIListener instance;

    private static TencentLocationManager locationManager;


    private Queue<IPOICallback> callbacks;
    private boolean running;

    private Timer timer;
    private TimerTask timerTask;

    @Override
    public void onLocationChanged(TencentLocation location, int error, String reason) {
        // Updates and the timer are stopped before callbacks run, so no second result or timeout
        // follows.
        stop();
        // Drains the queue, so each callback is invoked once and then dropped.
        while (!callbacks.isEmpty()) {
            IPOICallback callback = callbacks.poll();
            if (callback != null) {
                if (error == TencentLocation.ERROR_OK) {
                    callback.onCallback(new LbsLocation(location));
                } else {
                    callback.onError(error, reason);
                }
            } else {
                Log.w("LBS", "onLocationChanged -> call back is null");
            }
        }
    }

    @Override
    public void onStatusUpdate(String name, int status, String desc) {

    }

    private void stop() {
        // Uses the static manager and instance, so both must be set before any result arrives.
        locationManager.removeUpdates(instance);
        running = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        Log.i("LBS", "detect stop.");
    }

    public interface IPOICallback {
        void onCallback(LbsLocation location);

        void onError(int code, String error);

        void onTimeout();
    }
}
