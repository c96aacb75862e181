/*
 * Contract for the route planning screen. Because it extends TtsCapableView, the same object also
 * offers TTS behaviour. The methods fall into a few groups: showing, selecting and clearing route
 * lists; starting route plans from POIs with optional waypoints and extra options; controlling the
 * map camera through scale levels and bounds; and toggling loading and busy states. Other methods
 * show POI details, dynamic POI data, energy use, route explanation tips and long-route
 * comparisons, or answer queries about the current routes, fragment and context. Implementations
 * decide the order of these steps; the interface puts none in place.
 */
package app.route;

import app.host.TtsCapableView;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.fendaren.FendaRenRouteCallBack;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface RouteSceneView extends TtsCapableView {
    void setRouteList(List<RouteVisitor> routes);

    <T> void showItems(List<T> data);

    void showLoading4();

    void hideLoading3();

    void showToast7Route(String routeId);

    void hideParkEntrySelection();

    void setBusy(boolean loading);

    /**
     * The argument order here is destination POI, start POI, waypoints.
     */
    void planRoute(CommonPoiInfo commonPoiInfo, CommonPoiInfo fromPoi, ArrayList<CommonPoiInfo> arrayList);

    void showRoutePlan(RoutePlanVisitor visitor, String cityName);

    void showNodsAreas(ArrayList<NodsArea> nodsAreas);
    void setShowTraffic(boolean show) ;

    void selectRoute(RouteVisitor selected);

    void updateScaleLevel(boolean isMulti, int screenWidth, boolean dynamicAjust);

    void onMarkerClicked(Marker marker);

    /**
     * Takes the target bounds, the padding around them, and flags for animation, multi-screen
     * checking and full screen.
     */
    void zoomToBounds(RectF bound, Rect padding, boolean animated, boolean checkForMultiScreen, boolean isFullScreen);
    boolean isRouteShown();

    int getRouteCount();

    void refreshRouteList();

    void hideRouteDetail();

    void showEnergyInfo(boolean isCharge, List<EnergyConsumeInfo> infos);

    boolean isNavigating();

    void setRouteButtonsVisible(boolean visible, boolean isNavi);

    void setSearchEnabled(boolean isDriving);

    void showRouteLabels(ArrayList<String> keywords, boolean isCharge);

    void setRouteTab(int vehicle);

    void setMapGestureEnabled(boolean enable);

    /**
     * Unlike planRoute, this takes start, end and waypoints in that order, plus extra route
     * options.
     */
    void planRouteWithPois(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> waypoints, CalculateRouteExtraBean routeExtra);

    int getSelectedRouteIndex();

    void showRouteOverview();

    /**
     * Complements getRouteCount, hasRoutes and getSelectedRouteIndex, which describe the same
     * route set.
     */
    List<RouteVisitor> getRoutes();

    boolean hasRoutes();

    void clearRoutes();

    void showLoading();
    void hideLoading();

    Context getContext();

    BaseNewFragment getCurrentFragment();

    boolean isRouteDetailShown();

    void showRouteExplain(RouteExplainTips explain);

    void hideRouteExplain();

    boolean isWeatherChecked();

    void showRoutes(List<RouteVisitor> routes, boolean select);

    void showPoiDetail(PoiInfo poi);

    void showRoutePlanResult(RoutePlanVisitor result);

    void requestRoute(String key, FendaRenRouteCallBack callback);

    /**
     * The list is marked nullable, so implementations must handle a null comparison list.
     */
    void showLongRouteCompare(@Nullable List<LongRouteCmpInfo> list);

    void showToast(String tips);

    void clearMap();

    void showPoiSearchResult(PoiInfo poi, String key, String city);

    void showDestinationSubPoiLayer(boolean visible);

    void showGeneralScaleLevelView();

    void showMiniAppNoticeView(MiniAppInfo miniAppInfo, String source);

    void showScaleLevelInListView();
    /**
     * Dynamic POI data comes as a map keyed by string, not as a list.
     */
    void showPoiDynamic(Map<String, PoiDynamic> data);

    void resetRouteView();

    void showPoiList(List<CommonPoiInfo> pois);

    String getRouteSummary();

    void onPreferenceChanged();
}
