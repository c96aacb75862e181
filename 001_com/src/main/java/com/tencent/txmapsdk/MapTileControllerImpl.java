/*
 * Forwards tile overlay operations to the engine, most of them to its traffic manager and the
 * enable flag and tile content to its map settings. Each method returns 0, null or false, or does
 * nothing, when no engine controller was given.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.TileController;
import com.tencent.mapsdk2.api.listeners.callbacks.ITileOverlayCallback;
import com.tencent.mapsdk2.api.models.tile.TXTile;

public class MapTileControllerImpl implements TileController {

    public MapEngineController map;

    public MapTileControllerImpl(MapEngineController mapEngineController) {
        this.map = mapEngineController;
    }

    @Override
    public long addTileOverlay(boolean isSyncLoad, ITileOverlayCallback callback) {
        // Returns 0 as the overlay id when there is no engine.
        if (map == null) return 0;
        return map.getTrafficManager().createOverlay(isSyncLoad, callback);
    }

    @Override
    public int[] getTileOverlayDataLevelRange(long id) {
        if (map == null) return null;
        // The data level range comes from getOverlayIndices, and the priority and render layer
        // below come from getOverlayState and getOverlayZoom.
        return map.getTrafficManager().getOverlayIndices(id);
    }

    @Override
    public int getTileOverlayPriority(long id) {
        if (map == null) return 0;
        return map.getTrafficManager().getOverlayState(id);
    }

    @Override
    public int getTileOverlayRenderLayer(long id) {
        if (map == null) return 0;
        return map.getTrafficManager().getOverlayZoom(id);
    }

    @Override
    public boolean isTileOverlayEnabled() {
        if (map == null) return false;
        return map.getMapSettings().isTileOverlayEnabled();
    }

    @Override
    public void reloadTileOverlay(long id) {
        if (map == null) return;
        map.getTrafficManager().refreshOverlay(id);
    }

    @Override
    public void removeTileOverlay(long id) {
        if (map == null) return;
        map.getTrafficManager().removeOverlay(id);
    }

    @Override
    public void setTileOverlayContent(long id, TXTile txTile) {
        if (map == null) return;
        // The tile index is packed as x, y, z in that order and sent with the tile bitmap
        // converted to bytes.
        int[] index = {txTile.getX(), txTile.getY(), txTile.getZ()};
        map.getMapSettings().setTileOverlayContent(id, txTile.getBitmap().toBytes(), index);
    }

    @Override
    public void setTileOverlayDataLevelRange(long id, int low, int high) {
        if (map == null) return;
        map.getTrafficManager().setTileBounds(id, low, high);
    }

    @Override
    public void setTileOverlayEnabled(boolean enable) {
        if (map == null) return;
        map.getMapSettings().setTileOverlayEnabled(enable);
    }

    @Override
    public void setTileOverlayPriority(long id, int priority) {
        if (map == null) return;
        map.getTrafficManager().setOverlayState(id, priority);
    }

    @Override
    public void setTileOverlayRenderLayer(long id, int layer) {
        if (map == null) return;
        map.getTrafficManager().setTileLevel(id, layer);
    }

    @Override
    public void setTileOverlaySearchDepthAndLevelOffset(long id, int maxSearchDepth, int maxLevelOffset) {
        if (map == null) return;
        map.getTrafficManager().updateOverlay(id, maxSearchDepth, maxLevelOffset);
    }

    @Override
    public void setTileOverlayVisibleLevelRange(long id, int low, int high) {
        if (map == null) return;
        // The visible level range goes to setOverlayRange, while the data level range goes to
        // setTileBounds.
        map.getTrafficManager().setOverlayRange(id, low, high);
    }
}
