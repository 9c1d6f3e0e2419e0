// Stand-in for the Tencent map SDK's overlay point (not served): the type of an overlay's tile
// points; no members are called here.
package com.tencent.mapsdk.raster.model;

public class OverlayPoint {
}
