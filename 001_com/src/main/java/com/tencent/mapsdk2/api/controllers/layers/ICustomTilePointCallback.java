/*
 * Receives point results when a custom tile loads and a notice when it is released, both keyed by
 * layer and tile id.
 */
package com.tencent.mapsdk2.api.controllers.layers;

import com.tencent.mapsdk2.api.models.layers.CustomTilePointQueryResult;

import java.util.List;

public interface ICustomTilePointCallback {
    public void onCustomTilePointLoaded(int layerID, String tileID, List<CustomTilePointQueryResult> results);

    public void onCustomTileReleased(int layerID, String tileID);
}
