package app.poi.detail;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navibiz.route.viapoint.NewViaPointActionBean;
import com.tencent.navibiz.utils.MarkerUtils;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.bean.poi.SubPoiInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.ParkWalkRouteLineLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.CustomMarkerLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.polygon.PoiAreaPolygonLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import app.park.ParkWalkRouteDrawer;
import app.util.PoiUtils2;

import frequentpoi.FrequentPoiManager;

import java.util.ArrayList;
import java.util.List;

import search3.SearchService2;

import appstate.AppConfigHolder;

import scene.SceneStateManager;

import tips.TipsManager;

import roadtrip.RoadTripLayer;

import poi.history.PoiHistoryStore;

/**
 * 详情页的逻辑处理
 */
public class PoiDetailPresenter implements INaviMapController {

    private static final String TAG = "PoiDetailPresenter";

    public final DetailView mView;

    public Bundle arguments;

    public String markerType;

    public String mFrom = "fromMain";
    public String mEditType = "none";
    public float lastMapZoom = 0.0F;
    public boolean isRouteReady;
    public final SceneMap sceneMap;
    public String originalPoiName;
    public boolean isFavorite = false;
    public Marker parentMarker;
    public CommonPoiInfo parentPoiInfo;
    public String favoriteNickName = "";
    public boolean dynamicLoading;
    public PoiDynamic poiDynamic;
    public ArrayList<GeoCoordinate> areaPoints;
    public ArrayList<SubPoiInfo> sameLevelPoiList;

    public boolean disabled = false;
    public boolean isFirstLoad = true;
    public CommonPoiInfo centerPoiInfo = null;
    public boolean detailLoaded = false;
    public String searchCenterOverlayId;
    public String fromPage;
    public ParkWalkRouteDrawer fragmentHelper;

    public final SearchService2 searchService;
    public final PoiHistoryStore dataCache;
    public final String pageName;
    public final FrequentPoiManager dataService;

    public PoiAreaPolygonLayer areaPolygonLayer;

    public CommonPoiInfo poiInfo;
    public Marker favoriteMarker;

    /**
     * Any of the four remove-route-point sources returns true; a null arguments bundle or an
     * unknown "from" value returns false.
     */
    public final boolean isFromRemoveRoutePoint() {
        boolean result = false;
        if (arguments != null) {
            String from = arguments.getString("from");
            if ("fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                    || "fromRemoveRoutePoint".equals(from) || "fromRemoveRoutePointFromCommute".equals(from)) {
                result = true;
            }
        }
        return result;
    }

    public final void applyEditType(String editType) {
        TLog.d(TAG, "editType " + editType);
        boolean aiIsDest = arguments != null && arguments.getBoolean("aiIsDest");
        // The edit button is shown only when none of these conditions hold: a home, company, via,
        // start, feedback-destination or recommended-park edit, a via action bean in the
        // arguments, the travel-detail navigation scene, or an AI destination.
        if (!"company".equals(editType) && !"home".equals(editType) && !"addRoutePoint".equals(editType)
                && !"startPosition".equals(editType) && !"endPositionFromFeedback".equals(editType)
                && !"recommendPark".equals(editType)
                && NewViaPointActionBean.getActionBeanFromBundle(arguments) == null && !isTravelDetailNaviScene()
                && !aiIsDest) {
            mView.setEditButtonVisibility(View.VISIBLE);
        } else {
            mView.setEditButtonVisibility(View.GONE);
        }
        // These three checks run in sequence, so any one of them can hide the navigation status;
        // none of them turns it back on.
        if (isReadOnlyScene()) {
            mView.setNaviStatus(View.GONE);
            mView.setRouteButtonsVisible(false);
        }
        if (shouldHideNaviButton()) {
            mView.setNaviStatus(View.GONE);
        }
        if (AppConfigHolder.getInstance().isArNavigating()) {
            mView.setNaviStatus(View.GONE);
        }
        refreshDetailHeader();
        mView.setPoiTitle(getPoiDisplayText());
        // The favourite state is refreshed before the marker and info card are redrawn, so what
        // follows sees the current favourite status.
        updateFavoriteState(findFavoritePoi(poiInfo));
        // The marker is restyled only when this page was opened for a known marker type; an empty
        // type leaves the map markers untouched.
        if (!TextUtils.isEmpty(markerType)) {
            PoiInfo info = PoiUtils2.toPoiInfo(poiInfo);
            Object layer = mView.getMarkerLayer(markerType);
            Marker marker = findMarkerForPoi(markerType, info);
            if (marker != null) {
                updateMarkerIcon(layer, marker, MarkerUtils.getMarkerIcon(info));
                selectMarkerInLayer(layer, marker);
            }
        }
        showPoiInfo(PoiUtils2.toPoiInfo(poiInfo), poiDynamic, null, getDistanceAndAddress2(), getDistanceAndAddress());
        mView.setExtraInfo(getExtraInfoText());
        // The bottom buttons are hidden for scenes without actions and for AI-chosen destinations,
        // which matches how the edit button is handled above.
        mView.setBottomButtonVisibility(!isHideActionScene() && !aiIsDest ? View.VISIBLE : View.GONE);
        refreshBottomButtons();
        mView.setDetailVisibility(View.VISIBLE);
    }

