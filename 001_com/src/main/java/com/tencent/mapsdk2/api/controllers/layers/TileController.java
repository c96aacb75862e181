/*
 * Declares the controller for tile overlays. addTileOverlay registers an overlay with its callback
 * and returns a long ID. Every other per-overlay method takes that ID to set level ranges, search
 * depth, priority, content or render layer, or to reload or remove the overlay. One flag switches
 * all tile overlays on or off.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.listeners.callbacks.ITileOverlayCallback;
import com.tencent.mapsdk2.api.models.tile.TXTile;

public interface TileController {

    long addTileOverlay(boolean isProjectionRect, ITileOverlayCallback tileCallback);

    void removeTileOverlay(long tileID);

    void setTileOverlayVisibleLevelRange(long tileID, int minVisible, int maxVisible);

    void setTileOverlayDataLevelRange(long tileID, int minData, int maxData);

    int[] getTileOverlayDataLevelRange(long tileID);

    void setTileOverlaySearchDepthAndLevelOffset(long tileID, int searchDepth, int levelOffset);

    void setTileOverlayEnabled(boolean enable);

    boolean isTileOverlayEnabled();

    void setTileOverlayPriority(long tileID, int priority);

    int getTileOverlayPriority(long tileID);

    void setTileOverlayContent(long tileID, TXTile content);

    void setTileOverlayRenderLayer(long tileID, int renderLayerType);

    void reloadTileOverlay(long tileID);

    int getTileOverlayRenderLayer(long tileID);
}
