package app.poi.detail;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import app.mapview.MapApiManager;
import app.mapview.MapState;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.navi.energy.ViaPointManager;
import app.navi.guide.NaviSceneManager;
import app.park.ParkWalkRouteDrawer;
import app.util.AppUtils2;
import app.util.OfflineDataFilter;
import app.util.PoiUtils2;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ParkingRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.taes.util.ThreadPool;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;

import frequent.FrequentPoiManager;

import parking.TimestampStore;

import search.SearchPageBackStack;

import search3.SearchService2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PoiDetailPresenter implements NaviMapController {
    private static final String TAG = "PoiDetailPresenter";

    public final NaviPoiController view;

    public final FrequentPoiManager dataService;

    public final String pageName;

    public CommonPoiInfo poiInfo;
    public CommonPoiInfo parentPoiInfo;

    public final SearchService2 searchService;

    public GeoCoordinate startCoordinate;

    public String fromSource = "fromMain";

    public String markerType;

    public boolean isFavorite = false;
    public Marker favoriteMarker;

    public String favoriteNickName = "";

    public boolean isFirstLoad = true;
    public boolean hasBoundsPoints;
    public Marker parentMarker;

    public ParkWalkRouteDrawer fragmentHelper;

    public Bundle arguments;

    public boolean fromSearch;

    public ArrayList<GeoCoordinate> areaPoints;

    /**
     * 算路到POI
     */
    public final void calculateRoute(String startPointType, CommonPoiInfo poiInfo, ArrayList<CommonPoiInfo> viaPoints, CommonPoiInfo extra) {
        view.calculateRoute(PoiUtils2.getCurrentLocationPoi(), poiInfo, viaPoints,
                new CalculateRouteExtraBean(startPointType, isInNopoiScene(extra)));
    }

    public final boolean isNewEnergyType(String markerType) {
        return "NewEnergyAutoViaPoints".equals(markerType) || "ChargingStationInDriving".equals(markerType);
    }

    /**
     * 展示富信息视图
     */
    public final void showRichInfo(PoiInfo poiInfo, PoiDynamic poiDynamic, String poiEntrance,
                              String distanceToMarker, String address, boolean isFromList, String pedestrianTrafficDesc) {
        BaseRichData richData = PoiRichInfoUtils.createRichData(poiInfo, poiDynamic, poiEntrance);
        if (richData == null) {
            TLog.w(TAG, "richData ==null");
            return;
        }
        // Parking cards take their popular tip from the filtered naviTextTag when rich info
        // exists. The recommend tip is always cleared.
        if (richData instanceof ParkingRichData) {
            ParkingRichData parkingRichData=(ParkingRichData)richData;
            if (poiInfo != null && poiInfo.getRichInfo() != null) {
                String naviTextTag = poiInfo.richInfo.naviTextTag;
                String recommendTag = parkingRichData.filterRecommendTips(naviTextTag);
                parkingRichData.setPopularTips(recommendTag);
            }
            parkingRichData.setRecommendTips(null);
        }


        richData.setMarkerType(markerType);
        richData.setDistanceToMarker(distanceToMarker);
        richData.setAddDistance(getAddDistance());
        richData.setAddDistanceNoNewLine(getAddDistanceNoNewLine());
        richData.setAddress(address);
        richData.setIsShowNewEnergy(isShowNewEnergy());
        richData.setPoiPedestrianTrafficLevel(pedestrianTrafficDesc);
        String from = arguments.getString("from");
        // Any of these four sources marks the page as opened to remove a route point, which
        // changes the rich view that is built.
        boolean isFromRemoveRoutePoint = "fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                || "fromRemoveRoutePoint".equals(from) || "fromRemoveRoutePointFromCommute".equals(from);
        // Without an attached fragment there is no context to build the view, so the prepared data
        // is discarded.
        if (view.getCurrentFragment() == null) {
            return;
        }
        BaseRichInfoView richInfoView = PoiRichInfoUtils.createRichInfoView(view.getCurrentFragment().getContext(), poiInfo, isFromList,isFromRemoveRoutePoint);
        if (richInfoView != null) {
            view.bindRichInfo(richInfoView, richData);
        }
    }

    @Override
    public void updateMarkerInfo(Marker marker, PoiInfo poiInfo, float x, float y) {
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        TLog.d(TAG, "showSelectedMarkerClick markerPoiInfo.getType = " + markerPoiInfo.getType());
        // deltaX shifts the navi button hit box left from the marker's right edge. It is not added
        // for roadTrip, which uses its own offsets.
        int deltaX = getExtraSpace(markerPoiInfo, marker);

        if ("Search".equals(markerPoiInfo.getType()) || "Company".equals(markerPoiInfo.getType())
                || "Home".equals(markerPoiInfo.getType()) || "Favorite".equals(markerPoiInfo.getType())
                || "firstLevelPoi".equals(markerPoiInfo.getType())
                || "secondLevelPoi".equals(markerPoiInfo.getType())
                || "RecommendParkSubPoi".equals(markerPoiInfo.getType())) {
            Rect screenArea = marker.getScreenArea();
            Resources resources = AppUtils2.getAppContext().getResources();
            int naviButtonWidth = resources.getDimensionPixelOffset(R.dimen.dp_90);
            int naviButtonHeight = resources.getDimensionPixelOffset(R.dimen.dp_90);
            TLog.d(TAG, "showSelectedMarkerClick screenArea = " + screenArea + ",x = " + x + ",y = " + y
                    + ", extraSpace = " + deltaX);
            // The tap counts as the navi button when it falls strictly inside a dp_90 by dp_90 box
            // at the top-right of the marker, moved left by deltaX. Taps exactly on an edge are
            // treated as outside.
            if (x > screenArea.right - naviButtonWidth - deltaX && x < screenArea.right - deltaX
                    && y > screenArea.top && y < (screenArea.top + naviButtonHeight)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                handleAction("detail_click");
            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("roadTrip".equals(markerPoiInfo.getType())) {

            Rect screenArea = marker.getScreenArea();
            Resources resources = AppUtils2.getAppContext().getResources();
            int naviOffsetX = resources.getDimensionPixelOffset(R.dimen.dp_75);
            int naviOffsetY = resources.getDimensionPixelOffset(R.dimen.dp_84);

            if (x > screenArea.right - naviOffsetX && x < screenArea.right
                    && y > screenArea.top && y < (screenArea.top + naviOffsetY)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                handleAction("detail_click");

            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("Route".equals(markerPoiInfo.getType())
                || "RouteSearch".equals(markerPoiInfo.getType())) {
            Rect screenArea = marker.getScreenArea();
            TLog.d(TAG, "showSelectedMarkerClick screenArea = " + screenArea + ",x = " + x + ",y = " + y + deltaX);

            Resources resources = AppUtils2.getAppContext().getResources();
            // Route markers use a narrower dp_84 button width with the same dp_90 height.
            int naviButtonWidth = resources.getDimensionPixelOffset(R.dimen.dp_84);
            int naviButtonHeight = resources.getDimensionPixelOffset(R.dimen.dp_90);

            if (x > screenArea.right - naviButtonWidth - deltaX && x < screenArea.right - deltaX
                    && y > screenArea.top && y < (screenArea.top + naviButtonHeight)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                handleAction("detail_click");

            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("Via".equals(markerPoiInfo.getType())) {
            MarkerGroupOptions.MarkerGroupPositionInfo groupPositionInfo = marker.getGroupPositionInfo();
            // Via markers are grouped; without group position info the anchor index of the tapped
            // item cannot be known, so the tap is dropped.
            if (groupPositionInfo == null) {
                TLog.e(TAG, " groupPositionInfo is null");
                return;
            }
            onViaLayerClick(marker.getScreenArea(), "Via", poiInfo, x, y, groupPositionInfo.getAnchorIndex());
        }
    }

    public final void removeFavorite2(FavoritePoi favoritePoi) {
        view.showToast("已删除收藏点");
        removeFavorite(favoritePoi);
        // Local favorite state is reset after the removal call so a later resume does not
        // re-highlight a stale favorite marker.
        isFavorite = false;
        favoriteMarker = null;
    }

    /**
     * 判断是否有RoadTrip的Marker
     */
    public final boolean hasRoadTripMarker() {
        // Creating the marker is used as the existence test; a null result means no road-trip
        // marker.
        return view.createMarkerWithTag("roadTrip", PoiUtils2.toPoiInfo(parentPoiInfo)) != null;
    }

    public final void showSameLevelSubPoi(ArrayList<SubPoiInfo> subPoiList) {
        TLog.d(TAG,"showSameLevelSubPoiMarker");
        if (subPoiList != null && subPoiList.size() > 0) {
            List<PoiInfo> list = new ArrayList<>();
            for (SubPoiInfo info : subPoiList) {
                if (info != null ) {
                    if (PoiUtils2.isParkNodePoi(info)
                            && poiInfo.poiId.equals(info.poiId)) {
                        info.rename = poiInfo.getPoiName();
                    }
                    // Charging-station sub-POIs are listed only when NewEnergyManager supports
                    // them. All other non-null entries are always listed.
                    if (PoiUtils2.isChargingStationPoi(info)) {
                        if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
                            list.add(info);
                        }
                    } else {
                        list.add(info);
                    }

                }
            }
            view.appendPoiResults(list, isAddScene());
        }
    }

    /**
     * 页面恢复时刷新Marker与地图状态
     */
    @Override
    public void hideMarker() {
        TLog.d(TAG, "handleFragmentResume");

        // Returning to the page that armed SearchPageBackStack only disarms it once. Marker, area
        // and map refresh are all skipped for that resume.
        if (SearchPageBackStack.getIndex() == view.hashCode()
                && SearchPageBackStack.active) {
            SearchPageBackStack.active = false;
            return;
        } else {
            boolean isSubRoadPoi = arguments != null
                    && "fromSubPoiClick".equals(arguments.getString("from"));
            // A sub-POI opened from a list first tries the road-trip layer. If that layer has no
            // tagged marker, the sibling POIs are shown and the first-level parent is lit instead.
            if (isSubRoadPoi) {
                BaseOverlay marker = null;
                if (isRoadTripScene()) {
                    marker = view.createMarkerWithTag("roadTrip", (PoiInfo) poiInfo);
                }
                if (marker == null || marker.getTag() == null) {
                    showSameLevelSubPoi(arguments.getParcelableArrayList(
                            "sameLevelPoiList"));
                    // 点亮老大
                    showSelectedMarker(poiInfo, "firstLevelPoi");
                } else {
                    markerType = "roadTrip";
                }

            } else if (arguments == null
                    || arguments.getBoolean("showPoiMarker", true) &&
                    !"fromRecommendParkView".equals(arguments.getString("from"))) {
                // New-energy, Via, in-navigation and POI-click entries keep the marker the map
                // already shows. Only other sources reload favorite state and re-highlight.
                if (!isNewEnergyType(markerType) &&
                        !"Via".equals(markerType) &&
                        !view.isInNavigation() &&
                        (arguments == null || !"fromPoiClick".equals(arguments.getString("from")))) {

                    initFavoriteStatus(toFavoritePoi(poiInfo));
                    // 点亮Marker
                    showSelectedMarker(poiInfo, markerType);
                }
            }
        }
        if (isRoadTripScene()) {
            MapApiManager.getInstance().setTravelRouteLineVisible(true);
        }
        // The visible rect is refitted only on later resumes, never on the first load, and only
        // when no bounds points were supplied and the page is not a remove-route-point flow.
        // isFirstLoad is cleared right after, so this block first runs on the second call.
        if (!isRemoveRoutePointSource() && !isFirstLoad && !hasBoundsPoints) {
            List<GeoCoordinate> coordinates = calcVisibleMapRect(PoiUtils2.toPoiInfo(poiInfo));
            if (poiInfo != null && poiInfo instanceof PoiInfo) {
                if (((PoiInfo) poiInfo).getAreaPoints() != null &&
                        ((PoiInfo) poiInfo).getAreaPoints().size() > 0) {
                    drawAreaPolygon(((PoiInfo) poiInfo).getAreaPoints());
                }
                showVisibleMapRect(poiInfo.getCoordinate(), coordinates, true);
            }
        }

        isFirstLoad = false;// 首次加载

        if (NaviSceneManager.getInstance().isNavigating() &&
                arguments != null &&
                !"fromSearchResultList".equals(
                        arguments.getString("from")) &&
                !hasPoi(fromSource)) {
            // While navigating, the map is re-centered only when MapState is not busy. The
            // adjustment is posted to the UI thread.
            if (!MapState.getInstance().isBusy()) {
                ThreadPool.runUITask(this::adjustMapView);
            }
        }
        if (poiInfo instanceof PoiInfo) {
            updatePoiDetail((PoiInfo) poiInfo);
        }

        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.poiId)) {
            view.showNotice(poiInfo.poiId, true);
        }

        long INIT_FROM_REFRESH = TimestampStore.getInstance().getTimestamp();
        view.seekToTime(INIT_FROM_REFRESH, true);
    }

    /**
     * 更换终点到当前POI
     */
    public void changeEndPointInNavi() {
        String lastPoiName = NaviSceneManager.getInstance().getCurrentDestinationName2();
        // Changing the end point needs either a network connection or downloaded offline data.
        if(!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()
                && !OfflineDataFilter.hasDownloadedData()) {
            ToastUtil.show(view.getContext(), "网络不佳，请稍候重试");
            return;
        }
        // Compares by name only, so a different POI sharing the current destination's name is also
        // refused.
        if (!TextUtils.isEmpty(lastPoiName) && lastPoiName.equals(poiInfo.poiName)) {
            TLog.d(TAG, "changeEndPointInNavi lastPoiName=" + lastPoiName + ", mPoiInfo.poiName=" + poiInfo.poiName);
            view.showToast(view.getContext().getString(R.string.already_set_end_point));
            return;
        }

        NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
        if (navigationScene != null) {
            navigationScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage retCode, ResourceVisitor resourceVisitor) {
                    // When the route resource cannot be read, the end point is changed without the
                    // duplicate-via check.
                    if (retCode == null || resourceVisitor == null) {
                        TLog.e(TAG, "changeEndPointInNavi asyncGetResource ret or resourceVisitor is null");
                        changeEndPoint(PoiDetailPresenter.this);
                        return;
                    }

                    String routeId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                    RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                    RouteVisitor routeVisitor = routePlanVisitor.getRoute(routeId);

                    // Via points are refreshed from the current main route before the check, so
                    // getActivePoints reflects the live route.
                    ViaPointManager.getInstance().updateViaPoints(routePlanVisitor, routeId, routeVisitor.getViaEtaInfoList());

                    List<CommonPoiInfo> existingViaPoints = ViaPointManager.getInstance().getActivePoints();
                    // If the last active via point is the same POI, setting it as destination
                    // would put two identical points next to each other, so it is refused.
                    if (existingViaPoints != null && !existingViaPoints.isEmpty() &&
                            PoiUtils2.isSamePoi(existingViaPoints.get(existingViaPoints.size() - 1), getPoiInfo(PoiDetailPresenter.this))) {
                        TLog.d(TAG, "changeEndPointInNavi: poi is already the destination");
                        getView(PoiDetailPresenter.this).showToast("相邻两点不能相同，请重新输入");
                        return;
                    }

                    changeEndPoint(PoiDetailPresenter.this);
                }
            });
        }
    }

    public boolean isPassiveViaPoint() {
        TLog.d(TAG, "isPassiveViaPoint mMarkerType = " + markerType);
        boolean isViaPoint = "NewEnergyAutoViaPoints".equals(markerType) || "Via".equals(markerType);
        // Only via markers (auto new-energy or plain Via) can be passive. Other marker types
        // return false without asking ViaPointManager.
        return isViaPoint && ViaPointManager.getInstance().isPassivePoint(poiInfo);
    }

    public final void showSelectedMarker(CommonPoiInfo commonPoiInfo, String markerType2) {
        // 实现点击地图Marker的效果
        TLog.d(TAG, "showSelectedMarker markerType = " + markerType2);
        boolean markerFound = false;
        view.dismissDialog();
        view.resetRoute();
        if (commonPoiInfo != null) {
            TLog.d(TAG, "showSelectedMarker commonPoiInfo = " + commonPoiInfo.poiName);
            PoiInfo targetPoiInfo = PoiUtils2.toPoiInfo(commonPoiInfo);
            // poiId 为空时补一个
            if (targetPoiInfo != null && TextUtils.isEmpty(targetPoiInfo.getPoiId())) {
                targetPoiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(commonPoiInfo));
            }
            if (!TextUtils.isEmpty(markerType2)) {
                Marker selectedMarker = null;
                boolean customLayer = false;
                Object markLayer = view.findViewByTag(markerType2);
                if (markLayer instanceof AbstractMarkerLayer) {
                    selectedMarker = OverlayLayerManager.findMarkerInLayer(targetPoiInfo,
                            (AbstractMarkerLayer) markLayer);
                } else if (markLayer instanceof CustomMarkerLayer) {
                    selectedMarker = ((CustomMarkerLayer) markLayer).findMarkerByPoiInfo(targetPoiInfo);
                    customLayer = true;
                }

                if (selectedMarker != null) {
                    Marker existingMarker = view.findFavoriteMarker(targetPoiInfo);
                    if (existingMarker == null) {
                        if (!selectedMarker.isVisible()) {
                            selectedMarker.setVisible(true);
                        }
                        // The reload call is cast to the layer class that actually found the
                        // marker. customLayer records which branch matched.
                        if (customLayer) {
                            ((CustomMarkerLayer)markLayer).reloadMarker(selectedMarker, true);
                        } else {
                            ((AbstractMarkerLayer)markLayer).reloadMarker(selectedMarker, true);
                        }
                        renameMarker(markLayer, selectedMarker, MarkerUtils.getMarkerName(targetPoiInfo));
                    } else {
                        // The POI already has a favorite marker. A Home or Company marker of the
                        // same type is highlighted in place and the method returns. Search and
                        // roadTrip types never take that shortcut.
                        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) existingMarker.getTag();
                        if (markerPoiInfo != null && !markerType2.equals("Search")
                                && !markerType2.equals("roadTrip")) {
                            if (markerType2.equals(markerPoiInfo.getType())
                                    && (Objects.equals(markerPoiInfo.getType(), "Company")
                                    || Objects.equals(markerPoiInfo.getType(), "Home"))) {
                                view.highLightFavoriteMarker(existingMarker, isAddScene());
                                return;
                            }
                        }
                        boolean highLight = false;
                        // 搜索点
                        if (!(highLight = highLightPoiFromLayer(commonPoiInfo, "Search"))) {
                            // 老大
                            highLight = highLightPoiFromLayer(commonPoiInfo, "firstLevelPoi");
                        }
                        if (!highLight && !(highLight = highLightPoiFromLayer(commonPoiInfo, "roadTrip"))) {
                            List<MapSelectPoiInfo> infoList = new ArrayList<>();
                            infoList.add(new MapSelectPoiInfo(targetPoiInfo, !(arguments != null && "fromLongPress".equals(arguments.getString("from")))));
                            if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                                TLog.i(TAG, "showSelectedMarker poiNickName=" + favoriteNickName);
                                view.onMapPoiSelected(infoList.get(0), favoriteNickName);
                            } else {
                                view.showPoiList(infoList, isAddScene());
                            }
                        }
                    }
                    markerFound = true;
                }

                if ("RecommendParkSubPoi".equals(markerType2)) {
                    markerFound = true;
                }
            }

            // 当前图层上没有这个点，重新添加一个
            if (!markerFound) {
                List<MapSelectPoiInfo> infoList = new ArrayList<>();
                infoList.add(new MapSelectPoiInfo(targetPoiInfo, !(arguments != null && "fromLongPress".equals(arguments.getString("from")))));
                if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                    TLog.i(TAG, "showSelectedMarker poiNickName=" + favoriteNickName);
                    view.onMapPoiSelected(infoList.get(0), favoriteNickName);
                } else {
                    // With no matching marker on the layer for markerType2 (or an empty type), a
                    // fresh selection entry is pushed. RecommendParkSubPoi skips this even without
                    // a marker. The boolean passed to MapSelectPoiInfo is false only when the page
                    // was opened from a long press.
                    view.showPoiList(infoList, isAddScene());
                }
            }
        }

        if (parentMarker != null) {
            // Lifts the parent marker to Integer.MAX_VALUE - 1 so it draws above the other markers
            // while still leaving one z level above it. This runs after every selection path,
            // including the early return for none, but not after the Home/Company early return.
            parentMarker.setZIndex(2147483646);
        }
    }

}
