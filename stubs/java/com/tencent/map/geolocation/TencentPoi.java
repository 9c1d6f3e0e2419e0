// Stand-in for the location SDK (com.tencent.map.geolocation), which is not served: a place near
// a fix.
package com.tencent.map.geolocation;

public interface TencentPoi {

    String getName();

    String getAddress();

    String getCatalog();

    double getDistance();

    double getLatitude();

    double getLongitude();
}
