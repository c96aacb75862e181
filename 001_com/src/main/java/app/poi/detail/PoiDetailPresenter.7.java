package app.poi.detail;

import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import app.navi.guide.NaviSceneManager;
import app.navi.view.RouteCalculateModel;
import app.util.EventReportManager;
import app.util.PoiUtils2;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import frequent.FrequentPoiManager;

import java.util.ArrayList;
import java.util.List;

import navi.biz.NaviEventManager;

import search.SearchPageBackStack;

import search3.SearchService2;

/**
 * PoiDetailPresenter
 * <p>
 * POI详情页Presenter，负责业务逻辑、地图交互、数据处理等。
 */
public class PoiDetailPresenter implements MapView2 {

    private static final String TAG = "PoiDetailPresenter";

    public final NaviPoiController view;

    // 数据服务
    public final SearchService2 searchService;
    public final FrequentPoiManager dataService;

    // SceneMap
    public final SceneMap sceneMap;

    // 参数相关
    public Bundle arguments;
    public String fromSource = "fromMain";
    public String editType = "none";
    public boolean isDestinationMode;

    // POI数据
    public CommonPoiInfo poiInfo;
    public String markerType;
    public String fromPage;
    public String searchCenterOverlayId;
    public RouteCalculateModel detailRecord;

    // 状态标记
    public boolean isFavorite = false;
    public String favoriteNickName = "";
    public boolean isRouteReady;
    public boolean hasBoundsPoints;
    public final AnimationParam animationParam = new AnimationParam();
    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    public boolean disabled = false;
    public ArrayList<SubPoiInfo> subPoiInfos;
    public ArrayList<GeoCoordinate> areaPoints;
    public PoiDynamic poiDynamic;
    public boolean dynamicLoading;
    public boolean fromSearch;
    public boolean isSetAsDestination;
    public boolean isFirstLoad = true;
    public float lastMapZoom = 0.0F;
    public Marker favoriteMarker;
    public CommonPoiInfo parentPoiInfo;
    public Marker parentMarker;
    public CommonPoiInfo centerPoiInfo = null;

    public String originalPoiName;