    public final void addPoiDetailHistory(CommonPoiInfo data) {
        if (data == null) {
            return;
        }
        PoiDetailHistoryBean historyBean = new PoiDetailHistoryBean();
        boolean autoFill = PoiUtils2.isAutoFillPoi(data);
        // Auto-filled POIs, and POIs without an id, get an id generated from their coordinate, so
        // each such point keeps one stable history key instead of an empty or shared one.
        if (!TextUtils.isEmpty(data.getPoiId()) && !autoFill) {
            historyBean.setPoiId(data.getPoiId());
        } else {
            historyBean.setPoiId(PoiUtils.genFakePoiUniqueId(data.getCoordinate()));
        }
        historyBean.setAddress(PoiUtils2.getFullAddress(data));
        // When the full address built from the data is empty, the address of the currently shown
        // POI is used in its place.
        if (TextUtils.isEmpty(historyBean.getAddress()) && poiInfo != null) {
            historyBean.setAddress(poiInfo.getAddress());
        }
        historyBean.setPoiName(data.getPoiName());
        historyBean.setCoordinate(data.getCoordinate());
        historyBean.setHistoryTime(System.currentTimeMillis());
        historyBean.setRoutePoiType(data.getRoutePoiType());
        historyBean.setClasses(data.getClasses());
        historyBean.setCoType(data.getCoType());
        // Indoor, transport and POI-type fields exist only on PoiInfo, so other CommonPoiInfo
        // types are saved without them.
        if (data instanceof PoiInfo) {
            historyBean.indoorInfo = ((PoiInfo) data).indoorInfo;
            historyBean.setTransportInfo(((PoiInfo) data).getTransportInfo());
            historyBean.poiType = ((PoiInfo) data).poiType;
        }
        dataCache.saveHistory(historyBean);

        TLog.d(TAG, "addPoiDetailHistory name=" + data.getPoiName() + ", addPoiDetailHistory address=" + data.getAddress());
    }

    public final boolean isFromAddRoutePoint() {
        // Unlike isFromRemoveRoutePoint, this reads arguments without a null check, so it must
        // only be called after onCreate has stored a non-null bundle.
        String from = arguments.getString("from");
        String mainNodeFrom = arguments.getString("mainNodeFrom");
        String editType = arguments.getString("editType");
        // A sub-POI click counts as adding a route point only when the page it came from, carried
        // in "mainNodeFrom", was itself one of the add-route-point sources.
        return "fromAddRoutePoint".equals(from) || "fromAddRoutePointInNavi".equals(from)
                || "fromAddRoutePointInArNavi".equals(from) || "addRoutePoint".equals(editType)
                || "fromSubPoiClick".equals(from) && ("fromAddRoutePoint".equals(mainNodeFrom)
                || "fromAddRoutePointInNavi".equals(mainNodeFrom) || "fromAddRoutePointInArNavi".equals(mainNodeFrom));
    }

