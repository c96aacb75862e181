package app.poi.detail;

import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;

import app.favorite.FavoriteModel;
import app.frequent.FrequentPoiManager;
import app.location2.LocationController;
import app.mapview.MapState;
import app.marker.AbstractMarkerLayer;
import app.marker.OverlayLayerManager;
import app.navi.guide.NaviSceneManager;
import app.park.ParkWalkRouteDrawer;
import app.util.AppUtils2;
import app.util.PoiUtils2;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.R;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navibiz.setting.LayerSettings;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.navibiz.bean.SearchCallback;
import com.tencent.navicommon.service.usercenter.UserAssetsListener;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import navi.biz.FavoriteSyncManager;

import route.RouteHelper;

import search3.SearchService2;

import java.util.ArrayList;
import java.util.List;

/**
 * Poi详情Presenter
 */
public class PoiDetailPresenter implements NaviMapController {
    private static final String TAG = "PoiDetailPresenter";
    
    private static final int VIEW_VISIBLE = 0;
    private static final int VIEW_GONE = 8;
    
    private static final String FAVORITE_FROM_KEY = "from";

    public boolean addViaPoint;
    public boolean isRouteReady;
    public PoiDynamic poiDynamic;
    public RouteHelper routeHelper;
    public boolean dynamicLoading;
    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    public Bundle arguments;
    public ParkWalkRouteDrawer fragmentHelper;
    public boolean disabled;
    public CommonPoiInfo poiInfo;
    public CommonPoiInfo parentPoiInfo;
    public Marker parentMarker;
    public ArrayList<SubPoiInfo> subPoiInfos;
    public ArrayList<SubPoiInfo> sameLevelPoiList;
    public ArrayList<GeoCoordinate> areaPoints;
    public Marker favoriteMarker;
    public boolean isDestinationMode;
    public String fromSource = "fromMain";
    public String editType = "none";
    public boolean isFavorite = false;
    public String favoriteNickName = "";
    public final AnimationParam animationParam = new AnimationParam();
    public boolean detailShown = false;
    public boolean isFirstLoad = true;
    public CommonPoiInfo centerPoiInfo = null;
    public boolean detailLoaded = false;
    public final UserAssetsListener userAssetsListener = (code, msg) -> onUserAssetsChanged(code, msg);
    public final NaviPoiController view;
    public final SceneMap sceneMap;
    public final FavoriteModel favoriteManager;
    public final FrequentPoiManager frequentPoiManager;
    public final SearchService2 searchService;
    
