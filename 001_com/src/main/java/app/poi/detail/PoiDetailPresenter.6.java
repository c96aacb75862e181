package app.poi.detail;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;

import app.mapview.MapApiManager;

import app.navi.view.RouteCalculateModel;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.tsdm.scene.RouteScene;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.ParkWalkRouteLineLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.PoiAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.park.ParkWalkRouteDrawer;
import poiutil.PoiUtils;

import navi.biz.NaviEventManager;

import frequent.FrequentPoiManager;

import java.util.ArrayList;
import java.util.List;

import poisearch.PoiSearchService;

import app.navi.guide.NaviSceneManager;
import app.location2.LocationController;
import app.navi.energy.ViaPointManager;
import search.SearchPageBackStack;

public class PoiDetailPresenter implements IPoiDetailPresenter {

    public final NaviPoiController view;

    public final PoiSearchService searchService;
    public final FrequentPoiManager dataService;
    public final SceneMap sceneMap;
    public final String pageName;
    public CommonPoiInfo poiInfo;
    /**
     * 从哪里进入本页面标识
     */
    public String fromSource = "fromMain";
    /**
     * 编辑类型
     */
    public String editType = "none";
    /**
     * 是否已收藏
     */
    public boolean isFavorite = false;
    /**
     * 收藏点的 Marker
     */
    public Marker favoriteMarker;
    public String favoriteNickName = "";
    public boolean isFirstLoad = true;
    public final UIHandler uiHandler = new UIHandler();
    /**
     * 样式
     */
    public String markerType;
    public boolean dynamicLoading;

    public boolean fromSearch;
    public boolean isDestinationMode;
    /**
     * 是否需要设置地图可视范围
     */
    public boolean needSetVisibleRect;
    public Bundle arguments;
    public PoiAreaPolygonLayer areaPolygonLayer;

    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    /**
     * 步行路线点
     */
    public List<GeoCoordinate> routeCoordinates;
    public ParkWalkRouteDrawer walkRouteDrawer;
    public RouteCalculateModel routeCalculateModel;

    public boolean hasBoundsPoints;
    public CommonPoiInfo centerPoiInfo = null;
    public boolean detailLoaded = false;

    public String searchCenterOverlayId;
    public Marker parentMarker;
    public ArrayList<SubPoiInfo> sameLevelPoiList;
    public ArrayList<SubPoiInfo> subPoiInfos;
    public ArrayList<GeoCoordinate> areaPoints;