    public final void showParentMarker() {
        TLog.d(TAG, "showParentMarker");
        if (parentMarker != null) {
            parentMarker.setVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // With no bundle there is nothing to show, so an error message is displayed and all later
        // setup is skipped; arguments stays null in that case.
        if (bundle == null) {
            TLog.e(TAG, "onCreate error:bundle=null");
            showErrorMessage("加载失败，请重试...");
            return;
        }
        // The zoom level is captured before anything in this method changes the map.
        lastMapZoom = mView.getMapZoom();
        this.arguments = bundle;

        logEnterPage(bundle);

        centerPoiInfo = bundle.getParcelable("centerPoiInfo");
        mFrom = bundle.getString("from");
        mEditType = bundle.getString("editType", "none");
        this.markerType = bundle.getString("markerType");
        this.poiDynamic = bundle.getParcelable("poiDynamicInfo");
        notifyAddViaPoint(mFrom, markerType);

        // When the detail query has already failed, only the error is shown and poiInfo is never
        // read from the bundle.
        if ("fromQueryPoiDetailFail".equals(mFrom)) {
            showErrorMessage(bundle.getString("poiLoadFailErrorMsg", "加载失败，请重试..."));
            return;
        }

        searchCenterOverlayId = bundle.getString("searchCenterOverlayId");
        fromPage = bundle.getString("searchResultOverlayId");
        poiInfo = bundle.getParcelable("poiInfo");

        // This writes into arguments, which is the same Bundle object as the one passed in, so
        // callers holding that bundle also see the flag.
        if (hasFavoriteMarker()) {
            arguments.putBoolean("isFavoritePoi", true);
        }

        parentPoiInfo = bundle.getParcelable("parentPoiInfo");
        if (parentPoiInfo != null) {
            parentMarker = mView.createPoiMarker(PoiUtils2.toPoiInfo(parentPoiInfo));
        }

        TLog.e(TAG, "onCreate, mFrom:" + mFrom + ", poiInfo:" + poiInfo);

        sameLevelPoiList = bundle.getParcelableArrayList("sameLevelPoiList");
        areaPoints = bundle.getParcelableArrayList("parentAreaPoints");

        boolean addOrRemoveRoutePoint = isAddOrRemoveRoutePoint(mFrom);
        boolean naviRoutePoint = isNaviRoutePointSource(mFrom);

        // Via-point sources bypass the normal fragment flow. Adding or removing a point hides the
        // route buttons, and navigation sources hide the in-navigation buttons only while
        // navigation is running.
        if (addOrRemoveRoutePoint || naviRoutePoint) {
            //途径点相关逻辑
            if (addOrRemoveRoutePoint) {
                isRouteReady = true;
                mView.setRouteButtonsVisible(false);
            }

            if (naviRoutePoint && AppConfigHolder.getInstance().isNavigating()) {
                isRouteReady = true;
                mView.setBtnVisibleInNaviNotContainOverviewBtn(false);
            }

            restorePoiInfoFromArgs(bundle);
            refreshPoiView();

            // Only the two add-route-point sources fetch full details. The other sources show the
            // via card directly, and only when the route distance is 0.
            if ("fromAddRoutePoint".equals(mFrom) || "fromAddRoutePointInNavi".equals(mFrom)) {
                loadPoiDetail();
            } else {
                if (poiInfo != null) {
                    if (poiInfo.getRouteDistance() == 0) {
                        showViaDetail(poiInfo, null);
                    }
                }
                handleServiceAreaVia(poiInfo);
            }
            mView.setNaviStatus(View.GONE);
        } else if ("fromPoiClick".equals(mFrom)) {
            setStartPoi((CommonPoiInfo) bundle.getParcelable("poiInfo"));
            if (NewViaPointActionBean.getActionBeanFromBundle(arguments) != null) {
                mView.setNaviStatus(View.GONE);
            }
        } else if ("fromLongPress".equals(mFrom)) {
            showPoiDetail((CommonPoiInfo) bundle.getParcelable("poiInfo"), true);
        } else if (hasPoi(mFrom)) {
            showRecommendParkPoi((CommonPoiInfo) bundle.getParcelable("poiInfo"));
        } else if ("fromSubPoiClick".equals(mFrom) || "fromSearchHistory".equals(mFrom)) {
            if (isRoadTripScene()) {
                mView.setNaviStatus(View.GONE);
            }
            this.mView.resetRoute();
            mView.hideBottomBar();
            mView.hideRouteButtons();
            mView.showLoading7();
            if (!isPoiMarker()) {
                mView.dismissDialog();
            }
            showParentMarker();
            restorePoiInfo(bundle);
            applyEditType(mEditType);
            loadPoiDetail();
        } else if ("fromResetDestination".equals(mFrom) || isRoadTripScene()) {
            mView.setNaviStatus(View.GONE);
            this.restorePoiInfo(bundle);
            applyParkWalkInfo(bundle);
            applyEditType(mEditType);
            loadPoiDetail();
            showPoiInfoCard();
        } else {
            restorePoiInfo(bundle);
            applyParkWalkInfo(bundle);
            applyEditType(mEditType);
            loadPoiDetail();
            showPoiInfoCard();
        }

        // These assignments run for every branch except the two early returns, so isRouteReady
        // always ends up true here even if a branch left it false.
        isRouteReady = true;
        isFirstLoad = true;
        // Long-press points are never stored in detail history; every other source that has a POI
        // is stored each time the page is created.
        if (poiInfo != null && !"fromLongPress".equals(mFrom)) {
            addPoiDetailHistory(poiInfo);
        }

        if ("fromAIRoute".equals(mFrom)) {
            mView.setNaviStatus(View.GONE);
        }
        // The AI-route check is made against both the direct source and the source of the parent
        // node, so a sub-POI opened from an AI route also hides navigation.
        if ("fromAIRoute".equals(arguments.getString("mainNodeFrom"))) {
            mView.setNaviStatus(View.GONE);
        }
    }

    public boolean isPoiRectVisible(PoiInfo poiInfo, boolean isAddVia) {
        // When the presenter is disabled, the map is never moved and the method returns false.
        if (!disabled) {
            return showVisibleMapRect(poiInfo.getCoordinate(), calcVisibleMapRect(poiInfo), isAddVia);
        }
        return false;
    }

    public final boolean isTravelDetailNaviScene() {
        // The travel-detail flag is ignored when the page was opened from a via source.
        return arguments != null && arguments.getBoolean("travelDetailNaviScene", false)
                && !isViaFrom();
    }

    public final void drawAreaPolygon(ArrayList<GeoCoordinate> points) {
        // The polygon layer is looked up once, on first use. After that, each call clears the old
        // polygon and draws the new one, so only one area is ever shown at a time.
        if (areaPolygonLayer == null) {
            areaPolygonLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(PoiAreaPolygonLayer.class);
        }
        areaPolygonLayer.clear();
        areaPolygonLayer.addPolygon(points);
    }

    @Override
    public boolean shouldShowRouteButtons() {
        boolean result = true;
        // When there are no arguments or "from" is empty, the route buttons are shown by default.
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("from"))) {
            String from = arguments.getString("from");
            String editType = arguments.getString("editType");
            String mainNodeFrom = arguments.getString("mainNodeFrom");
            // Road-trip scenes return false before the "from" value is checked at all.
            if (isRoadTripScene()) {
                return false;
            }
            if ("fromAddRoutePoint".equals(from) || "fromAddRoutePointInArNavi".equals(from)
                    || "fromAddRoutePointInNavi".equals(from) || "fromAddRoutePointInOverview".equals(from)
                    || "fromRemoveRoutePoint".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                    || "fromRemoveRoutePointFromNavi".equals(from)
                    || "fromOtherShouldShowResetEndPoint".equals(from)
                    || "fromRemoveRoutePointFromCommute".equals(from) || "addRoutePoint".equals(editType)
                    || "fromSubPoiClick".equals(from) && ("fromAddRoutePoint".equals(mainNodeFrom)
                    || "fromAddRoutePointInNavi".equals(mainNodeFrom) || "fromAddRoutePointInArNavi".equals(mainNodeFrom))
                    || "fromResetDestination".equals(from) && "fromPreciseDestination".equals(mainNodeFrom)) {
                result = false;
            }
        }
        return result;
    }

    public final void loadWalkRoute(RouteNode startNode, RouteNode endNode, GeoCoordinate startCoordinate, GeoCoordinate endCoordinate) {
        // The route drawer is created lazily and reused, so repeated calls go through a single
        // drawer.
        if (fragmentHelper == null) {
            fragmentHelper = new ParkWalkRouteDrawer();
        }

        fragmentHelper.calcRoute(startNode, endNode, new ParkWalkRouteDrawer.RouteCallback() {
            private void drawWalkRoute(List coordinates, GeoCoordinate startCoordinate, GeoCoordinate endCoordinate) {
                ParkWalkRouteLineLayer lineLayer = PoiDetailPresenter.getParkWalkRouteLineLayer(PoiDetailPresenter.this);
                if (lineLayer != null) {
                    lineLayer.showWalkRoute(coordinates);
                    PoiDetailPresenter.setStartCoordinate(PoiDetailPresenter.this, startCoordinate);
                    PoiDetailPresenter.setEndCoordinate(PoiDetailPresenter.this, endCoordinate);
                    PoiDetailPresenter.setRouteCoordinates(PoiDetailPresenter.this, coordinates);
                    PoiDetailPresenter.setWalkRouteData(PoiDetailPresenter.this, startCoordinate, endCoordinate, coordinates);
                }
            }

            @Override
            public void onRouteFailed() {
                UIHandler handler = PoiDetailPresenter.getUiHandler(PoiDetailPresenter.this);
                PoiDetailPresenter presenter = PoiDetailPresenter.this;
                // Route callbacks may arrive off the main thread. Both the failure and success
                // paths post their work to the UI thread before touching layers or presenter
                // state.
                handler.postToUIThread(() -> PoiDetailPresenter.handleRouteFailed(presenter));
            }

            @Override
            public void onRouteReady(List<GeoCoordinate> coordinates) {
                PoiDetailPresenter.getUiHandler(PoiDetailPresenter.this)
                        .postToUIThread(() -> drawWalkRoute(coordinates, startCoordinate, endCoordinate));
            }
        });
    }

    public final boolean isOfflineFakePoi(CommonPoiInfo info) {
        // Null POIs and POIs with an empty id are not treated as offline placeholders.
        if (info != null && !TextUtils.isEmpty(info.getPoiId())) {
            return info.getPoiId().contains("in_nopoi_or_offline_scene_");
        }
        return false;
    }

    public final void showPoiInfo(PoiInfo poi, PoiDynamic dynamic, String psFrom, String distance, String address) {
        showRichInfo(poi, dynamic, psFrom, distance, address, false, "");
    }

    @Override
    public void applyDefaults(Bundle bundle) {
        mFrom = bundle.getString("from");
        TLog.d(TAG, "onNewBundleReceived, mFrom:" + mFrom + ",mEditType = " + mEditType);
        // The branches are exclusive and checked in order, so reshowMarker takes priority over a
        // first-level marker click in the same bundle.
        if (bundle.getBoolean("reshowMarker", false)) {
            reshowMarker();
        } else if (bundle.getBoolean("isFromFirstLevelMarkerClick")) {
            // The posted POI replaces poiInfo before the marker is created, and the click is then
            // handled as if it happened at screen position (0, 0).
            PoiInfo info = PoiUtils2.toPoiInfo((CommonPoiInfo) bundle.getParcelable("poiInfo"));
            poiInfo = info;
            Marker marker = mView.createMarkerWithTag("firstLevelPoi", info);
            if (marker != null) {
                handleMarkerClickSuccess(marker, info, 0.0F, 0.0F);
            }
        } else if ("fromSearchByRoute".equals(mFrom) || "fromSearchByRouteToNearby".equals(mFrom)) {
            mView.popBackView(bundle);
        } else if ("fromAlongTheWayBack".equals(mFrom)) {
            Marker marker = findMarkerForPoi(markerType, PoiUtils2.toPoiInfo(poiInfo));
            // The search-by-route category is removed and the page goes back only when the current
            // POI still has a marker.
            if (marker != null) {
                arguments.remove("searchByRouteCategory");
                mView.popBackView();
            }
        } else if ("fromMoreFunctionFragment".equals(mFrom) || "fromPreference".equals(mFrom)) {
            if (AppConfigHolder.getInstance().isNavigating()) {
                mView.popBackViewToTag("NaviGuideFragment", bundle);
            } else if (AppConfigHolder.getInstance().isCommuteScene()) {
                mView.popBackViewToTag("CommuteFragment", bundle);
            } else if (AppConfigHolder.getInstance().isRouteScene()) {
                mView.popBackViewToTag("RouteListFragment", bundle);
            } else {
                mView.popBackView(bundle);
            }
        } else if ("fromRecommendParkView".equals(mFrom)) {
            // A recommended-park bundle replaces the stored arguments entirely, unlike the other
            // branches, which only read from the new bundle.
            arguments = bundle;
            markerType = bundle.getString("markerType");
            poiInfo = bundle.getParcelable("poiInfo");
            showRecommendParkPoi((CommonPoiInfo) bundle.getParcelable("poiInfo"));
            refreshMarkers();
        }
    }

    /**
     * 计算需要在地图上可见的坐标集合
     */
    public final List<GeoCoordinate> calcVisibleMapRect(PoiInfo info) {
        TLog.d(TAG, "calcVisibleMapRect");
        // Returns an empty list when the POI has no coordinate, no area points, no sub-POIs, and
        // this presenter holds no areaPoints.
        List<GeoCoordinate> list = new ArrayList<>();
        if (info.getCoordinate() != null) {
            list.add(info.getCoordinate());
        }
        // When the POI has its own area outline, that outline replaces the single coordinate, and
        // up to 8 sub-POIs are added, with charging POIs not filtered out.
        if (info.getAreaPoints() != null && !info.getAreaPoints().isEmpty()) {
            list.clear();
            list.addAll(info.getAreaPoints());
            List<PoiInfo> subPois = PoiUtils2.getSubPois(info, 8);
            if (subPois != null && !subPois.isEmpty()) {
                for (PoiInfo subPoi : subPois) {
                    list.add(subPoi.getCoordinate());
                }
            }
            return list;
        }
        // Without an outline, up to 8 sub-POIs are added after the coordinate. Charging sub-POIs
        // are included only when charging stations are set to be shown.
        List<PoiInfo> subPois = PoiUtils2.getSubPois(info, 8);
        if (subPois != null && subPois.size() > 0) {
            for (PoiInfo subPoi : subPois) {
                if (PoiUtils2.isChargingPoi(subPoi)) {
                    if (NewEnergyManager.getInstance().isShowChargingStation()) {
                        list.add(subPoi.getCoordinate());
                    }
                    continue;
                }
                list.add(subPoi.getCoordinate());
            }
            return list;
        }
        // The parent area from the arguments is used only as a last resort. Same-level POIs are
        // added before the area points, and same-level POIs with no area set are ignored.
        if (areaPoints != null) {
            if (sameLevelPoiList != null && !sameLevelPoiList.isEmpty()) {
                for (SubPoiInfo subPoiInfo : sameLevelPoiList) {
                    list.add(subPoiInfo.getCoordinate());
                }
            }
            list.addAll(areaPoints);
        }
        return list;
    }

    public final boolean shouldSkipSearchResult() {
        // Search results are skipped while cruising or while a scene is active, and also for any
        // marker that is neither a route nor a search marker.
        return AppConfigHolder.getInstance().isCruising() || SceneStateManager.getInstance().isSceneActive()
                || !"Route".equals(markerType) && !"Search".equals(markerType);
    }

    public final void showRichInfoView(PoiInfo poi, PoiDynamic dynamic, String psFrom, String distance, String address, boolean updateUI) {
        TLog.d(TAG, "showRichInfoView");
        showRichInfo(poi, dynamic, psFrom, distance, address, updateUI, "");
    }

    @Override
    public void handleMarkerClickSuccess(Marker marker, PoiInfo clickedPoi, float screenX, float screenY) {
        // Transient UI and the previous selection are cleared before the click is classified, even
        // if the click is later ignored.
        mView.closeMiniProgram();
        resetMarkerState();
        setPoiSelected(false);
        mView.hideFloatingViews();
        TipsManager.getInstance().dismiss();
        favoriteNickName = "";
        String type;
        MarkerPoiInfo tag;
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            tag = (MarkerPoiInfo) marker.getTag();
            // getTag has already passed the instanceof check here, so this null check can never be
            // true.
            if (tag == null) {
                return;
            }
            type = tag.getType();
            arguments.putBoolean("showPoiFastest", tag.isFastest());
            arguments.putBoolean("showPoiNearest", tag.isNearest());
        } else {
            type = null;
            tag = null;
        }
        TLog.d(TAG, "handleMarkerClickSuccess markerType = " + type);
        // Weather markers are handled before the null check on clickedPoi, so they work without
        // any POI.
        if ("Weather".equals(type)) {
            sceneMap.getWeatherController().selectNormalWeatherMarker(marker);
            return;
        }
        if (clickedPoi == null) {
            return;
        }
        if ("Favorite".equals(type)) {
            if (clickedPoi instanceof FavoritePoi) {
                favoriteNickName = ((FavoritePoi) clickedPoi).getNickName();
                isFavorite = true;
            }
        } else if ("Via".equals(type)) {
            mView.dismissDialog();
            mView.resetRoute();
            updateViaPoi(clickedPoi);
            mView.selectMarker(marker);
            moveMapTo(clickedPoi.coordinate);
            handleServiceAreaVia(poiInfo);
            // This is read as (poiInfo non-null and distance is 0) or AR navigation, so AR
            // navigation shows the via detail whatever the distance is.
            if (poiInfo != null && poiInfo.getRouteDistance() == 0.0F || AppConfigHolder.getInstance().isArNavigating()) {
                showViaDetail(poiInfo, null);
            }
            if (AppConfigHolder.getInstance().isRouteScene()) {
                mView.refreshRouteList();
            }
            IndoorInfo indoorInfo = clickedPoi.indoorInfo;
            if (indoorInfo != null) {
                showIndoorFloor(indoorInfo.buildId, indoorInfo.floorName);
            }
            return;
        }
        if (parentMarker != null && parentMarker == marker) {
            onParentMarkerClick();
        } else if (!"firstLevelPoi".equals(type)
                && (!"secondLevelPoi".equals(type) || !"fromResetDestination".equals(mFrom))) {
            if ("secondLevelPoi".equals(type)) {
                CommonPoiInfo info = PoiUtils2.toCommonPoiInfo(clickedPoi);
                // The name of a second-level POI is prefixed with the parent name, for example
                // "Mall-Gate 2", and the show name is used when it is present.
                info.setPoiName(poiInfo.getPoiName() + "-"
                        + (!TextUtils.isEmpty(clickedPoi.getPoiShowName()) ? clickedPoi.getPoiShowName() : clickedPoi.getPoiName()));
                showSecondLevelPoiDetail(info);
            } else if (isCustomMarkerType(type)) {
                handleCustomMarkerClick(marker, clickedPoi, screenX, screenY, type, tag);
            } else if ("roadTrip".equals(type)) {
                poiInfo = clickedPoi;
                loadPoiDetail();
                Object layer = mView.getMarkerLayer(type);
                TLog.d(TAG, "handleMarkerClickSuccess layer = " + layer);
                if (layer != null) {
                    mView.resetRoute();
                    if (layer instanceof RoadTripLayer) {
                        ((RoadTripLayer) layer).selectPoi(clickedPoi);
                    } else {
                        ((CustomMarkerLayer) layer).reloadMarker(marker, true);
                    }
                }
            } else {
                // This checks the previous marker type, before it is overwritten below, to decide
                // whether to show loading.
                if ("firstLevelPoi".equals(markerType)) {
                    mView.showLoading7();
                }
                poiDynamic = null;
                markerType = type;
                clearSubPoiMarkers();
                showSelectedMarker(clickedPoi, markerType);
                sameLevelPoiList = null;
                areaPoints = null;
                // Only search markers keep the search center; every other type clears it.
                if (!"Search".equals(type)) {
                    centerPoiInfo = null;
                }
                mView.hideRouteButtons();
                resetDetailView();
                String from = arguments.getString("from");
                // The updated "from" and poiInfo are written back into arguments, so later reads
                // such as isFromAddRoutePoint see the clicked POI's source.
                if ("RecommendParkSubPoi".equals(markerType)) {
                    arguments.putString("from", "fromRecommendParkSubPoi");
                } else {
                    arguments.putString("from", resolveFrom(from));
                }
                arguments.putParcelable("poiInfo", clickedPoi);
                loadPoiInfo(clickedPoi, true);
                loadPoiDetail();
            }
        } else {
            if (AppConfigHolder.getInstance().isRouteScene() && (isAddingRoutePoint() || isFromRemoveRoutePoint())
                    && isRoutePoint(clickedPoi)) {
                mView.showRoutePointPoi(marker, clickedPoi);
                return;
            }
            if (isSameLevelPoi(clickedPoi)) {
                poiDynamic = null;
                dynamicLoading = false;
                markerType = type;
                showParentMarker();
                mView.hideRouteButtons();
                String from = arguments.getString("from");
                // The parent prefix is added only when the name does not already contain it, so
                // clicking the same POI again does not add the prefix twice. The original name is
                // kept in originalPoiName.
                if (parentPoiInfo != null && !clickedPoi.getPoiName().contains(parentPoiInfo.getPoiName())) {
                    originalPoiName = clickedPoi.getPoiName();
                    clickedPoi.setPoiName(parentPoiInfo.getPoiName() + "-"
                            + (!TextUtils.isEmpty(clickedPoi.getPoiShowName()) ? clickedPoi.getPoiShowName() : clickedPoi.getPoiName()));
                }
                arguments.putString("from", resolveFrom(from));
                arguments.putParcelable("poiInfo", clickedPoi);
                loadPoiInfo(clickedPoi, true);
                loadPoiDetail();
                // Because loadPoiInfo runs first, poiInfo here refers to the updated POI, not to
                // clickedPoi from before the load.
                showSelectedMarker(poiInfo, markerType);
            } else if ("fromResetDestination".equals(mFrom)) {
                // Under a reset destination, the clicked POI becomes current at once and its own
                // dynamic info is used when it has any.
                detailLoaded = true;
                poiInfo = clickedPoi;
                poiDynamic = null;
                dynamicLoading = false;
                if (clickedPoi instanceof DynamicPoiInfo) {
                    DynamicPoiInfo dynamicPoiInfo = (DynamicPoiInfo) clickedPoi;
                    if (dynamicPoiInfo.getPoiDynamic() != null) {
                        poiDynamic = dynamicPoiInfo.getPoiDynamic();
                    }
                }
                loadPoiInfo(clickedPoi, true);
                loadPoiDetail();
                if ("firstLevelPoi".equals(type)) {
                    mView.showFirstLevelPoi(clickedPoi);
                } else {
                    mView.showSecondLevelPoi(clickedPoi);
                }
                showPoiInfoCard();
            } else {
                // In all other cases this page goes back and passes the click on as a first-level
                // marker click, which applyDefaults then handles.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromFirstLevelMarkerClick", true);
                bundle.putParcelable("poiInfo", clickedPoi);
                mView.popBackView(bundle);
            }
        }
    }
}
