/*
 * Loads content for a requested tile, accepts tile bytes to write, and clears cached data.
 */
package com.tencent.mapsdk2.api.listeners.callbacks;

import com.tencent.mapsdk2.api.models.tile.TXTile;
import com.tencent.mapsdk2.api.models.tile.TXTileParam;

public interface ITileOverlayCallback {
    void onClearDataCache();
    TXTile onLoadTile(TXTileParam reqParam);
    void onWriteTile(TXTileParam reqParam, byte[] data);
}