    @Override
    public void onActionButtonClick(String reportFrom) {
        final String from = arguments.getString("from");
        final String editType = arguments.getString("editType");
        // This local poiInfo comes from the arguments and can differ from the field this.poiInfo;
        // the home, company, frequent and AI-route branches use the field, the rest use this
        // local.
        final CommonPoiInfo poiInfo = arguments.getParcelable("poiInfo");
        if (poiInfo == null) {
            return;
        }
        // A via-point action bean in the arguments overrides every editType and from branch below,
        // so it is checked before them.
        if (NewViaPointActionBean.getActionBeanFromBundle(arguments) != null) {
            addViaPoint(reportFrom, poiInfo);
            return;
        }
        final String mainNodeFrom = arguments.getString("mainNodeFrom");
        TLog.d("PoiDetailPresenter", "onActionButtonClick reportFrom = " + reportFrom + ",from = " + from +
                ",editType = " + editType);
        if ("home".equals(editType)) {
            setFavoriteHome(toFavoritePoi(this.poiInfo));
        } else if ("company".equals(editType)) {
            setFavoriteCompany(toFavoritePoi(this.poiInfo));
        } else if ("editTypeFrequent".equals(editType)) {
            addFrequentPoi(new FrequentPoi(this.poiInfo));
        } else if ("addRoutePoint".equals(editType)) {
            addViaPoint(reportFrom, poiInfo);
        } else if ("fromAIRoute".equals(from) ||
                "aiRouteDeleteVia".equals(editType)) {
            // The editType is sent back under both "from" and "editType" so the receiving page can
            // read it under either key.
            Bundle bundle = new Bundle();
            bundle.putString("from", editType);
            bundle.putString("editType", editType);
            bundle.putParcelable("poiInfo", this.poiInfo);
            view.popBackView(bundle);
        } else if ("aiRouteCommon".equals(editType)) {
            // For aiRouteCommon, nothing happens unless the main node came from the AI route and
            // the AI chat fragment is still on the back stack.
            if ("fromAIRoute".equals(arguments.getString("mainNodeFrom"))) {
                arguments.putParcelable("poiInfo", this.poiInfo);
                if (view.getFragmentByTag("AIChatHomeFragment") != null) {
                    view.popBackViewToTag("AIChatHomeFragment", arguments);
                }
            }
        } else if (isAddRoutePointSource()) {
            // searchByRouteCategory is dropped before adding the via point so it is not carried
            // into later navigation from these arguments.
            arguments.remove("searchByRouteCategory");
            if ("fromAddRoutePointInNavi".equals(from)
                    || "fromAddRoutePointInNavi".equals(mainNodeFrom)) {
                view.addViaPointInNavi(poiInfo);
            } else if ("fromAddRoutePoint".equals(from) || "fromAddRoutePoint".equals(mainNodeFrom)
                    || NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                addViaPoint(reportFrom, poiInfo);
            }
        } else if ("fromRemoveRoutePoint".equals(from) ||
                "fromRemoveRoutePointFromNavi".equals(from) ||
                "fromRemoveRoutePointFromArNavi".equals(from) ||
                "fromRemoveRoutePointFromCommute".equals(from)) {
            // The navi, AR-navi and commute removal sources all edit the live navigation route;
            // only plain fromRemoveRoutePoint, or a simulated navigation, edits the planned route.
            if ("fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                    || "fromRemoveRoutePointFromCommute".equals(from)) {
                view.removeViaPointInNavi(poiInfo);
            } else if ("fromRemoveRoutePoint".equals(from) ||
                    NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                view.removeViaPoint(poiInfo);
            }
        } else if (isFromRecommendPark(from) || "fromRecommendParkSubPoi".equals(from)) {
            startNaviForPark();
        } else if ("startPosition".equals(editType)) {
            setStartPosition(poiInfo.getCoordinate());
        } else if ("endPositionFromFeedback".equals(editType)) {
            setUserFeedbackIssueLocation(poiInfo);
        } else if (isTravelDetailNaviScene()) {
            view.addViaPointInNavi(poiInfo);
        } else {

            // The poi is copied before its name is decorated with a tag, so the original in the
            // arguments keeps its plain name; the copy may be null and is passed on as is.
            CommonPoiInfo p = ParcelableUtils.copyByJson(poiInfo);
            if (p != null) {
                //带标签的poi
                p.setPoiName(PoiUtils.getDisplayNameWithTag(poiInfo));
            }
            ArrayList<CommonPoiInfo> viaPointList = arguments.getParcelableArrayList("viaPointList");
            final boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
            boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
            TLog.d("PoiDetailPresenter", "onActionButtonClick reportFrom = " + reportFrom + ",isInNaviMode = " + isInNaviMode +
                    ",isInCommuteMode = " + isInCommuteMode);
            // During navigation or commute the route is recalculated with the existing via points
            // instead of starting a fresh plan from the current location.
            if (isInNaviMode || isInCommuteMode) {
                view.calculateRouteWithVias(p, viaPointList, new CalculateRouteExtraBean(reportFrom, isRouteExtraEnabled(poiInfo)));
            } else if (poiInfo instanceof PoiInfo && "101".equals(((PoiInfo) poiInfo).poiType)) {
                // 该类型先查询行政区中心点，再算路
                view.showLoading(view.getContext().getString(R.string.common_tip_route_calc));
                searchAdminAreaInfo(poiInfo, new SearchCallback<PoiInfo>() {
                    @Override
                    public void onSearchSuccess(PoiInfo data) {
                        // A center point outside China is treated like a missing result, and the
                        // copy keeps its original coordinate.
                        if (data == null || LocationUtils.isGeoPointOutOfChina(data.centerPoint)) {
                            TLog.w("PoiDetailPresenter", "searchAdminAreaInfo onSearchSuccess  " +
                                    "data==null or data.centerPoint==null");
                        } else {
                            TLog.d("PoiDetailPresenter", "searchAdminAreaInfo onSearchSuccess data.centerPoint=" +
                                    data.centerPoint);
                            if (p != null) {
                                p.setCoordinate(data.centerPoint);
                            }
                        }
                        PoiDetailPresenter.accessCalculateRoute(PoiDetailPresenter.this, reportFrom, p, viaPointList, poiInfo);
                    }

                    @Override
                    public void onSearchFailure(int errorCode, String errMsg) {
                        TLog.w("PoiDetailPresenter", "searchAdminAreaInfo fail! msgCode = " + errorCode +
                                ",errMsg = " + errMsg);
                        PoiDetailPresenter.accessCalculateRoute(PoiDetailPresenter.this, reportFrom, p, viaPointList, poiInfo);
                    }
                });
            } else {
                CalculateRouteExtraBean extra = new CalculateRouteExtraBean(reportFrom,
                        isRouteExtraEnabled(poiInfo));
                // The road-trip flag is set only when the page was opened from one of the two
                // trip-plan detail fragments.
                extra.setFormRoadTrip("TravelPlanDetailFragment".equals(from) ||
                        "TripPlanDetailFragment".equals(from));
                //算路前隐藏路书路线
                MapApiManager.getInstance().setTravelRouteLineVisible(false);
                view.calculateRoute(PoiUtils.getCurrentLocationPoi(), p, viaPointList, extra);
            }
        }
    }