    @Override
    public void setStartPoi(CommonPoiInfo fromPoi) {
        TLog.i(TAG, "handleFromPoiClick");

        if (isRoadTripScene() || NaviSceneManager.getInstance().isRouteScene()){
            return;
        }

        view.closeMiniProgram();
        removeFavoriteIfHomeOrCompany();
        resetParentPoiInfo();
        this.centerPoiInfo = null;
        this.subPoiInfos = null;
        this.areaPoints = null;
        this.poiDynamic = null;
        setTrafficLayer(false);
        arguments.putString("from", "fromPoiClick");
        markerType = "Poi";
        view.hideRouteButtons();
        view.showLoadingForPoi();
        resetViewState();
        showBasicRichInfoView(fromPoi);
        view.resumeMapUpdates();
        view.setBottomPanelHeight(8);
        view.setTabIndex(8);
        view.setMapMode(8);
        // 查询poi详情首页
        if (fromPoi != null && !TextUtils.isEmpty(fromPoi.getPoiId())) {
            // The SP value is read with a default of false, so a missing key counts as false; it
            // is passed on as the favorite-state flag for this POI.
            Boolean isDarkMode = (Boolean) LocalDataStoreUtils.getSP(null, "key_map_building_light", Boolean.class, false);
            view.setFavoriteState(fromPoi.poiId, isDarkMode);
            PoiInfo poiInfo = PoiUtils2.toPoiInfo(fromPoi);
            handlePoiInfoResult(poiInfo, true);
            // A my-location POI gets a coordinate-derived fake id and is recorded in history
            // without a detail query, so no search request is sent for it.
            if (PoiUtils2.isMyLocationPoi(fromPoi)) {
                fromPoi.setPoiId(PoiUtils.genFakePoiUniqueId(fromPoi.getCoordinate()));
                showSelectedMarker(fromPoi, "Poi");
                TLog.e(TAG, "poi id is zero! poi id = " + fromPoi.getPoiId());
                addPoiDetailHistory(PoiUtils2.toPoiInfo(fromPoi));
                return;
            }

            int type = getTransportType(fromPoi);
            // The callback may run after the page has moved on to another POI; it acts on fromPoi
            // as captured here, not on the current poiInfo field.
            searchService.searchPoiInfo(fromPoi.getPoiId(), fromPoi.getPoiName(), fromPoi.getCoordinate(), type, new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo resultPoi) {
                    view.dismissLoading();
                    if (resultPoi == null) {
                        // 接口返回空，使用传入参数显示地图
                        fallbackToMapPoint();
                    } else {
                        mergePoiDetail(resultPoi, fromPoi);
                        showSubPoiDetail(resultPoi, false);
                        showPoiDetailResult(resultPoi);
                        // The display name with tag is set after showPoiDetailResult, so the
                        // detail view is drawn with the plain name and only setPoiInfoData
                        // receives the tagged one.
                        resultPoi.setPoiName(PoiUtils2.getDisplayNameWithTag(resultPoi));
                        setPoiInfoData(resultPoi);
                        setPoiSource(resultPoi, "Poi");
                    }

                }

                @Override
                public void onSearchFailure(int statusCode, String errorMessage) {
                    view.dismissLoading();
                    fallbackToMapPoint();
                }

                // 接口数据失败，回退使用传入参数的poi显示地图
                private void fallbackToMapPoint() {
                    PoiInfo poiInfo = PoiUtils2.toPoiInfo(fromPoi);
                    setPoiSource(poiInfo, "Poi");
                    if (TextUtils.isEmpty(poiInfo.getAddress())) {
                        poiInfo.setAddress("地图上的点");
                    }
                    showSubPoiDetail(poiInfo, false);
                }
            });
        } else {
            // Reached when fromPoi is null or has no id; showSelectedMarker is still called with
            // the possibly null POI before the retry tip.
            showSelectedMarker(fromPoi, "Poi");
            view.showRouteTip("加载失败，请重试...");
        }
    }

    /**
     * Requires poiInfo and its coordinate to be non-null; the single node list replaces the via
     * list and destination of the running navigation.
     */
    public final void startNaviForPark2() {
        // The flag is cleared on first use, so the road-trip layer is cleared and hidden only once
        // per travel-detail entry.
        if (arguments.getBoolean("travelDetailNaviScene", false)) {
            arguments.putBoolean("travelDetailNaviScene", false);
            CustomMarkerLayer roadTripScene = (CustomMarkerLayer) view.findViewByTag("roadTrip");
            if(roadTripScene != null) {
                roadTripScene.clear();
                roadTripScene.hide();
            }
        }

        RouteNode viaNode = new RouteNode();
        viaNode.setLocation(poiInfo.coordinate);
        viaNode.setName(poiInfo.poiName);
        viaNode.setUid(poiInfo.poiId);
        view.showLoading(view.getContext().getString(R.string.replan_route));
        TLog.d(TAG, "startNaviForPark isInNaviMode");
        NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
        ArrayList<RouteNode> list = new ArrayList<RouteNode>();
        list.add(viaNode);
        if (navigationScene != null) {
            NaviSceneManager.getInstance().setCurrentDestinationName2(poiInfo.poiName);
            NaviSceneManager.getInstance().setHdRouteMapStyle(true);
            // The returned job id is stored as the shared update time so the floating window can
            // match later updates to this request.
            long jobId = navigationScene.setViaListAndDestination(list);
            NaviInfoSharedManager.getInstance().setUpdateTime(jobId);
            TLog.d(TAG, "startNaviForPark setCurrentDestinationName=" + poiInfo.poiName + " ，" + " jobId = " + jobId);
            ProtocolPoi poi = new ProtocolPoi(poiInfo.poiId, poiInfo.poiName,
                    poiInfo.coordinate.getLng(),
                    poiInfo.coordinate.getLat());
            NaviEventManager.getInstance().notifySelectDestinationPark(poi);
        } else {
            view.hideLoading();
        }
    }

    public final boolean isAddingRoutePoint() {
        // Both conditions must hold: the page was opened from sug search and the edit type asks
        // for a route point.
        return "fromSugSearch".equals(fromSource) && "addRoutePoint".equals(editType);
    }

    public final void putSceneArgs(Bundle bundle) {
        if (bundle != null) {
            // The action bean is read from this presenter's arguments, not from the bundle passed
            // in; the bundle only receives it.
            NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
            TLog.d(TAG, "transferViaPointActionBean bean = " + bean);
            if (bean != null) {
                bundle.putParcelable("viaPointActionBean", bean);
            }
        }
    }

    @Override
    public boolean isDetailVisible() {
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    }

    public final void reportEnterPageEvent(Bundle bundle) {
        TLog.d(TAG, "enterPageEventReport, bundle:" + (bundle == null));
        if (bundle == null) {
            return;
        }
        String from = bundle.getString("reportFrom");
        TLog.d(TAG, "from:" + from);
        if (TextUtils.isEmpty(from)) {
            return;
        }
        EventReportManager.getInstance().reportEvent(false, "ar_navi_search_0004", "type", from);
    }


    public boolean isNotRoutePointEdit() {
        String from = arguments.getString("from");
        String editType = arguments.getString("editType");
        // A missing from or editType value counts as not matching, so a bundle without them is
        // treated as not editing route points.
        return !"fromAddRoutePoint".equals(from) && !"fromAddRoutePointInNavi".equals(from)
                && !"fromAddRoutePointInArNavi".equals(from) && !"fromRemoveRoutePoint".equals(from)
                && !"fromRemoveRoutePointFromNavi".equals(from)
                && !"fromRemoveRoutePointFromArNavi".equals(from)
                && !"fromRemoveRoutePointFromCommute".equals(from)
                && !"addRoutePoint".equals(editType);
    }

    public final void showPoiInfoCard() {
        resetRouteState();
        if (!hasParkInfo()) {
            return;
        }
        // hasParkInfo is checked first; the cast assumes poiInfo is then a PoiInfo, otherwise a
        // ClassCastException is thrown.
        PoiInfo poiInfo = (PoiInfo) this.poiInfo;
        if (poiInfo.getCoordinate() == null) {
            return;
        }
        GeoCoordinate startCoord = new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat());
        RouteNode walkNode = new RouteNode();
        walkNode.setLocation(startCoord);
        walkNode.setUid(poiInfo.getPoiId());
        walkNode.setName(poiInfo.getPoiName());
        walkNode.setPointId(PoiUtils.getPointIdUniqueId(walkNode));
        AsyncGetResourceCallback callback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(final ReturnMessage msg, final ResourceVisitor visitor) {
                // Runs on the resource thread; drawing is posted to the UI thread below because
                // the map overlay must be changed there.
                if (visitor == null || visitor.getCurrentRoutePlan() == null) {
                    TLog.d(TAG, "tryShowRecommendParkWalkRoute: no route plan");
                    return;
                }
                DestinationInfo destInfo = visitor.getCurrentRoutePlan().getDestinationInfo();
                // The walk route is skipped when the destination has an area, because the area
                // outline is used instead of a single end point.
                if (destInfo == null || destInfo.getMainNode() == null
                        || destInfo.getMainNode().getLocation() == null
                        || destInfo.getArea() != null && !destInfo.getArea().isEmpty()) {
                    TLog.d(TAG, "tryShowRecommendParkWalkRoute: no destination");
                    return;
                }
                final RouteNode endNode = destInfo.getMainNode();
                final GeoCoordinate endCoord = new GeoCoordinate(endNode.getLocation().getLng(), endNode.getLocation().getLat());
                getUiHandler().postToUIThread(() -> drawWalkRoute(walkNode, endNode, startCoord, endCoord));
            }

            private void drawWalkRoute(RouteNode walkNode, RouteNode endNode, GeoCoordinate startCoord, GeoCoordinate endCoord) {
                drawParkWalkRoute(walkNode, endNode, startCoord, endCoord);
            }
        };
        // During navigation the navigation resource holds the active plan; otherwise the
        // route-planning resource is queried.
        if (NaviSceneManager.getInstance().isNavigating()) {
            NaviSceneManager.getInstance().asyncGetNavigationResource(callback);
        } else {
            NaviSceneManager.getInstance().asyncGetRouteResource(callback);
        }
    }

    @Override
    public boolean isSearching() {
        return dynamicLoading;
    }

    public final RouteResultNode findViaNode(RouteVisitor routeVisitor, CommonPoiInfo poiInfo) {
        if (routeVisitor == null || poiInfo == null) {
            return null;
        }
        RouteResultNode routeResultNode = null;
        List<RouteResultNode> viaList = routeVisitor.getViaList();
        // Takes the first match only; when the POI has no id, a via with the same name counts as a
        // match, so duplicate names pick the earliest via.
        for (RouteResultNode via : viaList) {
            // via.getName() is dereferenced, so a via with a null name throws only when poiInfo
            // has no id and the uid-or-location check fails.
            if (PoiUtils2.isSameUidOrLocation(poiInfo, via) || (TextUtils.isEmpty(poiInfo.poiId) && via.getName().equals(poiInfo.poiName))) {
                routeResultNode = via;
                break;
            }
        }
        return routeResultNode;
    }


    public final boolean isSearchFrom(String from) {
        return "fromSugSearch".equals(from) || "fromSearchHistory".equals(from) ||
                "fromSearchResultList".equals(from) || "fromSubPoiClick".equals(from) || "fromLongPress".equals(from);
    }

    /**
     * 打开城市活动详情页
     */
    @Override
    public void searchPoi(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("performanceUniqueId", keyword);
        bundle.putString("from", "fromPoiDetail");
        view.openFragment("CityActivityDetailFragment", bundle);
        view.hideBottomBar();
    }

    public final void drawRouteLine(GeoCoordinate startCoord, GeoCoordinate endCoord, List<GeoCoordinate> areaPoints) {
        // Any missing input resets hasBoundsPoints, so a later read never sees a stale true from a
        // previous route.
        if (view == null || startCoord == null || endCoord == null) {
            hasBoundsPoints = false;
            return;
        }

        try {
            BoundaryCalculator boundaryCalculator = new BoundaryCalculator();

            // Start and end are added before the optional area, so the bounds always cover both
            // ends even with no area points.
            boundaryCalculator.update(startCoord);
            boundaryCalculator.update(endCoord);
            if (areaPoints != null && !areaPoints.isEmpty()) {
                boundaryCalculator.update(areaPoints);
                hasBoundsPoints = true;
            } else {
                hasBoundsPoints = false;
            }

            RectF rect = boundaryCalculator.getRect();
            view.animateToBounds(rect, true, false);

        } catch (Exception e) {
            TLog.e(TAG, "fitBoundsForParkWalkRoute error: " + e.getMessage());
        }
    }

    public boolean isViaFrom() {
        return "Via".equals(markerType);
    }

    @Override
    public void zoomToRoute() {
        TLog.d(TAG, "handleSearchClick");
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            view.showToast("数据异常，请稍后重试");
            return;
        }
        view.showLoadingForPoi();
        view.hideRouteButtons();
        resetViewState();
        toggleTraffic();
        int nearbyFragmentId = SearchPageBackStack.getIndex();
        TLog.d(TAG, "handleSearchClick firstEnterNearbyFragmentId = " + nearbyFragmentId);
        // An index of 0 or below means no nearby page is on the back stack, so nothing is popped.
        if (nearbyFragmentId > 0) {
            SearchPageBackStack.active = true;
            view.popBackToLastById(nearbyFragmentId, null);
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable("poiCoordinate", poiInfo.getCoordinate());
        bundle.putBoolean("inNoPoiSceneOrOfflineScene", isInNopoiScene(poiInfo));
        bundle.putParcelable("poiInfo", poiInfo);
        view.clearSearchResult();
        bundle.putString("from", "fromPoiDetail");
        bundle.putString("searchCenterOverlayId", searchCenterOverlayId);
        bundle.putString("searchResultOverlayId", fromPage);
        bundle.putString("poiOverlayId", view.getCityName());
        view.openFragment("SearchNearbyFragment", bundle);
    }

    public final FavoritePoi getDestinationPoiFrom(final CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            return null;
        }
        // An empty id or the id "0" is replaced by a fake id built from the coordinate, so
        // favorites never use id 0.
        FavoritePoi destPoi = new FavoritePoi(!TextUtils.isEmpty(poiInfo.getPoiId()) && !"0".equals(poiInfo.getPoiId()) ? poiInfo.getPoiId()
                : PoiUtils.genFakePoiUniqueId(poiInfo.getCoordinate()),
                PoiUtils2.getDisplayNameWithTag(poiInfo), 0, poiInfo.getAddress(),
                poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().getLng() : 0,
                poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().getLat() : 0,
                poiInfo.getRoutePoiType(),
                poiInfo.getClasses());
        destPoi.setCoType(poiInfo.getCoType());

        if (poiInfo instanceof PoiInfo) {
            destPoi.indoorInfo = ((PoiInfo) poiInfo).indoorInfo;
            destPoi.poiType = ((PoiInfo) poiInfo).poiType;
        }
        return destPoi;
    }

    @Override
    public void onMapOverviewBtnClicked() {
        arguments.putInt("globalBtnType", 1);
        popBackToNavi();
    }

    @Override
    public boolean isNaviActive() {
        String from = arguments.getString("from");
        boolean naviActive;
        // Checks run in order and the first match wins; sug search, history, POI click and long
        // press turn navigation on unless an earlier check already turned it off.
        if ("fromRecommendParkSubPoi".equals(from)) {
            naviActive = false;
        } else if (isAddRoutePointSource()) {
            naviActive = false;
        } else if (isPreciseDestination()) {
            naviActive = false;
        } else if (!"fromSugSearch".equals(from) && !"fromSearchHistory".equals(from)
                && !"fromPoiClick".equals(from)
                && !"fromLongPress".equals(from) && (isRemoveRoutePointSource()
                || isViaSceneActive()
                || this.hasPoi(from))) {
            naviActive = false;
        } else {
            naviActive = true;
        }
        return naviActive;
    }

    public final String getRemoveRoutePointFrom() {
        String from = arguments.getString("from");
        String removeRoutePointFrom;
        // The explicit from value wins; otherwise the current scene decides, and anything outside
        // non-navigating, enabled scenes falls back to the navigation variant.
        if (!TextUtils.isEmpty(from) && "fromAddRoutePointInNavi".equals(from)) {
            removeRoutePointFrom = "fromRemoveRoutePointFromNavi";
        } else if (!TextUtils.isEmpty(from) && "fromRemoveRoutePointFromCommute".equals(from)) {
            removeRoutePointFrom = "fromRemoveRoutePointFromCommute";
        } else if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance().isFeatureDisabled()) {
            if (NaviSceneManager.getInstance().isCommuteScene()) {
                removeRoutePointFrom = "fromRemoveRoutePointFromCommute";
            } else {
                removeRoutePointFrom = "fromRemoveRoutePoint";
            }
        } else {
            removeRoutePointFrom = "fromRemoveRoutePointFromNavi";
        }
        return removeRoutePointFrom;
    }

    @Override
    public boolean isAnimating() {
        String from = arguments.getString("from");
        arguments.getString("mainNodeFrom");
        boolean animating;
        if ("fromRecommendParkSubPoi".equals(from)) {
            animating = false;
        } else if (isAddRoutePointSource()) {
            animating = false;
        } else if ("fromSugSearch".equals(from) || "fromSearchHistory".equals(from)
                || "fromPoiClick".equals(from)
                || "fromLongPress".equals(from) || !isRemoveRoutePointSource() && !isViaSceneActive() && !"fromRecommendParkView".equals(from)) {
            animating = true;
        } else {
            animating = false;
        }
        return animating;
    }

    public final String getDistanceAndAddress() {
        if (poiInfo == null) {
            TLog.d(TAG, "getDistanceAndAddress, mPoiInfo is null");
            return "";
        } else {
            TLog.d(TAG, "getDistanceAndAddress, poiInfo:" + poiInfo);
            String distance = "";
            // Bus and subway stations return an empty string, as does a POI with no address.
            if (!PoiUtils2.isBusStationName(poiInfo.getClasses())
                    && !PoiUtils2.isSubwayStationName(poiInfo.getClasses())) {
                String tempaddr = poiInfo.getAddress();
                if (!TextUtils.isEmpty(tempaddr)) {
                    String address = PoiUtils2.normalizeRegionName(tempaddr);
                    distance = address;
                }
            }

            return distance;
        }
    }

    public final void loadPoiDetail() {
        TLog.d(TAG, "loadPoiDetail");
        showBasicRichInfoView(poiInfo);
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiId())) {
            TLog.e(TAG, "mPoiInfo == null");
            return;
        }
        dynamicLoading = false;
        setTrafficLayer(false);
        handleSubPoiClick(poiInfo);
    }

    @Override
    public void resetMap() {
        // Turns the traffic layer back on, which setStartPoi and loadPoiDetail turn off.
        isFirstLoad = false;
        setTrafficLayer(true);
        // The zoom is saved only in destination mode, so lastMapZoom keeps its earlier value, 0 at
        // first, otherwise.
        if (isDestinationMode) {
            lastMapZoom = view.getMapZoom();
        }
        if (poiInfo != null) {
            if (!TextUtils.isEmpty(poiInfo.poiId)) {
                view.showNotice(poiInfo.poiId, false);
            }
        }
        view.hideMapLayers();
    }

    public final String getEditTypeTitle() {
        String from = arguments.getString("from");
        String editType = arguments.getString("editType");
        String title;
        // Checks run in order, so an editType of home or company wins over every from value;
        // isSetAsDestination is set as a side effect for the caller.
        if ("company".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为公司";
        } else if ("home".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为家";
        } else if ("editTypeFrequent".equals(editType)) {
            isSetAsDestination = false;
            title = "添加常去地点";
        } else if (isAddRoutePointSource()) {
            isSetAsDestination = false;
            if (isResetDestination()) {
                title = "改为终点";
            } else {
                title = "添加途经点";
            }
        } else if ("fromRemoveRoutePoint".equals(from)
                || "fromRemoveRoutePointFromNavi".equals(from)
                || "fromRemoveRoutePointFromArNavi".equals(from)
                || "fromRemoveRoutePointFromCommute".equals(from)) {
            isSetAsDestination = false;
            title = "删除途经点";
        } else if (this.hasPoi(from)) {
            isSetAsDestination = true;
            title = "改为终点";
        } else if ("startPosition".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为起点";
        } else if ("endPositionFromFeedback".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为反馈问题地点";
        } else if ("fromAIRoute".equals(from)) {
            isSetAsDestination = false;
            if ("aiRouteDeleteVia".equals(editType)) {
                title = "删除途经点";
            } else if ("aiRouteAddVia".equals(editType)) {
                title = "添加途经点";
            } else if ("aiRouteChangeVia".equals(editType)) {
                title = "改为途经点";
            } else if ("aiRouteEnd".equals(editType)) {
                title = "改为终点";
            } else {
                title = "去这里";
            }
        } else {
            // This early return leaves isSetAsDestination at whatever it was before the call.
            if (isPassiveViaPoint()) {
                return "添加途经点";
            }
            NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(arguments);

            if (bean != null) {
                isSetAsDestination = false;

                // With an action bean present, the bundle decides between resetting the
                // destination and adding a via point.
                if (NewViaPointActionBean.isResetDestIntent(arguments)) {
                    title = "改为终点";
                } else {
                    title = "添加途经点";
                }
            } else {
                isSetAsDestination = true;
                title = "去这里";
            }
        }

        return title;
    }


}
