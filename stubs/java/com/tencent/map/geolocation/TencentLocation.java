// Stand-in for the location SDK (com.tencent.map.geolocation), which is not served: one position
// fix, as the app reads it.
package com.tencent.map.geolocation;

import java.util.List;

public interface TencentLocation {

    int ERROR_OK = 0;

    String getCity();

    double getLatitude();

    double getLongitude();

    double getAltitude();

    float getAccuracy();

    String getName();

    String getAddress();

    String getNation();

    String getProvince();

    String getDistrict();

    String getTown();

    String getVillage();

    String getStreet();

    String getStreetNo();

    List<TencentPoi> getPoiList();
}
