/*
 * Collects map interaction callbacks as empty methods in a concrete class, so a listener overrides
 * only the events it needs. The events run from POI, 3D model, indoor, outdoor parking, road
 * closure and overlay taps to raw touches.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.mapsdk2.api.models.data.PoiInfo;
import com.tencent.mapsdk2.api.models.data.RoadClosureInfo;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.List;

public class IMapEventListener {

    // poi点击
    public void onPoiClick(PoiInfo poiInfo) {

    }

    // 3D模型点击
    public void onObject3DPicked(Object3DInfo picedObject3DInfo, boolean isClickMark) {

    }

    // 地图点击
    public void onMapClick(int i, GeoCoordinate geoCoordinate) {

    }

    // 地图触控回调
    public void onTouchMap(MapEventInfo mapEventInfo) {

    }

    // 室内点击回调
    public void onIndoorClick(IndoorTappedInfo indoorInfo) {

    }

    // 室外停车场点击回调
    public void onOutdoorParkingTapped(OutdoorParkingTappedInfo outTapInfo) {

    }

    // 封路mark
    public void onRoadClosureMarkerClick(RoadClosureInfo roadClosure) {

    }

    // 覆盖物点击
    public boolean onOverlayClick(List<BaseOverlay> baseOverlay, float x, float y, int action) {
        // Without an override, every overlay click returns false. A subclass can return its own
        // result based on the overlay list, tap position and action.
        return false;
    }
}
