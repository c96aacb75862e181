/*
 * Links tile overlays in a map engine to app callbacks. createOverlay registers an overlay with
 * the engine's map settings, records its id and stores its callback. loadTile and writeTile take
 * an int id and encoded parameters, decode them and pass them to that callback. The other methods
 * forward level, range, priority, reload and removal calls to the map settings, but only for ids
 * this bridge created. The engine is held weakly, so each engine-facing method does nothing, or
 * returns 0, null or Integer.MIN_VALUE, once the engine is gone.
 */
package com.tencent.txmapsdk;

import android.util.SparseArray;

import com.tencent.mapsdk2.api.listeners.callbacks.ITileOverlayCallback;
import com.tencent.mapsdk2.api.models.tile.TXTile;
import com.tencent.mapsdk2.api.models.tile.TXTileParam;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TileOverlayBridge {

    /**
     * Held weakly, so the bridge does not on its own keep the controller reachable.
     */
    public WeakReference<MapEngineController> engineRef;
    /**
     * Ids returned by createOverlay; each forwarding method checks that an id is in this list
     * before it reaches the engine.
     */
    public ArrayList<Long> overlayIds = new ArrayList<>();
    // Keyed by the overlay id truncated to int.
    public SparseArray<ITileOverlayCallback> callbacks;

    public TileOverlayBridge(MapEngineController engine) {
        engineRef = new WeakReference<>(engine);
    }

    /**
     * Returns 0 and registers nothing if the engine is gone; the callbacks map is created only on
     * first use.
     */
    public long createOverlay(boolean isGL, ITileOverlayCallback callback) {
        if (engineRef.get() == null) return 0;
        long id = engineRef.get().getMapSettings().addTileOverlay(isGL);
        if (callbacks == null) callbacks = new SparseArray<>();
        // The int key matches the int id that loadTile and writeTile receive.
        callbacks.put((int) id, callback);
        overlayIds.add(id);
        return id;
    }

    /**
     * Returns null if the parameters fail to decode, if no overlay was ever created, or if no
     * callback is stored for the id.
     */
    public TXTile loadTile(int id, byte[] params) {
        TXTileParam param = TXTileParam.fromBytes(params);
        if (param == null) return null;
        if (callbacks == null) return null;
        ITileOverlayCallback callback = callbacks.get(id);
        if (callback == null) return null;
        return callback.onLoadTile(param);
    }

    public void writeTile(int id, byte[] params, byte[] data) {
        // Null or empty data is dropped before decoding, so the callback only receives non-empty
        // tile bytes.
        if (data == null || data.length == 0) return;
        TXTileParam param = TXTileParam.fromBytes(params);
        if (param == null) return;
        if (callbacks == null) return;
        ITileOverlayCallback callback = callbacks.get(id);
        if (callback == null) return;
        callback.onWriteTile(param, data);
    }

    public void setTileLevel(long id, int level) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().setTileOverlayRenderLayer(id, level);
    }

    public void setTileBounds(long id, int lowerBound, int upperBound) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().setTileOverlayDataLevelRange(id, lowerBound, upperBound);
    }

    /**
     * Returns the engine's data level range for a known id, or null for an unknown id or a missing
     * engine.
     */
    public int[] getOverlayIndices(long id) {
        if (engineRef.get() == null) return null;
        if (overlayIds.contains(id)) return engineRef.get().getMapSettings().getTileOverlayDataLevelRange(id);
        return null;
    }

    public int getOverlayState(long id) {
        // Integer.MIN_VALUE signals an unknown id or a missing engine instead of a priority.
        if (engineRef.get() == null) return Integer.MIN_VALUE;
        if (overlayIds.contains(id)) return engineRef.get().getMapSettings().getTileOverlayPriority(id);
        return Integer.MIN_VALUE;
    }

    public void setOverlayState(long id, int state) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().setTileOverlayPriority(id, state);
    }

    public void setOverlayRange(long id, int lowerBound, int upperBound) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().setTileOverlayVisLevelRange(id, lowerBound, upperBound);
    }

    public int getOverlayZoom(long id) {
        if (engineRef.get() == null) return Integer.MIN_VALUE;
        if (overlayIds.contains(id)) return engineRef.get().getMapSettings().getTileOverlayRenderLayer(id);
        return Integer.MIN_VALUE;
    }

    /**
     * The two bounds are passed on as search depth and level offset.
     */
    public void updateOverlay(long id, int lowerBound, int upperBound) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().setSearchDepthAndLevelOffset(id, lowerBound, upperBound);
    }

    public void refreshOverlay(long id) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) engineRef.get().getMapSettings().reloadTileOverlay(id);
    }

    public void removeOverlay(long id) {
        if (engineRef.get() == null) return;
        if (overlayIds.contains(id)) {
            // The long argument boxes to Long, so this call removes the matching element and not
            // an element at that index.
            overlayIds.remove(id);
            engineRef.get().getMapSettings().removeTileOverlay(id);
            // Once the callback is removed, later loadTile calls for this id return null and
            // writeTile calls do nothing.
            if (callbacks != null) callbacks.remove((int) id);
        }
    }
}
