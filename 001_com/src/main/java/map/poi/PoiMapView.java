/*
 * Map-facing operations a presenter needs from its view: readiness, the center coordinate,
 * favorite marker lookup and binding, focusing and selection, night mode and location state, on
 * top of TtsCapableView.
 */
package map.poi;

import app.host.TtsCapableView;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * PoiMapView 抽象了和地图/Marker 直接交互的职责。
 */
public interface PoiMapView extends TtsCapableView {

    boolean isMapReady();

    String getPerformanceUniqueId(String value);

    GeoCoordinate getCenterCoordinate();

    Marker findFavoriteMarker(PoiInfo poiInfo);

    void bindMarkerPoi(Marker marker, PoiInfo poiInfo);

    void refreshMap();

    void focusPoi(PoiInfo poiInfo);

    void clearSelection();

    void moveToPoi(String poiID);

    boolean isNightMode();

    void showPoiMarker(PoiInfo poiInfo);

    void showPoiPreview(PoiInfo poiInfo);

    boolean isLocationEnabled();
}
