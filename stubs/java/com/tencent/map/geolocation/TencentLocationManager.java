// Stand-in for the location SDK (com.tencent.map.geolocation), which is not served: answers from
// the device's own last known fix (android.location), once per request, on the caller's looper.
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TencentLocationManager {

    public static final int COORDINATE_TYPE_WGS84 = 0;
    public static final int COORDINATE_TYPE_GCJ02 = 1;

    /** The fix could not be had (no provider, no permission, no last known fix). */
    public static final int ERROR_NO_FIX = 404;

    private static TencentLocationManager sInstance;

    private Context context;
    private int coordinateType = COORDINATE_TYPE_WGS84;
    private TencentLocation lastKnown;
    private Handler handler;

    private TencentLocationManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TencentLocationManager(context);
        } else if (context.getApplicationContext() != null) {
            // one application on a device; a host that makes a new one (a test) hands the newest
            sInstance.context = context.getApplicationContext();
        }
        return sInstance;
    }

    /**
     * The type is only stored and never read, so fixes come back in the device's own coordinates
     * whatever is set. The SDK instead converts them to GCJ-02 when that type is asked for.
     */
    public void setCoordinateType(int coordinateType) {
        this.coordinateType = coordinateType;
    }

    public TencentLocation getLastKnownLocation() {
        return lastKnown;
    }

    /**
     * Only isAllowGPS is read from the request; its interval and request level are ignored. The
     * SDK times its fixes by the interval and fills in address fields by the level.
     */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener, Looper looper) {
        handler = new Handler(looper);
        handler.post(() -> {
            Location fix = readDeviceFix(request == null || request.isAllowGPS());
            if (fix == null) {
                listener.onLocationChanged(null, ERROR_NO_FIX, "no location fix");
            } else {
                lastKnown = new DeviceLocation(fix);
                listener.onLocationChanged(lastKnown, TencentLocation.ERROR_OK, "");
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private Location readDeviceFix(boolean allowGps) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) {
            return null;
        }
        try {
            Location fix = allowGps ? lm.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
            return fix != null ? fix : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A device fix with coordinates only; there is no address lookup behind it. */
    private static class DeviceLocation implements TencentLocation {
        private final Location fix;

        DeviceLocation(Location fix) {
            this.fix = fix;
        }

        public String getCity() { return ""; }
        public double getLatitude() { return fix.getLatitude(); }
        public double getLongitude() { return fix.getLongitude(); }
        public double getAltitude() { return fix.getAltitude(); }
        public float getAccuracy() { return fix.getAccuracy(); }
        public String getName() { return ""; }
        public String getAddress() { return ""; }
        public String getNation() { return ""; }
        public String getProvince() { return ""; }
        public String getDistrict() { return ""; }
        public String getTown() { return ""; }
        public String getVillage() { return ""; }
        public String getStreet() { return ""; }
        public String getStreetNo() { return ""; }
        public List<TencentPoi> getPoiList() { return Collections.emptyList(); }
    }
}
