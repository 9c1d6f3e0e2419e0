package com.tencent.intoo.lib.lbs;

import android.content.Context;
import android.os.Looper;

import com.tencent.component.utils.LogUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;

import java.lang.ref.WeakReference;
import java.util.List;

public class GpsHelper {

    private WeakReference<GpsListener> listenerRef;
    private TencentLocationManager locationManager;
    /**
     * Held weakly so the helper does not keep the context alive.
     */
    private WeakReference<Context> mContextRef;

    private boolean locationReady;

    public interface GpsListener {
        void onSuccess(LbsLocation location);

        void onFailed(String errMsg, LbsLocation location);
    }

    /**
     * If the context is already gone or setup throws, locationReady stays false and setListener
     * never starts updates.
     */
    public GpsHelper(Context context) {
        mContextRef = new WeakReference<>(context);
        boolean locationReady = initLocationManager();
        this.locationReady = locationReady;
        LogUtil.i("GpsHelper", "initLocationManager success: " + locationReady);
    }

    private boolean initLocationManager() {
        try {
            Context context = mContextRef.get();
            if (context != null) {
                // Coordinates come back in GCJ-02, not WGS-84.
                locationManager = TencentLocationManager.getInstance(context);
                locationManager.setCoordinateType(TencentLocationManager.COORDINATE_TYPE_GCJ02);
                return true;
            }
        } catch (NullPointerException e) {
            LogUtil.i("GpsHelper", "initLocationManager NullPointerException: ", e);
        } catch (IllegalArgumentException e) {
            LogUtil.i("GpsHelper", "initLocationManager IllegalArgumentException: ", e);
        }
        return false;
    }

    /**
     * The listener is held weakly, so the caller must keep its own reference or results are
     * dropped.
     */
    public void setListener(GpsListener listener) {
        this.listenerRef = new WeakReference<>(listener);
        if (locationReady) {
            requestLocationUpdates();
        }
    }

    private void requestLocationUpdates() {
        // Asks for updates every 5000 ms at request level 4, but the listener stops after the
        // first result, making this a one-shot request.
        TencentLocationRequest request = TencentLocationRequest.create().setInterval(5000)
                .setAllowGPS(true).setQQ("10001").setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        if (locationManager != null) {
            int code = locationManager.requestLocationUpdates(request, locationListener, Looper.getMainLooper());
            LogUtil.i("GpsHelper", "doRequestLocation request code: " + code);
        } else {
            LogUtil.i("GpsHelper", "doRequestLocation failed, mLocationManager is null.");
        }
    }

    public void stopLocationUpdates() {
        if (locationManager != null) {
            LogUtil.i("GpsHelper", " stop location");
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Returns an empty string when no last known location is available.
     */
    public String getCity() {
        TencentLocation location = getLastKnownLocation();
        return location == null ? "" : location.getCity();
    }

    public TencentLocation getLastKnownLocation() {
        return locationManager == null ? null : locationManager.getLastKnownLocation();
    }

    private TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation tencentLocation, int error, String reason) {
            // Removed before dispatching, so exactly one result, success or failure, reaches the
            // listener per request.
            stopLocationUpdates();
            if (error == TencentLocation.ERROR_OK) {
                // The description is built only for logging; poi level lists at most the first
                // three POIs.
                String desc = buildLocationDescription(tencentLocation, TencentLocationRequest.REQUEST_LEVEL_POI);
                GpsListener listener = listenerRef.get();
                LogUtil.i("GpsHelper", "onLocationChanged success: " + desc + " listener is By GC: " + (listener == null));
                if (listener != null) {
                    listener.onSuccess(new LbsLocation(tencentLocation));
                }
            } else {
                String desc = "定位失败" + reason;
                GpsListener listener = listenerRef.get();
                LogUtil.i("GpsHelper", "onLocationChanged failed: " + desc + " listener is By GC: " + (listener == null));
                if (listener != null) {
                    // On failure the location passed may be null; LbsLocation returns defaults in
                    // that case.
                    listener.onFailed(desc, new LbsLocation(tencentLocation));
                }
            }
        }

        @Override
        public void onStatusUpdate(String name, int status, String desc) {

        }
    };

    /**
     * Level 1 adds name and address; levels 3, 4 and 7 add administrative fields; any other level
     * gives only coordinates and accuracy.
     */
    private static String buildLocationDescription(TencentLocation location, int requestLevel) {
        StringBuilder desc = new StringBuilder();
        desc.append("latitude=").append(location.getLatitude()).append(",");
        desc.append("longitude=").append(location.getLongitude()).append(",");
        desc.append("altitude=").append(location.getAltitude()).append(",");
        desc.append("accuracy=").append(location.getAccuracy()).append(",");
        switch (requestLevel) {
            case TencentLocationRequest.REQUEST_LEVEL_NAME:
                desc.append("name=").append(location.getName()).append(",");
                desc.append("address=").append(location.getAddress()).append(",");
                break;
            case TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA:
            case TencentLocationRequest.REQUEST_LEVEL_POI:
            case 7:
                desc.append("nation=").append(location.getNation()).append(",");
                desc.append("province=").append(location.getProvince()).append(",");
                desc.append("city=").append(location.getCity()).append(",");
                desc.append("district=").append(location.getDistrict()).append(",");
                desc.append("town=").append(location.getTown()).append(",");
                desc.append("village=").append(location.getVillage()).append(",");
                desc.append("street=").append(location.getStreet()).append(",");
                desc.append("streetNo=").append(location.getStreetNo()).append(",");

                if (requestLevel == TencentLocationRequest.REQUEST_LEVEL_POI) {
                    List<TencentPoi> poiList = location.getPoiList();
                    int poiCount = poiList.size();
                    for (int i = 0; i < 3 && i < poiCount; i++) {
                        desc.append("\n").append("poi[" + i + "]=")
                                .append(buildPoiDescription(poiList.get(i)))
                                .append(",");
                    }
                }
                break;
            default:
                break;
        }
        return desc.toString();
    }

    private static String buildPoiDescription(TencentPoi poi) {
        StringBuilder desc = new StringBuilder();
        desc.append("name=").append(poi.getName()).append(",");
        desc.append("address=").append(poi.getAddress()).append(",");
        desc.append("catalog=").append(poi.getCatalog()).append(",");
        desc.append("distance=").append(poi.getDistance()).append(",");
        desc.append("latitude=").append(poi.getLatitude()).append(",");
        desc.append("longitude=").append(poi.getLongitude()).append(",");
        return desc.toString();
    }
}
