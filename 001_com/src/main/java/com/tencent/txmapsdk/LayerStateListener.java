/*
 * Callbacks for a layer's updates and its start and stop events.
 */
package com.tencent.txmapsdk;

public interface LayerStateListener {
    void onLayerUpdated(MapLayer layer);

    void onStart();

    void onStop();
}