    /**
     * The type is compared with == against a literal, so this is true only when getType returns
     * that same interned "Poi" string instance.
     */
    public final boolean isPoiMarker() {
        return parentMarker != null && parentMarker.getTag() != null
                && ((MarkerPoiInfo) parentMarker.getTag()) != null
                && ((MarkerPoiInfo) parentMarker.getTag()).getType() == "Poi";
    }

    /**
     * A park needs positive delta distance and delta time; without park rich info it still counts
     * only when opened from a recommended park or from search.
     */
    public final boolean hasParkInfo() {
        if (!(poiInfo instanceof PoiInfo)) {
            return false;
        }
        PoiInfo poiInfo = (PoiInfo) this.poiInfo;
        boolean isParkType = poiInfo.getDeltaDist() > 0 && poiInfo.getDeltaTime() > 0;
        //详细信息为空
        boolean nullRichInfo = poiInfo.getRichInfo() == null
                || poiInfo.getRichInfo().parkRich == null;
        boolean isFromNavi = isFromRecommendPark(fromSource) || fromSearch;
        return isParkType &&
                !(nullRichInfo && !isFromNavi);
    }

    /**
     * 是否是路书场景
     */
    public boolean isRoadTripScene() {
        // Any one of the from value, the scene key or the marker type is enough to mark the
        // road-trip scene.
        return "TravelPlanDetailFragment".equals(arguments.getString("from")) ||
                "TripPlanDetailFragment".equals(arguments.getString("from"))
                || "key_scene_road_trip".equals(arguments.getString("key_scene"))
                || "roadTrip".equals(markerType);

    }

    /**
     * Offline, a charging station with an empty name gets the default title "充电站" instead of a
     * blank title.
     */
    public final void checkShowDefaultStationName() {
        boolean isPoiTypeCharge = PoiUtils.isChargingStation(poiInfo);
        boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (isPoiTypeCharge && !isNetworkAvailable && TextUtils.isEmpty(poiInfo.getPoiName())) {
            TLog.d("PoiDetailPresenter", "checkShowDefaultStationName --- 充电站");
            view.setTitleText("充电站");
        }
    }

    public final boolean isResetDestination() {
        return NewViaPointActionBean.isResetDestIntent(arguments);
    }

