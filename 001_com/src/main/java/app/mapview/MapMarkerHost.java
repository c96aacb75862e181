/*
 * Abstracts the map view operations a presenter needs: adding and removing markers, and applying
 * building light info with an integer type.
 */
package app.mapview;

import com.tencent.mapsdk2.api.models.data.BuildingLightInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;

public interface MapMarkerHost {

    Marker addMarker(MarkerOptions markerOptions);

    void removeMarker(Marker marker);

    void setBuildingLightInfo(BuildingLightInfo buildingLightInfo, int type);
}
