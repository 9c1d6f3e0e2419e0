// Stand-in for the location SDK (com.tencent.map.geolocation), which is not served: receives fixes.
package com.tencent.map.geolocation;

public interface TencentLocationListener {

    void onLocationChanged(TencentLocation location, int error, String reason);

    void onStatusUpdate(String name, int status, String desc);
}