    public final void refreshPoiView() {
        // 8 and 0 are the Android View.GONE and View.VISIBLE values.
        view.setBottomPanelVisibility(8);
        view.setTitleText(getPoiKey());
        updateButtonsVisibility();
        showRichInfoView(PoiUtils.toPoiInfo(poiInfo), null,
                null, getDistanceToMarker(),
                getDistanceAndAddress(), true);
        view.showTips(getEditTypeTitle());
        //被动途经点隐藏挂件
        view.setWidgetVisibility(!isPassiveViaPoint() ? 0 : 8);
        view.setDetailPanelVisibility(0);
        updateMapMode();
    }

    @Override
    public void onViaPointClick(RouteResultNode node) {
        // Only via points listed in the arguments can be matched; a click on a node with no
        // matching entry is only logged.
        final List<CommonPoiInfo> viaList = arguments.getParcelableArrayList("viaPointList");
        TLog.d("PoiDetailPresenter", "onViaPointClick viaList = " + viaList + ", node:" + node);
        if (viaList != null) {
            for (CommonPoiInfo p : viaList) {
                if (PoiUtils.isSamePoiAsNode(p, node)) {
                    showViaDetail(p, node);
                    return;
                }
            }
        }
        TLog.d("PoiDetailPresenter", "onViaPointClick poiid!=node.uid, node.uid=" + (node == null ? "null" : node.getUid()));
    }

