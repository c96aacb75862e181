/*
 * Callback contract for map taps, with one method per target kind: blank area, map-SDK POI,
 * indoor, outdoor parking, search POI, and a 3D object with its selected flag.
 */
package map.poi;

import com.tencent.mapsdk2.api.controllers.OutdoorParkingTappedInfo;
import com.tencent.mapsdk2.api.listeners.click.IndoorTappedInfo;
import com.tencent.mapsdk2.api.models.data.Object3DInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface MapTapListener {
    void onMapBlankTapped();

    /**
     * Takes the map SDK's PoiInfo, unlike onPoiTapped, which takes the search-layer PoiInfo.
     */
    void onMapPoiTapped(com.tencent.mapsdk2.api.models.data.PoiInfo poiInfo);

    void onIndoorTapped(IndoorTappedInfo indoorTappedInfo);

    void onOutdoorParkingTapped(OutdoorParkingTappedInfo outdoorParkingTappedInfo);

    void onPoiTapped(PoiInfo poiInfo);

    void onObject3DTapped(Object3DInfo object3DInfo, boolean selected);
}
