package com.tencent.mapsdk.core.tile;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PointF;

import com.tencent.mapsdk.core.CoverageArea;
import com.tencent.mapsdk.core.geo.MercatorMath;
import com.tencent.mapsdk.core.geo.MercatorPoint;
import com.tencent.mapsdk.core.map.MapContext;
import com.tencent.mapsdk.core.map.MapProjection;
import com.tencent.mapsdk.core.overlay.impl.TileOverlayConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps three layers of cells. previousTiles is at the current zoom, currentTiles is at a cache
 * zoom two levels coarser, and pendingTiles holds the previous zoom after a one-level step. They
 * are drawn coarse to fine.
 */
public class TileRenderer {
    private int cacheLevel = 0;
    private List<TileOverlayConfig> configs;
    private MapContext map;
    private MapProjection projection;
    ArrayList<MapTile> currentTiles = null;
    ArrayList<MapTile> previousTiles = null;
    ArrayList<MapTile> pendingTiles = null;
    TileLoader markers;
    private PaintFlagsDrawFilter drawFilter;

    public TileRenderer(MapContext map) {
        this.map = map;
        this.projection = map.getProjection();
        this.markers = new TileLoader(map);
        this.configs = new ArrayList<>();
    }

    /**
     * Frees every cell's bitmaps and empties the list. A null list is ignored.
     */
    private static void recycleAll(ArrayList<MapTile> tiles) {
        if (tiles == null) {
            return;
        }
        for (MapTile mapTile : tiles) {
            mapTile.recycleTiles();
        }
        tiles.clear();
    }

    /**
     * Scales a layer from its own zoom to the view zoom around the screen center. Example: view
     * level 12 with a layer at 10 gives scale 4 times the zoom scale, and a layer at 13 gives 0.5
     * times. A null or empty layer returns true.
     */
    private boolean drawLayer(Canvas canvas, ArrayList<MapTile> tiles) {
        double scaleRatio = projection.getZoomState().getScale();
        PointF mapOrigin = projection.getScreenCenter();
        boolean tilesDraw = true;
        if (tiles != null && tiles.size() > 0) {
            int tileZoom = tiles.get(0).getZoom();
            int requestZoom = projection.getZoomState().getLevel();
            // Large tiles sit one level lower, matching the zoom used in update.
            if (map.getTileSettings().isLargeTiles()) {
                requestZoom--;
            }

            double scale = scaleRatio;
            int diff = requestZoom - tileZoom;
            scale *= Math.pow(2, diff);

            // Exactly 1 skips the save, concat and restore.
            if (scale != 1) {
                Matrix matrix = new Matrix();
                canvas.save();
                matrix.reset();
                matrix.postScale((float) scale, (float) scale, mapOrigin.x, mapOrigin.y);
                canvas.concat(matrix);
            }
            for (MapTile mapTile : tiles) {
                tilesDraw &= mapTile.draw(canvas);
            }
            if (scale != 1)
                canvas.restore();
        }
        return tilesDraw;
    }

    /**
     * Moves loaded Tiles from matching old cells into the fresh ones and removes those matches
     * from drawTiles. Fresh cells with no match, or whose carried tiles lack a bitmap, go to
     * useTiles. Old cells left unmatched are off screen and are recycled, with any exception
     * ignored. An empty fresh list returns before anything is recycled.
     */
    private static void diffTiles(ArrayList<MapTile> tiles, ArrayList<MapTile> drawTiles, ArrayList<MapTile> useTiles) {
        if (tiles != null) {
            if (tiles.size() == 0) {
                return;
            }
            for (int i = 0; i < tiles.size(); i++) {
                MapTile tile = tiles.get(i);
                if (tile != null) {
                    List<Tile> replacements = null;
                    if (drawTiles != null && drawTiles.size() > 0) {
                        for (int j = 0; j < drawTiles.size(); j++) {
                            MapTile mapTile = drawTiles.get(j);
                            if (mapTile.equals(tile)) {
                                replacements = mapTile.copyTiles();
                                drawTiles.remove(j);
                                break;
                            }
                        }
                    }
                    if ((replacements == null || tile.replaceTiles(replacements)) && useTiles != null)
                        useTiles.add(tile);
                }
            }
            if (drawTiles != null) {
                for (MapTile mapTile : drawTiles) {
                    if (mapTile != null && mapTile.copyTiles() != null) {
                        try {
                            mapTile.recycleTiles();
                        } catch (Exception e) {
                        }
                    }
                }
            }
        }
    }

    private ArrayList<MapTile> loadTiles(int zoom) {
        return buildTiles(projection.getCenter(), zoom, projection.getWidth(), projection.getHeight(), map.getTileSettings().getTileSize());
    }

