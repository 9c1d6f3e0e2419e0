package com.tencent.mapsdk.core.overlay;

import com.tencent.mapsdk.raster.model.OverlayPoint;

import java.util.List;

/**
 * A map layer whose opacity, z-order, flatness, visibility and tile points can be read and
 * changed.
 */
public interface Overlay extends FilterConfig {
    float getOpacity();

    int getZIndex();

    List<OverlayPoint> getTiles();

    boolean isFlat();

    boolean isVisible();

    void setFlat(boolean flat);

    void setOpacity(float opacity);

    void setTiles(List<OverlayPoint> tiles);

    void setVisible(boolean visible);

    void setZIndex(int zIndex);
}