    /**
     * 处理途经点图层的点击事件。
     *
     * @param rect       屏幕显示区域
     * @param tag        图层类型tag
     * @param info       被点击的图层的PoiInfo数据
     * @param x          手势事件的屏幕x坐标点
     * @param y          手势事件的屏幕y坐标点
     * @param clickIndex 图层上被点击点的索引
     */
    public void onViaLayerClick(Rect rect, String tag, PoiInfo info, float x, float y, int clickIndex) {
        if ("Via".equals(tag)) {
            TLog.d(TAG, "LAYER_TAG_VIA screenArea = " + rect + ",x = " + x + ",y = " + y);
            Resources resources = AppUtils2.getAppContext().getResources();
            int btnWidth = resources.getDimensionPixelOffset(R.dimen.dp_86);
            int btnHeight = resources.getDimensionPixelOffset(R.dimen.dp_31);
            // 点击位置是否落在信息卡右下角的按钮区域内
            boolean inNavi = (rect.right - btnWidth < x && x < rect.right && rect.bottom - btnHeight > y && y > rect.top);
            if (inNavi) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked lt");
            }
            if (inNavi) {
                // The info is copied before it is renamed so that the layer's own PoiInfo keeps
                // its original name; only the copy gets the tagged display name.
                CommonPoiInfo copiedInfo = ParcelableUtils.copyByJson(info);
                if (copiedInfo != null) {
                    copiedInfo.setPoiName(PoiUtils2.getDisplayNameWithTag(info));
                }
                String mFromHere = arguments.getString(FAVORITE_FROM_KEY);
                String mEditType = arguments.getString("editType");

                if ("fromAIRoute".equals(mFromHere) || "aiRouteDeleteVia".equals(mEditType)) {
                    Bundle ret = new Bundle();
                    ret.putString("from", mEditType);
                    ret.putString("editType", mEditType);
                    ret.putParcelable("poiInfo", poiInfo);
                    view.popBackView(ret);
                } else if ("fromRemoveRoutePoint".equals(mFromHere) ||
                            "fromRemoveRoutePointFromNavi".equals(mFromHere) ||
                            "fromRemoveRoutePointFromArNavi".equals(mFromHere) ||
                            "fromRemoveRoutePointFromCommute".equals(mFromHere)) {
                    if ("fromRemoveRoutePointFromNavi".equals(mFromHere) || "fromRemoveRoutePointFromArNavi".equals(mFromHere) ||
                            "fromRemoveRoutePointFromCommute".equals(mFromHere)) {
                        view.setDestination(info);
                    } else if ("fromRemoveRoutePoint".equals(mFromHere) || NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                        view.addPoiMarker(info);
                    }
                }
            }
        }
    }
    
    /**
     * 地图中心移动到指定点。
     */
    public final void moveMapTo(GeoCoordinate pos) {
        // Animation is used only after the route is ready and on a high-performance device;
        // otherwise a null param jumps without animation.
        boolean withAni = isRouteReady && AppUtils2.isHighPerformanceDevice();
        TLog.d(TAG, "setMapCenter pos = " + pos + ", withAnimation = " + withAni);
        view.animateToCoordinate(pos, withAni ? animationParam : null);
    }
    
    @Override
    public void toggleTraffic() {
        TLog.d(TAG, "hideParentMarker");
        // When a road-trip marker exists, the parent marker is left visible.
        if (parentMarker != null && !hasRoadTripMarker()) {
            parentMarker.setVisible(false);
        }
    }
    
    /**
     * 高亮显示关联信息卡页面对应的POI点
     *
     * @param poiInfo  POI对象
     * @param layerTag 该POI所在图层的tag
     * @return 是否高亮显示成功
     */
    public final boolean highLightPoiFromLayer(CommonPoiInfo poiInfo, String layerTag) {
        TLog.i(TAG, "highLightPoiFromLayer");
        if (poiInfo == null || TextUtils.isEmpty(layerTag)) {
            return false;
        }

        PoiInfo realPoiInfo = PoiUtils2.toPoiInfo(poiInfo);
        FavoritePoi fPoi = null;
        if (realPoiInfo != null) {
            if (TextUtils.isEmpty(realPoiInfo.getPoiId())) {
                // Marker lookup needs an id, so a POI without one is given a fake id derived from
                // the info. This keeps the lookup working for points picked on the map.
                realPoiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
            }

            // A favorite copy is built only when the POI is a favorite with a nickname; it
            // replaces the marker's data so the marker shows the renamed POI.
            if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                fPoi = toFavoritePoi(realPoiInfo);
                fPoi.setNickName(favoriteNickName);
                fPoi.gate = realPoiInfo.gate;
            }
        }

        Object layer = view.findViewByTag(layerTag);
        if (layer == null) {
            return false;
        } else if (layer instanceof AbstractMarkerLayer) {
            AbstractMarkerLayer markerLayer = (AbstractMarkerLayer) layer;
            Marker targetMarker = OverlayLayerManager.findMarkerInLayer(realPoiInfo, markerLayer);
            if (targetMarker != null) {
                if (fPoi != null) {
                    // 收藏；更名
                    MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) targetMarker.getTag();
                    if (markerPoiInfo != null) {
                        markerPoiInfo.setPoiInfo(fPoi);
                        renameMarker(layer, targetMarker, "");
                    }
                }
                // reloadMarker is called with true on both layer kinds, whether or not the marker
                // was renamed, so the found marker is redrawn highlighted. The method returns
                // false when no layer or marker is found.
                markerLayer.reloadMarker(targetMarker, true);
                return true;
            }
        } else if (layer instanceof CustomMarkerLayer) {
            CustomMarkerLayer customMarkerLayer = (CustomMarkerLayer) layer;
            Marker targetMarker = customMarkerLayer.findMarkerByPoiInfo(realPoiInfo);
            if (targetMarker != null) {
                if (fPoi != null) {
                    // 收藏；更名
                    MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) targetMarker.getTag();
                    if (markerPoiInfo != null) {
                        markerPoiInfo.setPoiInfo(fPoi);
                    }
                }
                customMarkerLayer.reloadMarker(targetMarker, true);
                return true;
            }
        }

        return false;
    }
    
    /**
     * 将地图中点移动到Poi坐标。
     */
    public final void centerOnPoiCoordinate() {
        if (poiInfo == null) {
            return;
        }
        // 带有区域点、父点、区域边界或子点的PoiInfo不在此处移动地图
        if (poiInfo instanceof PoiInfo) {
            PoiInfo realPoiInfo = (PoiInfo) poiInfo;
            // The map is moved only when no area, parent or sub-POI data is present; those cases
            // are framed elsewhere. A plain CommonPoiInfo is always centered.
            if ((areaPoints == null || areaPoints.size() <= 0) && parentPoiInfo == null
                    && (realPoiInfo.getAreaPoints() == null || realPoiInfo.getAreaPoints().size() <= 0)
                    && (subPoiInfos == null || subPoiInfos.size() <= 0)) {
                moveMapTo(poiInfo.getCoordinate());
            }
        } else {
            moveMapTo(poiInfo.getCoordinate());
        }
    }
    
    @Override
    public boolean isMapLocked() {
        // Returns true only when at least 500 ms have passed since the last call with this key;
        // the key joins TAG with this instance's string form, so each presenter is throttled on
        // its own.
        return AppUtils2.isIntervalPassed(TAG + this, 500);
    }
    
    /**
     * 刷新收藏Poi的收藏状态。
     */
    public final void initFavoriteStatus(FavoritePoi poi) {

        //收藏状态初始化/刷新
        TLog.i(TAG, "initFavoriteStatus");

        if (poi == null) {
            isFavorite = false;
            view.setFavoriteSelected(false);
            return;
        }

        // The favorite list is loaded from the database on a worker thread. The nickname is reset
        // to empty first, so a POI that is no longer a favorite drops its stale nickname.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                List<FavoritePoi> dbPoiList = accessFavoriteModel(PoiDetailPresenter.this).loadFavoriteList();
                accessSetNickName(PoiDetailPresenter.this, "");
                boolean isFav = false;
                if (dbPoiList != null && !dbPoiList.isEmpty()) {
                    for (FavoritePoi dbPoi : dbPoiList) {
                        // Matching relies on FavoritePoi.equals, and the loop stops at the first
                        // match, so only the first matching entry supplies the nickname.
                        if (dbPoi.equals(poi)) {
                            accessSetNickName(PoiDetailPresenter.this, dbPoi.getNickName());
                            poi.setNickName(dbPoi.getNickName());
                            isFav = true;
                            break;
                        }
                    }
                }

                // A marker is added only if the POI is a favorite and none is shown yet, so
                // repeated refreshes never add a second favorite pin.
                if (isFav && accessView(PoiDetailPresenter.this).findFavoriteMarker(poi) == null) {
                    // DB里有收藏，地图上没有，新增收藏大头针
                    PoiDetailPresenter presenter = PoiDetailPresenter.this;
                    accessSetFavoriteMarker(presenter, accessView(presenter).addFavoriteMarker(poi));
                }

                accessSetFavorite(PoiDetailPresenter.this, isFav);
                accessView(PoiDetailPresenter.this).setFavoriteSelected(accessIsFavorite(PoiDetailPresenter.this));
                // The title switches to the nickname only for favorites that have a non-empty
                // nickname; otherwise the title already set is kept.
                if (isFav && !TextUtils.isEmpty(poi.getNickName())) {
                    accessView(PoiDetailPresenter.this).setTitleText(poi.getNickName());
                    accessView(PoiDetailPresenter.this).setSubtitleText(accessNickNameHint(PoiDetailPresenter.this));
                }
            }
        });
    }
    
    /**
     * 根据来源和Poi类型更新添加途经点标记。
     */
    public final void updateAddViaPointFlag(String fromHere, String poiType) {
        // Adding a via point is off when the page is already in an add-route-point flow, or for
        // map taps, long presses, favorites, home and company. In every other case it follows the
        // negated add-via intent in the arguments.
        if ("fromAddRoutePoint".equals(fromHere) || "fromAddRoutePointInNavi".equals(fromHere)) {
            addViaPoint = false;
        }else if("fromPoiClick".equals(fromHere) || "fromLongPress".equals(fromHere) || 
                "Favorite".equals(poiType) || "Home".equals(poiType) || "Company".equals(poiType)){
            addViaPoint = false;
        }else {
            addViaPoint = !SearchActionBean.isAddViaPointIntent(arguments);
        }
    }
    
    @Override
    public boolean isDestinationMode() {
        return isDestinationMode;
    }    
    
    /**
     * 返回是否是添加场景（家、公司、常去地点或途经点）
     */
    public final boolean isAddScene() {
        TLog.d(TAG, "isAddScene");
        if (arguments != null) {
            String editType = arguments.getString("editType");
            String from = arguments.getString(FAVORITE_FROM_KEY);
            // editType来参数时直接使用该值判断
            if ("home".equals(editType) || "company".equals(editType) || "editTypeFrequent".equals(editType)) {
                return true;
            } else if (isViaSceneActive()) {
                return !isResetDestination();
            }
            // 其他场景使用ActionBean判断
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
            if (actionBean != null) {
                return NewViaPointActionBean.isAddViaIntent(arguments);
            }
        }
        return false;
    }
    
    /**
     * 设置模拟定位点。
     */
    public final void setStartPosition(GeoCoordinate startCoordinate) {
        LocationController.getInstance().setDebugStartPosition(startCoordinate);
        String tip = AppUtils2.getAppContext().getResources().getString(R.string.set_start_position_address_success);
        view.showToast(tip);
        view.popBackViewToTag("NaviDebugFragment", null);
    }

    @Override
    public void showPoiDetail(CommonPoiInfo poiInfo, boolean withLayerPoi) {
        TLog.i(TAG, "handleFromLongPress");
        // Long-press details are not shown in road-trip or route scenes.
        if (isRoadTripScene() || (NaviSceneManager.getInstance().isRouteScene())) {
            return;
        }

        view.closeMiniProgram();
        // State from the previous POI is cleared before the new search, so an earlier result is
        // not mixed into the new card.
        resetParentPoiInfo();
        this.centerPoiInfo = null;
        
        sameLevelPoiList = null;
        areaPoints = null;
        poiDynamic = null;
        setTrafficLayer(false);
        
        // The source is overwritten to fromLongPress, so later source checks treat this page as a
        // long-press page.
        arguments.putString(FAVORITE_FROM_KEY, "fromLongPress");
        if (!withLayerPoi) {
            showSelectedMarker(poiInfo, "Poi");
        }
        
        view.hideRouteButtons();
        
        view.clearPoiMarkers();
        resetViewState();
        view.resumeMapUpdates();

        view.setBottomPanelVisibility(VIEW_GONE);
        view.setTabVisibility(VIEW_GONE);
        view.setDetailPanelVisibility(VIEW_GONE);
        searchBatchRichInfo(PoiUtils2.toPoiInfo(poiInfo));

        if (poiInfo != null && poiInfo.getCoordinate() != null) {
            view.clearMapSelection();
            // 发请求 根据坐标反编码
            searchService.searchPoiAround(poiInfo.getCoordinate(), new SearchCallback<SearchPoiResult>() {

                @Override
                public void onSearchSuccess(SearchPoiResult data) {
                    accessView(PoiDetailPresenter.this).hideLoading();
                    if (data == null || data.getPoiList() == null) {
                        useMapPointFallback();
                    } else {
                        PoiInfo info;
                        // An empty list means no POI was found nearby; an offline fake id and the
                        // generic map-point name are used, with the pressed coordinate.
                        if (data.getPoiList().isEmpty()) {
                            // 无POI信息页面
                            TLog.d(TAG, "handleFromLongPress onSearchSuccess "
                                    .concat("Offline, no POI information scene"));
                            info = new PoiInfo();
                            info.setPoiName(accessPointOnMapName(PoiDetailPresenter.this));
                            info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                            info.setNaviCoordinate(poiInfo.getCoordinate());
                            info.setCoordinate(poiInfo.getCoordinate());
                            accessSetOfflinePoiInfo(PoiDetailPresenter.this, info);
                        } else {
                            info = (PoiInfo) data.getPoiList().get(0);
                            if (TextUtils.isEmpty(info.getPoiName())) {
                                info.setPoiName(accessPointOnMapName(PoiDetailPresenter.this));
                            } else {
                                // The nearest POI's name gets a "nearby" suffix, and its
                                // coordinates are replaced with the pressed point, so navigation
                                // targets the press location rather than that POI.
                                info.setPoiName(info.getPoiName() + "附近");
                            }
                            // The fake id variant depends on whether the name fell back to the
                            // generic map-point name.
                            if (accessPointOnMapName(PoiDetailPresenter.this).equals(info.getPoiName())) {
                                info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                            } else {
                                info.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
                            }
                            info.setNaviCoordinate(poiInfo.getCoordinate());
                            info.setCoordinate(poiInfo.getCoordinate());
                            accessShowPoiDetailResult(PoiDetailPresenter.this, info);
                        }
                        accessShowSubPoiDetail(PoiDetailPresenter.this, info, !withLayerPoi);
                        accessSetPoiInfoData(PoiDetailPresenter.this, info);
                        accessView(PoiDetailPresenter.this).setTabVisibility(PoiDetailPresenter.this.isPassiveViaPoint() ? VIEW_GONE : VIEW_VISIBLE);
                        accessView(PoiDetailPresenter.this).setRouteButtonsEnabled(true);
                    }
                }

                // Used for both a null result and a search failure, so the card always shows
                // something for the pressed point.
                public final void useMapPointFallback() {
                    PoiInfo info = PoiUtils2.toPoiInfo(poiInfo);
                    info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                    info.setPoiName("地图上的点");
                    info.setPoiShowName("地图上的点");
                    accessSetPoiInfoData(PoiDetailPresenter.this, info);
                    accessShowSubPoiDetail(PoiDetailPresenter.this, info, !withLayerPoi);
                }

                @Override
                public void onSearchFailure(int errorCode, String errorMsg) {
                    accessView(PoiDetailPresenter.this).hideLoading();
                    useMapPointFallback();
                }
            });
        } else {
            // With no coordinate, no search is sent and only a retry tip is shown.
            view.showRouteTip("加载失败，请重试...");
        }
    }
    
    /**
     * 判断Poi是否为终点的停车场或充电站子点。
     */
    public final boolean isDestinationSubPoi(PoiInfo poiInfo) {
        TLog.d(TAG, "isDestinationSubPoi");
        PoiParkInfoEX startSubPoiBean = (PoiParkInfoEX) arguments.getParcelable("endPoiParkInfo");
        return startSubPoiBean != null &&
                (PoiUtils2.containsParkPoi(startSubPoiBean.subExInfos, poiInfo)
                        || PoiUtils2.containsParkPoi(startSubPoiBean.chargeStations, poiInfo));
    }
    
    /**
     * 添加常去地点。
     */
    public final void addFrequentPoi(FrequentPoi frequentPoi) {
        // addFrequent returning false is treated as a duplicate; a success also pops back to the
        // frequent list.
        if (!frequentPoiManager.addFrequent(frequentPoi)) {
            if (view != null) {
                view.showToast("已有常去地点");
            }
        } else {
            if (view != null) {
                view.showToast("已添加常去地点");
                view.popBackViewToTag("FrequentFragment", null);
            }
        }
    }
    
    /**
     * 点击路线后返回路线列表页。
     */
    @Override
    public void showMessage(String routeId) {
        // The arguments are cloned so the added keys do not change this page's own bundle. A
        // missing bundle starts empty.
        Bundle data = arguments == null ? new Bundle() : (Bundle) arguments.clone();
        data.putString(FAVORITE_FROM_KEY, "fromTapRouteLineInDetail");
        data.putString("routeId", routeId);
        view.popBackViewToTag("RouteListFragment", data);
    }
    
    /**
     * 判断当前Poi在地图上是否已有收藏大头针。
     */
    public boolean hasFavoriteMarker() {
        if (view == null) {
            TLog.e(TAG, "isFavoritePoiFromBundle mView == null");
            return false;
        } else if (poiInfo == null) {
            TLog.d(TAG, "onRouteListMarkerClickSuccess mPoiInfo == null");
            return false;
        } else {
            PoiInfo ci = PoiUtils2.toPoiInfo(poiInfo);
            Marker existMarker = view.findFavoriteMarker(ci);
            // This returns true only if the marker exists, the favorite layer is enabled, and
            // arguments are present.
            if (existMarker != null && LayerSettings.isFavoriteLayer()
                    && arguments != null) {
                TLog.d(TAG, "onRouteListMarkerClickSuccess existMarker = " + existMarker);
                return true;
            }
            return false;
        }
    }
    
    /**
     * 设置反馈问题地址。
     */
    public final void setUserFeedbackIssueLocation(CommonPoiInfo poiInfo) {
        if (poiInfo == null) {
            TLog.e(TAG, "setUserFeedbackIssueLocSuccess: poiInfo is null");
            return;
        }
        // The name comes from the presenter's poiInfo field, while the coordinate comes from the
        // parameter; only the parameter is null-checked.
        LocationController.getInstance().setUserFeedbackIssueLocName(this.poiInfo.address);
        LocationController.getInstance().setUserFeedbackIssueLocation(poiInfo.getCoordinate());
        String tip = AppUtils2.getAppContext().getResources()
                .getString(R.string.user_feedback_issue_set_issue_loc);
        view.showToast(tip);
        view.popBackViewToTag("UserFeedbackDetailFragment", null);
    }
    
    /**
     * 页面销毁时取消检索、清理地图元素并恢复来源页面的按钮状态。
     */
    @Override
    public void clearRoutes() {
        TLog.d(TAG, "onDestroy");

        // Any pending search is cancelled first so that its callbacks do not update a page being
        // torn down.
        searchService.cancelSearch();
        resetRouteState();
        
        if (fragmentHelper != null) {
            fragmentHelper = null;
        }
        view.hideRouteButtons();
        view.clearPoiMarkers();
        
        removeParentMarker();
        
        // The route is reset only if the detail never finished loading.
        if (!detailLoaded) {
            view.resetRoute();
        }
        view.dismissDialog();
        
        resetViewState();
        removeFavoriteIfHomeOrCompany();
        
        // When the map is busy, the steps that restore the source page's buttons are skipped.
        if (MapState.getInstance().isBusy()) {
            return;
        }
        
        final boolean isNaviRoutePointFrom = isNaviRoutePointSource(fromSource);
        // && binds tighter than ||, so the buttons show either for a navi-source in a cruise
        // scene, or whenever navigating.
        if (isNaviRoutePointFrom && NaviSceneManager.getInstance().isCruiseScene()
                || NaviSceneManager.getInstance().isNavigating()) {
            view.setBtnVisibleInNaviNotContainOverviewBtn(true);
        }
        
        final boolean isArrivedAITabIndex = "aiRouteDeleteVia".equals(editType);
        // Route buttons come back for add/remove sources, except when editType is
        // aiRouteDeleteVia.
        if (isAddOrRemoveRoutePoint(fromSource) && !isArrivedAITabIndex) {
            isRouteReady = true;
            view.setRouteButtonsVisible(true);
        }
        
        final boolean isPoiFrom = hasPoi(fromSource);
        if (isPoiFrom && NaviSceneManager.getInstance().isNavigating()) {
            view.setSearchBarVisible(true);
        }
    }
    
    /**
     * 返回是否是在导航、AR导航或通勤中对路线上的Poi（途经点等）进行操作。
     */
    public final boolean isNaviRoutePointSource(String from) {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        return "fromAddRoutePointInNavi".equals(from)
                || "fromAddRoutePointInArNavi".equals(from)
                || "fromRemoveRoutePointFromNavi".equals(from)
                || "fromRemoveRoutePointFromArNavi".equals(from)
                || "fromRemoveRoutePointFromCommute".equals(from);
    }
    
    /**
     * 设置室内图的激活楼层。
     */
    public final void setIndoorActiveFloor(String buildingid, String activeFloorId) 
    {
        TLog.d(TAG, "setViaIndoorActiveFloor buildingId : " + buildingid + ", activeFloor : " + activeFloorId);
        // The active floor is set only when both ids are non-empty.
        if (!TextUtils.isEmpty(buildingid) && !TextUtils.isEmpty(activeFloorId)) {
            sceneMap.getIndoorLayerController().setActiveFloor(buildingid, activeFloorId);
        }
    }
    
    /**
     * 路线计算完成后，根据来源跳转到对应页面。
     */
    @Override
    public void restoreState(Bundle data) {
        TLog.d(TAG, "onShowRouteResult");
        
        view.clearPoiMarkers();
        view.hideRouteButtons();
        
        resetViewState();
        toggleTraffic();
        
        String bundleFrom = data.getString("from");
        String editType = data.getString("editType");
        TLog.d(TAG, "onShowRouteResult from = " + bundleFrom + ",editType = "
                + editType + ",mFrom = " + fromSource
                + ",isResetDestinationScene() = " + isResetDestination());
        
        // An addRoutePoint editType or the travel-detail navi scene takes priority over the source
        // string.
        if ("addRoutePoint".equals(editType) || isTravelDetailNaviScene()) {
            TLog.d(TAG, "recalculate success, " + data.getString("from"));
            popBackAfterAddViaPoint(data);
        } else if (TextUtils.isEmpty(bundleFrom)) {
            view.openFragment("RouteListFragment", data);
        } else if (isAddRoutePointSource()) {
            popBackAfterAddViaPoint(data);
        } else {
            if (isSearchFrom(bundleFrom)) {
                data.putBoolean("isSupportOneMapCap", true);
            }
            
            // Navi, AR navi and commute sources pop back to their guidance pages. Search-style
            // sources open a new route list. Unknown sources fall to default and pop back to the
            // existing route list.
            switch (bundleFrom) {
                case "fromAddRoutePointInNavi":
                case "fromRemoveRoutePointFromNavi":
                    view.popBackViewToTag("NaviGuideFragment", data);
                    break;
                case "fromAddRoutePointInArNavi":
                case "fromRemoveRoutePointFromArNavi":
                    view.popBackViewToTag("ArNaviFragment", data);
                    break;
                case "fromRemoveRoutePointFromCommute":
                    view.popBackViewToTag("CommuteFragment", data);
                    break;
                case "fromSearchResultList":
                case "fromMain":
                case "fromSugSearch":
                case "fromSearchHistory":
                case "fromPoiDetail":
                case "fromLocationShare":
                    view.openFragment("RouteListFragment", data);
                    break;
                case "fromPoiClick":
                case "fromLongPress":
                case "fromLocRecFromWeChat":
                case "TravelPlanDetailFragment":
                case "TripPlanDetailFragment":
                    // The compass is shown again for sources that start from a map tap or a plan
                    // detail.
                    view.setCompassVisible(true);
                    view.openFragment("RouteListFragment", data);
                    break;
                case "fromSubPoiClick":
                    String mainNodeFrom = data.getString("mainNodeFrom");
                    // A sub-POI shows the compass only when its main node came from a map tap or a
                    // long press.
                    if (!TextUtils.isEmpty(mainNodeFrom)
                            && (mainNodeFrom.equals("fromPoiClick") || mainNodeFrom.equals("fromLongPress"))) {
                        view.setCompassVisible(true);
                    }
                    view.openFragment("RouteListFragment", data);
                    break;
                case "fromResetDestination":
                    view.restoreMapState(data);
                    break;
                case "fromAddRoutePoint":
                case "fromRemoveRoutePoint":
                default:
                    view.popBackViewToTag("RouteListFragment", data);
                    break;
            }
        }
    }
    
    /**
     * 返回是否是在路线页添加或删除途经点。
     */
    public final boolean isAddOrRemoveRoutePoint(String from) {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        return "fromAddRoutePoint".equals(from) || "fromRemoveRoutePoint".equals(from);
    }
    
    /**
     * 展示基础信息卡。
     */
    public final void showBasicRichInfoView(CommonPoiInfo info) {
        TLog.d(TAG, "showBasicRichInfoView");
        showPoiInfo(PoiUtils2.toPoiInfo(info), poiDynamic, null, getDistanceText(), getAddressText());
    }
    
    @Override
    public CommonPoiInfo getPoiInfo() {
        return poiInfo;
    }
    
    public final boolean isViaSceneActive() {
        if (arguments != null) {
            return isAddRoutePointSource();
        }
        return false;
    }
    
    /**
     * 有提示文字时显示提示，否则隐藏。
     */
    public final void updateTipView() {
        String tip = getTipText();
        // An empty or null tip hides the tip view.
        if (!TextUtils.isEmpty(tip)) {
            view.setTipText(tip);
            view.setTipVisibility(VIEW_VISIBLE);
        } else {
            view.setTipVisibility(VIEW_GONE);
        }
    }
    
    public final boolean isFromPreciseDestination() {
        return "fromPreciseDestination".equals(arguments.getString("mainNodeFrom"));
    }
    
    public final void showErrorTip(String tip) {
        view.setBottomPanelVisibility(VIEW_GONE);
        view.setTabVisibility(VIEW_GONE);
        view.showRouteTip(tip);
    }
    
    /**
     * 添加收藏。
     */
    public final boolean addFavorite(FavoritePoi poi) {
        TLog.d(TAG, "addFavorite--favorite:" + (poi != null ? poi.toString() : "null"));
        // Only valid, non-null favorites are saved. The listener is registered after the add so
        // that the asset change reports reach this presenter, and sync is notified last.
        if (poi != null && poi.isValid()) {
            favoriteManager.addFavorite(poi);
            favoriteManager.addUserAssetsListener(userAssetsListener);
            FavoriteSyncManager.getInstance().onFavoriteAdded(poi);
            return true;
        }
        return false;
    }
}
