/*
 * Declares the map-side operations for POI search on top of TtsCapableView. It covers drawing
 * results and markers, opening POI details, moving the camera, showing routes, the title bar,
 * weather and traffic notices, and supplying a Context through getContext.
 */
package poisearch;

import app.host.TtsCapableView;

import android.content.Context;
import android.graphics.RectF;
import android.util.SparseArray;

import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.NewFilter;
import com.tencent.pangu.searchbiz.PoiFilter;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.WeatherInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface SearchMapView extends TtsCapableView {

    void setRouteDetailVisible(boolean routeDetailVisible);

    void setMapOverviewBtnStatus(boolean status);

    /**
     * status carries per-POI heat levels and event history built by PoiEventStatus.create, which
     * is what getStatusText's verify labels are made from.
     */
    void showSearchResult(boolean clearMarkers, boolean isRouteKey, List<PoiInfo> poiInfoList, GeoCoordinate geoCoordinate, boolean resetMapCenter, PoiEventStatus status);

    void onTabSelected(int i);

    void clearRouteSelection();

    void addPoiMarker(PoiInfo poiInfo);

    void showPoiDetail(PoiInfo poiInfo);

    void refreshMapView();

    void showSearchHistory();

    void collapseBottomSheet();

    void showTrafficTip(boolean b, String s);

    void disableMapGesture();

    void showKeyword(String text);

    void hideKeyboard();

    void resetMapView();

    void hideTitleBar();

    void dismissLoading();

    /**
     * SearchResultView.computeBounds produces a RectF from a POI list in the form this takes.
     */
    void zoomToBounds(RectF bounds, boolean animate);

    void hideSearchHistory();

    void back();

    void hideRouteOverview();

    void showPoiMarkers(List<PoiInfo> pois);

    void applyExtraInfo(Map<String, JSONObject> extraInfo);

    void showCurrentLocation();

    void updateLocation();

    /**
     * extraParams maps an int key to a filter list, the same shape that
     * SearchResultView.buildFilters returns.
     */
    void searchWithFilters(String keyword, PoiFilter poiFilter, String city, SparseArray<ArrayList<NewFilter>> extraParams);

    void showWeatherInfo(ArrayList<WeatherInfo> weatherInfoResponses);

    void showMapOverview2();

    void hideRouteLoading3();

    void highlightRoutes(ArrayList<String> routes);

    void setSelectedRouteId(String insType);

    void showErrorToast();

    void onMapReady();

    Context getContext();

    void setTitle(String address);

    void updateTitleBar();

    void restoreMapState();
}
