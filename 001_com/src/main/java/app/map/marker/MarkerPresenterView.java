/*
 * Presenter callbacks the marker click handler relies on: a readiness check, a POI type filter and
 * two ways to show a tapped POI.
 */
package app.map.marker;

import app.host.TtsCapableView;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.pangu.searchbiz.PoiInfo;

public interface MarkerPresenterView extends TtsCapableView {
    boolean isReady();

    boolean isSupportedType(String source);

    void showPoiCard(Marker marker, PoiInfo poiInfo, float x, float y);

    void showSelectedPoi(Marker marker, PoiInfo poiInfo, float x, float y);
}
