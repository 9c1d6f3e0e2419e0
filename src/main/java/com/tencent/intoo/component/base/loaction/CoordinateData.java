package com.tencent.intoo.component.base.loaction;

/**
 * A cached position: latitude and longitude, 0 where none is known.
 */
public class CoordinateData {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
