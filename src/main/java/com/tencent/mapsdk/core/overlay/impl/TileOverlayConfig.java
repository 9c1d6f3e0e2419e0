package com.tencent.mapsdk.core.overlay.impl;

import com.tencent.mapsdk.raster.model.TileProvider;

/**
 * Settings for one custom tile layer. Equality compares id alone, so id must be set on the
 * receiver before equals is called.
 */
public final class TileOverlayConfig {
    private static int sCount = 0;
    /**
     * 图层叠加顺序
     */
    private float zIndex;
    private TileProvider tileProvider;
    /**
     * 瓦片图层是否可见
     */
    private boolean visible;
    /**
     * 瓦片图层的id
     */
    private String id;
    /**
     * 瓦片图层的名称 用作瓦片的key
     */
    private String name;
    private boolean fadeIn;

    /**
     * Tile.getAlpha uses this value as the draw-order key, and it is kept as a float for that
     * reason.
     */
    public final float getZIndex() {
        return zIndex;
    }

    public final TileProvider getTileProvider() {
        return tileProvider;
    }

    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final boolean equals(Object object) {
        if (object != null && object instanceof TileOverlayConfig) {
            TileOverlayConfig tileOverlayConfig = (TileOverlayConfig) object;
            return id.equals(tileOverlayConfig.id);
        }
        return false;
    }

    public final String getName() {
        return name;
    }

    public final boolean isFadeIn() {
        return fadeIn;
    }
}
