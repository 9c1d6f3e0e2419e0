// Stand-in for the Tencent map SDK's tile source type (not served): a custom tile layer's
// provider; no tiles are fetched here.
package com.tencent.mapsdk.raster.model;

public interface TileProvider {
}