    /**
     * Returns null for cells outside the 2^zoom grid or not overlapping the width × height view.
     * Example: tileSize 256, content x 100 and one column left gives x = -156, which still
     * overlaps because -156 + 256 > 0.
     */
    PointF computeTileOrigin(int tileX, int tileY, int requestTileX, int requestTileY, PointF contentOrigin, int width, int height, int tileSize, int zoom) {
        PointF tileOrigin = new PointF();
        if (!(tileX < 0 || tileY < 0 || tileX >= Math.pow(2, zoom) || tileY >= Math.pow(2, zoom))) {
            tileOrigin.x = contentOrigin.x + (tileX - requestTileX) * tileSize;
            tileOrigin.y = contentOrigin.y + (tileY - requestTileY) * tileSize;
            if (tileOrigin.x + tileSize > 0 && tileOrigin.x < width && tileOrigin.y + tileSize > 0) {
                if (!(tileOrigin.y >= height)) {
                    return tileOrigin;
                }
            }
        }
        return null;
    }

    public ArrayList<MapTile> buildTiles(MercatorPoint bounds, int zoom, int width, int height, int tileSize) {
        // With large tiles the resolution is taken one level finer, mirroring the zoom decrement
        // in update.
        double resolution = MercatorMath.resolution(zoom + (map.getTileSettings().isLargeTiles() ? 1 : 0));
        MapTile.Source source = map.getTileSettings().getSource();
        // 2.003750834E7 为墨卡托投影的半周长
        double dx = bounds.getX() - -2.003750834E7;
        double dy = 2.003750834E7 - bounds.getY();
        double tileActualSize = tileSize * resolution;
        // The cast truncates toward zero. This gives the containing cell while the center lies
        // inside the world bounds, where dx and dy are non-negative.
        int x = (int) (dx / tileActualSize);
        int y = (int) (dy / tileActualSize);
        MercatorPoint actualBounds = new MercatorPoint(2.003750834E7 - y * tileSize * resolution, -2.003750834E7 + x * tileSize * resolution);

        PointF screenOrigin = projection.getScreenCenter();

        PointF centerTileOrigin = new PointF();
        // Screen offset of the center cell, equal to the Mercator offset divided by resolution. Y
        // is subtracted because screen y grows downward.
        centerTileOrigin.x = (float) ((actualBounds.getX() - bounds.getX()) / resolution + screenOrigin.x);
        centerTileOrigin.y = (float) (screenOrigin.y - (actualBounds.getY() - bounds.getY()) / resolution);
        MapTile centerTile = new MapTile(map, x, y, zoom, source, configs);
        centerTile.setOrigin(centerTileOrigin);

        ArrayList<MapTile> tiles = new ArrayList<>();
        tiles.add(centerTile);

        // 以中心瓦片为起点逐圈向外扩展，直到某一圈没有可见瓦片
        boolean loadGrid;
        // Ring i covers rows y±i from x-i to x+i, corners included, plus columns x±i without the
        // corners. Example: i=1 gives 6+2=8 cells.
        for (int i = 1; ; i++) {
            loadGrid = false;
            for (int tileX = x - i; tileX <= x + i; tileX++) {
                PointF newTileOrigin = computeTileOrigin(tileX, y + i, x, y, centerTileOrigin, width, height, tileSize, zoom);
                if (newTileOrigin != null) {
                    if (!loadGrid) {
                        loadGrid = true;
                    }
                    MapTile mapTile = new MapTile(map, tileX, y + i, zoom, source, configs);
                    mapTile.setOrigin(newTileOrigin);
                    tiles.add(mapTile);
                }
                newTileOrigin = computeTileOrigin(tileX, y - i, x, y, centerTileOrigin, width, height, tileSize, zoom);
                if (newTileOrigin != null) {
                    if (!loadGrid) {
                        loadGrid = true;
                    }
                    MapTile mapTile = new MapTile(map, tileX, y - i, zoom, source, configs);
                    mapTile.setOrigin(newTileOrigin);
                    tiles.add(mapTile);
                }
            }
            for (int tileY = y + i - 1; tileY > y - i; tileY--) {
                PointF newTileOrigin = computeTileOrigin(x + i, tileY, x, y, centerTileOrigin, width, height, tileSize, zoom);
                if (newTileOrigin != null) {
                    if (!loadGrid) {
                        loadGrid = true;
                    }
                    MapTile mapTile = new MapTile(map, x + i, tileY, zoom, source, configs);
                    mapTile.setOrigin(newTileOrigin);
                    tiles.add(mapTile);
                }

                newTileOrigin = computeTileOrigin(x - i, tileY, x, y, centerTileOrigin, width, height, tileSize, zoom);
                if (newTileOrigin != null) {
                    if (!loadGrid) {
                        loadGrid = true;
                    }
                    MapTile mapTile = new MapTile(map, x - i, tileY, zoom, source, configs);
                    mapTile.setOrigin(newTileOrigin);
                    tiles.add(mapTile);
                }
            }
            // The first ring with no visible cell ends the search, because cells further out are
            // further from the view.
            if (!loadGrid)
                return tiles;
        }
    }

    public void release() {
        recycleAll(currentTiles);
        recycleAll(previousTiles);
        recycleAll(pendingTiles);

        markers.release();
    }

