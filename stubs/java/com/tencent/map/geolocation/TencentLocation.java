// Stand-in for the location SDK (com.tencent.map.geolocation), which is not served: one position
// fix, as the app reads it.
package com.tencent.map.geolocation;

public interface TencentLocation {

    String getCity();

    double getLatitude();

    double getLongitude();
}