    /**
     * 展示经停点的抵达目标点剩余时间和剩余距离
     */
    public final void showViaDetail(CommonPoiInfo poiInfo, final RouteResultNode routeNode) {
        // In the route-planning scene remaining ETA is computed from the current plan; otherwise
        // it is read from the live guidance status.
        if (NaviSceneManager.getInstance().isRouteScene()) {
            RouteScene routeScene = NaviSceneManager.getInstance().getRouteScene();
            if (routeScene == null) return;
            routeScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage returnMessage, ResourceVisitor visitor) {
                    if (visitor == null || visitor.getCurrentRoutePlan() == null) {
                        TLog.e("PoiDetailPresenter", "onRouteSync resourceVisitor or getCurrentRoutePlan is null");
                        return;
                    }
                    // isRouteScene is checked again inside the callback because the scene may have
                    // changed while the resource was being fetched.
                    String routeId = NaviSceneManager.getInstance().isRouteScene() ?
                            PoiDetailPresenter.accessSceneMap(PoiDetailPresenter.this).getRouteSceneController().getRoutePlanMainRoadId()
                            : NaviSceneManager.getInstance().getNaviInfoSnapshot().getCurrentMainRouteId();
                    RouteVisitor routeVisitor = visitor.getCurrentRoutePlan().getRoute(routeId);
                    if (routeVisitor != null) {
                        RouteNode tempNode = routeNode;
                        // With no clicked node, the via node is looked up on the route from the
                        // poi; if that also fails, the poi coordinate is used as the target.
                        if (tempNode == null) {
                            tempNode = PoiDetailPresenter.accessFindViaNode(PoiDetailPresenter.this, routeVisitor, poiInfo);
                            TLog.w("PoiDetailPresenter", "showViaDetail poiInfo.getCoordinate() = " + poiInfo.getCoordinate() + ",tempNode = " + tempNode);
                        }
                        GeoCoordinate endGeoCoordinate = null;
                        if (tempNode == null) {
                            endGeoCoordinate = poiInfo.getCoordinate();
                        } else {
                            if (tempNode.getLocation() != null) {
                                // The node location is read as lng and lat into the coordinate; a
                                // node without a location leaves the target null.
                                endGeoCoordinate = new GeoCoordinate(tempNode.getLocation().getLng(), tempNode.getLocation().getLat());
                            }
                        }
                        ViaPointManager.applyRemainInfo(poiInfo, endGeoCoordinate, routeVisitor.getViaEtaInfoList());
                        PoiDetailPresenter.accessUpdateViaEta(PoiDetailPresenter.this, poiInfo);
                        PoiDetailPresenter.accessRefreshViaView(PoiDetailPresenter.this, poiInfo);
                    }
                }
            });
        } else {
            NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
            if (navigationScene == null) return;
            navigationScene.asyncGetResource((new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage msg, ResourceVisitor resourceVisitor) {
                    if (resourceVisitor == null || resourceVisitor.getNaviStatus() == null) {
                        TLog.e("PoiDetailPresenter", "onRouteSync resourceVisitor or getNaviStatus is null");
                        return;
                    }
                    GuidanceStatusVisitor naviStatusVisitor = resourceVisitor.getNaviStatus();
                    RouteResource routeResource = naviStatusVisitor.getRouteStatus(naviStatusVisitor.
                            getCurrentMainRouteId());
                    if (routeResource != null) {
                        ViaPointManager.applyRemainInfoFromList(poiInfo, routeResource.getRemainViaETAInfo());
                    }
                    PoiDetailPresenter.accessUpdateViaEta(PoiDetailPresenter.this, poiInfo);
                    PoiDetailPresenter.accessRefreshViaView(PoiDetailPresenter.this, poiInfo);
                }

            }));
        }
    }

    @Override
    public void goBack() {
        // Any search still pending is cancelled first, so its result cannot arrive after leaving
        // the page.
        searchService.cancelSearch();
        String from = arguments != null ? arguments.getString("from") : "";
        if (isFromRecommendPark(from)) {
            view.popBackView();
            TLog.d("PoiDetailPresenter", "goBack form recommendParkView");
            return;
        }
        if ("fromResetDestination".equals(from)) {
            view.popBackView();
            TLog.d("PoiDetailPresenter", "goBack to recommend charge list.");
            return;
        }

        // For AI route the editType is removed so the previous page does not act on it again.
        if ("fromAIRoute".equals(from)) {
            arguments.remove("editType");
            view.popBackView(arguments);
            return;
        }
        // This local Bundle hides the field; this.arguments is used below for values carried over
        // from the incoming page.
        Bundle arguments = new Bundle();
        arguments.putString("from", "fromPoiDetail");
        arguments.putString("searchByRouteCategory",
                this.arguments != null ? this.arguments.getString("searchByRouteCategory") : "");
        if ("fromSubPoiClick".equals(from) || "fromPoiClick".equals(from) || "fromLongPress".equals(from)) {
            arguments.putBoolean("reshowMarker", true);
        } else if ("fromSugSearch".equals(from)) {
            arguments.putBoolean("restoreMapSetting", true);
        }

        // While navigating, going back returns to the tag saved in the search back stack when
        // there is one, instead of just the previous page.
        if (isNavigating()) {
            String tag = SearchPageBackStack.peekFragmentTag();
            if (!TextUtils.isEmpty(tag)) {
                view.popBackViewToTag(tag);
            } else {
                view.popBackView(arguments);
            }
        } else {
            view.popBackView(arguments);
        }
    }

    /**
     * Clears the cached walk-route endpoints and points, and also removes any walk route being
     * drawn or already drawn on the map.
     */
    public final void resetRouteState() {
        hasBoundsPoints = false;
        startCoordinate = null;
        endCoordinate = null;
        routeCoordinates = null;
        if (walkRouteDrawer != null) {
            walkRouteDrawer.cancelRoute();
        }
        ParkWalkRouteLineLayer layer = getParkWalkLayer();
        if (layer != null) {
            layer.clearWalkRoute();
        }
    }

    public final boolean showVisibleMapRect(GeoCoordinate originCoordinate,
                                            final List<GeoCoordinate> geoCoordinateList, boolean needSetMapCenter) {
        if (geoCoordinateList != null && !geoCoordinateList.isEmpty()) {
            TLog.d("PoiDetailPresenter", "showVisibleMapRect mIsNeedSetVisibleRect = " + needSetVisibleRect + ""
                    + ",geoCoordinateList.size() = " + geoCoordinateList.size()
                    + ",needSetMapCenter = " + needSetMapCenter);
            // With two or more points the map zooms to their bounding rect; with one point, or
            // when details can't show, it only centers on the first point, and only if
            // needSetMapCenter is set.
            if (needSetVisibleRect) {
                if (geoCoordinateList.size() > 1 && canShowDetail()) {
                    BoundaryCalculator boundaryCalculator = new BoundaryCalculator();
                    boundaryCalculator.update(geoCoordinateList);
                    RectF rect = boundaryCalculator.getRect();
                    view.zoomToRect(rect, true);
                    return true;
                } else if (needSetMapCenter) {
                    moveMapTo(geoCoordinateList.get(0));
                    return true;
                }
            } else if (needSetMapCenter) {
                moveMapTo(originCoordinate);
                return true;
            }
        }
        return false;
    }

    @Override
    public void clearRoutes() {
        // Sub-poi clicks and any load after the first keep the current bottom panel.
        if (arguments != null && "fromSubPoiClick".equals(arguments.getString("from"))) {
            return;
        }
        if (!isFirstLoad) {
            return;
        }
        updateBottomPanel();
    }

    public final void showFavoriteAdded(FavoritePoi favoritePoi) {
        isFavorite = true;
        view.showToast("已收藏地点");
        favoriteMarker = view.addFavoriteMarker(favoritePoi);
    }

    public final boolean isSameLevelPoi(CommonPoiInfo info) {
        TLog.d("PoiDetailPresenter", "isSameLevelPoi");
        // A null or empty poi id never matches a same-level poi.
        if (info != null && !TextUtils.isEmpty(info.getPoiId())) {
            if (sameLevelPoiList != null && sameLevelPoiList.size() > 0) {
                for (SubPoiInfo subPoi : sameLevelPoiList) {
                    if (info.getPoiId().equals(subPoi.getPoiId())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void startNaviForPark() {
        // While navigating, the park replaces the destination instead of starting a new route
        // calculation.
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d("PoiDetailPresenter", "startNaviForPark isInNaviMode");
            changeEndPointInNavi();
        } else {
            RouteNode endNode = new RouteNode();
            endNode.setLocation(poiInfo.coordinate);
            endNode.setName(poiInfo.poiName);
            endNode.setUid(poiInfo.poiId);
            view.showLoading(view.getContext().getString(R.string.common_tip_route_calc));
            TLog.d("PoiDetailPresenter", "startNaviForPark no isInNaviMode");
            // 以当前位置为起点算路到停车点
            RouteNode startNode = new RouteNode();
            // The route starts at the current location, with the park poi as the end node.
            startNode.setLocation(LocationController.getInstance().getCurrentLocation());
            // The route model is created lazily and reused on later calls.
            if (routeCalculateModel == null) {
                routeCalculateModel = RouteCalculateModel.getInstance();
            }
            routeCalculateModel.calculateRoute(startNode, endNode, new IRouteCalculateCallback() {
                @Override
                public void onRouteCalculateFailure(int errorCode, int subErrorCode, String errMsg) {
                    TLog.d("PoiDetailPresenter", "onRouteCalculateFailure");
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).hideLoading();
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).showToast(errMsg);
                }

                @Override
                public void onRouteCalculateSuccess() {
                    TLog.d("PoiDetailPresenter", "onRouteCalculateSuccess");
                    ProtocolPoi poi = new ProtocolPoi(PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).poiId,
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).poiName,
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).coordinate.getLng(),
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).coordinate.getLat());
                    // The chosen park is recorded before map overlays are cleared and the route
                    // list opens with this poi as the end node.
                    NaviEventManager.getInstance().setRecommendParkPoi(poi);
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).clearRecommendationParkInfo();
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).hideLoading();
                    PoiDetailPresenter.this.clearMapOverlays();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("startNode", PoiUtils.getCurrentLocationPoi());
                    bundle.putParcelable("endNode", PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this));
                    bundle.putString("from", "fromRecommendParkView");
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).openFragment("RouteListFragment", bundle);
                }
            }, null);
        }
    }
}
