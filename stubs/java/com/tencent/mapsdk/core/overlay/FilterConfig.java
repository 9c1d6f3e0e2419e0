// Stand-in for the Tencent map SDK's overlay base (shrunk in the SDK, not served): the type every
// map layer is; the SDK's members are not called here.
package com.tencent.mapsdk.core.overlay;

public interface FilterConfig {
}
