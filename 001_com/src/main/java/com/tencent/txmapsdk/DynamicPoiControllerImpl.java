/*
 * Passes dynamic POI operations, each keyed by an integer group, straight to the map settings of a
 * weakly referenced MapEngineController. Clearing, toggling visibility and writing each act on one
 * group at a time, and each call does nothing once the controller has been collected.
 */
package com.tencent.txmapsdk;

import com.tencent.mapsdk2.api.controllers.layers.DynamicPoiController;
import com.tencent.mapsdk2.api.models.data.DynamicPoiInfo;

import java.lang.ref.WeakReference;

public class DynamicPoiControllerImpl implements DynamicPoiController {

    public WeakReference<MapEngineController> mapRef;

    public DynamicPoiControllerImpl(MapEngineController mapRef) {
        this.mapRef = new WeakReference<>(mapRef);
    }

    @Override
    public void clearDynamicPoi(int group) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().clearDynamicPoi(group);
    }

    @Override
    public void setDynamicPoiVisible(int group, boolean visible) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().setDynamicPoiVisible(group, visible);
    }

    @Override
    public void writeDynamicPoi(int group, DynamicPoiInfo[] dynamicPoiInfos) {
        if (mapRef.get() == null) {
            return;
        }
        mapRef.get().getMapSettings().writeDynamicPoi(group, dynamicPoiInfos);
    }
}