    /**
     * Unless updateSource is set, the source is picked as follows: map type 2 gives SATELLITE; an
     * enabled external source that is forced, or above level 6 outside the coverage area, gives
     * GOOGLE; otherwise TENCENT. A change empties all three layers and resets the tile size to
     * 256, or 512 with large tiles.
     */
    public void update(boolean updateSource) {
        if (!updateSource) {
            MapTile.Source source = MapTile.Source.TENCENT;
            if (map.getMapType() == 2) {
                source = MapTile.Source.SATELLITE;
            } else if ((map.isExternalSourceEnabled() && CoverageArea.isExternalForced()) || (map.isExternalSourceEnabled()
                    && projection.getZoomState().getLevel() > 6 && !CoverageArea.contains(projection.getCenter().getX(), projection.getCenter().getY()))) {
                source = MapTile.Source.GOOGLE;
            }
            if (map.getTileSettings().getSource() != source) {
                map.getTileSettings().setSource(source);
                if (currentTiles != null) {
                    currentTiles.clear();
                }
                if (previousTiles != null) {
                    previousTiles.clear();
                }
                if (pendingTiles != null) {
                    pendingTiles.clear();
                }
                int tileSize = 256;
                if (map.getTileSettings().isLargeTiles()) {
                    tileSize = 512;
                }
                map.getTileSettings().setTileSize(tileSize);
            }
        }

        int zoom = projection.getZoomState().getLevel();
        if (map.getTileSettings().isLargeTiles()) {
            zoom--;
        }

        // Clamped to the minimum zoom. When the clamp makes it equal to zoom, no cache layer is
        // loaded.
        int cacheZoom = zoom - 2;
        if (cacheZoom < map.getMapController().getZoomLimits().getMinZoom())
            cacheZoom = map.getMapController().getZoomLimits().getMinZoom();

        // Captured before previousTiles is reassigned below, so the old layer stays reachable. -1
        // marks an empty layer.
        ArrayList<MapTile> tiles2 = null;
        int previousZoom = -1;
        if (previousTiles != null && previousTiles.size() > 0) {
            previousZoom = previousTiles.get(0).getZoom();
            tiles2 = previousTiles;
        }

        // 缩放级别变化时复用已加载的图层
        int zoomDiff = previousZoom - zoom;
        // On a zoom change, existing layers are reassigned so their loaded tiles are reused. Only
        // a one-level step keeps the old main layer as pendingTiles. Example: 10→11 keeps the
        // zoom-10 cells to draw beneath the new ones.
        if (zoomDiff != 0) {
            ArrayList<MapTile> tiles3 = null;
            int currentZoom = -1;
            if (currentTiles != null && currentTiles.size() > 0) {
                currentZoom = currentTiles.get(0).getZoom();
                tiles3 = currentTiles;
            }
            ArrayList<MapTile> tiles4 = null;
            int pendingZoom = -1;
            if (pendingTiles != null && pendingTiles.size() > 0) {
                pendingZoom = pendingTiles.get(0).getZoom();
                tiles4 = pendingTiles;
            }

            if (zoom == pendingZoom && pendingZoom != -1) {
                previousTiles = tiles4;
            } else if (zoom == currentZoom && currentZoom != -1) {
                previousTiles = tiles3;
            }

            if (cacheZoom == pendingZoom && pendingZoom != -1) {
                currentTiles = tiles4;
            } else if (cacheZoom == previousZoom && previousZoom != -1) {
                currentTiles = tiles2;
            }

            if (Math.abs(zoomDiff) == 1) {
                pendingTiles = tiles2;
            }
        }

        ArrayList<MapTile> newTiles = new ArrayList<>();
        if (cacheZoom != zoom) {
            ArrayList<MapTile> tiles = loadTiles(cacheZoom);
            diffTiles(tiles, currentTiles, newTiles);
            currentTiles = tiles;
        }

        if (pendingTiles != null && pendingTiles.size() > 0) {
            ArrayList<MapTile> tiles = loadTiles(pendingTiles.get(0).getZoom());
            // A null useTiles means pending cells are never queued for loading and only show tiles
            // already loaded.
            diffTiles(tiles, pendingTiles, null);
            pendingTiles = tiles;
        }

        ArrayList<MapTile> tiles = loadTiles(zoom);
        diffTiles(tiles, previousTiles, newTiles);
        previousTiles = tiles;

        // Queues the cache and main cells that still need bitmaps.
        markers.load(newTiles);

        map.getProjection().invalidate();
    }

    /**
     * Layers are drawn coarse to fine. The top layer is drawn with bitmap filtering on, through a
     * filter made once and reused. When it draws fully, the pending layer is no longer needed and
     * is cleared.
     */
    public boolean draw(Canvas canvas) {
        drawLayer(canvas, currentTiles);
        drawLayer(canvas, pendingTiles);

        if (drawFilter == null) {
            drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
        }
        canvas.setDrawFilter(drawFilter);
        boolean allTilesDrawn = drawLayer(canvas, previousTiles);
        canvas.setDrawFilter(null);
        if (allTilesDrawn) {
            if (pendingTiles != null) {
                pendingTiles.clear();
            }
            return true;
        }
        return false;
    }
}
