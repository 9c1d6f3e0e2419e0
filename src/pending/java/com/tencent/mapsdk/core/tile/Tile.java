package com.tencent.mapsdk.core.tile;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.tencent.mapsdk.core.overlay.impl.TileOverlayConfig;
import com.tencent.mapsdk.raster.model.TileData;
import com.tencent.mapsdk.raster.model.TileProvider;

import java.util.Comparator;

/**
 * One image for one source at x, y and zoom.
 */
public final class Tile {
    private static final Comparator<Tile> alphaComparator = new AlphaComparator((byte) 0);
    private final int x;
    private final int y;
    private final int zoom;
    private Bitmap bitmap;
    private TileProvider provider;
    private MapTile.Source origin;
    private TileOverlayConfig source;
    private String key;
    /**
     * Volatile so a thread other than the one that recycled it sees the flag.
     */
    private volatile boolean recycled = false;

    /**
     * Overlay tiles are tagged CUSTOMER and keyed by the config name.
     */
    public Tile(TileOverlayConfig source1, int tileX, int tileY, int zoom) {
        this(source1.getTileProvider(), tileX, tileY, zoom, MapTile.Source.CUSTOMER, source1.getName());
        source = source1;
        source.isFadeIn();
    }

    public Tile(TileProvider provider, int x, int y, int zoom, MapTile.Source origin, String key) {
        this.provider = provider;
        this.x = x;
        this.y = y;
        this.zoom = zoom;
        this.key = key;
        this.origin = origin;
    }

    public static Comparator<Tile> alphaComparator() {
        return alphaComparator;
    }

    public final void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public final String getKey() {
        return key;
    }

    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Returns null when the provider has no data or throws. The exception is not propagated.
     */
    public final byte[] loadData() {
        TileData data;
        try {
            data = provider.getTile(x, y, zoom);
            if (data != null)
                return data.getData();
        } catch (Exception e) {
            new StringBuilder("get tile raises exception:").append(e.getMessage());
        }
        return null;
    }

    /**
     * Only overlay tiles carry a z-index. Base tiles return negative infinity so they sort below
     * every overlay.
     */
    public final float getAlpha() {
        if (source != null)
            return source.getZIndex();
        else
            return Float.NEGATIVE_INFINITY;
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final int getZoom() {
        return zoom;
    }

    public final void recycle() {
        recycled = true;
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        bitmap = null;
    }

    public final boolean isRecycled() {
        return recycled;
    }

    /**
     * A hidden overlay counts as not drawn, which makes MapTile.draw return false. Base tiles have
     * no config and are never hidden.
     */
    public final boolean draw(Canvas canvas) {
        if (!(source == null || source.isVisible()))
            return false;
        if (bitmap != null && !bitmap.isRecycled())
            try {
                canvas.drawBitmap(bitmap, 0, 0, null);
                return true;
            } catch (Exception e) {
                // A bitmap that fails to draw is dropped, so later draws return false until a new
                // one is set.
                if (bitmap != null && !bitmap.isRecycled())
                    bitmap.recycle();
                bitmap = null;
            }
        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder(128).append(x).append("_").append(y).append("_").append(zoom).append("_").append(origin).append("_").append(provider.getClass().getCanonicalName()).toString();
    }

    static final class AlphaComparator implements Comparator {

        private AlphaComparator() {
        }

        AlphaComparator(byte byte0) {
            this();
        }

        @Override
        public final int compare(Object obj1, Object obj2) {
            Tile tile1 = (Tile) obj1;
            Tile tile2 = (Tile) obj2;
            if (tile1 == null)
                return -1;
            if (tile2 == null)
                return 1;
            return Float.compare(tile1.getAlpha(), tile2.getAlpha());
        }
    }
}
