package com.tencent.mapsdk.core.tile;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.tencent.mapsdk.core.map.MapContext;
import com.tencent.mapsdk.core.overlay.impl.TileOverlayConfig;
import com.tencent.mapsdk.core.tile.naming.TileNames;
import com.tencent.mapsdk.core.tile.provider.TileProviders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One grid cell at one zoom. It holds the base tile followed by one Tile per overlay config.
 */
public final class MapTile {
    private final int x;
    private final int y;
    private final int zoom;
    private Source source = Source.TENCENT;
    private MapContext map;
    private PointF origin;
    /**
     * Both lists hold the same Tile objects. drawTiles is re-sorted on every draw, while tiles
     * keeps the base-first insertion order.
     */
    private List<Tile> tiles = new ArrayList<>();
    private List<Tile> drawTiles = new ArrayList<>();

    public MapTile(MapContext map, int tileX, int tileY, int zoom, Source source, List<TileOverlayConfig> tileOverlayConfigs) {
        this.map = map;
        this.x = tileX;
        this.y = tileY;
        this.zoom = zoom;
        this.source = source;
        Tile baseTile = new Tile(TileProviders.create(this.map, source), tileX, tileY, zoom, source, TileNames.keyFor(source));
        if (tiles.size() > 0) {
            tiles.set(0, baseTile);
            drawTiles.set(0, baseTile);
        } else {
            tiles.add(baseTile);
            drawTiles.add(baseTile);
        }
        if (tileOverlayConfigs != null && !tileOverlayConfigs.isEmpty()) {
            for (TileOverlayConfig tileOverlayConfig : tileOverlayConfigs) {
                addTile(tileOverlayConfig);
            }
        }
    }

    public final int getZoom() {
        return zoom;
    }

    public final void addTile(TileOverlayConfig tileOverlayConfig) {
        tiles.size();
        Tile tile = new Tile(tileOverlayConfig, x, y, zoom);
        tiles.add(tile);
        drawTiles.add(tile);
    }

    /**
     * Adopts tiles carried over from an equal cell. Returns true if any of them still lacks a
     * bitmap, so the caller queues this cell for loading. An empty list returns false.
     */
    public final boolean replaceTiles(List<Tile> updatedTiles) {
        boolean needRedraw = false;
        tiles.clear();
        tiles.addAll(updatedTiles);
        drawTiles.clear();
        drawTiles.addAll(updatedTiles);
        for (Tile tile : tiles) {
            if (tile.getBitmap() == null) {
                needRedraw = true;
                break;
            }
        }
        return needRedraw;
    }

    /**
     * Shallow copy: the Tile objects and their bitmaps stay shared.
     */
    public final List<Tile> copyTiles() {
        return new ArrayList<>(tiles);
    }

    public final void setOrigin(PointF origin) {
        this.origin = origin;
    }

    public final void recycleTiles() {
        for (Tile tile : tiles) {
            tile.recycle();
        }
    }

    /**
     * Cells are equal by x, y and zoom only. Source and tiles are ignored, so old and new cells
     * match even after a source change.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof MapTile)) {
            return false;
        }
        MapTile mapTile = (MapTile) object;
        if ((x == mapTile.x) && (y == mapTile.y) && (zoom == mapTile.zoom)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: x=3, y=5, zoom=4 gives 21+55+52=128.
        return 7 * x + 11 * y + 13 * zoom;
    }

    /**
     * setOrigin must be called first. Returns false if any tile did not draw, and returns true
     * when there are no tiles.
     */
    public final boolean draw(Canvas canvas) {
        boolean tilesDraw = true;
        if (tiles != null && tiles.size() > 0) {
            // The base tile's alpha is negative infinity, so it is drawn first and overlays with a
            // higher z-index are painted over it.
            Collections.sort(drawTiles, Tile.alphaComparator());
            canvas.save();
            canvas.translate(origin.x, origin.y);
            for (Tile tile : drawTiles) {
                tilesDraw &= tile.draw(canvas);
            }
            canvas.restore();
        }
        return tilesDraw;
    }

    @Override
    public final String toString() {
        return new StringBuilder(128).append("MapTile(").append(x).append(",").append(y).append(",").append(zoom).append(",").append(source).append(")").toString();
    }

    public enum Source {
        TENCENT, GOOGLE, SATELLITE, TRAFFIC, CUSTOMER;

        public static Source[] getAll() {
            return (Source[]) values().clone();
        }
    }
}
