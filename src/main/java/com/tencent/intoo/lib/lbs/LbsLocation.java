package com.tencent.intoo.lib.lbs;

import com.tencent.map.geolocation.TencentLocation;

public class LbsLocation {
    private TencentLocation location;

    /**
     * A null location is allowed; the getters below fall back to defaults.
     */
    public LbsLocation(TencentLocation location) {
        this.location = location;
    }

    public String getCityName() {
        return location != null ? location.getCity() : "";
    }

    /**
     * With no location, latitude and longitude read as 0, which cannot be told apart from a real
     * zero coordinate.
     */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }
}
