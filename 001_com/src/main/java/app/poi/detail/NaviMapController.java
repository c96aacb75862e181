/*
 * Declares the operations a POI detail screen exposes over the map: queries of map, navigation,
 * search and route state; reactions to clicks on markers, via points and sub-POIs; route and
 * favorite changes; and saving or restoring state through Bundles. Only signatures are declared
 * here, so behaviour, threading and call order come from implementations.
 */
package app.poi.detail;

import android.os.Bundle;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

public interface NaviMapController {

    void showMessage(String msg);

    void startRouteToPoi(String keyword);

    void onActionButtonClick(String reportFrom);

    boolean hasPoiSubPoiInfo();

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

    boolean hasPoiAreaInfo();

    boolean isPoiSelected(String s);

    void hideMarker();

    void setMapCenter();

    boolean hasPoi(String poiId);

    boolean isFromMapClick(String from);

    String getCurrentKeyword();

    boolean isDestinationMode();

    boolean isDetailVisible();

    boolean shouldShowRouteButtons();

    void updateBottomPanel();

    void showPoiDetail(CommonPoiInfo poi, boolean resetState);

    void drawRouteIfReady();

    void onViaPointClick(RouteResultNode node);

    boolean isSearching();

    boolean isRouteCalculating();

    void searchPoi(String keyword);

    void onFavoriteChanged(String poiId);

    void onSearchOpen();

    void onMapOverviewBtnClicked();

    void handleMarkerClickSuccess(Marker marker, PoiInfo clickedPoi, float screenX, float screenY);

    void updateMarkerInfo(Marker marker, PoiInfo poiInfo, float x, float y);

    void clearRoutes();

    void changeFavoriteStatus();

    void resetViewState();

    void goBack();

    boolean isFavorite();

    void restoreState(Bundle bundle);

    /**
     * The interface fixes no order between onCreate, restoreState and applyDefaults; each just
     * receives a Bundle.
     */
    void onCreate(Bundle bundle);

    CommonPoiInfo getPoiInfo();

    CommonPoiInfo getDestinationPoi();

    void onBackToNavi();


    void applyDefaults(Bundle args);

    void setStartPoi(CommonPoiInfo fromPoi);

    void setDisabled(boolean disabled);

    void handleSubPoiClick(SubPoiInfo subPoiInfo);

    /**
     * Returns an ArrayList, the same list type that the route methods of NaviPoiController take
     * for via points.
     */
    ArrayList<CommonPoiInfo> getViaPointList();
}
