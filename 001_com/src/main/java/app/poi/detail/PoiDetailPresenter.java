package app.poi.detail;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.navi.view.RouteCalculateModel;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.BatchRichInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiPerformanceInfo;
import com.tencent.pangu.searchbiz.SearchBatchRichInfoParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdListParam;
import com.tencent.pangu.searchbiz.SearchDynamicInfoByIdResult;
import com.tencent.pangu.searchbiz.SearchPerformInfoParam;
import com.tencent.pangu.searchbiz.SearchPerformInfoResult;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.PoiAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.park.ParkWalkRouteDrawer;
import app.util.AppUtils2;
import app.util.PoiUtils2;
import app.favorite.FavoriteModel;
import app.marker.AbstractMarkerLayer;
import app.navi.guide.NaviSceneManager;
import poi.history.PoiDetailHistoryModel;
import poi.history.PoiHistoryStore;

import frequent.FrequentPoiManager;

import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailPresenter implements NaviMapController {
    private static final String TAG = "PoiDetailPresenter";

    @NonNull
    public final NaviPoiController view;
    @NonNull
    public final SceneMap sceneMap;
    @NonNull
    public final FavoriteModel favoriteManager;
    @NonNull
    public final FrequentPoiManager dataService;
    @NonNull
    public final SearchService2 searchService;
    public final PoiHistoryStore dataCache;

    public Bundle arguments;

    @Nullable
    public CommonPoiInfo poiInfo;        // 页面数据

    @Nullable
    public CommonPoiInfo parentPoiInfo;    // 主点数据
    @Nullable
    public String markerType;              // 标记类型
    public ArrayList<SubPoiInfo> subPoiInfos;      // 子点列表
    public String searchCenterOverlayId;
    @Nullable
    public Marker parentMarker;            // 主点覆盖物

    @Nullable
    public Marker favoriteMarker;

    @Nullable
    public String fromPage;

    public String fromSource = "fromMain";
    public String editType = "none";
    public boolean isFavorite = false;
    @NonNull
    public String favoriteNickName = "";
    @Nullable
    public List<GeoCoordinate> routeCoordinates;
    @Nullable
    public ArrayList<GeoCoordinate> areaPoints;// 多边形点数据
    public boolean hasBoundsPoints;
    @Nullable
    public PoiDynamic poiDynamic;
    public boolean dynamicLoading;
    public boolean isDestinationMode;

    @Nullable
    public PoiAreaPolygonLayer areaPolygonLayer;   // 多边形覆盖物管理类

    @Nullable
    public String originalPoiName;
    public boolean addViaPoint;

    public float lastMapZoom = 0.0F;

    @NonNull
    public final AnimationParam animationParam = new AnimationParam();

    public CommonPoiInfo centerPoiInfo = null;

    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    public ArrayList<SubPoiInfo> sameLevelPoiList;
    public boolean detailLoaded = false;

    public boolean disabled = false;
    public boolean isFirstShow = true;
    public boolean isPoiShown;
    public final UIHandler uiHandler = new UIHandler();
    @NonNull
    public final UserAssetsListener userAssetsListener = (code, msg) -> {
        TLog.d(TAG, "收藏资产拉取成功");
        FavoriteModel.getInstance().syncFavorites();
    };
    public final String pageName;

    public ParkWalkRouteDrawer fragmentHelper;

    public boolean isRouteReady;
    public RouteCalculateModel visibleRectCache;
    public PoiDetailPresenter(@NonNull NaviPoiController view, @NonNull SceneMap sceneMap) {
        this.view = view;
        this.sceneMap = sceneMap;

        favoriteManager = FavoriteModel.getInstance();
        dataService = FrequentPoiManager.getInstance();
        searchService = new SearchModel();
        dataCache = new PoiDetailHistoryModel();
        pageName = AppUtils2.getAppContext().getResources().getString(R.string.point_on_the_map);
    }

    private void hideKeyboardView() {
        view.hideKeyboard();
    }

    @Override
    public void exitOverview() {
        // A missing argument bundle counts as an empty source, which falls through to the default
        // highlight styling below.
        String backFrom = arguments == null ? "" : arguments.getString("from");
        // All four remove-route-point sources use the delete button background and text color.
        // Every other source uses the normal highlight pair.
        if ("fromRemoveRoutePoint".equals(backFrom) ||
                "fromRemoveRoutePointFromNavi".equals(backFrom) ||
                "fromRemoveRoutePointFromArNavi".equals(backFrom) ||
                "fromRemoveRoutePointFromCommute".equals(backFrom)) {
            view.setPageIndex(R.drawable.skin_bg_btn_delete);
            view.setPanelState(R.color.skin_btn_text_delete);
        } else {
            view.setPageIndex(R.drawable.btn_highligh_bg);
            view.setPanelState(R.color.text_main_reverse_white);
        }
    }

    /**
     * Folds each remove-route-point source into its matching add source, so later checks only need
     * the add names; for example "fromRemoveRoutePointFromNavi" becomes "fromAddRoutePointInNavi".
     * The commute source has no add counterpart and maps to itself. Any other value, null
     * included, is returned unchanged.
     */
    public final String normalizeFrom(String from) {
        String newFrom = from;
        if ("fromAddRoutePoint".equals(from) ||
                "fromRemoveRoutePoint".equals(from)) {
            newFrom = "fromAddRoutePoint";
        } else if ("fromAddRoutePointInNavi".equals(from) ||
                "fromRemoveRoutePointFromNavi".equals(from)) {
            newFrom = "fromAddRoutePointInNavi";
        } else if ("fromAddRoutePointInArNavi".equals(from) ||
                "fromRemoveRoutePointFromArNavi".equals(from)) {
            newFrom = "fromAddRoutePointInArNavi";
        }  else if ("fromRemoveRoutePointFromCommute".equals(from)) {
            newFrom = "fromRemoveRoutePointFromCommute";
        }
        return newFrom;
    }

    public final void removeFavorite(@Nullable final FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            return;
        }
        favoriteManager.delFavorite(favoritePoi);
        favoriteManager.pullFavAssets(userAssetsListener);
        view.removeFavoriteMarker(favoritePoi);
    }

    @Override
    public CommonPoiInfo getDestinationPoi() {
        return poiInfo;
    }

    /**
     * 获取停车场推荐信息文案
     *
     * @return 停车场推荐信息文案
     */
    public final String buildDeltaText() {
        // Returns "" when there is no parking info, so the cast to PoiInfo below only runs once
        // hasParkInfo() has passed.
        if (!hasParkInfo()) {
            return "";
        }
        PoiInfo info = (PoiInfo) poiInfo;
        int deltaDist = info.getDeltaDist();
        int deltaTime = info.getDeltaTime();
        // The text is built only when both distance and time are positive. A zero or negative
        // value from either yields "".
        if (deltaDist > 0 && deltaTime > 0) {
            // Seconds are floored to whole minutes, and anything under a minute is raised to 1.
            // For example, 45 s shows as 1 minute and 150 s shows as 2 minutes.
            int min = deltaTime / 60;
            if (min <= 0) {
                min = 1;
            }
            String minDescStr = AppUtils2.getAppContext().getString(R.string.park_walk_time_minute, min);
            return "距终点 " + DistanceUtils.formatDistanceWithHundredMeterRounding(deltaDist) + " " + minDescStr;
        }
        return "";
    }

    /**
     * Despite the name, this never detaches the marker. It only hides it, unless its tag marks it
     * as a favorite, home, company, recommended park sub-point or via point, which stay visible. A
     * marker whose tag is not a MarkerPoiInfo is left untouched.
     */
    public final void removeParentMarker() {
        TLog.d(TAG, "removeParentMarker");
        if (parentMarker != null) {
            Object tag = parentMarker.getTag();
            if (tag instanceof MarkerPoiInfo) {
                String type = ((MarkerPoiInfo) tag).getType();
                TLog.d(TAG, "removeParentMarker markerType = " + type);
                parentMarker.setVisible("Favorite".equals(type) || "Home".equals(type) || "Company".equals(type) || "RecommendParkSubPoi".equals(type) ||
                        "Via".equals(type));
            }
        }
    }

    @Override
    public void onSearchOpen() {
        // The bottom panel is refreshed only when the POI rectangle is not visible and no bounds
        // points were drawn.
        if (poiInfo != null) {
            boolean poiRectVisible = isPoiRectVisible(PoiUtils2.toPoiInfo(poiInfo), false);
            if (!poiRectVisible && !hasBoundsPoints) {
                updateBottomPanel();
            }
        }
    }

    /**
     * For a PoiInfo with transport info, the transport POI type wins over the generic co-type. poi
     * must not be null, because the fallback dereferences it.
     */
    public final int getTransportType(CommonPoiInfo poi) {
        if (poi instanceof PoiInfo) {
            PoiInfo poiInfo = (PoiInfo) poi;
            if (poiInfo.getTransportInfo() != null) {
                return poiInfo.getTransportInfo().getTransportPoiType();
            }
        }
        return poi.getCoType();
    }

    /**
     * Renames only when the name actually changes. A pending originalPoiName takes precedence over
     * the marker's own POI name and is consumed here, so it applies to a single rename. The rename
     * runs 300 ms later on the UI handler, and o must be an AbstractMarkerLayer or a
     * CustomMarkerLayer, otherwise the cast in the runnable throws.
     */
    public final <T> void renameMarker(T o, Marker marker, String newName) {
        TLog.i(TAG, "renameMarker");
        String oldName;
        boolean isNeedRename;
        if (marker == null || o == null || newName == null) {
            return;
        }
        if (marker.getTag() instanceof MarkerPoiInfo) {
            if (TextUtils.isEmpty(originalPoiName)) {
                MarkerPoiInfo info = (MarkerPoiInfo) marker.getTag();
                oldName = MarkerUtils.getMarkerName(info.getPoiInfo());
                // When the tag carries no POI info, no rename is done even if the names differ.
                isNeedRename = (info.getPoiInfo() != null) && !newName.equals(oldName);
            } else {
                oldName = originalPoiName;
                isNeedRename = !newName.equals(oldName);
                // Cleared so the next rename compares against the marker's current name again.
                originalPoiName = null;
            }
            if (isNeedRename) {
                TLog.d(TAG, "renameMarker name = " + newName + ",marker.getId = " + marker.getId());
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (o instanceof AbstractMarkerLayer) {
                            ((AbstractMarkerLayer) o).renameMarker(marker, newName);
                        } else {
                            CustomMarkerLayer customMarkerLayer = (CustomMarkerLayer) o;
                            if (customMarkerLayer != null) {
                                customMarkerLayer.renameMarker(marker, newName);
                            }
                        }
                    }
                }, 300L);
            }
        }
    }

    @Override
    public void refreshMapView() {
        toggleTraffic();
        view.showRouteOverview();
        view.hideRouteButtons();
        view.hideRoutePlanning();
        view.hideBottomBar();
        view.closeMiniProgram();
        view.resetRoute();
        setTrafficLayer(false);
        view.showLoading7();
        resetViewState();
    }

    public final String getPoiKey() {
        return PoiUtils2.getDisplayNameWithTag(poiInfo);
    }

    public final void refreshMarkers() {
        // Computed before the polygon redraw so the visible rectangle reflects the POI itself.
        // This dereferences poiInfo below, so it must be set before calling.
        List<GeoCoordinate> coordinates = calcVisibleMapRect(PoiUtils2.toPoiInfo(poiInfo));
        if (poiInfo instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) poiInfo;
            // The cached areaPoints are redrawn only when the POI carries no area of its own.
            if (info.getAreaPoints() == null || info.getAreaPoints().size() <= 0) {
                if (areaPoints != null) {
                    drawAreaPolygon(areaPoints);
                }
            }
        }
        // When a via point is being added with more than one coordinate, the last zoom is not
        // restored, so the rectangle fit below decides the zoom.
        if (!addViaPoint || coordinates.size() <= 1) {
            view.setMapZoom(lastMapZoom);
        }
        showVisibleMapRect(poiInfo.getCoordinate(), coordinates, true);
    }

    @Override
    public void resetViewState() {
        if (null != areaPolygonLayer) {
            areaPolygonLayer.clear();
        }
    }


    /**
     * Without a via-point action in the bundle, the point is added directly: as a start point
     * while navigating, otherwise as a via point. With an action, the point is written back into
     * the bundle and the view pops back to NewViaPointFragment. Only the "fromResetDestination"
     * source marks that return as a destination reset.
     */
    public final void addViaPoint(String from, CommonPoiInfo poiInfo) {
        if (null == NewViaPointActionBean.getActionBeanFromBundle(arguments)) {
            if (NaviSceneManager.getInstance().isNavigating()) {
                view.addStartPoint(poiInfo);
            } else {
                view.addViaPoint(poiInfo);
            }
            TLog.d(TAG, "onActionButtonClick -- addViaPoint " + poiInfo.getPoiName());
        } else {
            if (TextUtils.isEmpty(from) || !from.equals("fromResetDestination")) {
                NewViaPointActionBean.addResetDestinationToBundle(arguments, false);
            } else {
                NewViaPointActionBean.addResetDestinationToBundle(arguments, true);
            }
            view.hideSearchResult();
            NewViaPointActionBean.addPoiInfoToBundle(arguments, poiInfo);
            view.popBackViewToTag("NewViaPointFragment", arguments);
        }
    }

    public final void removeFavoriteIfHomeOrCompany() {
        if (isFavorite && ("Home".equals(markerType) || "Company".equals(markerType))) {
            view.removeFavoriteMarker(toFavoritePoi(poiInfo));
        }
    }

    @Override
    public boolean isPoiSelected(String poiId) {
        // Without a current POI, no id matches.
        if (poiInfo == null) {
            TLog.e(TAG, "handleIxviDexEvent mPoiInfo is null");
            return false;
        }
        return TextUtils.equals(poiInfo.poiId, poiId);
    }


    /**
     * A null POI still sends a request, just with an empty id list. On success, the callback then
     * calls commonPoiInfo.getCoordinate(), which relies on the POI being non-null whenever results
     * come back.
     */
    public final void searchPerformInfo(CommonPoiInfo commonPoiInfo) {
        SearchPerformInfoParam searchPerformInfoParam = new SearchPerformInfoParam();
        if (commonPoiInfo != null) {
            searchPerformInfoParam.poiIdList.add(commonPoiInfo.getPoiId());
        }
        searchService.searchPerformInfo(searchPerformInfoParam, new SearchCallback<SearchPerformInfoResult>() {
            @Override
            public void onSearchSuccess(SearchPerformInfoResult searchPerformInfo) {
                TLog.d(TAG, "searchPerformInfo Success");
                // A null or empty result is handled the same way as a failure.
                if (searchPerformInfo == null || searchPerformInfo.poiPerformanceList == null || searchPerformInfo.poiPerformanceList.isEmpty()) {
                    view.clearMapCache();
                } else {
                    ArrayList<PerformanceInfo> allPerformanceList = new ArrayList<>();
                    for (PoiPerformanceInfo poiPerformance : searchPerformInfo.poiPerformanceList) {
                        allPerformanceList.addAll(poiPerformance.performances);
                    }
                    // 按热度从高到低排序
                    allPerformanceList.sort((o1, o2) -> Float.compare(o2.heatScore, o1.heatScore));
                    view.showPerformanceInfo(allPerformanceList, commonPoiInfo.getCoordinate());
                }
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.d(TAG, "searchPerformInfo Failure");
                view.clearMapCache();
            }
        });
    }

    public final void resetParentPoiInfo() {
        TLog.d(TAG, "resetParentPoiInfo");
        parentPoiInfo = null;
        removeParentMarker();
    }

    @Override
    public boolean isNavigating() {
        // True only with no parent point, a source that is not remove-route-point, and no active
        // navigation or commute.
        return (parentPoiInfo == null) && !isRemoveRoutePointSource() && !NaviSceneManager.getInstance().isNavigatingOrCommute();
    }


    /**
     * 加载POI详情
     *
     * @param from     来源
     * @param poi      POI信息
     */
    public final void loadPoiDetail(final String from, final PoiInfo poi, final String markerId) {
        // Ordinary POIs show rich info right away. Parking and charging POIs need dynamic data
        // first, either the cached poiDynamic or a lookup by id.
        if (!PoiUtils2.isParkingPoi(poi) && !PoiUtils2.isChargingStationPoi(poi)) {
            showRichInfo(poi, poiDynamic, from, getDistanceAndAddress2(), getDistanceAndAddress(), false, markerId);
            searchPerformInfo(poi);
        } else {
            if (poiDynamic != null) {
                // dynamicLoading is set on every completion path, failure included, so it marks
                // that the lookup finished, not that it succeeded.
                dynamicLoading = true;
                showPoiInfo(poi, poiDynamic, from, getDistanceAndAddress2(), getDistanceAndAddress());
            } else {
                SearchDynamicInfoByIdListParam searchDynamicInfoByIdListParam = new SearchDynamicInfoByIdListParam();
                searchDynamicInfoByIdListParam.poiIds = poi.getPoiId();
                // 充电站为2，停车场为1
                searchDynamicInfoByIdListParam.poiType = PoiUtils2.isChargingStationPoi(poi) ? 2 : 1;
                searchService.searchDynamicInfoByIds(searchDynamicInfoByIdListParam, new SearchCallback<SearchDynamicInfoByIdResult>() {
                    @Override
                    public void onSearchSuccess(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult) {
                        TLog.d(TAG, "searchDynamicInfoById onSearchSuccess");
                        dynamicLoading = true;
                        PoiDynamic dynamicInfo = getDynamicInfo(searchDynamicInfoByIdResult, poi.getPoiId());
                        showRichInfo(poi, dynamicInfo, from, getDistanceAndAddress2(), getDistanceAndAddress(), false, markerId);
                        searchPerformInfo(poi);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        dynamicLoading = true;
                        TLog.e(TAG, "searchDynamicInfoById onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                        // On failure no rich info is shown, but the performance lookup still runs.
                        searchPerformInfo(poi);
                    }
                });
            }
        }
    }

    public final void reshowMarker() {
        TLog.d(TAG, "reshowMarker");
        // Removal flows keep their current markers, so nothing is reshown.
        if (isRemoveRoutePointSource()) {
            return;
        }
        // The full parent-marker and panel reset runs only when there is no parent point or it has
        // no sub-points.
        if (parentPoiInfo == null || subPoiInfos == null || subPoiInfos.size() == 0) {
            showParentMarker();
            view.dismissOverview();
            view.exitNavigation();
            view.onMapReady();
            view.showSearchPanel();
        }
        if (poiInfo instanceof PoiInfo) {
            // Up to 8 sub-POIs are shown in the result list.
            List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList((PoiInfo) poiInfo, 8);
            if (subPoiList != null && subPoiList.size() > 0) {
                view.hideRouteButtons();
                view.showPoiResults(subPoiList, isAddScene());
            }
        }
        refreshMarkers();
        showSelectedMarker(poiInfo, markerType);
        view.onRouteFinished();
        centerOnPoiCoordinate();
    }

    @Override
    public boolean isRouteCalculating() {
        String from;
        if (arguments == null) {
            return false;
        }
        from = arguments.getString("from");
        // New-energy marker types never count as route calculation, whatever the source.
        if (isNewEnergyType(markerType)) {
            return false;
        }
        return "fromAddRoutePoint".equals(from) || "fromAddRoutePointInNavi".equals(from);
    }


    public final void searchBatchRichInfo(PoiInfo poiInfo) {

        if (poiInfo == null) {
            return;
        }

        // Sub-points and basic info are shown before the batch request, so the panel has content
        // while rich info loads. On failure, popularity is still loaded, with no rich info.
        subPoiInfos = new SubPoiInfo(poiInfo).getSubPoiInfoList();
        showPoiInfo(poiInfo, poiDynamic, null, getDistanceAndAddress2(), this.getDistanceAndAddress());
        SearchBatchRichInfoParam searchBatchRichInfoParam = new SearchBatchRichInfoParam();
        searchBatchRichInfoParam.poiIds = poiInfo.getPoiId();
        searchService.searchBatchRichInfo(searchBatchRichInfoParam, new SearchCallback<BatchRichInfo>() {
            @Override
            public void onSearchSuccess(BatchRichInfo batchRichInfo) {
                onSearchBatchRichInfoSuccess(batchRichInfo);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                TLog.e(TAG, "onSearchBatchRichInfoFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                loadPopularity(null, poiInfo);
            }
        });
    }

    /**
     * 展示锚点POI
     */
    public final void showViaPoint(CommonPoiInfo poiInfo) {
        // arguments must be non-null. The bundle is updated to match the fields below so the
        // refresh, which runs on the UI thread, sees a consistent via-point state.
        String removeRoutePointFrom = getRemoveRoutePointFrom();
        arguments.putString("from", removeRoutePointFrom);
        arguments.putString("editType", null);
        arguments.putParcelable("poiInfo", poiInfo);
        this.poiInfo = poiInfo;
        this.markerType = "Via";
        arguments.putString("markerType", "Via");
        uiHandler.postToUIThread(()->{
            refreshPoiView();
        });
    }

    @Override
    public String getCurrentKeyword() {
        return getEditTypeTitle();
    }
}
