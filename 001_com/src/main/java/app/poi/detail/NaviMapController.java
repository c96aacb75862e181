package app.poi.detail;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

/**
 * Map-side operations used by the POI detail flow.
 */
public interface NaviMapController {

    void showMessage(String msg);

    void showHint(String msg);

    void showError(String error);

    boolean isLoading();

    boolean isMapLocked();

    void resetMap();

    void refreshMapView();

    void zoomToRoute();

    boolean isNavigating();

    boolean isNaviActive();

    boolean isOverviewMode();

    void exitOverview();

    boolean isAnimating();

    void toggleTraffic();

    boolean isTrafficEnabled();

    /**
     * The parameter is named s; its meaning is not shown.
     */
    boolean isPoiSelected(String s);

    void hideMarker();

    void clearMarkers();

    boolean hasPoi(String poiId);

    boolean isPoiFavorite(String poiId);

    String getCurrentKeyword();

    boolean isFavoriteShown();

    boolean isDetailVisible();

    boolean isRouteReady();

    void updateBottomPanel();

    /**
     * resetState is passed through to the implementation along with the POI to display.
     */
    void showPoiDetail(CommonPoiInfo poi, boolean resetState);

    void hideRouteInfo();

    void showRouteResult(RouteResultNode result);

    boolean isSearching();

    boolean isRouteCalculating();

    void searchPoi(String keyword);

    void setKeyword(String keyword);

    void onSearchOpen();

    void onMapOverviewBtnClicked();

    void showMarkerInfo(Marker marker, PoiInfo poiInfo, float x, float y);

    void updateMarkerInfo(Marker marker, PoiInfo poiInfo, float x, float y);

    void clearRoutes();

    void refreshRoutes();

    void resetViewState();

    void resetRoute();

    boolean isMapReady();

    void restoreState(Bundle bundle);

    void saveState(Bundle outState);

    CommonPoiInfo getStartPoi();

    CommonPoiInfo getDestinationPoi();

    void cancelRoute();


    /**
     * Applies values from the args bundle to the view state.
     */
    void applyDefaults(Bundle args);

    void setDestination(CommonPoiInfo poi);

    void setVisible(boolean visible);

    void selectSubPoi(SubPoiInfo subPoiInfo);
}
