// Stand-in for the location SDK, which is not served: a fix as the app reads it. Nothing here
// produces a fix, so the app sees no location.
package com.tencent.map.geolocation;

public interface TencentLocation {
    String getCity();

    double getLatitude();

    double getLongitude();
}
