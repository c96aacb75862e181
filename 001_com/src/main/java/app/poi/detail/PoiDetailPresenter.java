/*
 * Drives a map point-of-interest detail page. onCreate reads the page Bundle and picks an entry
 * path from its "from" and "editType" strings. It then loads and merges POI data through chained
 * SearchService2 callbacks, and pushes titles, button visibility, rich-info cards and marker
 * highlights to the NaviPoiController view. Mutable fields such as poiInfo, markerType, arguments,
 * parentPoiInfo, areaPoints, the walk-route bounds and the disabled flag are shared by many
 * methods, so a callback that arrives late acts on whatever POI is current at that moment. Camera
 * moves go through showVisibleMapRect and moveMapTo. Action-button and back handlers reach other
 * fragments by tag, passing Bundles that use the same string keys.
 */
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
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.RoadTripMarkerLayer;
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

import poi.FrequentPoiManager;

import search3.SearchModel;
import search3.SearchService2;

import java.util.ArrayList;
import java.util.List;
import android.content.res.Resources;
import com.tencent.navibiz.search.SearchActionBean;
import com.tencent.navicommon.service.navibiz.bean.SearchResultWithReturnMessage;
import com.tencent.pangu.searchbiz.PoiPopularity;
import com.tencent.pangu.searchbiz.PoiPopularityData;
import com.tencent.pangu.searchbiz.SearchPoiPopularityParam;
import com.tencent.pangu.searchbiz.SearchPoiPopularityResult;
import java.util.Collections;
import parking.TimestampStore;
import android.graphics.Rect;
import app.location2.LocationController;
import app.mapview.MapState;
import app.marker.OverlayLayerManager;
import com.tencent.navibiz.frequentpoi.FrequentPoi;
import com.tencent.navibiz.setting.SettingManager.LayerSettings;
import com.tencent.navicommon.utils.ParcelableUtils;
import com.tencent.pangu.searchbiz.SearchPoiResult;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.business.bean.PoiParkInfoEX;
import navi.biz.FavoriteSyncManager;
import android.view.View;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.bean.poi.DynamicPoiInfo;
import com.tencent.navicommon.utils.PoiUtils;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.searchbiz.IndoorInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.ParkWalkRouteLineLayer;
import tips.TipsManager;
import app.mapview.MapApiManager;
import app.navi.energy.ViaPointManager;
import app.util.OfflineDataFilter;
import com.tencent.mapsdk2.api.models.overlays.BaseOverlay;
import com.tencent.mapsdk2.api.models.overlays.MarkerGroupOptions;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richdata.ParkingRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.tsdm.scene.NavigationScene;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;
import search.SearchPageBackStack;
import java.util.Objects;
import android.graphics.RectF;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.service.navibiz.IRouteCalculateCallback;
import com.tencent.navicommon.utils.BoundaryCalculator;
import com.tencent.navicommon.utils.LocationUtils;
import com.tencent.pangu.mapbase.common.RouteResultNode;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.RouteResource;
import com.tencent.tsdm.scene.RouteScene;
import navi.biz.NaviEventManager;
import app.util.EventReportManager;
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import android.graphics.Bitmap;
import com.tencent.mapsdk2.api.models.data.BitmapDescriptor;
import com.tencent.mapsdk2.api.models.overlays.MarkerOptions;
import com.tencent.navibiz.utils.DistanceUnitUtils;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;
import java.util.Locale;
import org.json.JSONObject;

/**
 * Poi详情Presenter
 */
/**
 * 详情页的逻辑处理
 * PoiDetailPresenter
 * <p>
 * POI详情页Presenter，负责业务逻辑、地图交互、数据处理等。
 */
public class PoiDetailPresenter implements NaviMapController {
    /**
     * Used as the log tag, and also combined with this instance in isMapLocked so that each
     * presenter keeps its own throttle key.
     */
    private static final String TAG = "PoiDetailPresenter";

    /**
     * Every UI change goes through this reference; mView, declared further down, is set to the
     * same object in the constructor, so the two names are interchangeable.
     */
    @NonNull
    public final NaviPoiController view;
    /**
     * Supplies the custom layers (area polygon, park walk line), the indoor, weather and
     * new-energy controllers used by this presenter.
     */
    @NonNull
    public final SceneMap sceneMap;
    /**
     * Process-wide favorites singleton; add, delete, home and company writes all go through it.
     */
    @NonNull
    public final FavoriteModel favoriteManager;
    /**
     * Same FrequentPoiManager singleton that is also stored in frequentPoiManager.
     */
    @NonNull
    public final FrequentPoiManager dataService;
    /**
     * A new SearchModel per presenter; every detail, rich-info, popularity, dynamic and around
     * search is issued through it, and goBack and clearRoutes cancel it.
     */
    @NonNull
    public final SearchService2 searchService;
    /**
     * A new PoiDetailHistoryModel per presenter; addPoiDetailHistory is the only writer.
     */
    public final PoiHistoryStore dataCache;

    /**
     * The page Bundle, set in onCreate and replaced in applyDefaults only for
     * "fromRecommendParkView". Many methods call getString on it without a null check, so they
     * need onCreate to have run with a non-null bundle. Several handlers also write "from",
     * "editType" and "poiInfo" back into it, and later reads see those values.
     */
    public Bundle arguments;

    @Nullable
    public CommonPoiInfo poiInfo;        // 页面数据

    /**
     * Non-null while the page shows a child POI. onCreate uses it to look up parentMarker,
     * isNavigating returns false while it is set, and handlePoiInfoResult borrows its area polygon
     * when the child has none.
     */
    @Nullable
    public CommonPoiInfo parentPoiInfo;    // 主点数据
    /**
     * Layer tag of the marker that opened the page, such as "Poi", "Via", "Search", "Route",
     * "roadTrip" or a new-energy type. It selects the layer searched for the marker, the distance
     * text format and parts of the action title.
     */
    @Nullable
    public String markerType;              // 标记类型
    /**
     * Rebuilt by searchBatchRichInfo from the current POI. handleSecondLevelMarkerClick passes it
     * to the child page as sameLevelPoiList, and a non-empty value stops centerOnPoiCoordinate
     * from moving the map.
     */
    public ArrayList<SubPoiInfo> subPoiInfos;      // 子点列表
    /**
     * Overlay id read from the bundle and forwarded unchanged to child and nearby pages so they
     * can reach the same search-center layer.
     */
    public String searchCenterOverlayId;
    /**
     * Marker of the parent POI, looked up in onCreate. showParentMarker and removeParentMarker
     * toggle its visibility, and clicking it in handleMarkerClickSuccess goes back.
     */
    @Nullable
    public Marker parentMarker;            // 主点覆盖物

    /**
     * 收藏点的 Marker
     */
    @Nullable
    public Marker favoriteMarker;

    /**
     * Holds the bundle's "searchResultOverlayId" value; zoomToRoute passes it back out under the
     * same key.
     */
    @Nullable
    public String fromPage;

    /**
     * 是否已收藏
     */
    public boolean isFavorite = false;
    /**
     * Nickname of the stored favorite that matches the current POI, or empty when none matched. It
     * is cleared at the start of every marker click, and when non-empty it replaces the title and
     * drives favorite-named markers.
     */
    @NonNull
    public String favoriteNickName = "";
    /**
     * 步行路线点
     */
    @Nullable
    public List<GeoCoordinate> routeCoordinates;
    /**
     * Polygon points inherited from a parent page via "parentAreaPoints", or taken from a later
     * search result. calcVisibleMapRect falls back to them, and isAreaPolygonShown reports whether
     * they are non-empty.
     */
    @Nullable
    public ArrayList<GeoCoordinate> areaPoints;// 多边形点数据
    /**
     * True only after drawRouteLine fitted the camera to a walk route that had its own points.
     * While true, onSearchOpen and hideMarker leave the camera alone and drawRouteIfReady can redo
     * the fit. resetRouteState clears it.
     */
    public boolean hasBoundsPoints;
    /**
     * Dynamic parking or charging data, read from "poiDynamicInfo" or from a clicked
     * DynamicPoiInfo. When present, the three-argument loadPoiDetail skips the dynamic-info
     * request and uses it directly.
     */
    @Nullable
    public PoiDynamic poiDynamic;
    /**
     * Becomes true once the dynamic-info step has finished, failed or been skipped. The
     * no-argument loadPoiDetail and same-level clicks reset it, and isSearching returns it.
     */
    public boolean dynamicLoading;
    /**
     * Returned by isDestinationMode(); when true, resetMap stores the current zoom in lastMapZoom.
     */
    public boolean isDestinationMode;

    /**
     * Fetched lazily from the custom layer controller on the first drawAreaPolygon; resetViewState
     * clears it when it exists.
     */
    @Nullable
    public PoiAreaPolygonLayer areaPolygonLayer;   // 多边形覆盖物管理类

    /**
     * Name a sibling POI had before handleMarkerClickSuccess prefixed it with the parent name.
     * renameMarker compares against it once and then sets it back to null.
     */
    @Nullable
    public String originalPoiName;
    /**
     * Computed by updateAddViaPointFlag. refreshMarkers restores lastMapZoom unless this is true
     * and there are at least two coordinates to frame.
     */
    public boolean addViaPoint;

    /**
     * Zoom captured in onCreate, before any camera move of this page, and in resetMap in
     * destination mode; refreshMarkers sets the map back to it.
     */
    public float lastMapZoom = 0.0F;

    /**
     * Passed to moveMarker only when moveMapTo decides to animate; otherwise null is passed
     * instead.
     */
    @NonNull
    public final AnimationParam animationParam = new AnimationParam();

    /**
     * Query location passed in as "centerPoiInfo". While it is set, getDistanceAndAddress2
     * measures from it instead of from the current location. Long-press, map-tap and non-"Search"
     * marker clicks clear it.
     */
    public CommonPoiInfo centerPoiInfo = null;

    /**
     * Walk-route start and end, kept together with routeCoordinates so that drawRouteIfReady can
     * re-fit the camera later.
     */
    public GeoCoordinate startCoordinate;
    public GeoCoordinate endCoordinate;
    /**
     * Siblings of the current child POI, from "sameLevelPoiList". isSameLevelPoi matches ids
     * against it, and calcVisibleMapRect adds their coordinates when falling back to areaPoints.
     */
    public ArrayList<SubPoiInfo> sameLevelPoiList;
    /**
     * Set when a "fromResetDestination" click loads a POI in place; clearRoutes then leaves the
     * highlight layer as it is.
     */
    public boolean detailLoaded = false;

    /**
     * While true, isPoiRectVisible performs no camera move and returns false. resetMap sets it,
     * and the load paths clear it through setDisabled(false).
     */
    public boolean disabled = false;
    public boolean isFirstShow = true;
    public boolean isPoiShown;
    /**
     * Used to hop to the UI thread from search and route callbacks, and for the 300 ms delayed
     * marker rename.
     */
    public final UIHandler uiHandler = new UIHandler();
    /**
     * Passed to pullFavAssets after every favorite add or delete; it runs syncFavorites whatever
     * code and message it receives.
     */
    @NonNull
    public final UserAssetsListener userAssetsListener = (code, msg) -> {
        TLog.d(TAG, "收藏资产拉取成功");
        FavoriteModel.getInstance().syncFavorites();
    };
    /**
     * Localized label for a point on the map, read once from resources. It names long-press points
     * that have no nearby POI, and accessPointOnMapName returns it.
     */
    public final String pageName;

    /**
     * Created on the first loadWalkRoute, cancelled by resetRouteState and set to null in
     * clearRoutes.
     */
    public ParkWalkRouteDrawer fragmentHelper;

    /**
     * Enables animated moveMapTo on high-performance devices. Route-point paths set it early in
     * onCreate, and every other non-error path sets it at the end of onCreate.
     */
    public boolean isRouteReady;
    public RouteCalculateModel visibleRectCache;
    /**
     * Reads pageName through the application context, so the app context must be ready before any
     * presenter is built. view and mView point to the same object, as do dataService and
     * frequentPoiManager.
     */
    public PoiDetailPresenter(@NonNull NaviPoiController view, @NonNull SceneMap sceneMap) {
        this.view = view;
        this.mView = view;
        this.sceneMap = sceneMap;

        favoriteManager = FavoriteModel.getInstance();
        dataService = FrequentPoiManager.getInstance();
        frequentPoiManager = dataService;
        searchService = new SearchModel();
        dataCache = new PoiDetailHistoryModel();
        pageName = AppUtils2.getAppContext().getResources().getString(R.string.point_on_the_map);
    }

    /**
     * Clears the first-level markers on the view; the generic branch of handleMarkerClickSuccess
     * calls it before showing the newly selected marker.
     */
    private void hideKeyboardView() {
        view.clearFirstLevelMarkers();
    }

    /**
     * Picks the action button skin. Any of the four remove-route-point sources gets the delete
     * background and text color, and everything else, including a null arguments Bundle, gets the
     * highlight style.
     */
    @Override
    public void exitOverview() {
        String backFrom = arguments == null ? "" : arguments.getString("from");
        if ("fromRemoveRoutePoint".equals(backFrom) ||
                "fromRemoveRoutePointFromNavi".equals(backFrom) ||
                "fromRemoveRoutePointFromArNavi".equals(backFrom) ||
                "fromRemoveRoutePointFromCommute".equals(backFrom)) {
            view.setActionButtonBackgroundAsync(R.drawable.skin_bg_btn_delete);
            view.setActionButtonTextColorAsync(R.color.skin_btn_text_delete);
        } else {
            view.setActionButtonBackgroundAsync(R.drawable.btn_highligh_bg);
            view.setActionButtonTextColorAsync(R.color.text_main_reverse_white);
        }
    }

    /**
     * Maps each remove source onto the add source of the same scene, so later checks only need the
     * add values. For example "fromRemoveRoutePointFromNavi" becomes "fromAddRoutePointInNavi" and
     * "fromRemoveRoutePoint" becomes "fromAddRoutePoint". The commute remove source and every
     * other value, null included, come back unchanged.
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

    /**
     * A null favorite does nothing. Otherwise the favorite is deleted, assets are pulled again so
     * the listener can resync, and the marker is removed; isFavorite is left for removeFavorite2
     * to clear.
     */
    public final void removeFavorite(@Nullable final FavoritePoi favoritePoi) {
        if (favoritePoi == null) {
            return;
        }
        favoriteManager.delFavorite(favoritePoi);
        favoriteManager.pullFavAssets(userAssetsListener);
        view.removeFavoriteMarker(favoritePoi);
    }

    /**
     * Returns the live poiInfo field, so callers see later replacements of it.
     */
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
        // hasParkInfo already requires poiInfo to be a PoiInfo with positive deltas, so the cast
        // below does not throw; without park info the text is empty.
        if (!hasParkInfo()) {
            return "";
        }
        PoiInfo info = (PoiInfo) poiInfo;
        int deltaDist = info.getDeltaDist();
        int deltaTime = info.getDeltaTime();
        if (deltaDist > 0 && deltaTime > 0) {
            // Integer division rounds down and a zero result is raised to 1. For example deltaTime
            // 45 gives 0 and is shown as 1, and 150 gives 2.
            int min = deltaTime / 60;
            if (min <= 0) {
                min = 1;
            }
            String minDescStr = AppUtils2.getAppContext().getString(R.string.park_walk_time_minute, min);
            // The distance part is rounded by the hundred-meter helper, and the minute string from
            // resources is appended after a space.
            return "距终点 " + DistanceUtils.formatDistanceWithHundredMeterRounding(deltaDist) + " " + minDescStr;
        }
        return "";
    }

    /**
     * Only visibility is changed. A parent marker whose tag type is Favorite, Home, Company,
     * RecommendParkSubPoi or Via stays visible, and any other tagged parent marker is hidden. A
     * marker without a MarkerPoiInfo tag is not touched.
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
        if (poiInfo != null) {
            // Called with needSetMapCenter false, so the result is true only when
            // needSetVisibleRect leads to a zoom or move.
            boolean poiRectVisible = isPoiRectVisible(PoiUtils2.toPoiInfo(poiInfo), false);
            // When no camera move happened and no walk-route bounds own the camera, only the
            // end-point tip is refreshed.
            if (!poiRectVisible && !hasBoundsPoints) {
                updateBottomPanel();
            }
        }
    }

    /**
     * Transit POIs report their transport POI type and everything else reports coType; the result
     * is the type argument of searchPoiInfo. The poi must be non-null.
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
     * o must be an AbstractMarkerLayer or a CustomMarkerLayer. Any null argument, or a marker
     * whose tag is not a MarkerPoiInfo, makes the call a no-op.
     */
    public final <T> void renameMarker(T o, Marker marker, String newName) {
        TLog.i(TAG, "renameMarker");
        String oldName;
        boolean isNeedRename;
        if (marker == null || o == null || newName == null) {
            return;
        }
        if (marker.getTag() instanceof MarkerPoiInfo) {
            // With no saved original name, the marker's current name is the reference, and a
            // rename also needs the tag to carry a POI.
            if (TextUtils.isEmpty(originalPoiName)) {
                MarkerPoiInfo info = (MarkerPoiInfo) marker.getTag();
                oldName = MarkerUtils.getMarkerName(info.getPoiInfo());
                isNeedRename = (info.getPoiInfo() != null) && !newName.equals(oldName);
            } else {
                oldName = originalPoiName;
                isNeedRename = !newName.equals(oldName);
                // The saved name is consumed here, so it governs only the first rename after a
                // same-level click.
                originalPoiName = null;
            }
            if (isNeedRename) {
                TLog.d(TAG, "renameMarker name = " + newName + ",marker.getId = " + marker.getId());
                // The rename runs 300 ms later on the UI handler; if the name did not change,
                // nothing is posted.
                uiHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (o instanceof AbstractMarkerLayer) {
                            ((AbstractMarkerLayer) o).renameMarker(marker, newName);
                        } else {
                            // Any layer object that is not an AbstractMarkerLayer is treated as a
                            // CustomMarkerLayer.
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

    /**
     * Puts the page back into a loading state. The parent marker is hidden through toggleTraffic,
     * detail, highlight and overlay views are reset, camera moves are enabled again and the area
     * polygon is cleared.
     */
    @Override
    public void refreshMapView() {
        toggleTraffic();
        view.showDetailMapButtons();
        view.hideErrorTipsAsync();
        view.exitPoiDetail();
        view.hideSearchCenterLayer();
        view.closeMiniProgram();
        view.resetHighlightLayer();
        setDisabled(false);
        view.showLoadingAsync();
        resetViewState();
    }

    /**
     * The page title and several other display names use this tagged display name of the current
     * POI.
     */
    public final String getPoiKey() {
        return PoiUtils2.getDisplayNameWithTag(poiInfo);
    }

    public final void refreshMarkers() {
        // poiInfo must be non-null, because its coordinate is read below.
        List<GeoCoordinate> coordinates = calcVisibleMapRect(PoiUtils2.toPoiInfo(poiInfo));
        if (poiInfo instanceof PoiInfo) {
            PoiInfo info = (PoiInfo) poiInfo;
            // The inherited parent polygon is drawn only when the current POI has no area of its
            // own.
            if (info.getAreaPoints() == null || info.getAreaPoints().size() <= 0) {
                if (areaPoints != null) {
                    drawAreaPolygon(areaPoints);
                }
            }
        }
        // For example, with addViaPoint true and three coordinates the zoom is left as it is so
        // that the rectangle fit can frame them; a single coordinate always restores lastMapZoom.
        if (!addViaPoint || coordinates.size() <= 1) {
            view.setMapZoom(lastMapZoom);
        }
        showVisibleMapRect(poiInfo.getCoordinate(), coordinates, true);
    }

    /**
     * Clears only the area polygon, and only once the layer has been fetched.
     */
    @Override
    public void resetViewState() {
        if (null != areaPolygonLayer) {
            areaPolygonLayer.clear();
        }
    }


    public final void addViaPoint(String from, CommonPoiInfo poiInfo) {
        // Without a NewViaPointActionBean the POI is applied directly: during navigation it
        // replaces the end point, otherwise it is added as a via point.
        if (null == NewViaPointActionBean.getActionBeanFromBundle(arguments)) {
            if (NaviSceneManager.getInstance().isNavigating()) {
                view.changeEndPoint(poiInfo);
            } else {
                view.addViaPoint(poiInfo);
            }
            TLog.d(TAG, "onActionButtonClick -- addViaPoint " + poiInfo.getPoiName());
        } else {
            // The reset-destination flag is true only when from is exactly "fromResetDestination".
            // Callers pass the action-button report source or the keyword here.
            if (TextUtils.isEmpty(from) || !from.equals("fromResetDestination")) {
                NewViaPointActionBean.addResetDestinationToBundle(arguments, false);
            } else {
                NewViaPointActionBean.addResetDestinationToBundle(arguments, true);
            }
            // Search result markers are hidden before the POI is stored in arguments and the stack
            // is popped to NewViaPointFragment.
            view.hideSearchResultMarkers();
            NewViaPointActionBean.addPoiInfoToBundle(arguments, poiInfo);
            view.popBackViewToTag("NewViaPointFragment", arguments);
        }
    }

    /**
     * Home and Company favorite markers are removed when the page closes, but only when the
     * current POI is a favorite. The marker key is rebuilt from poiInfo by getDestinationPoiFrom.
     */
    public final void removeFavoriteIfHomeOrCompany() {
        if (isFavorite && ("Home".equals(markerType) || "Company".equals(markerType))) {
            view.removeFavoriteMarker(getDestinationPoiFrom(poiInfo));
        }
    }

    /**
     * A null poiInfo logs and returns false; otherwise ids are compared with TextUtils.equals, so
     * two null ids also count as equal.
     */
    @Override
    public boolean isPoiSelected(String poiId) {
        if (poiInfo == null) {
            TLog.e(TAG, "handleIxviDexEvent mPoiInfo is null");
            return false;
        }
        return TextUtils.equals(poiInfo.poiId, poiId);
    }


    public final void searchPerformInfo(CommonPoiInfo commonPoiInfo) {
        SearchPerformInfoParam searchPerformInfoParam = new SearchPerformInfoParam();
        // A null POI still sends the request, with an empty id list.
        if (commonPoiInfo != null) {
            searchPerformInfoParam.poiIdList.add(commonPoiInfo.getPoiId());
        }
        searchService.searchPerformInfo(searchPerformInfoParam, new SearchCallback<SearchPerformInfoResult>() {
            @Override
            public void onSearchSuccess(SearchPerformInfoResult searchPerformInfo) {
                TLog.d(TAG, "searchPerformInfo Success");
                // A null result, a null list or an empty list hides the city activity card, as a
                // failure does.
                if (searchPerformInfo == null || searchPerformInfo.poiPerformanceList == null || searchPerformInfo.poiPerformanceList.isEmpty()) {
                    view.hideCityActivityCard();
                } else {
                    // Performances of all returned POIs are merged and then sorted by heatScore,
                    // highest first. For example 3.0, 7.5 and 5.2 become 7.5, 5.2 and 3.0.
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
                view.hideCityActivityCard();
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
        return (parentPoiInfo == null) && !isFromRemoveRoutePoint() && !NaviSceneManager.getInstance().isNavigatingOrCommute();
    }


    /**
     * 加载POI详情
     *
     * @param from     来源
     * @param poi      POI信息
     */
    public final void loadPoiDetail(final String from, final PoiInfo poi, final String markerId) {
        // Ordinary POIs are rendered at once, with markerId as the popularity text, and then have
        // their performances fetched. Parking and charging POIs need dynamic data first.
        if (!PoiUtils2.isParkingPoi(poi) && !PoiUtils2.isChargingStationPoi(poi)) {
            showRichInfo(poi, poiDynamic, from, getDistanceAndAddress2(), getDistanceAndAddress(), false, markerId);
            searchPerformInfo(poi);
        } else {
            if (poiDynamic != null) {
                dynamicLoading = true;
                // Cached dynamic data is shown through showPoiInfo, which drops markerId and does
                // not request performances.
                showPoiInfo(poi, poiDynamic, from, getDistanceAndAddress2(), getDistanceAndAddress());
            } else {
                // Requests dynamic data for this single id, with type 2 for a charging station and
                // 1 for parking.
                SearchDynamicInfoByIdListParam searchDynamicInfoByIdListParam = new SearchDynamicInfoByIdListParam();
                searchDynamicInfoByIdListParam.poiIds = poi.getPoiId();
                // 充电站为2，停车场为1
                searchDynamicInfoByIdListParam.poiType = PoiUtils2.isChargingStationPoi(poi) ? 2 : 1;
                searchService.searchDynamicInfoByIds(searchDynamicInfoByIdListParam, new SearchCallback<SearchDynamicInfoByIdResult>() {
                    @Override
                    public void onSearchSuccess(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult) {
                        TLog.d(TAG, "searchDynamicInfoById onSearchSuccess");
                        dynamicLoading = true;
                        // getDynamicInfo yields null when the result, its map or this id is
                        // missing, and the card is then rendered without dynamic data.
                        PoiDynamic dynamicInfo = getDynamicInfo(searchDynamicInfoByIdResult, poi.getPoiId());
                        showRichInfo(poi, dynamicInfo, from, getDistanceAndAddress2(), getDistanceAndAddress(), false, markerId);
                        searchPerformInfo(poi);
                    }

                    @Override
                    public void onSearchFailure(int msgCode, String errMsg) {
                        // On failure only the flag and the performance query run; no rich-info
                        // card is drawn on this path.
                        dynamicLoading = true;
                        TLog.e(TAG, "searchDynamicInfoById onSearchFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                        searchPerformInfo(poi);
                    }
                });
            }
        }
    }

    public final void reshowMarker() {
        TLog.d(TAG, "reshowMarker");
        // Remove-route-point pages keep the route layers as they are.
        if (isFromRemoveRoutePoint()) {
            return;
        }
        // The general layers are restored unless the page shows a child POI that has siblings.
        if (parentPoiInfo == null || subPoiInfos == null || subPoiInfos.size() == 0) {
            showParentMarker();
            view.showSearchResultMarkers();
            view.showSearchCenterLayer();
            view.reshowPoiMarkers();
            view.showRoadTripLayer();
        }
        if (poiInfo instanceof PoiInfo) {
            // Sub POIs of the current POI are drawn again and error tips hidden before markers are
            // refreshed, selection is restored and the map is centered.
            List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList((PoiInfo) poiInfo, 8);
            if (subPoiList != null && subPoiList.size() > 0) {
                view.hideErrorTipsAsync();
                view.showSecondLevelPois(subPoiList, isAddScene());
            }
        }
        refreshMarkers();
        showSelectedMarker(poiInfo, markerType);
        view.showCityActivityLayer();
        centerOnPoiCoordinate();
    }

    /**
     * True only for the two add-route-point sources, and never for new-energy marker types; a null
     * arguments Bundle gives false.
     */
    @Override
    public boolean isRouteCalculating() {
        String from;
        if (arguments == null) {
            return false;
        }
        from = arguments.getString("from");
        if (isNewEnergyType(markerType)) {
            return false;
        }
        return "fromAddRoutePoint".equals(from) || "fromAddRoutePointInNavi".equals(from);
    }


    public final void searchBatchRichInfo(PoiInfo poiInfo) {

        if (poiInfo == null) {
            return;
        }

        // subPoiInfos is replaced before any network call, so handleSecondLevelMarkerClick sees
        // the siblings of this POI.
        subPoiInfos = new SubPoiInfo(poiInfo).getSubPoiInfoList();
        // A basic card is drawn immediately, and the requests below fill in richer data later.
        showPoiInfo(poiInfo, poiDynamic, null, getDistanceAndAddress2(), this.getDistanceAndAddress());
        SearchBatchRichInfoParam searchBatchRichInfoParam = new SearchBatchRichInfoParam();
        searchBatchRichInfoParam.poiIds = poiInfo.getPoiId();
        // Rich info, then popularity, then loadPoiDetail: on success the parsed rich-info string
        // travels in loadPopularity's from parameter and reaches showRichInfo as poiEntrance; on
        // failure null is passed instead.
        searchService.searchBatchRichInfo2(searchBatchRichInfoParam, new SearchCallback<BatchRichInfo>() {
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
        // Switches the page into via-point removal mode. "from" becomes the remove source that
        // matches the scene and "editType" is cleared. The POI is stored in both the bundle and
        // the field, with markerType "Via". arguments must be non-null.
        String removeRoutePointFrom = getRemoveRoutePointFrom();
        arguments.putString("from", removeRoutePointFrom);
        arguments.putString("editType", null);
        arguments.putParcelable("poiInfo", poiInfo);
        this.poiInfo = poiInfo;
        this.markerType = "Via";
        arguments.putString("markerType", "Via");
        // The refresh is posted to the UI thread because showViaDetail calls this method from a
        // route-resource callback.
        uiHandler.postToUIThread(()->{
            refreshPoiView();
        });
    }

    /**
     * Returns the action title; getEditTypeTitle may also update isSetAsDestination on the way.
     */
    @Override
    public String getCurrentKeyword() {
        return getEditTypeTitle();
    }

    public boolean isRestored = false;
    /**
     * Set by applyParkWalkInfo. It makes hasParkInfo and mergePoiInfo treat the POI as a
     * recommended park even when the page was opened from elsewhere.
     */
    public boolean fromSearch;
    public RouteCalculateModel detailRecord;

    /**
     * 显示地图停车点详情（停车推荐触发）
     */
    public final void showRecommendParkPoi(CommonPoiInfo poi) {
        // The card is built from the poiInfo field that the caller set beforehand. The values 8
        // and 0 below are the View.GONE and View.VISIBLE constants.
        TLog.i("PoiDetailPresenter", "handleFromRecommendParkPoiClick");
        view.setMainButtonsVisibleAsync(false);
        view.hideErrorTipsAsync();
        view.showLoadingAsync();
        resetViewState();
        view.setActionButtonVisibilityAsync(8);
        view.setSearchContainerVisibilityAsync(8);
        // Passive via points never show the favorite control.
        view.setFavoriteContainerVisibilityAsync(isPassiveViaPoint() ? 8 : 0);
        view.setEndPointButtonVisibilityAsync(0);

        String poiKey = getPoiKey();
        view.setTitleText(poiKey);
        String editTypeTitle = getEditTypeTitle();
        view.showActionButtonTextAsync(editTypeTitle);
        // loadPoiDetail starts the detail search, and showPoiInfoCard then tries to draw the walk
        // route from the park to the route destination.
        loadPoiDetail();
        showPoiInfoCard();
    }

    /**
     * Walk values are copied only when both are positive; for example 320 and 240 are written to
     * the POI and set fromSearch, while a zero time leaves everything unchanged. Without a bundle
     * or a PoiInfo nothing happens.
     */
    public final void applyParkWalkInfo(Bundle args) {
        if (args != null && poiInfo instanceof PoiInfo) {
            int walkDistance = args.getInt("parkWalkDistance", 0);
            int walkTime = args.getInt("parkWalkTime", 0);
            if (walkDistance > 0 && walkTime > 0) {
                PoiInfo poi = (PoiInfo) poiInfo;
                poi.setDeltaDist(walkDistance);
                poi.setDeltaTime(walkTime);
                fromSearch = true;
            }
        }
    }

    /**
     * Only a PoiInfo can report sub POIs; any other type gives false.
     */
    @Override
    public boolean hasPoiSubPoiInfo() {
        TLog.d("PoiDetailPresenter", "hasPoiSubPoiInfo");
        boolean result = false;
        if (poiInfo instanceof PoiInfo) {
            PoiInfo poi = (PoiInfo) poiInfo;
            result = (poi.getSubPoiInfo() != null && poi.getSubPoiInfo().size() > 0);
        }
        return result;
    }

    /**
     * 处理沿途服务区、充电站及缺少地址的点的详情查询
     */
    public final void handleServiceAreaVia(final CommonPoiInfo poiInfo) {
        // The decision is made from the poiInfo field, which must be non-null because its address
        // is read, while the search uses the parameter. The existing comment below lists which
        // POIs qualify.
        TLog.i("PoiDetailPresenter", "handleIfServiceAreaVia");
        PoiInfo poi = PoiUtils2.toPoiInfo(PoiDetailPresenter.this.poiInfo);

        boolean isAddress = TextUtils.isEmpty(PoiDetailPresenter.this.poiInfo.address);

        // 仅服务区、充电站或缺少地址的点需要再次查询
        if (PoiUtils2.isServiceAreaPoi(poi) || PoiUtils2.isChargingStationPoi(poi) || isAddress) {
            // The search key uses the transport type when there is one, through getTransportType.
            searchService.searchPoiInfo(poiInfo.getPoiId(), poiInfo.getPoiName(), poiInfo.getCoordinate(), getTransportType(poiInfo), new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo searchResult) {
                    // 视图已销毁时忽略结果
                    if (PoiDetailPresenter.getView(PoiDetailPresenter.this) == null) return;
                    if (searchResult == null || TextUtils.isEmpty(searchResult.getPoiId())) {
                        TLog.w("PoiDetailPresenter", "searchPoiDetailById error:searchResult=null or poiid=null");
                        return;
                    }

                    // A POI that only lacked an address takes just the new address, is written to
                    // history and redrawn; the other merge steps are skipped.
                    if (isAddress) {
                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setAddress(searchResult.getAddress());
                        addPoiDetailHistory(searchResult);
                        refreshPoiView();
                    } else {
                        // Gaps in the search result are filled from the local POI first, following
                        // mergePoiInfo's rules.
                        mergePoiInfo(searchResult, poiInfo);

                        // getFrom returns mFrom, the source captured in onCreate or applyDefaults,
                        // not the current "from" in arguments.
                        if (!isAddOrRemoveRoutePoint(PoiDetailPresenter.getFrom(PoiDetailPresenter.this))
                                && !"Via".equals(PoiDetailPresenter.getFrom(PoiDetailPresenter.this))) {
                            // 不是由沿途触发，沿用查询结果的距离属性
                            if (searchResult.getRouteDistance() != 0.0F) {
                                // A zero distance counts as not provided, so the current distance
                                // is kept in that case.
                                PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setRouteDistance(searchResult.getRouteDistance());
                            }
                            if (searchResult.getDistanceToCenter() != 0.0F) {
                                PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setDistanceToCenter(searchResult.getDistanceToCenter());
                            }
                        } else {
                            // 沿途查询时使用查询结果的名称
                            PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setPoiName(searchResult.getPoiName());
                            PoiDetailPresenter.getView(PoiDetailPresenter.this).setTitleText(PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).getPoiName());
                        }

                        // Address and rich info always come from the search result, whatever the
                        // source.
                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setAddress(searchResult.getAddress());
                        PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this).setRichInfo(searchResult.getRichInfo());
                        // Sub POIs of the result are dropped so that this refresh does not draw a
                        // second-level layer.
                        searchResult.setSubPoiInfo(null);
                        // 已有面数据时不使用查询结果的面
                        if (!hasPoiAreaInfo() && !PoiDetailPresenter.isAreaPolygonShown(PoiDetailPresenter.this)) {
                            if (PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this) instanceof PoiInfo) {
                                ((PoiInfo) PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this)).setAreaPoints(searchResult.getAreaPoints());
                            }
                            // When area data is missing both here and in areaPoints, the result's
                            // area is adopted; otherwise the result's area is cleared so it is not
                            // drawn.
                            areaPoints = searchResult.getAreaPoints();
                        } else {
                            searchResult.setAreaPoints(null);
                        }

                        PoiDetailPresenter.getView(PoiDetailPresenter.this).hideErrorTipsAsync();

                        toggleTraffic();

                        // Clearing the siblings stops calcVisibleMapRect from adding their
                        // coordinates to the frame.
                        sameLevelPoiList = null;

                        // The camera is refit with needSetMapCenter false, so the map only moves
                        // through the rectangle zoom.
                        isPoiRectVisible(searchResult, false);

                        // 补充查询丰富信息
                        SearchBatchRichInfoParam searchBatchRichInfoParam = new SearchBatchRichInfoParam();
                        searchBatchRichInfoParam.poiIds = searchResult.getPoiId();
                        // The follow-up rich-info request uses the search result's id; success
                        // continues through onSearchBatchRichInfoSuccess into the popularity
                        // chain.
                        PoiDetailPresenter.getPoiSearchService(PoiDetailPresenter.this).searchBatchRichInfo2(searchBatchRichInfoParam, new SearchCallback<BatchRichInfo>() {
                            @Override
                            public void onSearchSuccess(BatchRichInfo result) {
                                onSearchBatchRichInfoSuccess(result);
                            }

                            @Override
                            public void onSearchFailure(int msgCode, String errMsg) {
                                TLog.e("PoiDetailPresenter", "onSearchBatchRichInfoFailure:msgCode=" + msgCode + ",errMsg=" + errMsg);
                                queryPopularity(null, PoiUtils2.toPoiInfo(PoiDetailPresenter.getPoiInfo(PoiDetailPresenter.this)));
                            }

                            // Local helper that works like loadPopularity but draws the card
                            // directly with the level instead of going through loadPoiDetail. When
                            // the popularity request fails the card is redrawn only if from is
                            // non-null.
                            public final void queryPopularity(String from, PoiInfo poi) {
                                ArrayList<String> poiIdList = new ArrayList<>();
                                poiIdList.add(poi.poiId);
                                SearchPoiPopularityParam param = new SearchPoiPopularityParam();
                                param.setPoiList(poiIdList);
                                param.setDataType(new ArrayList<>(Collections.singletonList("popularity")));
                                PoiDetailPresenter.getPoiSearchService(PoiDetailPresenter.this).searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
                                    @Override
                                    public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> resultWithReturnMessage) {
                                        // getResultData() must be non-null here; only its data
                                        // field is checked.
                                        PoiPopularityData data = resultWithReturnMessage.getResultData().data;
                                        String level = "";
                                        if (data != null) {
                                            // When several entries carry the same id the last one
                                            // wins, and no match leaves the level empty.
                                            for (PoiPopularity poiPopularity : data.poiPopularityList) {
                                                if (poiPopularity.poiId.equals(poi.poiId)) {
                                                    level = poiPopularity.level;
                                                }
                                            }
                                        }
                                        showRichInfo(poi, null, from,
                                                getDistanceAndAddress2(),
                                                getDistanceAndAddress(), true, level);
                                    }

                                    @Override
                                    public void onSearchFailure(int msgCode, String errMsg) {
                                        if (from != null) {
                                            showRichInfoView(poi, null, from,
                                                    getDistanceAndAddress2(),
                                                    getDistanceAndAddress(), true);
                                        }
                                    }
                                });
                            }
                        });
                    }

                }

                @Override
                public void onSearchFailure(int errorCode, String errorMsg) {
                    // On failure the camera is fitted to the POI passed in, and an offline
                    // charging station without a name gets a generic title.
                    TLog.w("PoiDetailPresenter", "searchPoiDetailById error:" + errorMsg);
                    // 展示查询失败提示
                    isPoiRectVisible(PoiUtils2.toPoiInfo(poiInfo), false);
                    checkShowDefaultStationName();
                }
            });
        }
    }

    /**
     * 查询poi详情
     *
     * @param poiInfo  当前点位poi
     * @param callback 查询回调
     */
    public final void searchPoiDetail(CommonPoiInfo poiInfo, SearchCallback<PoiInfo> callback) {

        // Invalid input is reported synchronously through onSearchFailure with -1 and "data null",
        // so callback must be non-null. This lookup uses coType rather than the transport type.
        if (searchService == null || poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiName())) {
            callback.onSearchFailure(-1, "data null");
            return;
        }

        searchService.searchPoiInfo(poiInfo.getPoiId(), poiInfo.getPoiName(), poiInfo.getCoordinate(), poiInfo.getCoType(), callback);
    }

    @Override
    public void setMapCenter() {
        // Does nothing when poiInfo is null; otherwise it moves through moveMapTo, which decides
        // about animation.
        TLog.v("PoiDetailPresenter", "setMapCenter mPoiInfo = " + poiInfo);
        if (poiInfo != null) {
            moveMapTo(poiInfo.getCoordinate());
        }
    }

    /**
     * 使用室内poi的标签补充室内poi名称
     */
    public final void ensureIndoorPoiName(PoiInfo poi) {
        // 导航中不修改poi名称
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            return;
        }
        // Only POIs with indoor info are renamed to their tagged display name, and each rename
        // also saves a history entry.
        if (poi == null || poi.indoorInfo == null) {
            return;
        }
        String displayNameWithTag = PoiUtils2.getDisplayNameWithTag(poi);
        poi.setPoiName(displayNameWithTag);

        addPoiDetailHistory(poi);
    }

    public final void handleSubPoiClick(final CommonPoiInfo poi) {
        // Fetches full detail for the given POI; results arriving after the view is gone are
        // dropped by the null-view check.
        searchService.searchPoiInfo(poi.getPoiId(), poi.getPoiName(), poi.getCoordinate(), getTransportType(poi), new SearchCallback<PoiInfo>() {
            @Override
            public void onSearchSuccess(PoiInfo searchResult) {
                // 视图已销毁时忽略结果
                if (PoiDetailPresenter.getView(PoiDetailPresenter.this) == null) return;
                if (searchResult == null || TextUtils.isEmpty(searchResult.getPoiId())) {
                    TLog.w("PoiDetailPresenter", "searchPoiDetailById error:searchResult=null or poiid=null");
                    return;
                }
                // The local POI fills gaps in the result before anything is drawn.
                mergePoiInfo(searchResult, poi);
                // This reads the current "from" in arguments, which earlier handlers may have
                // rewritten.
                String from = arguments.getString("from");

                // keepScale is forwarded as needSetMapCenter, so sub-POI clicks and trip-plan
                // pages let the map move to the result.
                boolean keepScale = "fromSubPoiClick".equals(from)
                        || "TripPlanDetailFragment".equals(from);
                handlePoiInfoResult(searchResult, keepScale);
                // The rich-info chain runs last, after handlePoiInfoResult has made the result the
                // current POI.
                searchBatchRichInfo(searchResult);
            }

            @Override
            public void onSearchFailure(int errorCode, String errorMsg) {
                TLog.w("PoiDetailPresenter", "searchPoiDetailById error:" + errorMsg);
                // 展示查询失败提示
                isPoiRectVisible(PoiUtils2.toPoiInfo(poi), false);
                // On failure the camera is fitted to the POI passed in, and offline charging
                // stations may get a generic title.
                checkShowDefaultStationName();
            }
        });
    }

    @Override
    public void startRouteToPoi(String keyword) {
        // The POI comes from the bundle, not the field; without one nothing happens.
        CommonPoiInfo info = arguments.getParcelable("poiInfo");
        if (info == null) return;
        // keyword becomes addViaPoint's from, so only "fromResetDestination" marks the via action
        // as a destination reset.
        NewViaPointActionBean addViaPointActionBean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
        if (addViaPointActionBean != null) {
            // 新增途经点场景
            addViaPoint(keyword, info);

        } else if (NaviSceneManager.getInstance().isNavigating()) {
            // 更换目的地场景
            changeEndPointInNavi();
        } else {
            // 规划路线
            view.resetDestination();
        }

    }

    /**
     * 查询热度后展示信息
     */
    public final void loadPopularity(final String from, final PoiInfo poi) {
        // The from parameter carries the rich-info string from onSearchBatchRichInfoSuccess, not a
        // page source.
        final ArrayList<String> poiIdList = new ArrayList<>();
        poiIdList.add(poi.poiId);
        SearchPoiPopularityParam param = new SearchPoiPopularityParam();
        param.setPoiList(poiIdList);
        param.setDataType(new ArrayList<>(Collections.singletonList("popularity")));
        searchService.searchPoiPopularity2(param, new SearchCallback<SearchResultWithReturnMessage<SearchPoiPopularityResult>>() {
            @Override
            public void onSearchSuccess(SearchResultWithReturnMessage<SearchPoiPopularityResult> resultWithReturnMessage) {
                PoiPopularityData data = resultWithReturnMessage.getResultData().data;
                String level = "";
                if (data != null) {
                    for (PoiPopularity poiPopularity : data.poiPopularityList) {
                        // The level of the last entry whose id matches is used, and it arrives in
                        // loadPoiDetail as markerId.
                        if (poiPopularity.poiId.equals(poi.poiId)) {
                            level = poiPopularity.level;
                        }
                    }
                }
                loadPoiDetail(from, poi, level);
            }

            @Override
            public void onSearchFailure(int msgCode, String errMsg) {
                // Failure still loads the detail, with an empty level, so the card is never left
                // without data.
                loadPoiDetail(from, poi, "");
            }
        });
    }

    /**
     * When the POI already is home, only a toast is shown. Otherwise the markers of the stored
     * company and of this POI are removed, the favorite type is set to 2 and the POI is saved as
     * home.
     */
    public final void setFavoriteHome(FavoritePoi favoritePoi) {
        FavoritePoi home = favoriteManager.getHome();
        if (view != null) {
            // FavoritePoi.equals decides whether this is already the home entry.
            if (favoritePoi.equals(home)) {
                view.showToast("已是家");
            } else {
                FavoritePoi originPoi = favoriteManager.getCompany();
                if (originPoi != null) {
                    view.removeFavoriteMarker(originPoi);
                }
                view.removeFavoriteMarker(favoritePoi);
                favoritePoi.setFavoriteType(2);
                favoriteManager.addHome(favoritePoi);
                finishFavoriteSetting(favoritePoi);
            }
        }
    }

    @Override
    public boolean isOverviewMode() {
        // Operator precedence groups this as (not "fromSugSearch" or editType "addRoutePoint") and
        // not "fromPoiClick", "fromSearchHistory" or "fromLongPress". For example "fromMain" gives
        // true, "fromSugSearch" alone gives false, "fromSugSearch" with "addRoutePoint" gives true
        // and "fromPoiClick" gives false. A null arguments Bundle gives true.
        return arguments == null || (!"fromSugSearch".equals(arguments.getString("from"))
                || "addRoutePoint".equals(arguments.getString("editType"))) && !"fromPoiClick".equals(arguments.getString("from"))
                && !"fromSearchHistory".equals(arguments.getString("from")) && !"fromLongPress".equals(arguments.getString("from"));
    }

    public final void handlePoiInfoResult(PoiInfo result, boolean keepScale) {
        // Makes result the current POI and redraws the page. arguments must be non-null, and so
        // must result, because its area points are read below.
        TLog.d("PoiDetailPresenter", "handlePoiInfoResult");
        if (view == null) return;
        // Service areas never show sub POIs, and neither does a destination reset.
        if (PoiUtils2.isServiceAreaPoi(result)) {
            result.setSubPoiInfo(null);
        }
        // The normalized source is written back together with the result, so later reads of "from"
        // see the add variant.
        String from = normalizeFrom(arguments.getString("from"));
        if ("fromResetDestination".equals(from)) {
            result.setSubPoiInfo(null);
        }
        TLog.d("PoiDetailPresenter", "handlePoiInfoResult, from:" + from + ", poiInfo:" + result);
        arguments.putString("from", from);
        arguments.putParcelable("poiInfo", result);

        // The previous id is captured before poiInfo is overwritten, so the old route icon can be
        // deselected.
        String originPoiId = this.poiInfo != null ? this.poiInfo.poiId : "";

        poiInfo = result;

        ensureIndoorPoiName(result);

        // Route icon focus moves from the old id to the new one; an empty old id skips the
        // deselect.
        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.poiId)) {
            // 取消地图上原来的图标焦点，显示点击后的图标焦点
            if (!TextUtils.isEmpty(originPoiId)) {
                view.selectRouteOnMap(originPoiId, false);
            }
            view.selectRouteOnMap(poiInfo.poiId, true);
        }

        view.hideCityActivityCard();

        // The page event id is refreshed from the shared timestamp store on every result.
        long time = TimestampStore.getInstance().getTimestamp();
        view.setEventId(time, true);

        // Map taps keep the loading indicator, and so does a route calculation in progress.
        if (!"fromPoiClick".equals(from) && !RouteCalculateModel.routeCalculating) {
            view.hideLoading();
        }

        String editType = arguments.getString("editType");
        // Because of normalizeFrom, "fromRemoveRoutePoint" and the navi remove source also reach
        // refreshPoiView here; all other sources go through applyEditType with the stored
        // editType.
        if ("fromAddRoutePoint".equals(from)
                || "fromAddRoutePointInNavi".equals(from)
                || "fromAddRoutePointInArNavi".equals(from)) {
            refreshPoiView();
        } else {
            applyEditType(editType);
        }

        // 绘制面
        if (result.getAreaPoints() != null && result.getAreaPoints().size() > 0) {
            // The POI's own area wins. Without one, the parent's area is drawn only when the POI
            // has no sub POIs, so a child POI stays inside its parent's outline.
            drawAreaPolygon(result.getAreaPoints());
        } else {
            // 无面时：若当前点无子点，使用父 POI 的面
            List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList(result, 8);
            if ((subPoiList == null || subPoiList.isEmpty()) && parentPoiInfo != null) {
                PoiInfo parentPoi = PoiUtils2.toPoiInfo(parentPoiInfo);
                if (parentPoi.getAreaPoints() != null && !parentPoi.getAreaPoints().isEmpty()) {
                    drawAreaPolygon(parentPoi.getAreaPoints());
                }
            }
        }

        // 同级子 POI 点列表
        List<PoiInfo> subPoiList = PoiUtils2.getSubPoiList(result, 8);
        // Sub POIs of the result are drawn as second-level markers, and the parent marker is
        // hidden through toggleTraffic.
        if (subPoiList != null && !subPoiList.isEmpty()) {
            view.hideErrorTipsAsync();
            view.showSecondLevelPois(subPoiList, isAddScene());
            toggleTraffic();
        }

        // The final camera fit uses keepScale as needSetMapCenter.
        isPoiRectVisible(result, keepScale);
    }

    public final void setFavoriteCompany(FavoritePoi favoritePoi) {
        // Mirror of setFavoriteHome: it checks the stored company, removes the stored home marker,
        // sets the favorite type to 1 and saves the POI as company.
        FavoritePoi company = favoriteManager.getCompany();
        if (view != null) {
            if (favoritePoi.equals(company)) {
                view.showToast("已是公司");
            } else {
                FavoritePoi originPoi = favoriteManager.getHome();
                if (originPoi != null) {
                    view.removeFavoriteMarker(originPoi);
                }
                view.removeFavoriteMarker(favoritePoi);
                favoritePoi.setFavoriteType(1);
                favoriteManager.addCompany(favoritePoi);
                finishFavoriteSetting(favoritePoi);
            }
        }
    }

    @Override
    public void drawRouteIfReady() {
        // Re-fits the camera only when the last drawRouteLine included route points and both
        // endpoints are still known.
        if (hasBoundsPoints && startCoordinate != null && endCoordinate != null) {
            drawRouteLine(startCoordinate, endCoordinate, routeCoordinates);
        }
    }

    /**
     * 二级marker点击，直接打开二级详情页
     *
     * @param subPoiInfo 二级点位详情
     */
    public final void handleSecondLevelMarkerClick(CommonPoiInfo subPoiInfo) {
        // Builds the Bundle for a new PoiDetailFragment that shows subPoiInfo as a child of the
        // current POI; loading and error views are reset first.
        TLog.d("PoiDetailPresenter", "handleSecondLevelMarkerClick");

        view.resetHighlightLayer();
        view.showLoadingAsync();
        view.hideErrorTipsAsync();
        view.exitPoiDetail();
        view.hideSearchCenterLayer();

        // The end node is carried over so the child keeps the same route context.
        Bundle bundle = new Bundle();
        bundle.putParcelable("endNode", arguments.getParcelable("endNode"));
        bundle.putParcelable("poiInfo", subPoiInfo);
        // Siblings are sent only when non-empty; the child reads them as sameLevelPoiList.
        if (subPoiInfos != null && !subPoiInfos.isEmpty()) {
            bundle.putParcelableArrayList("sameLevelPoiList", subPoiInfos);
        }

        // The parent's polygon goes along as "parentAreaPoints", which becomes areaPoints in the
        // child's onCreate.
        if (poiInfo instanceof PoiInfo) {
            PoiInfo temp = (PoiInfo) poiInfo;
            if (temp.getAreaPoints() != null) {
                bundle.putParcelableArrayList("parentAreaPoints", temp.getAreaPoints());
            }
        }
        String mainNodeFrom = arguments.getString("mainNodeFrom");
        // mainNodeFrom keeps the first non-child source across nested clicks. For example a main
        // page opened with "fromAddRoutePoint" passes it on, and a grandchild inherits that value
        // rather than "fromSubPoiClick".
        bundle.putString("mainNodeFrom", TextUtils.isEmpty(mainNodeFrom) ? arguments.getString("from") : mainNodeFrom);
        bundle.putString("from", "fromSubPoiClick");
        bundle.putString("editFrom", arguments.getString("editFrom"));
        bundle.putString("editType", arguments.getString("editType"));
        bundle.putParcelable("parentPoiInfo", poiInfo);

        // The child does not draw its own POI marker and is identified as opened from a
        // first-level POI.
        bundle.putBoolean("showPoiMarker", false);
        bundle.putString("markerType", "firstLevelPoi");
        bundle.putString("searchCenterOverlayId", searchCenterOverlayId);
        bundle.putString("viaOverlayId", view.getViaOverlayUid());
        bundle.putString("searchAlongTheWayMarkerLayerId", view.getOverlayUid());
        bundle.putString("roadTripPoiOverlayId", view.getRoadTripLayerUid());

        // The travel-detail flag is always written, false when the scene does not apply.
        if (isTravelDetailNaviScene()) {
            bundle.putBoolean("travelDetailNaviScene", true);
        } else {
            bundle.putBoolean("travelDetailNaviScene", false);
        }
        // Route-page add or remove sources force editType "addRoutePoint" in the child, replacing
        // the value copied above.
        if (isAddOrRemoveRoutePoint(arguments.getString("from"))) {
            bundle.putString("editType", "addRoutePoint");
        }
        if (isRoadTripScene()) {
            bundle.putString("key_scene", "key_scene_road_trip");
        }

        // The keep-scale flag is forwarded with false as its default.
        bundle.putBoolean("isKeepScaleSize", arguments.getBoolean("isKeepScaleSize", false));
        bundle.putParcelable("centerPoiInfo", centerPoiInfo);
        // Any pending via-point action bean is copied so the child can finish the same add-via
        // flow.
        putSceneArgs(bundle);
        //处理添加途经点打开二级详情的bundle
        if (SearchActionBean.isAddViaPointIntent(arguments)) {
            SearchActionBean.createAddViaPointActionBean(bundle);
        }

        view.openFragment("PoiDetailFragment", bundle);
    }

    public final void finishFavoriteSetting(FavoritePoi favoritePoi) {
        // The favorite marker is added first; then the toast depends on editType and the
        // navigation target on editFrom.
        view.addFavoriteMarker(favoritePoi);

        // Only one page is popped to. The "from_asr" check is reached only when editFrom matched
        // none of the listed values.
        String editFrom = arguments.getString("editFrom");
        String editType = arguments.getString("editType");
        if ("home".equals(editType)) {
            Resources res = AppUtils2.getAppContext().getResources();
            view.showToast(res.getString(R.string.has_been_set_home_address));
        } else if ("company".equals(editType)) {
            Resources res = AppUtils2.getAppContext().getResources();
            view.showToast(res.getString(R.string.has_been_set_company_address));
        } else if ("editTypeFrequent".equals(editType)) {
            view.showToast("已添加常去地点");
        } else {
            view.showToast("设置成功");
        }

        // 跳转
        if ("fromMain".equals(editFrom)) {
            // Each editFrom value returns to the page that started the favorite edit.
            view.popBackViewToTag("SearchMainFragment", null);
        } else if ("fromEntry".equals(editFrom)) {
            view.popBackViewToTag("EntryFragment", null);
        } else if ("fromFavorite".equals(editFrom)) {
            view.popBackViewToTag("FavoriteListFragment", null);
        } else if ("fromNewFavorite".equals(editFrom)) {
            view.popBackViewToTag("NewFavoriteListFragment");
        } else if ("fromFavoritesContainer".equals(editFrom)) {
            view.popBackViewToTag("FavoritesContainerFragment");
        } else if ("fromFrequent".equals(editFrom)) {
            view.popBackViewToTag("FrequentFragment", null);
        } else if ("from_asr".equals(arguments.getString("from"))) {
            // From a voice request during navigation the guide page is restored with its map
            // settings; otherwise the entry page is shown.
            if (NaviSceneManager.getInstance().isNavigating()) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("restoreMapSetting", true);
                view.popBackViewToTag("NaviGuideFragment", bundle);
            } else {
                view.popBackViewToTag("EntryFragment", null);
            }
        }
    }

    @Override
    public boolean hasPoiAreaInfo() {
        // Only a PoiInfo with a non-empty area list counts; inherited areaPoints are not checked
        // here.
        TLog.d("PoiDetailPresenter", "hasPoiAreaInfo");
        boolean result = false;
        if (poiInfo instanceof PoiInfo) {
            PoiInfo poi = (PoiInfo) poiInfo;
            result = poi.getAreaPoints() != null && !poi.getAreaPoints().isEmpty();
        }
        return result;
    }

    
    /**
     * The same numbers as View.VISIBLE and View.GONE, used for the view's async visibility
     * setters.
     */
    private static final int VIEW_VISIBLE = 0;
    private static final int VIEW_GONE = 8;
    
    /**
     * Bundle key of the page source, the same "from" key used as a literal elsewhere in this
     * class.
     */
    private static final String FAVORITE_FROM_KEY = "from";
    public boolean detailShown = false;
    /**
     * True until the first hideMarker finishes, so the first resume does not refit the camera that
     * onCreate already set; resetMap also clears it.
     */
    public boolean isFirstLoad = true;
    /**
     * Same singleton as dataService; addFrequentPoi uses this field.
     */
    public final FrequentPoiManager frequentPoiManager;
    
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
        // Only the "Via" tag is handled. A tap counts when it lands in the button area in the
        // bottom-right corner of the marker's screen rect. For example, with right 500, bottom 300
        // and a button resolving to 86 by 31 px, x must lie strictly between 414 and 500 and y
        // between 269 and 300.
        if ("Via".equals(tag)) {
            TLog.d(TAG, "LAYER_TAG_VIA screenArea = " + rect + ",x = " + x + ",y = " + y);
            Resources resources = AppUtils2.getAppContext().getResources();
            int btnWidth = resources.getDimensionPixelOffset(R.dimen.dp_86);
            int btnHeight = resources.getDimensionPixelOffset(R.dimen.dp_31);
            // 点击位置是否落在信息卡右下角的按钮区域内
            boolean inNavi = (rect.right - btnWidth < x && x < rect.right && rect.bottom - btnHeight < y && y < rect.bottom);
            if (inNavi) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked lt");
            }
            if (inNavi) {
                CommonPoiInfo copiedInfo = ParcelableUtils.copyByJson(info);
                if (copiedInfo != null) {
                    copiedInfo.setPoiName(PoiUtils2.getDisplayNameWithTag(info));
                }
                // The source and edit type are read from arguments at tap time, not from mFrom.
                String mFromHere = arguments.getString(FAVORITE_FROM_KEY);
                String mEditType = arguments.getString("editType");

                // AI-route pages return to the previous page with editType used as both "from" and
                // "editType", carrying the poiInfo field rather than info.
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
                    // In navigation, AR navigation or commute the POI is added back as a marker;
                    // on the route page, or while simulated navigation exists, it becomes the end
                    // point.
                    if ("fromRemoveRoutePointFromNavi".equals(mFromHere) || "fromRemoveRoutePointFromArNavi".equals(mFromHere) ||
                            "fromRemoveRoutePointFromCommute".equals(mFromHere)) {
                        view.addPoiMarker(info);
                    } else if ("fromRemoveRoutePoint".equals(mFromHere) || NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                        view.setEndPoint(info);
                    }
                }
            }
        }
    }
    
    /**
     * 地图中心移动到指定点。
     */
    public final void moveMapTo(GeoCoordinate pos) {
        // Animation needs both a ready route and a high-performance device; otherwise moveMarker
        // gets null instead of animationParam.
        boolean withAni = isRouteReady && AppUtils2.isHighPerformanceDevice();
        TLog.d(TAG, "setMapCenter pos = " + pos + ", withAnimation = " + withAni);
        view.moveMarker(pos, withAni ? animationParam : null);
    }
    
    @Override
    public void toggleTraffic() {
        // Hides the parent marker unless a roadTrip marker exists for the parent POI; the marker
        // is never shown again here.
        TLog.d(TAG, "hideParentMarker");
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
        // Returns true only when a marker for the POI was found in the layer with the given tag
        // and reloaded as highlighted. showSelectedMarker tries "Search", then "firstLevelPoi",
        // then "roadTrip".
        TLog.i(TAG, "highLightPoiFromLayer");
        if (poiInfo == null || TextUtils.isEmpty(layerTag)) {
            return false;
        }

        PoiInfo realPoiInfo = PoiUtils2.toPoiInfo(poiInfo);
        FavoritePoi fPoi = null;
        if (realPoiInfo != null) {
            // A POI with no id gets the fake id, so the layer lookup can still match it.
            if (TextUtils.isEmpty(realPoiInfo.getPoiId())) {
                realPoiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
            }

            // For a favorite with a nickname, a FavoritePoi carrying that nickname and the gate is
            // built and later placed in the marker tag, so the marker shows the favorite name.
            if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                fPoi = getDestinationPoiFrom(realPoiInfo);
                fPoi.setNickName(favoriteNickName);
                fPoi.gate = realPoiInfo.gate;
            }
        }

        // An unknown tag gives false. Layers of other types also give false, after the branches
        // below.
        Object layer = view.findLayerByTag(layerTag);
        if (layer == null) {
            return false;
        } else if (layer instanceof AbstractMarkerLayer) {
            AbstractMarkerLayer markerLayer = (AbstractMarkerLayer) layer;
            // AbstractMarkerLayer lookups go through OverlayLayerManager; CustomMarkerLayer has
            // its own lookup by POI.
            Marker targetMarker = OverlayLayerManager.findMarkerInLayer(realPoiInfo, markerLayer);
            if (targetMarker != null) {
                if (fPoi != null) {
                    // 收藏；更名
                    MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) targetMarker.getTag();
                    // The tag is swapped to the favorite before renameMarker runs, and the marker
                    // is then reloaded with highlight.
                    if (markerPoiInfo != null) {
                        markerPoiInfo.setPoiInfo(fPoi);
                        renameMarker(layer, targetMarker, "");
                    }
                }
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
        // Nothing happens without a POI.
        if (poiInfo == null) {
            return;
        }
        // 带有区域点、父点、区域边界或子点的PoiInfo不在此处移动地图
        if (poiInfo instanceof PoiInfo) {
            PoiInfo realPoiInfo = (PoiInfo) poiInfo;
            // The map moves only when no area, parent or sub-POI data exists, because in those
            // cases the camera fit frames several points instead.
            if ((areaPoints == null || areaPoints.size() <= 0) && parentPoiInfo == null
                    && (realPoiInfo.getAreaPoints() == null || realPoiInfo.getAreaPoints().size() <= 0)
                    && (subPoiInfos == null || subPoiInfos.size() <= 0)) {
                moveMapTo(poiInfo.getCoordinate());
            }
        } else {
            // A plain CommonPoiInfo carries no area data, so it is always centered.
            moveMapTo(poiInfo.getCoordinate());
        }
    }
    
    @Override
    public boolean isMapLocked() {
        // The interval check uses a key made of the tag and this instance, with interval 500.
        // handleSubPoiClick(SubPoiInfo) proceeds only when this returns true, which limits
        // repeated sub-POI taps.
        return AppUtils2.isIntervalPassed(TAG + this, 500);
    }
    
    /**
     * 刷新收藏Poi的收藏状态。
     */
    public final void initFavoriteStatus(FavoritePoi poi) {

        //收藏状态初始化/刷新
        TLog.i(TAG, "initFavoriteStatus");

        // A null POI clears the favorite state synchronously; otherwise the check runs on a worker
        // thread.
        if (poi == null) {
            isFavorite = false;
            view.updateFavoriteStateAsync(false);
            return;
        }

        // The database scan runs on a high-priority pool thread, so isFavorite, favoriteNickName
        // and favoriteMarker are written from that thread.
        ThreadPool.runHighPriorityTask(new Runnable() {
            @Override
            public void run() {
                List<FavoritePoi> dbPoiList = accessFavoriteModel(PoiDetailPresenter.this).loadFavoriteList();
                // The nickname is reset before the scan so that a previous POI's nickname does not
                // remain when there is no match.
                accessSetNickName(PoiDetailPresenter.this, "");
                boolean isFav = false;
                if (dbPoiList != null && !dbPoiList.isEmpty()) {
                    for (FavoritePoi dbPoi : dbPoiList) {
                        // The first stored favorite equal to the POI supplies the nickname, to
                        // both the presenter and the POI.
                        if (dbPoi.equals(poi)) {
                            accessSetNickName(PoiDetailPresenter.this, dbPoi.getNickName());
                            poi.setNickName(dbPoi.getNickName());
                            isFav = true;
                            break;
                        }
                    }
                }

                // A favorite found in the database but missing on the map gets its marker added
                // now.
                if (isFav && accessView(PoiDetailPresenter.this).findFavoriteMarker(poi) == null) {
                    // DB里有收藏，地图上没有，新增收藏大头针
                    PoiDetailPresenter presenter = PoiDetailPresenter.this;
                    accessSetFavoriteMarker(presenter, accessView(presenter).addFavoriteMarker(poi));
                }

                accessSetFavorite(PoiDetailPresenter.this, isFav);
                accessView(PoiDetailPresenter.this).updateFavoriteStateAsync(accessIsFavorite(PoiDetailPresenter.this));
                // A favorite with a nickname replaces the title, and the tagged POI name is shown
                // as a second line.
                if (isFav && !TextUtils.isEmpty(poi.getNickName())) {
                    accessView(PoiDetailPresenter.this).setTitleText(poi.getNickName());
                    accessView(PoiDetailPresenter.this).showPoiNameAsync(getPoiKey());
                }
            }
        });
    }
    
    /**
     * 根据来源和Poi类型更新添加途经点标记。
     */
    public final void updateAddViaPointFlag(String fromHere, String poiType) {
        // The two add-route-point sources, map taps, long presses and favorite, home or company
        // markers all clear the flag. Any other source sets it unless the bundle already carries
        // an add-via intent; for example "fromSugSearch" without that intent gives true.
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
        // Returns the field as it stands; shown code only reads it.
        return isDestinationMode;
    }    
    
    /**
     * 返回是否是添加场景（家、公司、常去地点或途经点）
     */
    public final boolean isAddScene() {
        // Home, company and frequent edit types always count. In a via scene the answer is true
        // unless the destination is being reset, and otherwise an action bean decides. Without
        // arguments the result is false. The view uses the result to pick add-scene marker
        // styling.
        TLog.d(TAG, "isAddScene");
        if (arguments != null) {
            String editType = arguments.getString("editType");
            String from = arguments.getString(FAVORITE_FROM_KEY);
            // editType来参数时直接使用该值判断
            if ("home".equals(editType) || "company".equals(editType) || "editTypeFrequent".equals(editType)) {
                return true;
            } else if (isViaSceneActive()) {
                // Resetting the destination is not an add scene, even though it comes from the via
                // flow.
                return !isResetDestination();
            }
            // 其他场景使用ActionBean判断
            NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
            // With an action bean, NewViaPointActionBean decides whether the intent is to add a
            // via point.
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
        // Stores the POI coordinate as the debug start location, confirms with a toast and returns
        // to the debug page.
        LocationController.getInstance().setDebugStartPosition(startCoordinate);
        String tip = AppUtils2.getAppContext().getResources().getString(R.string.set_start_position_address_success);
        view.showToast(tip);
        view.popBackViewToTag("NaviDebugFragment", null);
    }

    @Override
    public void showPoiDetail(CommonPoiInfo poiInfo, boolean withLayerPoi) {
        // Handles a long press on the map. The point is reverse-geocoded through searchPoiAround,
        // and a synthetic POI is built when nothing is found.
        TLog.i(TAG, "handleFromLongPress");
        // Long presses are ignored in road-trip and route scenes.
        if (isRoadTripScene() || (NaviSceneManager.getInstance().isRouteScene())) {
            return;
        }

        // The previous parent, query center, siblings, area and dynamic data are dropped so
        // nothing from the last POI carries over.
        view.closeMiniProgram();
        resetParentPoiInfo();
        this.centerPoiInfo = null;
        
        sameLevelPoiList = null;
        areaPoints = null;
        poiDynamic = null;
        setDisabled(false);
        
        // "from" is rewritten before later checks read it, for example the MapSelectPoiInfo flag
        // in showSelectedMarker.
        arguments.putString(FAVORITE_FROM_KEY, "fromLongPress");
        // When the tap did not hit a layer POI, the tapped point is highlighted immediately as a
        // "Poi" marker.
        if (!withLayerPoi) {
            showSelectedMarker(poiInfo, "Poi");
        }
        
        view.hideErrorTipsAsync();
        
        view.clearAllPoiMarkers();
        resetViewState();
        view.restoreMapScene();

        // Buttons and content stay hidden until the reverse-geocode answer arrives.
        view.setActionButtonVisibilityAsync(VIEW_GONE);
        view.setFavoriteContainerVisibilityAsync(VIEW_GONE);
        view.setScrollContentVisibilityAsync(VIEW_GONE);
        // The rich-info chain starts for the tapped point before the reverse geocode returns.
        searchBatchRichInfo(PoiUtils2.toPoiInfo(poiInfo));

        if (poiInfo != null && poiInfo.getCoordinate() != null) {
            view.clearSecondLevelLayer();
            // 发请求 根据坐标反编码
            searchService.searchPoiAround(poiInfo.getCoordinate(), new SearchCallback<SearchPoiResult>() {

                @Override
                public void onSearchSuccess(SearchPoiResult data) {
                    // Both outcomes hide loading first; a null result or list falls back to the
                    // plain map point.
                    accessView(PoiDetailPresenter.this).hideLoading();
                    if (data == null || data.getPoiList() == null) {
                        useMapPointFallback();
                    } else {
                        PoiInfo info;
                        // An empty list means no POI or offline data. A synthetic POI is named
                        // with pageName, given the offline fake id, and uses the tapped coordinate
                        // for both display and navigation.
                        if (data.getPoiList().isEmpty()) {
                            // 无POI信息页面
                            TLog.d(TAG, "handleFromLongPress onSearchSuccess "
                                    .concat("Offline, no POI information scene"));
                            info = new PoiInfo();
                            info.setPoiName(accessPointOnMapName(PoiDetailPresenter.this));
                            info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                            info.setNaviCoordinate(poiInfo.getCoordinate());
                            info.setCoordinate(poiInfo.getCoordinate());
                            showBasicRichInfoView(info);
                        } else {
                            // The nearest POI is reused with the tapped coordinate, and its name
                            // gets a suffix marking the point as near that POI.
                            info = data.getPoiList().get(0);
                            if (TextUtils.isEmpty(info.getPoiName())) {
                                info.setPoiName(accessPointOnMapName(PoiDetailPresenter.this));
                            } else {
                                info.setPoiName(info.getPoiName() + "附近");
                            }
                            // An empty name was replaced with pageName above, so such points also
                            // get the offline fake id.
                            if (accessPointOnMapName(PoiDetailPresenter.this).equals(info.getPoiName())) {
                                info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                            } else {
                                info.setPoiId(PoiUtils2.getFakePoiIdOf(poiInfo));
                            }
                            info.setNaviCoordinate(poiInfo.getCoordinate());
                            info.setCoordinate(poiInfo.getCoordinate());
                            searchBatchRichInfo(info);
                        }
                        // withLayerPoi false allows handlePoiInfoResult to center the map on the
                        // tapped point.
                        handlePoiInfoResult(info, !withLayerPoi);
                        // History is saved here rather than in onCreate, which skips long presses.
                        addPoiDetailHistory(info);
                        // The favorite control returns only after a successful lookup, and stays
                        // hidden for passive via points.
                        accessView(PoiDetailPresenter.this).setFavoriteContainerVisibilityAsync(PoiDetailPresenter.this.isPassiveViaPoint() ? VIEW_GONE : VIEW_VISIBLE);
                        accessView(PoiDetailPresenter.this).setActionButtonClickableAsync(true);
                    }
                }

                // Builds the fallback POI from the tapped point with a fixed name and the offline
                // fake id. This path saves history but does not restore the hidden buttons.
                public final void useMapPointFallback() {
                    PoiInfo info = PoiUtils2.toPoiInfo(poiInfo);
                    info.setPoiId(PoiUtils2.getOfflineFakePoiIdOf(poiInfo));
                    info.setPoiName("地图上的点");
                    info.setPoiShowName("地图上的点");
                    addPoiDetailHistory(info);
                    handlePoiInfoResult(info, !withLayerPoi);
                }

                @Override
                public void onSearchFailure(int errorCode, String errorMsg) {
                    accessView(PoiDetailPresenter.this).hideLoading();
                    useMapPointFallback();
                }
            });
        } else {
            // Without a coordinate only an error tip is shown.
            view.showErrorTipsAsync("加载失败，请重试...");
        }
    }
    
    /**
     * 判断Poi是否为终点的停车场或充电站子点。
     */
    public final boolean isDestinationSubPoi(PoiInfo poiInfo) {
        // Reads the destination's park info from "endPoiParkInfo"; without it the answer is false.
        // Otherwise the POI must appear among its park sub entries or its charging stations.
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
        // A false return from the manager is treated as an existing frequent place, and only a
        // toast is shown; on success the page returns to the frequent list.
        if (!frequentPoiManager.addFrequentPoi(frequentPoi)) {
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
        // A copy of arguments is sent so the page's own Bundle keeps its "from"; the route list
        // receives the tapped route id.
        Bundle data = arguments == null ? new Bundle() : (Bundle) arguments.clone();
        data.putString(FAVORITE_FROM_KEY, "fromTapRouteLineInDetail");
        data.putString("routeId", routeId);
        view.popBackViewToTag("RouteListFragment", data);
    }
    
    /**
     * 判断当前Poi在地图上是否已有收藏大头针。
     */
    public boolean hasFavoriteMarker() {
        // True only when the view finds a favorite marker for the POI, the favorite layer setting
        // is on and arguments is set. onCreate uses it to mark "isFavoritePoi".
        if (view == null) {
            TLog.e(TAG, "isFavoritePoiFromBundle mView == null");
            return false;
        } else if (poiInfo == null) {
            TLog.d(TAG, "onRouteListMarkerClickSuccess mPoiInfo == null");
            return false;
        } else {
            PoiInfo ci = PoiUtils2.toPoiInfo(poiInfo);
            Marker existMarker = view.findFavoriteMarker(ci);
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
        // The name comes from the poiInfo field's address and the coordinate from the parameter;
        // onActionButtonClick passes the bundle's POI.
        if (poiInfo == null) {
            TLog.e(TAG, "setUserFeedbackIssueLocSuccess: poiInfo is null");
            return;
        }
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
        // Pending searches are cancelled and the walk route cleared before markers and overlays
        // are removed.
        TLog.d(TAG, "onDestroy");

        searchService.cancelSearch();
        resetRouteState();
        
        // Only the reference is dropped; resetRouteState above already cancelled any running
        // walk-route calculation.
        if (fragmentHelper != null) {
            fragmentHelper = null;
        }
        view.hideErrorTipsAsync();
        view.clearAllPoiMarkers();
        
        removeParentMarker();
        
        // A detail loaded in place for a destination reset keeps its highlight layer.
        if (!detailLoaded) {
            view.resetHighlightLayer();
        }
        view.hidePoiMarker();
        
        resetViewState();
        removeFavoriteIfHomeOrCompany();
        
        // While the map is busy, restoring the source page's buttons is skipped entirely.
        if (MapState.getInstance().isBusy()) {
            return;
        }
        
        // Precedence groups this as (navi route-point source and cruise scene) or navigating.
        // mFrom and mEditType hold the source captured in onCreate or applyDefaults.
        final boolean isNaviRoutePointFrom = isNaviRoutePointSource(mFrom);
        if (isNaviRoutePointFrom && NaviSceneManager.getInstance().isCruiseScene()
                || NaviSceneManager.getInstance().isNavigating()) {
            view.setBtnVisibleInNaviNotContainOverviewBtn(true);
        }
        
        // AI-route via deletion does not restore the route page buttons.
        final boolean isArrivedAITabIndex = "aiRouteDeleteVia".equals(mEditType);
        if (isAddOrRemoveRoutePoint(mFrom) && !isArrivedAITabIndex) {
            isRouteReady = true;
            view.setRouteButtonsVisible(true);
        }
        
        // hasPoi is true only for "fromRecommendParkView".
        final boolean isPoiFrom = hasPoi(mFrom);
        if (isPoiFrom && NaviSceneManager.getInstance().isNavigating()) {
            view.setMainButtonsVisibleAsync(true);
        }
    }
    
    /**
     * 返回是否是在导航、AR导航或通勤中对路线上的Poi（途经点等）进行操作。
     */
    public final boolean isNaviRoutePointSource(String from) {
        // Covers only the navigation, AR navigation and commute sources; an empty or null value
        // gives false.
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
        // Both ids must be non-empty; the via click passes the indoor floor name as the floor id.
        TLog.d(TAG, "setViaIndoorActiveFloor buildingId : " + buildingid + ", activeFloor : " + activeFloorId);
        if (!TextUtils.isEmpty(buildingid) && !TextUtils.isEmpty(activeFloorId)) {
            sceneMap.getIndoorLayerController().setActiveFloor(buildingid, activeFloorId);
        }
    }
    
    /**
     * 路线计算完成后，根据来源跳转到对应页面。
     */
    @Override
    public void restoreState(Bundle data) {
        // Called after a route calculation with its result Bundle. The source is read from data,
        // while isFromAddRoutePoint inspects the page's own arguments.
        TLog.d(TAG, "onShowRouteResult");
        
        view.clearAllPoiMarkers();
        view.hideErrorTipsAsync();
        
        resetViewState();
        toggleTraffic();
        
        // The checks run in order: route-point edits and travel details go back to the route page;
        // a missing source opens a new route list; add-route sources go back; the rest is decided
        // by source.
        String bundleFrom = data.getString("from");
        String editType = data.getString("editType");
        TLog.d(TAG, "onShowRouteResult from = " + bundleFrom + ",editType = "
                + editType + ",mFrom = " + mFrom
                + ",isResetDestinationScene() = " + isResetDestination());
        
        if ("addRoutePoint".equals(editType) || isTravelDetailNaviScene()) {
            TLog.d(TAG, "recalculate success, " + data.getString("from"));
            backToRoutePage(data);
        } else if (TextUtils.isEmpty(bundleFrom)) {
            view.openFragment("RouteListFragment", data);
        } else if (isFromAddRoutePoint()) {
            backToRoutePage(data);
        } else {
            // Search sources also get the one-map flag before routing.
            if (isSearchFrom(bundleFrom)) {
                data.putBoolean("isSupportOneMapCap", true);
            }
            
            // Navigation and AR sources return to their guide pages, commute returns to its page,
            // search-like sources open a new route list, and unknown sources pop back to the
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
                    // Map-tap, long-press, location-share and trip-plan sources set the view's
                    // keep flag before the route list opens.
                    view.setKeepZalneVan(true);
                    view.openFragment("RouteListFragment", data);
                    break;
                case "fromSubPoiClick":
                    // Child pages set the same flag only when their main page came from a map tap
                    // or long press.
                    String mainNodeFrom = data.getString("mainNodeFrom");
                    if (!TextUtils.isEmpty(mainNodeFrom)
                            && (mainNodeFrom.equals("fromPoiClick") || mainNodeFrom.equals("fromLongPress"))) {
                        view.setKeepZalneVan(true);
                    }
                    view.openFragment("RouteListFragment", data);
                    break;
                case "fromResetDestination":
                    view.openRouteListWithBundle(data);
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
        // Only the route-page add and remove sources count; the navigation variants are handled by
        // isNaviRoutePointSource.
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
        // The card is built from info, but the distance and address strings are computed from the
        // poiInfo field at call time.
        showPoiInfo(PoiUtils2.toPoiInfo(info), poiDynamic, null, getDistanceAndAddress2(), getDistanceAndAddress());
    }
    
    @Override
    public CommonPoiInfo getPoiInfo() {
        return poiInfo;
    }
    
    /**
     * Needs arguments because isFromAddRoutePoint reads it; without arguments the answer is false.
     */
    public final boolean isViaSceneActive() {
        if (arguments != null) {
            return isFromAddRoutePoint();
        }
        return false;
    }
    
    /**
     * 有提示文字时显示提示，否则隐藏。
     */
    public final void updateTipView() {
        // The end-point button is shown with the text whenever getSetDestinationText returns text,
        // and hidden otherwise.
        String tip = getSetDestinationText();
        if (!TextUtils.isEmpty(tip)) {
            view.setEndPointTextAsync(tip);
            view.setEndPointButtonVisibilityAsync(VIEW_VISIBLE);
        } else {
            view.setEndPointButtonVisibilityAsync(VIEW_GONE);
        }
    }
    
    public final boolean isFromPreciseDestination() {
        // Needs a non-null arguments Bundle.
        return "fromPreciseDestination".equals(arguments.getString("mainNodeFrom"));
    }
    
    public final void showErrorTip(String tip) {
        // The action button and favorite control are hidden so that only the error tip remains.
        view.setActionButtonVisibilityAsync(VIEW_GONE);
        view.setFavoriteContainerVisibilityAsync(VIEW_GONE);
        view.showErrorTipsAsync(tip);
    }
    
    /**
     * 添加收藏。
     */
    public final boolean addFavorite(FavoritePoi poi) {
        // Only a non-null, valid favorite is stored, re-pulled and reported to the sync manager;
        // the return value tells the caller. isFavorite is set by showFavoriteAdded, not here.
        TLog.d(TAG, "addFavorite--favorite:" + (poi != null ? poi.toString() : "null"));
        if (poi != null && poi.isValid()) {
            favoriteManager.addFavorite(poi);
            favoriteManager.pullFavAssets(userAssetsListener);
            FavoriteSyncManager.getInstance().onFavoriteAdded(poi);
            return true;
        }
        return false;
    }

    /**
     * Same object as view, assigned in the constructor.
     */
    public final NaviPoiController mView;

    /**
     * Source captured in onCreate and overwritten by applyDefaults. It starts as "fromMain" but
     * becomes null when a bundle has no "from".
     */
    public String mFrom = "fromMain";
    /**
     * Edit type captured in onCreate, with "none" as the default.
     */
    public String mEditType = "none";

    public final boolean isFromRemoveRoutePoint() {
        // True for any of the four remove sources in the current arguments; without arguments the
        // answer is false.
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
        // An AI-route destination hides both the favorite control and the action button.
        boolean aiIsDest = arguments != null && arguments.getBoolean("aiIsDest");
        // The favorite control shows only outside special edit types, via-point actions,
        // travel-detail navigation and AI destinations.
        if (!"company".equals(editType) && !"home".equals(editType) && !"addRoutePoint".equals(editType)
                && !"startPosition".equals(editType) && !"endPositionFromFeedback".equals(editType)
                && !"recommendPark".equals(editType)
                && NewViaPointActionBean.getActionBeanFromBundle(arguments) == null && !isTravelDetailNaviScene()
                && !aiIsDest) {
            mView.setFavoriteContainerVisibilityAsync(View.VISIBLE);
        } else {
            mView.setFavoriteContainerVisibilityAsync(View.GONE);
        }
        // The search container hides in road-trip scenes, when shouldSkipSearchResult is true and
        // in AR navigation; these checks add up and never show it again.
        if (isRoadTripScene()) {
            mView.setSearchContainerVisibilityAsync(View.GONE);
            mView.setRouteButtonsVisible(false);
        }
        if (shouldSkipSearchResult()) {
            mView.setSearchContainerVisibilityAsync(View.GONE);
        }
        if (NaviSceneManager.getInstance().isArNaviMode()) {
            mView.setSearchContainerVisibilityAsync(View.GONE);
        }
        // The title may become a generic charging label offline; it is then set to the POI key,
        // and initFavoriteStatus can later replace it with a nickname.
        checkShowDefaultStationName();
        mView.setTitleText(getPoiKey());
        initFavoriteStatus(getDestinationPoiFrom(poiInfo));
        // The marker for markerType is redrawn with its selected default icon; road-trip layers
        // also mark and reload it.
        if (!TextUtils.isEmpty(markerType)) {
            PoiInfo info = PoiUtils2.toPoiInfo(poiInfo);
            Object layer = mView.findLayerByTag(markerType);
            Marker marker = findMarkerForPoi(markerType, info);
            if (marker != null) {
                marker.setIcon(MarkerUtils.createDefaultIcon(info, true));
                reloadRoadTripMarker(layer, marker);
            }
        }
        // The card uses getDistanceAndAddress2 for distance, unlike refreshPoiView.
        showPoiInfo(PoiUtils2.toPoiInfo(poiInfo), poiDynamic, null, getDistanceAndAddress2(), getDistanceAndAddress());
        mView.setEndPointTextAsync(getSetDestinationText());
        mView.showActionButtonTextAsync(getEditTypeTitle());
        // The action button is hidden for passive via points and AI destinations.
        mView.setActionButtonVisibilityAsync(!isPassiveViaPoint() && !aiIsDest ? View.VISIBLE : View.GONE);
        updateTipView();
        mView.setScrollContentVisibilityAsync(View.VISIBLE);
    }

    public final void addPoiDetailHistory(CommonPoiInfo data) {
        // Null data is ignored.
        if (data == null) {
            return;
        }
        PoiDetailHistoryBean historyBean = new PoiDetailHistoryBean();
        // Offline-scene POIs and POIs with empty ids are stored under an id made from their
        // coordinate, so they can still be keyed.
        boolean autoFill = PoiUtils2.isOfflineScenePoi(data);
        if (!TextUtils.isEmpty(data.getPoiId()) && !autoFill) {
            historyBean.setPoiId(data.getPoiId());
        } else {
            historyBean.setPoiId(PoiUtils.genFakePoiUniqueId(data.getCoordinate()));
        }
        historyBean.setAddress(PoiUtils2.getAddressOrTransportLines(data));
        // When the POI has neither address nor transport lines, the current page POI's address is
        // used.
        if (TextUtils.isEmpty(historyBean.getAddress()) && poiInfo != null) {
            historyBean.setAddress(poiInfo.getAddress());
        }
        historyBean.setPoiName(data.getPoiName());
        historyBean.setCoordinate(data.getCoordinate());
        // Each save is stamped with the current wall-clock time.
        historyBean.setHistoryTime(System.currentTimeMillis());
        historyBean.setRoutePoiType(data.getRoutePoiType());
        historyBean.setClasses(data.getClasses());
        historyBean.setCoType(data.getCoType());
        // Indoor, transport and POI type data are copied only from a full PoiInfo.
        if (data instanceof PoiInfo) {
            historyBean.indoorInfo = ((PoiInfo) data).indoorInfo;
            historyBean.setTransportInfo(((PoiInfo) data).getTransportInfo());
            historyBean.poiType = ((PoiInfo) data).poiType;
        }
        dataCache.saveHistory(historyBean);

        TLog.d(TAG, "addPoiDetailHistory name=" + data.getPoiName() + ", addPoiDetailHistory address=" + data.getAddress());
    }

    public final boolean isFromAddRoutePoint() {
        // Needs a non-null arguments Bundle.
        String from = arguments.getString("from");
        String mainNodeFrom = arguments.getString("mainNodeFrom");
        String editType = arguments.getString("editType");
        // Precedence makes the last clause "fromSubPoiClick" and an add source in mainNodeFrom;
        // for example a child of an add-route page counts, a child of "fromMain" does not.
        return "fromAddRoutePoint".equals(from) || "fromAddRoutePointInNavi".equals(from)
                || "fromAddRoutePointInArNavi".equals(from) || "addRoutePoint".equals(editType)
                || "fromSubPoiClick".equals(from) && ("fromAddRoutePoint".equals(mainNodeFrom)
                || "fromAddRoutePointInNavi".equals(mainNodeFrom) || "fromAddRoutePointInArNavi".equals(mainNodeFrom));
    }

    public final void showParentMarker() {
        // Makes the parent marker visible again if one exists.
        TLog.d(TAG, "showParentMarker");
        if (parentMarker != null) {
            parentMarker.setVisible(true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A null bundle only shows the load error; arguments stays unset.
        if (bundle == null) {
            TLog.e(TAG, "onCreate error:bundle=null");
            showErrorTip("加载失败，请重试...");
            return;
        }
        // The zoom is read before any camera move so refreshMarkers can restore it.
        lastMapZoom = mView.getMapZoom();
        // arguments is set before the helper calls below read it.
        this.arguments = bundle;

        reportEnterPageEvent(bundle);

        centerPoiInfo = bundle.getParcelable("centerPoiInfo");
        mFrom = bundle.getString("from");
        mEditType = bundle.getString("editType", "none");
        this.markerType = bundle.getString("markerType");
        this.poiDynamic = bundle.getParcelable("poiDynamicInfo");
        // The add-via flag depends on the source and marker type read just above.
        updateAddViaPointFlag(mFrom, markerType);

        // A page opened after a failed detail query shows the passed error text and stops.
        if ("fromQueryPoiDetailFail".equals(mFrom)) {
            showErrorTip(bundle.getString("poiLoadFailErrorMsg", "加载失败，请重试..."));
            return;
        }

        searchCenterOverlayId = bundle.getString("searchCenterOverlayId");
        fromPage = bundle.getString("searchResultOverlayId");
        poiInfo = bundle.getParcelable("poiInfo");

        // Checked after poiInfo and arguments are set, because it reads both.
        if (hasFavoriteMarker()) {
            arguments.putBoolean("isFavoritePoi", true);
        }

        parentPoiInfo = bundle.getParcelable("parentPoiInfo");
        if (parentPoiInfo != null) {
            // The parent marker is looked up on the map so it can be toggled later.
            parentMarker = mView.getMarkerByPoiInfo(PoiUtils2.toPoiInfo(parentPoiInfo));
        }

        TLog.e(TAG, "onCreate, mFrom:" + mFrom + ", poiInfo:" + poiInfo);

        sameLevelPoiList = bundle.getParcelableArrayList("sameLevelPoiList");
        areaPoints = bundle.getParcelableArrayList("parentAreaPoints");

        boolean addOrRemoveRoutePoint = isAddOrRemoveRoutePoint(mFrom);
        boolean naviRoutePoint = isNaviRoutePointSource(mFrom);

        // Route-point edits: route-page sources mark the route ready and hide route buttons;
        // navigation sources do the same for navigation buttons only while navigating.
        if (addOrRemoveRoutePoint || naviRoutePoint) {
            //途径点相关逻辑
            if (addOrRemoveRoutePoint) {
                isRouteReady = true;
                mView.setRouteButtonsVisible(false);
            }

            if (naviRoutePoint && NaviSceneManager.getInstance().isNavigating()) {
                isRouteReady = true;
                mView.setBtnVisibleInNaviNotContainOverviewBtn(false);
            }

            restorePoiInfo(bundle);
            refreshPoiView();

            // The two add sources load detail; remove sources only fetch via ETA info when no
            // route distance is known, and then re-query selected POIs.
            if ("fromAddRoutePoint".equals(mFrom) || "fromAddRoutePointInNavi".equals(mFrom)) {
                loadPoiDetail();
            } else {
                if (poiInfo != null) {
                    // A zero route distance means remaining distance and time must still be
                    // fetched from the route.
                    if (poiInfo.getRouteDistance() == 0) {
                        showViaDetail(poiInfo, null);
                    }
                }
                handleServiceAreaVia(poiInfo);
            }
            mView.setSearchContainerVisibilityAsync(View.GONE);
        } else if ("fromPoiClick".equals(mFrom)) {
            // Map taps go through setStartPoi, and a pending via action also hides the search
            // container.
            setStartPoi((CommonPoiInfo) bundle.getParcelable("poiInfo"));
            if (NewViaPointActionBean.getActionBeanFromBundle(arguments) != null) {
                mView.setSearchContainerVisibilityAsync(View.GONE);
            }
        } else if ("fromLongPress".equals(mFrom)) {
            // true means the tap hit a layer POI, so the point is not highlighted before lookup.
            showPoiDetail((CommonPoiInfo) bundle.getParcelable("poiInfo"), true);
        } else if (hasPoi(mFrom)) {
            // Recommended-park pages build their card from the poiInfo set above.
            showRecommendParkPoi((CommonPoiInfo) bundle.getParcelable("poiInfo"));
        } else if ("fromSubPoiClick".equals(mFrom) || "fromSearchHistory".equals(mFrom)) {
            if (isRoadTripScene()) {
                mView.setSearchContainerVisibilityAsync(View.GONE);
            }
            this.mView.resetHighlightLayer();
            mView.hideSearchCenterLayer();
            mView.hideErrorTipsAsync();
            mView.showLoadingAsync();
            // The parent marker is kept visible; the POI marker is hidden unless the parent itself
            // is a plain "Poi" marker.
            if (!isPoiMarker()) {
                mView.hidePoiMarker();
            }
            showParentMarker();
            restorePoiInfo(bundle);
            applyEditType(mEditType);
            loadPoiDetail();
        } else if ("fromResetDestination".equals(mFrom) || isRoadTripScene()) {
            // Destination reset and road-trip pages, like the default branch, restore the POI,
            // apply park walk values, set up edit UI, load detail and try the walk route.
            mView.setSearchContainerVisibilityAsync(View.GONE);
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

        // Every path that gets this far ends route-ready and in first-load state.
        isRouteReady = true;
        isFirstLoad = true;
        // Long presses save their own history once geocoding finishes.
        if (poiInfo != null && !"fromLongPress".equals(mFrom)) {
            addPoiDetailHistory(poiInfo);
        }

        // AI-route sources, direct or through the main node, never show the search container.
        if ("fromAIRoute".equals(mFrom)) {
            mView.setSearchContainerVisibilityAsync(View.GONE);
        }
        if ("fromAIRoute".equals(arguments.getString("mainNodeFrom"))) {
            mView.setSearchContainerVisibilityAsync(View.GONE);
        }
    }

    public boolean isPoiRectVisible(PoiInfo poiInfo, boolean isAddVia) {
        // Returns whether the camera moved; isAddVia is passed on as needSetMapCenter. poiInfo
        // must be non-null unless disabled is true.
        if (!disabled) {
            return showVisibleMapRect(poiInfo.getCoordinate(), calcVisibleMapRect(poiInfo), isAddVia);
        }
        return false;
    }

    public final boolean isTravelDetailNaviScene() {
        // The bundle flag alone is not enough: a "Via" marker never counts as travel-detail
        // navigation.
        return arguments != null && arguments.getBoolean("travelDetailNaviScene", false)
                && !isViaFrom();
    }

    public final void drawAreaPolygon(ArrayList<GeoCoordinate> points) {
        // The layer is fetched once; each call then clears the old polygon before adding the new
        // one.
        if (areaPolygonLayer == null) {
            areaPolygonLayer = sceneMap.getMap().getCustomLayerController().getCustomLayer(PoiAreaPolygonLayer.class);
        }
        areaPolygonLayer.clear();
        areaPolygonLayer.addPolygon(points);
    }

    @Override
    public boolean shouldShowRouteButtons() {
        boolean result = true;
        // No arguments or an empty source keeps the route buttons.
        if (arguments != null && !TextUtils.isEmpty(arguments.getString("from"))) {
            String from = arguments.getString("from");
            String editType = arguments.getString("editType");
            String mainNodeFrom = arguments.getString("mainNodeFrom");
            if (isRoadTripScene()) {
                return false;
            }
            // Any route-point edit hides them. For example "fromResetDestination" with
            // mainNodeFrom "fromPreciseDestination" hides them, but "fromResetDestination" alone
            // keeps them.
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
        // The drawer is created once per page and reused.
        if (fragmentHelper == null) {
            fragmentHelper = new ParkWalkRouteDrawer();
        }

        fragmentHelper.calcRoute(startNode, endNode, new ParkWalkRouteDrawer.RouteCallback() {
            // Stores the endpoints and points only when the line layer exists, so drawRouteIfReady
            // can redo the fit.
            private void drawWalkRoute(List coordinates, GeoCoordinate startCoordinate, GeoCoordinate endCoordinate) {
                ParkWalkRouteLineLayer lineLayer = getParkWalkRouteLineLayer();
                if (lineLayer != null) {
                    lineLayer.showWalkRoute(coordinates);
                    PoiDetailPresenter.this.startCoordinate = startCoordinate;
                    PoiDetailPresenter.this.endCoordinate = endCoordinate;
                    PoiDetailPresenter.this.routeCoordinates = coordinates;
                    drawRouteLine(startCoordinate, endCoordinate, coordinates);
                }
            }

            @Override
            public void onRouteFailed() {
                UIHandler handler = PoiDetailPresenter.getUiHandler(PoiDetailPresenter.this);
                PoiDetailPresenter presenter = PoiDetailPresenter.this;
                // Failure clears all walk-route state on the UI thread.
                handler.postToUIThread(() -> presenter.resetRouteState());
            }

            @Override
            public void onRouteReady(List<GeoCoordinate> coordinates) {
                // The route arrives off the UI thread; drawing is posted, using the endpoints
                // passed to loadWalkRoute.
                PoiDetailPresenter.getUiHandler(PoiDetailPresenter.this)
                        .postToUIThread(() -> drawWalkRoute(coordinates, startCoordinate, endCoordinate));
            }
        });
    }

    public final boolean isOfflineFakePoi(CommonPoiInfo info) {
        // Offline and no-POI points are recognized by a fixed substring of their fake id; missing
        // ids give false.
        if (info != null && !TextUtils.isEmpty(info.getPoiId())) {
            return info.getPoiId().contains("in_nopoi_or_offline_scene_");
        }
        return false;
    }

    public final void showPoiInfo(PoiInfo poi, PoiDynamic dynamic, String psFrom, String distance, String address) {
        // Always draws a non-list card with an empty popularity level.
        showRichInfo(poi, dynamic, psFrom, distance, address, false, "");
    }

    @Override
    public void applyDefaults(Bundle bundle) {
        // Handles a new Bundle arriving for this existing page. Only mFrom is updated, and
        // arguments is replaced only for recommended parks.
        mFrom = bundle.getString("from");
        TLog.d(TAG, "onNewBundleReceived, mFrom:" + mFrom + ",mEditType = " + mEditType);
        // The flags are checked first in this order; the source-based cases below apply only when
        // neither flag is set.
        if (bundle.getBoolean("reshowMarker", false)) {
            reshowMarker();
        } else if (bundle.getBoolean("isFromFirstLevelMarkerClick")) {
            PoiInfo info = PoiUtils2.toPoiInfo((CommonPoiInfo) bundle.getParcelable("poiInfo"));
            poiInfo = info;
            // A first-level marker is created for the POI and handled as a click at screen
            // position 0,0.
            Marker marker = mView.createMarkerWithTag("firstLevelPoi", info);
            if (marker != null) {
                handleMarkerClickSuccess(marker, info, 0.0F, 0.0F);
            }
        } else if ("fromSearchByRoute".equals(mFrom) || "fromSearchByRouteToNearby".equals(mFrom)) {
            // Route-based search sources pop back with the new bundle as the result.
            mView.popBackView(bundle);
        } else if ("fromAlongTheWayBack".equals(mFrom)) {
            // The page pops back only when the marker for the current type and POI still exists.
            Marker marker = findMarkerForPoi(markerType, PoiUtils2.toPoiInfo(poiInfo));
            if (marker != null) {
                arguments.remove("searchByRouteCategory");
                mView.popBackView();
            }
        } else if ("fromMoreFunctionFragment".equals(mFrom) || "fromPreference".equals(mFrom)) {
            // Settings-like pages return to whichever scene is active: navigation guide, commute,
            // route list, or simply the previous page.
            if (NaviSceneManager.getInstance().isNavigating()) {
                mView.popBackViewToTag("NaviGuideFragment", bundle);
            } else if (NaviSceneManager.getInstance().isCommuteScene()) {
                mView.popBackViewToTag("CommuteFragment", bundle);
            } else if (NaviSceneManager.getInstance().isRouteScene()) {
                mView.popBackViewToTag("RouteListFragment", bundle);
            } else {
                mView.popBackView(bundle);
            }
        } else if ("fromRecommendParkView".equals(mFrom)) {
            // Recommended parks replace arguments, marker type and POI, then rebuild the park card
            // and markers.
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
        // The order of precedence is own area, then sub POIs, then inherited area, then just the
        // coordinate.
        TLog.d(TAG, "calcVisibleMapRect");
        // The list starts with the POI coordinate when there is one.
        List<GeoCoordinate> list = new ArrayList<>();
        if (info.getCoordinate() != null) {
            list.add(info.getCoordinate());
        }
        // With its own area the coordinate is dropped and all area points plus every sub POI
        // follow. For example 4 area points and 2 sub POIs give 6 coordinates, and the first area
        // point becomes the center in showVisibleMapRect.
        if (info.getAreaPoints() != null && !info.getAreaPoints().isEmpty()) {
            list.clear();
            list.addAll(info.getAreaPoints());
            List<PoiInfo> subPois = PoiUtils2.getSubPoiList(info, 8);
            if (subPois != null && !subPois.isEmpty()) {
                for (PoiInfo subPoi : subPois) {
                    list.add(subPoi.getCoordinate());
                }
            }
            return list;
        }
        // Without an area, the coordinate plus sub POIs are used; charging sub POIs count only
        // when sub charging stations are supported.
        List<PoiInfo> subPois = PoiUtils2.getSubPoiList(info, 8);
        if (subPois != null && subPois.size() > 0) {
            for (PoiInfo subPoi : subPois) {
                if (PoiUtils2.isChargingStationPoi(subPoi)) {
                    if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
                        list.add(subPoi.getCoordinate());
                    }
                    continue;
                }
                list.add(subPoi.getCoordinate());
            }
            return list;
        }
        // As a last resort the inherited area and the sibling coordinates are appended after the
        // coordinate, which therefore stays first.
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

    /**
     * applyEditType hides the search container when this returns true.
     */
    public final boolean shouldSkipSearchResult() {
        // Search results are skipped while cruising, navigating or commuting, and also for any
        // marker that is neither a route nor a search marker.
        return NaviSceneManager.getInstance().isCruiseScene() || NaviSceneManager.getInstance().isNavigatingOrCommute()
                || !"Route".equals(markerType) && !"Search".equals(markerType);
    }

    public final void showRichInfoView(PoiInfo poi, PoiDynamic dynamic, String psFrom, String distance, String address, boolean updateUI) {
        TLog.d(TAG, "showRichInfoView");
        // Same as showPoiInfo but lets the caller choose list style.
        showRichInfo(poi, dynamic, psFrom, distance, address, updateUI, "");
    }

    @Override
    public void handleMarkerClickSuccess(Marker marker, PoiInfo clickedPoi, float screenX, float screenY) {
        // Every click first closes the mini program, hides the parent marker and activity card,
        // dismisses tips and clears the nickname.
        mView.closeMiniProgram();
        removeParentMarker();
        setDisabled(false);
        mView.hideCityActivityCard();
        TipsManager.getInstance().dismiss();
        favoriteNickName = "";
        String type;
        MarkerPoiInfo tag;
        // Fastest and nearest flags come from the marker tag; markers without one give a null
        // type.
        if (marker != null && marker.getTag() instanceof MarkerPoiInfo) {
            tag = (MarkerPoiInfo) marker.getTag();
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
        // Weather markers are passed to the weather controller and nothing else happens.
        if ("Weather".equals(type)) {
            sceneMap.getWeatherController().selectNormalWeatherMarker(marker);
            return;
        }
        // Apart from weather, a click without POI data is ignored.
        if (clickedPoi == null) {
            return;
        }
        // Favorite clicks only record the nickname and flag, then continue to the branches below.
        if ("Favorite".equals(type)) {
            if (clickedPoi instanceof FavoritePoi) {
                favoriteNickName = ((FavoritePoi) clickedPoi).getNickName();
                isFavorite = true;
            }
        } else if ("Via".equals(type)) {
            // Via clicks switch the page to via-removal mode, highlight and center the marker, and
            // re-query service areas.
            mView.hidePoiMarker();
            mView.resetHighlightLayer();
            showViaPoint(clickedPoi);
            mView.highlightViaMarker(marker);
            moveMapTo(clickedPoi.coordinate);
            handleServiceAreaVia(poiInfo);
            // Precedence groups this as (POI present with zero route distance) or AR navigation.
            if (poiInfo != null && poiInfo.getRouteDistance() == 0.0F || NaviSceneManager.getInstance().isArNaviMode()) {
                showViaDetail(poiInfo, null);
            }
            if (NaviSceneManager.getInstance().isRouteScene()) {
                mView.hideRouteListSubPoi();
            }
            // Indoor vias also switch the indoor map to their floor.
            IndoorInfo indoorInfo = clickedPoi.indoorInfo;
            if (indoorInfo != null) {
                setIndoorActiveFloor(indoorInfo.buildId, indoorInfo.floorName);
            }
            return;
        }
        // Clicking the parent's own marker acts like back.
        if (parentMarker != null && parentMarker == marker) {
            goBack();
        } else if (!"firstLevelPoi".equals(type)
                && (!"secondLevelPoi".equals(type) || !"fromResetDestination".equals(mFrom))) {
            // Second-level markers outside destination reset open a child page titled
            // "parent-child". For example "Mall" and "P2" give "Mall-P2", using the show name when
            // there is one.
            if ("secondLevelPoi".equals(type)) {
                CommonPoiInfo info = PoiUtils2.copyPoi(clickedPoi);
                info.setPoiName(poiInfo.getPoiName() + "-"
                        + (!TextUtils.isEmpty(clickedPoi.getPoiShowName()) ? clickedPoi.getPoiShowName() : clickedPoi.getPoiName()));
                handleSecondLevelMarkerClick(info);
            } else if (isNewEnergyType(type)) {
                // New-energy markers have their own selection and button logic.
                onNewEnergyMarkerClicked(marker, clickedPoi, screenX, screenY, type, tag);
            } else if ("roadTrip".equals(type)) {
                // Road-trip markers load in place and are highlighted in their own layer.
                poiInfo = clickedPoi;
                loadPoiDetail();
                Object layer = mView.findLayerByTag(type);
                TLog.d(TAG, "handleMarkerClickSuccess layer = " + layer);
                if (layer != null) {
                    mView.resetHighlightLayer();
                    if (layer instanceof RoadTripMarkerLayer) {
                        ((RoadTripMarkerLayer) layer).highLightMarker(clickedPoi);
                    } else {
                        ((CustomMarkerLayer) layer).reloadMarker(marker, true);
                    }
                }
            } else {
                // The old markerType is checked before it is replaced below.
                if ("firstLevelPoi".equals(markerType)) {
                    mView.showLoadingAsync();
                }
                // Any other marker becomes the new current POI: old dynamic data, siblings, area
                // and walk route are dropped.
                poiDynamic = null;
                markerType = type;
                hideKeyboardView();
                showSelectedMarker(clickedPoi, markerType);
                sameLevelPoiList = null;
                areaPoints = null;
                // Only "Search" clicks keep the query center, so distances stay measured from the
                // query.
                if (!"Search".equals(type)) {
                    centerPoiInfo = null;
                }
                mView.hideErrorTipsAsync();
                resetRouteState();
                String from = arguments.getString("from");
                // Park sub POIs get their own source; others are normalized.
                if ("RecommendParkSubPoi".equals(markerType)) {
                    arguments.putString("from", "fromRecommendParkSubPoi");
                } else {
                    arguments.putString("from", normalizeFrom(from));
                }
                arguments.putParcelable("poiInfo", clickedPoi);
                handlePoiInfoResult(clickedPoi, true);
                loadPoiDetail();
            }
        } else {
            // First-level markers, and second-level ones during destination reset, arrive here. In
            // a route scene, a sub POI of the destination shown while adding or removing route
            // points is handed to the route list.
            if (NaviSceneManager.getInstance().isRouteScene() && (isAddingRoutePoint() || isFromRemoveRoutePoint())
                    && isDestinationSubPoi(clickedPoi)) {
                mView.showRouteListPoi(marker, clickedPoi);
                return;
            }
            // Siblings load in place, keeping the parent marker visible.
            if (isSameLevelPoi(clickedPoi)) {
                poiDynamic = null;
                dynamicLoading = false;
                markerType = type;
                showParentMarker();
                mView.hideErrorTipsAsync();
                String from = arguments.getString("from");
                // The parent name is prefixed only once; the name before prefixing is saved for
                // renameMarker.
                if (parentPoiInfo != null && !clickedPoi.getPoiName().contains(parentPoiInfo.getPoiName())) {
                    originalPoiName = clickedPoi.getPoiName();
                    clickedPoi.setPoiName(parentPoiInfo.getPoiName() + "-"
                            + (!TextUtils.isEmpty(clickedPoi.getPoiShowName()) ? clickedPoi.getPoiShowName() : clickedPoi.getPoiName()));
                }
                arguments.putString("from", normalizeFrom(from));
                arguments.putParcelable("poiInfo", clickedPoi);
                handlePoiInfoResult(clickedPoi, true);
                loadPoiDetail();
                showSelectedMarker(poiInfo, markerType);
            } else if ("fromResetDestination".equals(mFrom)) {
                // Destination reset loads the POI in place and keeps its dynamic data if the click
                // carried any.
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
                handlePoiInfoResult(clickedPoi, true);
                loadPoiDetail();
                if ("firstLevelPoi".equals(type)) {
                    mView.showFirstLevelMarker(clickedPoi);
                } else {
                    mView.showSecondLevelMarker(clickedPoi);
                }
                showPoiInfoCard();
            } else {
                // Otherwise the previous page takes the click through applyDefaults' first-level
                // flag.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isFromFirstLevelMarkerClick", true);
                bundle.putParcelable("poiInfo", clickedPoi);
                mView.popBackView(bundle);
            }
        }
    }

    /**
     * 算路到POI
     */
    public final void calculateRoute(String startPointType, CommonPoiInfo poiInfo, ArrayList<CommonPoiInfo> viaPoints, CommonPoiInfo extra) {
        // The route starts at the current location; the offline flag comes from extra, the
        // original POI, because p may carry a moved coordinate.
        view.calculateRoute(PoiUtils2.getCurrentLocationPoi(), poiInfo, viaPoints,
                new CalculateRouteExtraBean(startPointType, isOfflineFakePoi(extra)));
    }

    public final boolean isNewEnergyType(String markerType) {
        // Exactly these two marker types count as new energy.
        return "NewEnergyAutoViaPoints".equals(markerType) || "ChargingStationInDriving".equals(markerType);
    }

    /**
     * 展示富信息视图
     */
    public final void showRichInfo(PoiInfo poiInfo, PoiDynamic poiDynamic, String poiEntrance,
                              String distanceToMarker, String address, boolean isFromList, String pedestrianTrafficDesc) {
        // A null from createRichData ends the call without drawing.
        BaseRichData richData = PoiRichInfoUtils.createRichData(poiInfo, poiDynamic, poiEntrance);
        if (richData == null) {
            TLog.w(TAG, "richData ==null");
            return;
        }
        // Parking cards take popular tips from the POI's navigation text tags, and their recommend
        // tips are always cleared.
        if (richData instanceof ParkingRichData) {
            ParkingRichData parkingRichData=(ParkingRichData)richData;
            if (poiInfo != null && poiInfo.getRichInfo() != null) {
                List<String> naviTextTag = poiInfo.richInfo.naviTextTag;
                String recommendTag = parkingRichData.filterRecommendTips(naviTextTag);
                parkingRichData.setPopularTips(recommendTag);
            }
            parkingRichData.setRecommendTips(null);
        }


        richData.setMarkerType(markerType);
        richData.setDistanceToMarker(distanceToMarker);
        // Extra-cost texts are computed from the poiInfo field, not the parameter.
        richData.setAddDistance(getExtraCostText());
        richData.setAddDistanceNoNewLine(getExtraCostSummary());
        richData.setAddress(address);
        richData.setIsShowNewEnergy(isDetailVisible());
        richData.setPoiPedestrianTrafficLevel(pedestrianTrafficDesc);
        // The remove flag is derived from the current "from" and changes the card style.
        String from = arguments.getString("from");
        boolean isFromRemoveRoutePoint = "fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                || "fromRemoveRoutePoint".equals(from) || "fromRemoveRoutePointFromCommute".equals(from);
        // Without a current fragment there is no context to build the view, so nothing is bound.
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
        // The tag must be a MarkerPoiInfo; a null tag ends the call.
        MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
        if (markerPoiInfo == null) {
            return;
        }
        TLog.d(TAG, "showSelectedMarkerClick markerPoiInfo.getType = " + markerPoiInfo.getType());
        // Hit areas are shifted left by half the gap between the marker area and its icon.
        int deltaX = getMarkerHorizontalOffset(markerPoiInfo, marker);

        // For search, favorite and POI-level markers the navigation button sits at the top-right.
        // For example, right 600, width 90 px and deltaX 20 accept x strictly between 490 and 580,
        // and y below top plus 90.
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
            if (x > screenArea.right - naviButtonWidth - deltaX && x < screenArea.right - deltaX
                    && y > screenArea.top && y < (screenArea.top + naviButtonHeight)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                onActionButtonClick("detail_click");
            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("roadTrip".equals(markerPoiInfo.getType())) {

            // Road-trip markers use their own button size and no icon offset.
            Rect screenArea = marker.getScreenArea();
            Resources resources = AppUtils2.getAppContext().getResources();
            int naviOffsetX = resources.getDimensionPixelOffset(R.dimen.dp_75);
            int naviOffsetY = resources.getDimensionPixelOffset(R.dimen.dp_84);

            if (x > screenArea.right - naviOffsetX && x < screenArea.right
                    && y > screenArea.top && y < (screenArea.top + naviOffsetY)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                onActionButtonClick("detail_click");

            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("Route".equals(markerPoiInfo.getType())
                || "RouteSearch".equals(markerPoiInfo.getType())) {
            // Route markers use a narrower width resource with the same offset rule.
            Rect screenArea = marker.getScreenArea();
            TLog.d(TAG, "showSelectedMarkerClick screenArea = " + screenArea + ",x = " + x + ",y = " + y + deltaX);

            Resources resources = AppUtils2.getAppContext().getResources();
            int naviButtonWidth = resources.getDimensionPixelOffset(R.dimen.dp_84);
            int naviButtonHeight = resources.getDimensionPixelOffset(R.dimen.dp_90);

            if (x > screenArea.right - naviButtonWidth - deltaX && x < screenArea.right - deltaX
                    && y > screenArea.top && y < (screenArea.top + naviButtonHeight)) {
                TLog.e(TAG, "showSelectedMarkerClick navi button clicked");
                onActionButtonClick("detail_click");

            } else {
                TLog.w(TAG, "showSelectedMarkerClick outside navi button clicked");
            }
        } else if ("Via".equals(markerPoiInfo.getType())) {
            // Via markers need group position info; the anchor index is passed to onViaLayerClick.
            MarkerGroupOptions.MarkerGroupPositionInfo groupPositionInfo = marker.getGroupPositionInfo();
            if (groupPositionInfo == null) {
                TLog.e(TAG, " groupPositionInfo is null");
                return;
            }
            onViaLayerClick(marker.getScreenArea(), "Via", poiInfo, x, y, groupPositionInfo.getAnchorIndex());
        }
    }

    public final void removeFavorite2(FavoritePoi favoritePoi) {
        // Unlike removeFavorite, also clears isFavorite and the stored marker.
        view.showToast("已删除收藏点");
        removeFavorite(favoritePoi);
        isFavorite = false;
        favoriteMarker = null;
    }

    /**
     * 判断是否有RoadTrip的Marker
     */
    public final boolean hasRoadTripMarker() {
        // Asks the view to create or find a roadTrip marker for the parent; a non-null marker
        // means one exists.
        return view.createMarkerWithTag("roadTrip", PoiUtils2.toPoiInfo(parentPoiInfo)) != null;
    }

    public final void showSameLevelSubPoi(ArrayList<SubPoiInfo> subPoiList) {
        TLog.d(TAG,"showSameLevelSubPoiMarker");
        // Null or empty lists draw nothing.
        if (subPoiList != null && subPoiList.size() > 0) {
            List<PoiInfo> list = new ArrayList<>();
            for (SubPoiInfo info : subPoiList) {
                if (info != null ) {
                    // A park node equal to the current POI is displayed under the current POI's
                    // name; poiInfo must be non-null.
                    if (PoiUtils2.isParkNodePoi(info)
                            && poiInfo.poiId.equals(info.poiId)) {
                        info.rename = poiInfo.getPoiName();
                    }
                    // Charging sub POIs appear only when the energy manager supports them.
                    if (PoiUtils2.isChargingStationPoi(info)) {
                        if (NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
                            list.add(info);
                        }
                    } else {
                        list.add(info);
                    }

                }
            }
            view.showFirstLevelMarkers(list, isAddScene());
        }
    }

    /**
     * 页面恢复时刷新Marker与地图状态
     */
    @Override
    public void hideMarker() {
        // Runs when the page resumes and refreshes markers and camera.
        TLog.d(TAG, "handleFragmentResume");

        // zoomToRoute sets active and pops back to the nearby page; when that page resumes here,
        // the flag is cleared and nothing else runs.
        if (SearchPageBackStack.getIndex() == view.hashCode()
                && SearchPageBackStack.active) {
            SearchPageBackStack.active = false;
            return;
        } else {
            // Child pages highlight a road-trip marker if one exists; otherwise siblings are
            // redrawn and the first-level marker is lit.
            boolean isSubRoadPoi = arguments != null
                    && "fromSubPoiClick".equals(arguments.getString("from"));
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
                // Other pages relight the marker and refresh favorite state unless it is a
                // new-energy, via, navi-active or map-tap page.
                if (!isNewEnergyType(markerType) &&
                        !"Via".equals(markerType) &&
                        !view.isNaviActive() &&
                        (arguments == null || !"fromPoiClick".equals(arguments.getString("from")))) {

                    initFavoriteStatus(getDestinationPoiFrom(poiInfo));
                    // 点亮Marker
                    showSelectedMarker(poiInfo, markerType);
                }
            }
        }
        if (isRoadTripScene()) {
            MapApiManager.getInstance().setTravelRouteLineVisible(true);
        }
        // The camera refit is skipped on first resume, on remove-route pages and while walk-route
        // bounds own the camera.
        if (!isFromRemoveRoutePoint() && !isFirstLoad && !hasBoundsPoints) {
            List<GeoCoordinate> coordinates = calcVisibleMapRect(PoiUtils2.toPoiInfo(poiInfo));
            if (poiInfo != null && poiInfo instanceof PoiInfo) {
                if (((PoiInfo) poiInfo).getAreaPoints() != null &&
                        ((PoiInfo) poiInfo).getAreaPoints().size() > 0) {
                    drawAreaPolygon(((PoiInfo) poiInfo).getAreaPoints());
                }
                showVisibleMapRect(poiInfo.getCoordinate(), coordinates, true);
            }
        }

        // From here on, resumes count as later visits.
        isFirstLoad = false;// 首次加载

        // During navigation the map recenters unless the page came from the search list or
        // recommended park, or the map is busy.
        if (NaviSceneManager.getInstance().isNavigating() &&
                arguments != null &&
                !"fromSearchResultList".equals(
                        arguments.getString("from")) &&
                !hasPoi(mFrom)) {
            if (!MapState.getInstance().isBusy()) {
                ThreadPool.runUITask(this::setMapCenter);
            }
        }
        if (poiInfo instanceof PoiInfo) {
            ensureIndoorPoiName((PoiInfo) poiInfo);
        }

        // The route icon for the current POI is selected again.
        if (poiInfo != null && !TextUtils.isEmpty(poiInfo.poiId)) {
            view.selectRouteOnMap(poiInfo.poiId, true);
        }

        // The event id is refreshed on each resume as well.
        long INIT_FROM_REFRESH = TimestampStore.getInstance().getTimestamp();
        view.setEventId(INIT_FROM_REFRESH, true);
    }

    /**
     * 更换终点到当前POI
     */
    public void changeEndPointInNavi() {
        // Stops with a toast when offline without downloaded data.
        String lastPoiName = NaviSceneManager.getInstance().getCurrentDestinationName();
        if(!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()
                && !OfflineDataFilter.hasDownloadedData()) {
            ToastUtil.show(view.getContext(), "网络不佳，请稍候重试");
            return;
        }
        // A destination whose name equals the POI's name is rejected with a toast; poiInfo must be
        // non-null.
        if (!TextUtils.isEmpty(lastPoiName) && lastPoiName.equals(poiInfo.poiName)) {
            TLog.d(TAG, "changeEndPointInNavi lastPoiName=" + lastPoiName + ", mPoiInfo.poiName=" + poiInfo.poiName);
            view.showToast(view.getContext().getString(R.string.already_set_end_point));
            return;
        }

        // Without a navigation scene nothing happens.
        NavigationScene navigationScene = NaviSceneManager.getInstance().getNavigationScene();
        if (navigationScene != null) {
            navigationScene.asyncGetResource(new AsyncGetResourceCallback() {
                @Override
                public void onRouteSync(ReturnMessage retCode, ResourceVisitor resourceVisitor) {
                    // When resources are missing, the change goes ahead without the via check.
                    if (retCode == null || resourceVisitor == null) {
                        TLog.e(TAG, "changeEndPointInNavi asyncGetResource ret or resourceVisitor is null");
                        startNaviForPark2();
                        return;
                    }

                    String routeId = resourceVisitor.getNaviStatus().getCurrentMainRouteId();
                    RoutePlanVisitor routePlanVisitor = resourceVisitor.getCurrentRoutePlan();
                    RouteVisitor routeVisitor = routePlanVisitor == null ? null : routePlanVisitor.getRoute(routeId);
                    if (routeVisitor == null) {
                        TLog.e(TAG, "changeEndPointInNavi route plan or route is null");
                        startNaviForPark2();
                        return;
                    }

                    // Via points are refreshed from the current route before comparing.
                    ViaPointManager.getInstance().updateViaPoints(routePlanVisitor, routeId, routeVisitor.getViaEtaInfoList());

                    List<CommonPoiInfo> existingViaPoints = ViaPointManager.getInstance().getActivePoints();
                    // If the last active via point is the same POI, it is rejected as a duplicate
                    // adjacent stop.
                    if (existingViaPoints != null && !existingViaPoints.isEmpty() &&
                            PoiUtils2.isSamePoi(existingViaPoints.get(existingViaPoints.size() - 1), getPoiInfo(PoiDetailPresenter.this))) {
                        TLog.d(TAG, "changeEndPointInNavi: poi is already the destination");
                        getView(PoiDetailPresenter.this).showToast("相邻两点不能相同，请重新输入");
                        return;
                    }

                    startNaviForPark2();
                }
            });
        }
    }

    public boolean isPassiveViaPoint() {
        TLog.d(TAG, "isPassiveViaPoint mMarkerType = " + markerType);
        // Only via-type markers can be passive; the via manager decides for the current POI.
        boolean isViaPoint = "NewEnergyAutoViaPoints".equals(markerType) || "Via".equals(markerType);
        return isViaPoint && ViaPointManager.getInstance().isPassivePoint(poiInfo);
    }

    public final void showSelectedMarker(CommonPoiInfo commonPoiInfo, String markerType2) {
        // 实现点击地图Marker的效果
        TLog.d(TAG, "showSelectedMarker markerType = " + markerType2);
        // Hides the previous POI marker and highlight, then lights a marker for this POI.
        boolean markerFound = false;
        view.hidePoiMarker();
        view.resetHighlightLayer();
        if (commonPoiInfo != null) {
            TLog.d(TAG, "showSelectedMarker commonPoiInfo = " + commonPoiInfo.poiName);
            PoiInfo targetPoiInfo = PoiUtils2.toPoiInfo(commonPoiInfo);
            // poiId 为空时补一个
            if (targetPoiInfo != null && TextUtils.isEmpty(targetPoiInfo.getPoiId())) {
                targetPoiInfo.setPoiId(PoiUtils2.getFakePoiIdOf(commonPoiInfo));
            }
            // An empty layer tag skips the layer lookup and goes straight to adding a marker.
            if (!TextUtils.isEmpty(markerType2)) {
                Marker selectedMarker = null;
                boolean customLayer = false;
                Object markLayer = view.findLayerByTag(markerType2);
                if (markLayer instanceof AbstractMarkerLayer) {
                    selectedMarker = OverlayLayerManager.findMarkerInLayer(targetPoiInfo,
                            (AbstractMarkerLayer) markLayer);
                } else if (markLayer instanceof CustomMarkerLayer) {
                    selectedMarker = ((CustomMarkerLayer) markLayer).findMarkerByPoiInfo(targetPoiInfo);
                    customLayer = true;
                }

                // A marker without a favorite counterpart is made visible, reloaded highlighted
                // and renamed after a delay.
                if (selectedMarker != null) {
                    Marker existingMarker = view.findFavoriteMarker(targetPoiInfo);
                    if (existingMarker == null) {
                        if (!selectedMarker.isVisible()) {
                            selectedMarker.setVisible(true);
                        }
                        if (customLayer) {
                            ((CustomMarkerLayer)markLayer).reloadMarker(selectedMarker, true);
                        } else {
                            ((AbstractMarkerLayer)markLayer).reloadMarker(selectedMarker, true);
                        }
                        renameMarker(markLayer, selectedMarker, MarkerUtils.getMarkerName(targetPoiInfo));
                    } else {
                        // When a favorite marker exists, home and company markers of the same type
                        // get the favorite highlight and the method returns without raising the
                        // parent marker.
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
                        // Otherwise the POI is highlighted in the first of the Search,
                        // firstLevelPoi or roadTrip layers that has it.
                        boolean highLight = false;
                        // 搜索点
                        if (!(highLight = highLightPoiFromLayer(commonPoiInfo, "Search"))) {
                            // 老大
                            highLight = highLightPoiFromLayer(commonPoiInfo, "firstLevelPoi");
                        }
                        if (!highLight && !(highLight = highLightPoiFromLayer(commonPoiInfo, "roadTrip"))) {
                            List<MapSelectPoiInfo> infoList = new ArrayList<>();
                            // The MapSelectPoiInfo flag is false only for long presses.
                            infoList.add(new MapSelectPoiInfo(targetPoiInfo, !(arguments != null && "fromLongPress".equals(arguments.getString("from")))));
                            // A favorite with a nickname is shown under that nickname; otherwise a
                            // plain POI marker is added.
                            if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                                TLog.i(TAG, "showSelectedMarker poiNickName=" + favoriteNickName);
                                view.onMapPoiSelected(infoList.get(0), favoriteNickName);
                            } else {
                                view.showPoiMarkers(infoList, isAddScene());
                            }
                        }
                    }
                    markerFound = true;
                }

                // RecommendParkSubPoi counts as found even when no marker exists, so no extra
                // marker is added.
                if ("RecommendParkSubPoi".equals(markerType2)) {
                    markerFound = true;
                }
            }

            // 当前图层上没有这个点，重新添加一个
            if (!markerFound) {
                // Missing markers are added as selected POI markers.
                List<MapSelectPoiInfo> infoList = new ArrayList<>();
                infoList.add(new MapSelectPoiInfo(targetPoiInfo, !(arguments != null && "fromLongPress".equals(arguments.getString("from")))));
                if (isFavorite && !TextUtils.isEmpty(favoriteNickName)) {
                    TLog.i(TAG, "showSelectedMarker poiNickName=" + favoriteNickName);
                    view.onMapPoiSelected(infoList.get(0), favoriteNickName);
                } else {
                    view.showPoiMarkers(infoList, isAddScene());
                }
            }
        }

        // The parent marker goes just below Integer.MAX_VALUE so it stays above other markers.
        if (parentMarker != null) {
            parentMarker.setZIndex(2147483646);
        }
    }

    /**
     * 是否需要设置地图可视范围
     */
    public boolean needSetVisibleRect;
    /**
     * Created lazily with the default model the first time startNaviForPark runs.
     */
    public RouteCalculateModel routeCalculateModel;

    @Override
    public void onActionButtonClick(String reportFrom) {
        // Branches are checked in order and only the first match runs. Most use the bundle's POI,
        // while favorite actions use the field.
        final String from = arguments.getString("from");
        final String editType = arguments.getString("editType");
        final CommonPoiInfo poiInfo = arguments.getParcelable("poiInfo");
        if (poiInfo == null) {
            return;
        }
        // A pending via-point action bean always wins.
        if (NewViaPointActionBean.getActionBeanFromBundle(arguments) != null) {
            addViaPoint(reportFrom, poiInfo);
            return;
        }
        final String mainNodeFrom = arguments.getString("mainNodeFrom");
        TLog.d("PoiDetailPresenter", "onActionButtonClick reportFrom = " + reportFrom + ",from = " + from +
                ",editType = " + editType);
        // Home and company edits save the favorite from the current POI.
        if ("home".equals(editType)) {
            setFavoriteHome(getDestinationPoiFrom(this.poiInfo));
        } else if ("company".equals(editType)) {
            setFavoriteCompany(getDestinationPoiFrom(this.poiInfo));
        } else if ("editTypeFrequent".equals(editType)) {
            // A frequent-place edit adds the current POI as a frequent place.
            addFrequentPoi(new FrequentPoi(this.poiInfo));
        } else if ("addRoutePoint".equals(editType)) {
            // The "addRoutePoint" edit type adds the bundle's POI as a via point.
            addViaPoint(reportFrom, poiInfo);
        } else if ("fromAIRoute".equals(from) ||
                "aiRouteDeleteVia".equals(editType)) {
            // AI-route pages hand the POI back with editType as both "from" and "editType".
            Bundle bundle = new Bundle();
            bundle.putString("from", editType);
            bundle.putString("editType", editType);
            bundle.putParcelable("poiInfo", this.poiInfo);
            view.popBackView(bundle);
        } else if ("aiRouteCommon".equals(editType)) {
            // A common AI-route edit returns to the AI chat page only if that fragment still
            // exists.
            if ("fromAIRoute".equals(arguments.getString("mainNodeFrom"))) {
                arguments.putParcelable("poiInfo", this.poiInfo);
                if (view.getFragmentByTag("AIChatHomeFragment") != null) {
                    view.popBackViewToTag("AIChatHomeFragment", arguments);
                }
            }
        } else if (isFromAddRoutePoint()) {
            // Add-route edits clear the route category, then change the navigation end point or
            // add a via point depending on source.
            arguments.remove("searchByRouteCategory");
            if ("fromAddRoutePointInNavi".equals(from)
                    || "fromAddRoutePointInNavi".equals(mainNodeFrom)) {
                view.changeEndPoint(poiInfo);
            } else if ("fromAddRoutePoint".equals(from) || "fromAddRoutePoint".equals(mainNodeFrom)
                    || NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                addViaPoint(reportFrom, poiInfo);
            }
        } else if ("fromRemoveRoutePoint".equals(from) ||
                "fromRemoveRoutePointFromNavi".equals(from) ||
                "fromRemoveRoutePointFromArNavi".equals(from) ||
                "fromRemoveRoutePointFromCommute".equals(from)) {
            // Remove sources re-add the POI as a marker in navigation, or make it the end point on
            // the route page.
            if ("fromRemoveRoutePointFromNavi".equals(from) || "fromRemoveRoutePointFromArNavi".equals(from)
                    || "fromRemoveRoutePointFromCommute".equals(from)) {
                view.addPoiMarker(poiInfo);
            } else if ("fromRemoveRoutePoint".equals(from) ||
                    NaviSceneManager.getInstance().getSimulatedNavigationScene() != null) {
                view.setEndPoint(poiInfo);
            }
        } else if (hasPoi(from) || "fromRecommendParkSubPoi".equals(from)) {
            // Recommended parks and their sub POIs go through park navigation.
            startNaviForPark();
        } else if ("startPosition".equals(editType)) {
            // Debug start positions and feedback locations have their own handlers.
            setStartPosition(poiInfo.getCoordinate());
        } else if ("endPositionFromFeedback".equals(editType)) {
            setUserFeedbackIssueLocation(poiInfo);
        } else if (isTravelDetailNaviScene()) {
            // Travel-detail navigation changes the end point directly.
            view.changeEndPoint(poiInfo);
        } else {

            // The default case starts routing. p is given the tagged display name as the route
            // target.
            CommonPoiInfo p = ParcelableUtils.copyByJson(poiInfo);
            if (p != null) {
                //带标签的poi
                p.setPoiName(PoiUtils2.getDisplayNameWithTag(poiInfo));
            }
            ArrayList<CommonPoiInfo> viaPointList = arguments.getParcelableArrayList("viaPointList");
            final boolean isInNaviMode = NaviSceneManager.getInstance().isNavigating();
            boolean isInCommuteMode = NaviSceneManager.getInstance().isCommuteScene();
            TLog.d("PoiDetailPresenter", "onActionButtonClick reportFrom = " + reportFrom + ",isInNaviMode = " + isInNaviMode +
                    ",isInCommuteMode = " + isInCommuteMode);
            // Navigation and commute reset the end point and keep the current via list.
            if (isInNaviMode || isInCommuteMode) {
                // For this POI type the center point from a detail search replaces p's coordinate
                // unless missing or rejected by the LocationUtils out-of-area check; the route is
                // calculated either way.
                view.resetEndPoint(p, viaPointList, new CalculateRouteExtraBean(reportFrom, isOfflineFakePoi(poiInfo)));
            } else if (poiInfo instanceof PoiInfo && "101".equals(((PoiInfo) poiInfo).poiType)) {
                // 该类型先查询行政区中心点，再算路
                view.showLoading(view.getContext().getString(R.string.common_tip_route_calc));
                searchPoiDetail(poiInfo, new SearchCallback<PoiInfo>() {
                    @Override
                    public void onSearchSuccess(PoiInfo data) {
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
                        calculateRoute(reportFrom, p, viaPointList, poiInfo);
                    }

                    @Override
                    public void onSearchFailure(int errorCode, String errMsg) {
                        TLog.w("PoiDetailPresenter", "searchAdminAreaInfo fail! msgCode = " + errorCode +
                                ",errMsg = " + errMsg);
                        calculateRoute(reportFrom, p, viaPointList, poiInfo);
                    }
                });
            } else {
                CalculateRouteExtraBean extra = new CalculateRouteExtraBean(reportFrom,
                        isOfflineFakePoi(poiInfo));
                // Trip-plan sources flag the route as road trip, and the travel route line is
                // hidden before calculating.
                extra.setFormRoadTrip("TravelPlanDetailFragment".equals(from) ||
                        "TripPlanDetailFragment".equals(from));
                //算路前隐藏路书路线
                MapApiManager.getInstance().setTravelRouteLineVisible(false);
                view.calculateRoute(PoiUtils2.getCurrentLocationPoi(), p, viaPointList, extra);
            }
        }
    }

    public final boolean isPoiMarker() {
        // True only when the parent marker's tag type is "Poi".
        return parentMarker != null && parentMarker.getTag() != null
                && ((MarkerPoiInfo) parentMarker.getTag()) != null
                && ((MarkerPoiInfo) parentMarker.getTag()).getType() == "Poi";
    }

    public final boolean hasParkInfo() {
        if (!(poiInfo instanceof PoiInfo)) {
            return false;
        }
        PoiInfo poiInfo = (PoiInfo) this.poiInfo;
        // Park info requires positive walk distance and time.
        boolean isParkType = poiInfo.getDeltaDist() > 0 && poiInfo.getDeltaTime() > 0;
        //详细信息为空
        boolean nullRichInfo = poiInfo.getRichInfo() == null
                || poiInfo.getRichInfo().parkRich == null;
        // The source must be a recommended park, or fromSearch must be set, unless the POI also
        // has parking rich info. For example, positive deltas without rich info from "fromMain"
        // give false, and the same with fromSearch true give true.
        boolean isFromNavi = hasPoi(mFrom) || fromSearch;
        return isParkType &&
                !(nullRichInfo && !isFromNavi);
    }

    /**
     * 是否是路书场景
     */
    public boolean isRoadTripScene() {
        // Needs a non-null arguments Bundle; road-trip scenes are detected by source, scene key or
        // marker type.
        return "TravelPlanDetailFragment".equals(arguments.getString("from")) ||
                "TripPlanDetailFragment".equals(arguments.getString("from"))
                || "key_scene_road_trip".equals(arguments.getString("key_scene"))
                || "roadTrip".equals(markerType);

    }

    public final void checkShowDefaultStationName() {
        // Offline charging stations with empty names get a generic title; poiInfo must be non-null
        // when the charging check passes.
        boolean isPoiTypeCharge = PoiUtils2.isChargingStation(poiInfo);
        boolean isNetworkAvailable = ServiceManager.getInstance().getAdapterService().isNetworkAvailable();
        if (isPoiTypeCharge && !isNetworkAvailable && TextUtils.isEmpty(poiInfo.getPoiName())) {
            TLog.d("PoiDetailPresenter", "checkShowDefaultStationName --- 充电站");
            view.setTitleText("充电站");
        }
    }

    public final boolean isResetDestination() {
        // Reads the reset-destination intent from arguments.
        return NewViaPointActionBean.isResetDestIntent(arguments);
    }

    public final void refreshPoiView() {
        // Used for via and route-point pages, so the action button is hidden.
        view.setActionButtonVisibilityAsync(8);
        view.setTitleText(getPoiKey());
        updateTipView();
        // Distance uses getDistanceToMarker, which is route-relative for route markers, and the
        // card is list style.
        showRichInfoView(PoiUtils2.toPoiInfo(poiInfo), null,
                null, getDistanceToMarker(),
                getDistanceAndAddress(), true);
        view.showActionButtonTextAsync(getEditTypeTitle());
        //被动途经点隐藏挂件
        view.setFavoriteContainerVisibilityAsync(!isPassiveViaPoint() ? 0 : 8);
        view.setScrollContentVisibilityAsync(0);
        // Markers and camera are refreshed last.
        refreshMarkers();
    }

    @Override
    public void onViaPointClick(RouteResultNode node) {
        // Only POIs in "viaPointList" can match; the first POI matching the node opens its detail.
        final List<CommonPoiInfo> viaList = arguments.getParcelableArrayList("viaPointList");
        TLog.d("PoiDetailPresenter", "onViaPointClick viaList = " + viaList + ", node:" + node);
        if (viaList != null) {
            for (CommonPoiInfo p : viaList) {
                if (PoiUtils2.isSamePoiAsNode(p, node)) {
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
        // In a route scene the via's remaining distance and time come from the current route plan.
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
                    // The route id comes from the route scene controller while still in a route
                    // scene, otherwise from the navigation snapshot.
                    String routeId = NaviSceneManager.getInstance().isRouteScene() ?
                            PoiDetailPresenter.accessSceneMap(PoiDetailPresenter.this).getRouteSceneController().getRoutePlanMainRoadId()
                            : NaviSceneManager.getInstance().getNaviInfoSnapshot2().getCurrentMainRouteId();
                    RouteVisitor routeVisitor = visitor.getCurrentRoutePlan().getRoute(routeId);
                    if (routeVisitor != null) {
                        // Without a node, the via node is found in the route by id, location or
                        // name.
                        RouteNode tempNode = routeNode;
                        if (tempNode == null) {
                            tempNode = findViaNode(routeVisitor, poiInfo);
                            TLog.w("PoiDetailPresenter", "showViaDetail poiInfo.getCoordinate() = " + poiInfo.getCoordinate() + ",tempNode = " + tempNode);
                        }
                        GeoCoordinate endGeoCoordinate = null;
                        if (tempNode == null) {
                            endGeoCoordinate = poiInfo.getCoordinate();
                        } else {
                            if (tempNode.getLocation() != null) {
                                // The node location gives the end coordinate; without a node the
                                // POI coordinate is used.
                                endGeoCoordinate = new GeoCoordinate(tempNode.getLocation().getLng(), tempNode.getLocation().getLat());
                            }
                        }
                        // Remaining info is written into the POI, which then becomes current and
                        // is shown in via mode.
                        ViaPointManager.applyRemainInfo(poiInfo, endGeoCoordinate, routeVisitor.getViaEtaInfoList());
                        PoiDetailPresenter.this.poiInfo = poiInfo;
                        showViaPoint(poiInfo);
                    }
                }
            });
        } else {
            // During navigation the remaining via ETA list comes from the current main route
            // status.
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
                    // Without route status the POI is still shown, without new remaining info.
                    if (routeResource != null) {
                        ViaPointManager.applyRemainInfoFromList(poiInfo, routeResource.getRemainViaETAInfo());
                    }
                    PoiDetailPresenter.this.poiInfo = poiInfo;
                    showViaPoint(poiInfo);
                }

            }));
        }
    }

    @Override
    public void goBack() {
        // Pending searches are cancelled before leaving.
        searchService.cancelSearch();
        String from = arguments != null ? arguments.getString("from") : "";
        // Recommended parks and destination resets simply pop back.
        if (hasPoi(from)) {
            view.popBackView();
            TLog.d("PoiDetailPresenter", "goBack form recommendParkView");
            return;
        }
        if ("fromResetDestination".equals(from)) {
            view.popBackView();
            TLog.d("PoiDetailPresenter", "goBack to recommend charge list.");
            return;
        }

        // AI routes drop editType and return their own arguments.
        if ("fromAIRoute".equals(from)) {
            arguments.remove("editType");
            view.popBackView(arguments);
            return;
        }
        // Other sources return a new Bundle marked "fromPoiDetail", with reshow or restore flags
        // depending on source.
        Bundle arguments = new Bundle();
        arguments.putString("from", "fromPoiDetail");
        arguments.putString("searchByRouteCategory",
                this.arguments != null ? this.arguments.getString("searchByRouteCategory") : "");
        if ("fromSubPoiClick".equals(from) || "fromPoiClick".equals(from) || "fromLongPress".equals(from)) {
            arguments.putBoolean("reshowMarker", true);
        } else if ("fromSugSearch".equals(from)) {
            arguments.putBoolean("restoreMapSetting", true);
        }

        // When isNavigating() is true and the search back stack has a tag, the page pops to that
        // tag.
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

    public final void resetRouteState() {
        // Clears the bounds flag and stored route so no later camera fit uses them.
        hasBoundsPoints = false;
        startCoordinate = null;
        endCoordinate = null;
        routeCoordinates = null;
        // A calculation still running is cancelled, then the drawn line is cleared.
        if (fragmentHelper != null) {
            fragmentHelper.cancelRoute();
        }
        ParkWalkRouteLineLayer layer = getParkWalkRouteLineLayer();
        if (layer != null) {
            layer.clearWalkRoute();
        }
    }

    public final boolean showVisibleMapRect(GeoCoordinate originCoordinate,
                                            final List<GeoCoordinate> geoCoordinateList, boolean needSetMapCenter) {
        // An empty or null list never moves the camera.
        if (geoCoordinateList != null && !geoCoordinateList.isEmpty()) {
            TLog.d("PoiDetailPresenter", "showVisibleMapRect mIsNeedSetVisibleRect = " + needSetVisibleRect + ""
                    + ",geoCoordinateList.size() = " + geoCoordinateList.size()
                    + ",needSetMapCenter = " + needSetMapCenter);
            // With needSetVisibleRect, several points in overview mode zoom to their bounds;
            // otherwise the first point is centered when allowed.
            if (needSetVisibleRect) {
                if (geoCoordinateList.size() > 1 && isOverviewMode()) {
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
                // Without it, only the original coordinate is centered, and only when
                // needSetMapCenter is true.
                moveMapTo(originCoordinate);
                return true;
            }
        }
        return false;
    }

    public final void showFavoriteAdded(FavoritePoi favoritePoi) {
        // Marks the POI as a favorite, shows a toast and keeps the new marker.
        isFavorite = true;
        view.showToast("已收藏地点");
        favoriteMarker = view.addFavoriteMarker(favoritePoi);
    }

    public final boolean isSameLevelPoi(CommonPoiInfo info) {
        TLog.d("PoiDetailPresenter", "isSameLevelPoi");
        // Matches by id against sameLevelPoiList; empty ids never match.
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
        // During navigation the park becomes the new destination instead.
        if (NaviSceneManager.getInstance().isNavigating()) {
            TLog.d("PoiDetailPresenter", "startNaviForPark isInNaviMode");
            changeEndPointInNavi();
        } else {
            // Otherwise a direct route from the current location to the park is calculated.
            RouteNode endNode = new RouteNode();
            endNode.setLocation(poiInfo.coordinate);
            endNode.setName(poiInfo.poiName);
            endNode.setUid(poiInfo.poiId);
            view.showLoading(view.getContext().getString(R.string.common_tip_route_calc));
            TLog.d("PoiDetailPresenter", "startNaviForPark no isInNaviMode");
            // 以当前位置为起点算路到停车点
            RouteNode startNode = new RouteNode();
            startNode.setLocation(LocationController.getInstance().getCurrentLocation2());
            if (routeCalculateModel == null) {
                routeCalculateModel = RouteCalculateModel.getDefault();
            }
            routeCalculateModel.calculateDirectRoute(startNode, endNode, new IRouteCalculateCallback() {
                @Override
                public void onRouteCalculateFailure(int errorCode, int subErrorCode, String errMsg) {
                    TLog.d("PoiDetailPresenter", "onRouteCalculateFailure");
                    // Failure hides loading and shows the error message.
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).hideLoading();
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).showToast(errMsg);
                }

                @Override
                public void onRouteCalculateSuccess() {
                    TLog.d("PoiDetailPresenter", "onRouteCalculateSuccess");
                    // Success reports the chosen park, clears park recommendations and opens the
                    // route list marked "fromRecommendParkView".
                    ProtocolPoi poi = new ProtocolPoi(PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).poiId,
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).poiName,
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).coordinate.getLng(),
                            PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this).coordinate.getLat());
                    NaviEventManager.getInstance().notifySelectDestinationPark(poi);
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).clearRecommendationParkInfo();
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).hideLoading();
                    PoiDetailPresenter.this.resetViewState();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("startNode", PoiUtils2.getCurrentLocationPoi());
                    bundle.putParcelable("endNode", PoiDetailPresenter.accessPoiInfo(PoiDetailPresenter.this));
                    bundle.putString("from", "fromRecommendParkView");
                    PoiDetailPresenter.accessView(PoiDetailPresenter.this).openFragment("RouteListFragment", bundle);
                }
            }, null);
        }
    }

    /**
     * Written by getEditTypeTitle; true for "go here" and recommended-park titles.
     */
    public boolean isSetAsDestination;

    @Override
    public void setStartPoi(CommonPoiInfo fromPoi) {
        // Handles a tap on a map POI.
        TLog.i(TAG, "handleFromPoiClick");

        // Road-trip and route scenes ignore taps.
        if (isRoadTripScene() || NaviSceneManager.getInstance().isRouteScene()){
            return;
        }

        // Earlier POI state, parent, center, subs, area and dynamic data are dropped.
        view.closeMiniProgram();
        removeFavoriteIfHomeOrCompany();
        resetParentPoiInfo();
        this.centerPoiInfo = null;
        this.subPoiInfos = null;
        this.areaPoints = null;
        this.poiDynamic = null;
        setDisabled(false);
        arguments.putString("from", "fromPoiClick");
        markerType = "Poi";
        view.hideErrorTipsAsync();
        view.showLoadingAsync();
        resetViewState();
        // The basic card is shown immediately, while buttons stay hidden until the lookup
        // finishes.
        showBasicRichInfoView(fromPoi);
        view.restoreMapScene();
        view.setActionButtonVisibilityAsync(8);
        view.setFavoriteContainerVisibilityAsync(8);
        view.setEndPointButtonVisibilityAsync(8);
        // 查询poi详情首页
        if (fromPoi != null && !TextUtils.isEmpty(fromPoi.getPoiId())) {
            // The building-light preference, false by default, is passed to the view with the POI
            // id.
            Boolean isDarkMode = (Boolean) LocalDataStoreUtils.getSP(null, "key_map_building_light", Boolean.class, false);
            view.setSceneStatus(fromPoi.poiId, isDarkMode);
            PoiInfo poiInfo = PoiUtils2.toPoiInfo(fromPoi);
            // The local POI is shown at once, and the lookup result replaces it later.
            handlePoiInfoResult(poiInfo, true);
            // My-location POIs get an id from their coordinate, are saved to history and need no
            // lookup.
            if (PoiUtils2.isMyLocationPoi(fromPoi)) {
                fromPoi.setPoiId(PoiUtils.genFakePoiUniqueId(fromPoi.getCoordinate()));
                showSelectedMarker(fromPoi, "Poi");
                TLog.e(TAG, "poi id is zero! poi id = " + fromPoi.getPoiId());
                addPoiDetailHistory(PoiUtils2.toPoiInfo(fromPoi));
                return;
            }

            int type = getTransportType(fromPoi);
            // The detail search key uses the transport type when available.
            searchService.searchPoiInfo(fromPoi.getPoiId(), fromPoi.getPoiName(), fromPoi.getCoordinate(), type, new SearchCallback<PoiInfo>() {
                @Override
                public void onSearchSuccess(PoiInfo resultPoi) {
                    view.hideLoadingAsync();
                    if (resultPoi == null) {
                        // 接口返回空，使用传入参数显示地图
                        fallbackToMapPoint();
                    } else {
                        // Local data fills gaps, then the result becomes current and the rich-info
                        // chain starts.
                        mergePoiInfo(resultPoi, fromPoi);
                        handlePoiInfoResult(resultPoi, false);
                        searchBatchRichInfo(resultPoi);
                        // The tagged name is applied after rendering, so history and the marker
                        // use it.
                        resultPoi.setPoiName(PoiUtils2.getDisplayNameWithTag(resultPoi));
                        addPoiDetailHistory(resultPoi);
                        showSelectedMarker(resultPoi, "Poi");
                    }

                }

                @Override
                public void onSearchFailure(int statusCode, String errorMessage) {
                    view.hideLoadingAsync();
                    fallbackToMapPoint();
                }

                // 接口数据失败，回退使用传入参数的poi显示地图
                private void fallbackToMapPoint() {
                    // Fallback shows the tapped POI with a default address when it has none.
                    PoiInfo poiInfo = PoiUtils2.toPoiInfo(fromPoi);
                    showSelectedMarker(poiInfo, "Poi");
                    if (TextUtils.isEmpty(poiInfo.getAddress())) {
                        poiInfo.setAddress("地图上的点");
                    }
                    handlePoiInfoResult(poiInfo, false);
                }
            });
        } else {
            // Without an id only the marker and an error tip are shown.
            showSelectedMarker(fromPoi, "Poi");
            view.showErrorTipsAsync("加载失败，请重试...");
        }
    }

    public final void startNaviForPark2() {
        // Leaving travel-detail navigation clears the flag and empties and hides the road-trip
        // layer.
        if (arguments.getBoolean("travelDetailNaviScene", false)) {
            arguments.putBoolean("travelDetailNaviScene", false);
            CustomMarkerLayer roadTripScene = (CustomMarkerLayer) view.findLayerByTag("roadTrip");
            if(roadTripScene != null) {
                roadTripScene.clear();
                roadTripScene.hide();
            }
        }

        // The POI becomes the single entry of the via-and-destination list, and the navigation
        // scene returns a job id.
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
            // The destination name and map style are set before the list is submitted.
            NaviSceneManager.getInstance().setCurrentDestinationName2(poiInfo.poiName);
            NaviSceneManager.getInstance().setHdRouteMapStyle(true);
            long jobId = navigationScene.setViaListAndDestination(list);
            // The job id is recorded for the shared navigation info.
            NaviInfoSharedManager.getInstance().setUpdateTime(jobId);
            TLog.d(TAG, "startNaviForPark setCurrentDestinationName=" + poiInfo.poiName + " ，" + " jobId = " + jobId);
            ProtocolPoi poi = new ProtocolPoi(poiInfo.poiId, poiInfo.poiName,
                    poiInfo.coordinate.getLng(),
                    poiInfo.coordinate.getLat());
            NaviEventManager.getInstance().notifySelectDestinationPark(poi);
        } else {
            // Without a navigation scene, loading is hidden and nothing changes.
            view.hideLoading();
        }
    }

    public final boolean isAddingRoutePoint() {
        // Uses the source and edit type from onCreate, not the current arguments.
        return "fromSugSearch".equals(mFrom) && "addRoutePoint".equals(mEditType);
    }

    public final void putSceneArgs(Bundle bundle) {
        if (bundle != null) {
            // Copies a pending via-point action bean into the child bundle; a null bundle is
            // ignored.
            NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(arguments);
            TLog.d(TAG, "transferViaPointActionBean bean = " + bean);
            if (bean != null) {
                bundle.putParcelable("viaPointActionBean", bean);
            }
        }
    }

    @Override
    public boolean isDetailVisible() {
        // Drives the new-energy section flag of the rich card.
        return NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
    }

    public final void reportEnterPageEvent(Bundle bundle) {
        // Only a non-empty "reportFrom" is reported as a page-enter event.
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
        // True only when the source is none of the seven route-point values and editType is not
        // "addRoutePoint".
        String from = arguments.getString("from");
        String editType = arguments.getString("editType");
        return !"fromAddRoutePoint".equals(from) && !"fromAddRoutePointInNavi".equals(from)
                && !"fromAddRoutePointInArNavi".equals(from) && !"fromRemoveRoutePoint".equals(from)
                && !"fromRemoveRoutePointFromNavi".equals(from)
                && !"fromRemoveRoutePointFromArNavi".equals(from)
                && !"fromRemoveRoutePointFromCommute".equals(from)
                && !"addRoutePoint".equals(editType);
    }

    public final void showPoiInfoCard() {
        // The previous walk route is cleared even when no new one is drawn.
        resetRouteState();
        // Only POIs that qualify for park info get a walk route.
        if (!hasParkInfo()) {
            return;
        }
        PoiInfo poiInfo = (PoiInfo) this.poiInfo;
        if (poiInfo.getCoordinate() == null) {
            return;
        }
        // The route starts at a copy of the park coordinate.
        GeoCoordinate startCoord = new GeoCoordinate(poiInfo.getCoordinate().getLng(), poiInfo.getCoordinate().getLat());
        RouteNode walkNode = new RouteNode();
        walkNode.setLocation(startCoord);
        walkNode.setUid(poiInfo.getPoiId());
        walkNode.setName(poiInfo.getPoiName());
        walkNode.setPointId(PoiUtils.getPointIdUniqueId(walkNode));
        // The route destination comes from the current route plan, whether in navigation or route
        // planning.
        AsyncGetResourceCallback callback = new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(final ReturnMessage msg, final ResourceVisitor visitor) {
                if (visitor == null || visitor.getCurrentRoutePlan() == null) {
                    TLog.d(TAG, "tryShowRecommendParkWalkRoute: no route plan");
                    return;
                }
                DestinationInfo destInfo = visitor.getCurrentRoutePlan().getDestinationInfo();
                // A missing destination node, or a destination that has an area, means no walk
                // route.
                if (destInfo == null || destInfo.getMainNode() == null
                        || destInfo.getMainNode().getLocation() == null
                        || destInfo.getArea() != null && !destInfo.getArea().isEmpty()) {
                    TLog.d(TAG, "tryShowRecommendParkWalkRoute: no destination");
                    return;
                }
                final RouteNode endNode = destInfo.getMainNode();
                final GeoCoordinate endCoord = new GeoCoordinate(endNode.getLocation().getLng(), endNode.getLocation().getLat());
                // Drawing is posted to the UI thread.
                uiHandler.postToUIThread(() -> drawWalkRoute(walkNode, endNode, startCoord, endCoord));
            }

            private void drawWalkRoute(RouteNode walkNode, RouteNode endNode, GeoCoordinate startCoord, GeoCoordinate endCoord) {
                loadWalkRoute(walkNode, endNode, startCoord, endCoord);
            }
        };
        if (NaviSceneManager.getInstance().isNavigating()) {
            NaviSceneManager.getInstance().asyncGetNavigationResource(callback);
        } else {
            NaviSceneManager.getInstance().asyncGetRouteResource(callback);
        }
    }

    @Override
    public boolean isSearching() {
        // Returns dynamicLoading, which becomes true once dynamic loading has finished.
        return dynamicLoading;
    }

    public final RouteResultNode findViaNode(RouteVisitor routeVisitor, CommonPoiInfo poiInfo) {
        // Null input gives null; getViaList must be non-null.
        if (routeVisitor == null || poiInfo == null) {
            return null;
        }
        RouteResultNode routeResultNode = null;
        List<RouteResultNode> viaList = routeVisitor.getViaList();
        for (RouteResultNode via : viaList) {
            // Matches by id or location, or by name when the POI has no id; the first match wins.
            if (PoiUtils2.isSameUidOrLocation(poiInfo, via) || (TextUtils.isEmpty(poiInfo.poiId) && via.getName().equals(poiInfo.poiName))) {
                routeResultNode = via;
                break;
            }
        }
        return routeResultNode;
    }


    public final boolean isSearchFrom(String from) {
        // These five sources count as search-like for the route list flag.
        return "fromSugSearch".equals(from) || "fromSearchHistory".equals(from) ||
                "fromSearchResultList".equals(from) || "fromSubPoiClick".equals(from) || "fromLongPress".equals(from);
    }

    /**
     * 打开城市活动详情页
     */
    @Override
    public void searchPoi(String keyword) {
        // keyword is used as the performance id, and an empty keyword does nothing.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("performanceUniqueId", keyword);
        bundle.putString("from", "fromPoiDetail");
        view.openFragment("CityActivityDetailFragment", bundle);
        view.hideSearchCenterLayer();
    }

    public final void drawRouteLine(GeoCoordinate startCoord, GeoCoordinate endCoord, List<GeoCoordinate> areaPoints) {
        // A missing view or endpoint clears the bounds flag.
        if (view == null || startCoord == null || endCoord == null) {
            hasBoundsPoints = false;
            return;
        }

        try {
            BoundaryCalculator boundaryCalculator = new BoundaryCalculator();

            // The bounds include both endpoints and, when given, the route points; only route
            // points set hasBoundsPoints.
            boundaryCalculator.update(startCoord);
            boundaryCalculator.update(endCoord);
            if (areaPoints != null && !areaPoints.isEmpty()) {
                boundaryCalculator.update(areaPoints);
                hasBoundsPoints = true;
            } else {
                hasBoundsPoints = false;
            }

            RectF rect = boundaryCalculator.getRect();
            // The camera animates to the rectangle.
            view.animateToBounds(rect, true, false);

        } catch (Exception e) {
            // Errors are logged; the flag keeps the value set before the failure.
            TLog.e(TAG, "fitBoundsForParkWalkRoute error: " + e.getMessage());
        }
    }

    public boolean isViaFrom() {
        // True only for a "Via" marker.
        return "Via".equals(markerType);
    }

    @Override
    public void zoomToRoute() {
        TLog.d(TAG, "handleSearchClick");
        // A missing POI or coordinate shows a toast and stops.
        if (poiInfo == null || poiInfo.getCoordinate() == null) {
            view.showToast("数据异常，请稍后重试");
            return;
        }
        view.showLoadingAsync();
        view.hideErrorTipsAsync();
        resetViewState();
        toggleTraffic();
        // When a nearby page was opened before, the stack returns to it and it is marked active so
        // its resume is skipped.
        int nearbyFragmentId = SearchPageBackStack.getIndex();
        TLog.d(TAG, "handleSearchClick firstEnterNearbyFragmentId = " + nearbyFragmentId);
        if (nearbyFragmentId > 0) {
            SearchPageBackStack.active = true;
            view.popBackToLastById(nearbyFragmentId, null);
        }

        // The nearby search is centered on the POI, with its offline flag and overlay ids.
        Bundle bundle = new Bundle();
        bundle.putParcelable("poiCoordinate", poiInfo.getCoordinate());
        bundle.putBoolean("inNoPoiSceneOrOfflineScene", isOfflineFakePoi(poiInfo));
        bundle.putParcelable("poiInfo", poiInfo);
        view.saveFirstEnterNearbyFragment();
        bundle.putString("from", "fromPoiDetail");
        bundle.putString("searchCenterOverlayId", searchCenterOverlayId);
        bundle.putString("searchResultOverlayId", fromPage);
        bundle.putString("poiOverlayId", view.getPoiLayerUid());
        view.openFragment("SearchNearbyFragment", bundle);
    }

    public final FavoritePoi getDestinationPoiFrom(final CommonPoiInfo poiInfo) {
        // Builds the FavoritePoi key for the POI; null gives null.
        if (poiInfo == null) {
            return null;
        }
        // Empty ids and "0" are replaced by an id made from the coordinate; a null coordinate
        // gives 0 for both axes.
        FavoritePoi destPoi = new FavoritePoi(!TextUtils.isEmpty(poiInfo.getPoiId()) && !"0".equals(poiInfo.getPoiId()) ? poiInfo.getPoiId()
                : PoiUtils.genFakePoiUniqueId(poiInfo.getCoordinate()),
                PoiUtils2.getDisplayNameWithTag(poiInfo), 0, poiInfo.getAddress(),
                poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().getLng() : 0,
                poiInfo.getCoordinate() != null ? poiInfo.getCoordinate().getLat() : 0,
                poiInfo.getRoutePoiType(),
                poiInfo.getClasses());
        destPoi.setCoType(poiInfo.getCoType());

        // Indoor info and POI type come along only from a full PoiInfo.
        if (poiInfo instanceof PoiInfo) {
            destPoi.indoorInfo = ((PoiInfo) poiInfo).indoorInfo;
            destPoi.poiType = ((PoiInfo) poiInfo).poiType;
        }
        return destPoi;
    }

    @Override
    public void onMapOverviewBtnClicked() {
        // Marks the return with global button type 1 before going back to guidance.
        arguments.putInt("globalBtnType", 1);
        backToNaviGuide();
    }

    @Override
    public boolean isNaviActive() {
        // Needs arguments. Park sub POIs, add-route pages and precise destinations are never
        // navi-active.
        String from = arguments.getString("from");
        boolean naviActive;
        if ("fromRecommendParkSubPoi".equals(from)) {
            naviActive = false;
        } else if (isFromAddRoutePoint()) {
            naviActive = false;
        } else if (isFromPreciseDestination()) {
            naviActive = false;
        } else if (!"fromSugSearch".equals(from) && !"fromSearchHistory".equals(from)
                && !"fromPoiClick".equals(from)
                && !"fromLongPress".equals(from) && (isFromRemoveRoutePoint()
                || isViaSceneActive()
                || this.hasPoi(from))) {
            naviActive = false;
        } else {
            // For example "fromRemoveRoutePoint" gives false, while "fromMain" and "fromPoiClick"
            // give true.
            naviActive = true;
        }
        return naviActive;
    }

    public final String getRemoveRoutePointFrom() {
        // Chooses the remove source for the current scene.
        String from = arguments.getString("from");
        String removeRoutePointFrom;
        // For example the navi add source maps to the navi remove source; outside navigation and
        // AR, commute picks the commute source and otherwise the route-page source; navigation or
        // AR picks the navi source.
        if (!TextUtils.isEmpty(from) && "fromAddRoutePointInNavi".equals(from)) {
            removeRoutePointFrom = "fromRemoveRoutePointFromNavi";
        } else if (!TextUtils.isEmpty(from) && "fromRemoveRoutePointFromCommute".equals(from)) {
            removeRoutePointFrom = "fromRemoveRoutePointFromCommute";
        } else if (!NaviSceneManager.getInstance().isNavigating() && !NaviSceneManager.getInstance().isArNaviMode()) {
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
        // Park sub POIs and add-route pages never animate; search-like sources and any non-remove,
        // non-via, non-park page do.
        String from = arguments.getString("from");
        arguments.getString("mainNodeFrom");
        boolean animating;
        if ("fromRecommendParkSubPoi".equals(from)) {
            animating = false;
        } else if (isFromAddRoutePoint()) {
            animating = false;
        } else if ("fromSugSearch".equals(from) || "fromSearchHistory".equals(from)
                || "fromPoiClick".equals(from)
                || "fromLongPress".equals(from) || !isFromRemoveRoutePoint() && !isViaSceneActive() && !"fromRecommendParkView".equals(from)) {
            animating = true;
        } else {
            animating = false;
        }
        return animating;
    }

    public final String getDistanceAndAddress() {
        // A null POI gives empty text.
        if (poiInfo == null) {
            TLog.d(TAG, "getDistanceAndAddress, mPoiInfo is null");
            return "";
        } else {
            TLog.d(TAG, "getDistanceAndAddress, poiInfo:" + poiInfo);
            String distance = "";
            // Bus and subway stations show no address here; otherwise the region-normalized
            // address is returned.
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
        // Loads full detail for the current POI.
        TLog.d(TAG, "loadPoiDetail");
        // The basic card is drawn before any check, from the current field.
        showBasicRichInfoView(poiInfo);
        // Without a POI id nothing is searched.
        if (poiInfo == null || TextUtils.isEmpty(poiInfo.getPoiId())) {
            TLog.e(TAG, "mPoiInfo == null");
            return;
        }
        // Resets dynamic loading and enables camera moves again.
        dynamicLoading = false;
        setDisabled(false);
        // The detail search goes through the CommonPoiInfo overload of handleSubPoiClick.
        handleSubPoiClick(poiInfo);
    }

    @Override
    public void resetMap() {
        // Stops the automatic map moves, which setStartPoi and loadPoiDetail turn back on.
        isFirstLoad = false;
        // Camera moves stay off until a load path calls setDisabled(false).
        setDisabled(true);
        if (isDestinationMode) {
            lastMapZoom = view.getMapZoom();
        }
        // The POI's route icon is deselected and the activity card hidden.
        if (poiInfo != null) {
            if (!TextUtils.isEmpty(poiInfo.poiId)) {
                view.selectRouteOnMap(poiInfo.poiId, false);
            }
        }
        view.hideCityActivityCard();
    }

    public final String getEditTypeTitle() {
        // Computes the action title and, as a side effect, isSetAsDestination; needs arguments.
        String from = arguments.getString("from");
        String editType = arguments.getString("editType");
        String title;
        // Edit types are checked first, then add sources, remove sources, recommended parks, debug
        // and feedback types, AI routes and finally the default.
        if ("company".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为公司";
        } else if ("home".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为家";
        } else if ("editTypeFrequent".equals(editType)) {
            isSetAsDestination = false;
            title = "添加常去地点";
        } else if (isFromAddRoutePoint()) {
            isSetAsDestination = false;
            // Inside add-route flows a destination reset gets the change-to-end title.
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
            // Only recommended parks and the default "go here" mark the POI as a destination.
            isSetAsDestination = true;
            title = "改为终点";
        } else if ("startPosition".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为起点";
        } else if ("endPositionFromFeedback".equals(editType)) {
            isSetAsDestination = false;
            title = "设置为反馈问题地点";
        } else if ("fromAIRoute".equals(from)) {
            // AI routes pick the title from their edit type.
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
            // Passive via points return early and leave isSetAsDestination unchanged.
            if (isPassiveViaPoint()) {
                return "添加途经点";
            }
            // A via action bean gives an add or reset title; with no bean the action goes here.
            NewViaPointActionBean bean = NewViaPointActionBean.getActionBeanFromBundle(arguments);

            if (bean != null) {
                isSetAsDestination = false;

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

    public final <T> void reloadRoadTripMarker(T t, Marker marker) {
        // Only RoadTripMarkerLayer markers are marked selected and reloaded as highlighted.
        TLog.d(TAG, "reloadRoadTripMarker");
        if (t instanceof RoadTripMarkerLayer) {
            MarkerPoiInfo markerPoiInfo = (MarkerPoiInfo) marker.getTag();
            if (markerPoiInfo != null) {
                markerPoiInfo.setSelected(true);
                ((CustomMarkerLayer) t).reloadMarker(marker, markerPoiInfo.isSelected());
            }
        }
    }

    public final void mergePoiInfo(PoiInfo poiInfo2, CommonPoiInfo recommendPoiInfo2) {
        // Fills gaps in the detail result poiInfo2 from the local POI; null local data does
        // nothing.
        if (recommendPoiInfo2 == null) {
            return;
        }
        String from = "";
        if (this.arguments != null) {
            from = this.arguments.getString("from");
        }
        // Names are taken from the local POI when missing, for child POIs and for recommended
        // parks.
        if (TextUtils.isEmpty(poiInfo2.getPoiName()) || "fromSubPoiClick".equals(from) || this.hasPoi(from)) {
            poiInfo2.setPoiName(recommendPoiInfo2.getPoiName());
        }
        // A missing address is filled from the local POI.
        if (TextUtils.isEmpty(poiInfo2.getAddress())) {
            poiInfo2.setAddress(recommendPoiInfo2.getAddress());
        }
        // Park walk values are copied when the result has none and the page is a park flow.
        if (poiInfo2.deltaDist <= 0 && (this.hasPoi(from) || this.fromSearch) && (recommendPoiInfo2 instanceof PoiInfo)) {
            PoiInfo poiInfo3 = (PoiInfo) recommendPoiInfo2;
            poiInfo2.deltaDist = poiInfo3.getDeltaDist();
            poiInfo2.deltaTime = poiInfo3.getDeltaTime();
        }
        // A coordinate with either part exactly 0 is treated as missing and replaced.
        if (poiInfo2.getCoordinate() == null || poiInfo2.getCoordinate().getLat() == 0.0d || poiInfo2.getCoordinate().getLng() == 0.0d) {
            poiInfo2.setCoordinate(recommendPoiInfo2.getCoordinate());
        }
        // A missing navigation coordinate is filled from the local display coordinate.
        if (poiInfo2.getNaviCoordinate() == null || poiInfo2.getNaviCoordinate().getLat() == 0.0d || poiInfo2.getNaviCoordinate().getLng() == 0.0d) {
            poiInfo2.setNaviCoordinate(recommendPoiInfo2.getCoordinate());
        }
        // A non-zero local coType always wins.
        if (recommendPoiInfo2.getCoType() != 0) {
            poiInfo2.setCoType(recommendPoiInfo2.getCoType());
        }
        // Local names containing a fixed suffix always replace the result's name.
        if (!TextUtils.isEmpty(recommendPoiInfo2.getPoiName()) && recommendPoiInfo2.getPoiName().contains("(\u5730\u94c1\u7ad9)")) {
            poiInfo2.setPoiName(recommendPoiInfo2.getPoiName());
        }
        // Suggestion POIs route their alias into formerName or aliasName depending on a fixed
        // marker in aliasType; other POIs copy both names.
        if (recommendPoiInfo2 instanceof SuggestionPoiInfo) {
            SuggestionPoiInfo suggestionPoiInfo = (SuggestionPoiInfo) recommendPoiInfo2;
            if (!TextUtils.isEmpty(suggestionPoiInfo.getAliasType()) && suggestionPoiInfo.getAliasType().contains("\u66fe\u7528\u540d")) {
                poiInfo2.setFormerName(suggestionPoiInfo.getAliasName());
            } else {
                poiInfo2.setAliasName(suggestionPoiInfo.getAliasName());
            }
        } else {
            poiInfo2.setAliasName(recommendPoiInfo2.getAliasName());
            poiInfo2.setFormerName(recommendPoiInfo2.getFormerName());
        }
        // When both have navigation tags, the first local tag is put in front of the result's
        // tags.
        if (!(poiInfo2.richInfo == null || recommendPoiInfo2.richInfo == null)) {
            ArrayList<String> arrayList = recommendPoiInfo2.richInfo.naviTextTag;
            if (!(arrayList == null || arrayList.size() <= 0 || poiInfo2.richInfo.naviTextTag == null)) {
                poiInfo2.richInfo.naviTextTag.add(0, recommendPoiInfo2.richInfo.naviTextTag.get(0));
            }
        }
        // Road-trip scenes always keep the local coordinate.
        if (isRoadTripScene()) {
            poiInfo2.coordinate = recommendPoiInfo2.coordinate;
        }
    }

    @Override
    public void onFavoriteChanged(String poiId) {
        // Reacts only when the changed id is the current POI's; poiInfo must be non-null.
        FavoritePoi favoritePoi = getDestinationPoiFrom(this.poiInfo);
        if (!poiId.equals(favoritePoi.getPoiId())) {
            return;
        }
        // Toggles: a favorite is removed, otherwise it is shown as added.
        if (this.isFavorite) {
            removeFavorite2(favoritePoi);
        } else {
            this.view.removeFavoriteMarker(favoritePoi);
            showFavoriteAdded(favoritePoi);
        }
        this.view.updateFavoriteStateAsync(this.isFavorite);
    }

    public final String getSetDestinationText() {
        // Adding a route point from suggestion search always offers the set-destination label.
        if (isAddingRoutePoint()) {
            return "\u8bbe\u4e3a\u7ec8\u70b9";
        }
        // Outside via flows the label is empty.
        NewViaPointActionBean actionBean = NewViaPointActionBean.getActionBeanFromBundle(this.arguments);
        if (!isViaSceneActive() && actionBean == null) {
            return "";
        }
        // Destination resets and precise destinations get no label.
        if (!NewViaPointActionBean.isResetDestIntent(this.arguments) && !isFromPreciseDestination()) {
            return "\u8bbe\u4e3a\u7ec8\u70b9";
        }
        return "";
    }

    @Override
    public void onBackToNavi() {
        // Marks the return with global button type 4 and drops the restore flag.
        this.arguments.putInt("globalBtnType", 4);
        this.arguments.remove("restoreMapSetting");
        backToNaviGuide();
    }

    public final void backToRoutePage(Bundle bundle) {
        // Navigation returns to the guide marked with the navi add source; otherwise to the route
        // list with the route-page add source.
        if (NaviSceneManager.getInstance().isNavigating()) {
            bundle.putString("from", "fromAddRoutePointInNavi");
            this.view.popBackViewToTag("NaviGuideFragment", bundle);
        } else {
            bundle.putString("from", "fromAddRoutePoint");
            this.view.popBackViewToTag("RouteListFragment", bundle);
        }
    }

    @Override
    public boolean isFromMapClick(String from) {
        // Map taps, long presses and the navi remove source count as map clicks.
        return "fromPoiClick".equals(from) || "fromLongPress".equals(from) || "fromRemoveRoutePointFromNavi".equals(from);
    }

    @Override
    public boolean hasPoi(String from) {
        if (TextUtils.isEmpty(from)) {
            return false;
        }
        // Only "fromRecommendParkView" counts; empty input gives false.
        return "fromRecommendParkView".equals(from);
    }

    @Override
    public boolean isFavorite() {
        return this.isFavorite;
    }

    @Override
    public void changeFavoriteStatus() {
        // Toggles the favorite for the current POI.
        FavoritePoi favoritePoi = getDestinationPoiFrom(this.poiInfo);
        TLog.d(TAG, "changeFavoriteStatus--favorite:" + (favoritePoi != null ? favoritePoi.toString() : "null"));
        if (this.isFavorite) {
            removeFavorite2(favoritePoi);
        } else if (addFavorite(favoritePoi)) {
            // A successful add marks the POI as a favorite; an invalid one logs and shows an error
            // toast.
            showFavoriteAdded(favoritePoi);
        } else {
            TLog.e(TAG, "changeFavoriteStatus--\u6dfb\u52a0\u6536\u85cf\u70b9\u5931\u8d25");
            this.view.showToast("\u6dfb\u52a0\u6536\u85cf\u5730\u70b9\u5931\u8d25\uff1a\u65e0\u6548\u6536\u85cf\u70b9");
        }
        this.view.updateFavoriteStateAsync(this.isFavorite);
    }

    @Override
    public void setDisabled(boolean disabled) {
        // Read by isPoiRectVisible.
        this.disabled = disabled;
    }

    public final void backToNaviGuide() {
        // Drops the route category, then returns to the AR or regular guide page with the current
        // arguments.
        this.arguments.remove("searchByRouteCategory");
        if (NaviSceneManager.getInstance().isArNaviMode()) {
            this.view.popBackViewToTag("ArNaviFragment", this.arguments);
        } else {
            this.view.popBackViewToTag("NaviGuideFragment", this.arguments);
        }
    }

    @Override
    public void handleSubPoiClick(SubPoiInfo subPoiInfo) {
        TLog.d(TAG, "handleSubPoiClick");
        // Proceeds only when the throttle allows it and both POIs exist.
        if (isMapLocked() && subPoiInfo != null && this.poiInfo != null) {
            CommonPoiInfo subPoi = subPoiInfo.clone();
            // The child title is "parent-child", using the show name when there is one.
            subPoi.setPoiName(this.poiInfo.getPoiName() + "-"
                    + (!TextUtils.isEmpty(subPoi.getPoiShowName()) ? subPoi.getPoiShowName() : subPoi.getPoiName()));
            handleSecondLevelMarkerClick(subPoi);
            return;
        }
        TLog.d(TAG, "click too fast, subPoiInfo is null?" + (subPoiInfo == null) + ", mPoiInfo is null?" + (this.poiInfo == null));
    }

    public final ParkWalkRouteLineLayer getParkWalkRouteLineLayer() {
        // Returns null without a scene map.
        if (this.sceneMap == null) {
            return null;
        }
        return this.sceneMap.getMap().getCustomLayerController().getCustomLayer(ParkWalkRouteLineLayer.class);
    }

    public final void restorePoiInfo(Bundle bundle) {
        // Replaces poiInfo with the bundle's POI, which may be null.
        this.poiInfo = (CommonPoiInfo) bundle.getParcelable("poiInfo");
    }

    public final void loadPoiInfo(Bundle bundle) {
        // Same as restorePoiInfo.
        this.poiInfo = (CommonPoiInfo) bundle.getParcelable("poiInfo");
    }

    public final String getExtraCostText() {
        // Detour text for route and new-energy markers; other markers, null POIs and plain
        // CommonPoiInfo give empty text.
        if (this.poiInfo == null) {
            TLog.d(TAG, "getExtraCost, mPoiInfo is null");
            return "";
        }
        TLog.d(TAG, "getExtraCost, poiInfo:" + this.poiInfo);
        if (!(this.poiInfo instanceof PoiInfo)) {
            return "";
        }
        TLog.d(TAG, "getExtraCost, mMarkerType:" + this.markerType);
        if ("Route".equals(this.markerType) || isNewEnergyType(this.markerType)) {
            StringBuilder sb = new StringBuilder();
            PoiInfo poiInfo2 = (PoiInfo) this.poiInfo;
            // Zero distance and time together mean no detour.
            if (poiInfo2.getDeltaDist() == 0 && poiInfo2.getDeltaTime() == 0) {
                return "";
            }
            sb.append("");
            // Above 1000 the distance is divided by 1000 with one decimal; for example 1500 gives
            // "1.5" with one suffix, 640 gives "640" with another, and 0 gives a fixed less-than
            // text.
            if (poiInfo2.getDeltaDist() > 1000) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(poiInfo2.getDeltaDist() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (poiInfo2.getDeltaDist() > 0) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(poiInfo2.getDeltaDist())));
                sb.append("\u7c73  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73  ");
            }
            // 60 or more becomes whole units of 60, for example 150 gives "2"; smaller positive
            // values give a less-than text.
            int deltaTime = poiInfo2.getDeltaTime();
            if (deltaTime >= 60) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(deltaTime / 60)));
                sb.append("\u5206\u949f  ");
            } else if (deltaTime > 0) {
                sb.append("\u5c11\u4e8e1\u5206\u949f  ");
            }
            // A fixed header containing a line break goes before the parts.
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\u603b\u884c\u7a0b\n\u589e\u52a0");
            sb2.append(sb);
            return sb2.toString();
        }
        return "";
    }

    public final String getExtraCostSummary() {
        // Same calculation as getExtraCostText; only the header differs, having no line break.
        if (this.poiInfo == null) {
            TLog.d(TAG, "getExtraCost, mPoiInfo is null");
            return "";
        }
        TLog.d(TAG, "getExtraCost, poiInfo:" + this.poiInfo);
        if (!(this.poiInfo instanceof PoiInfo)) {
            return "";
        }
        TLog.d(TAG, "getExtraCost, mMarkerType:" + this.markerType);
        if ("Route".equals(this.markerType) || isNewEnergyType(this.markerType)) {
            StringBuilder sb = new StringBuilder();
            PoiInfo poiInfo2 = (PoiInfo) this.poiInfo;
            if (poiInfo2.getDeltaDist() == 0 && poiInfo2.getDeltaTime() == 0) {
                return "";
            }
            sb.append("");
            if (poiInfo2.getDeltaDist() > 1000) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(poiInfo2.getDeltaDist() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (poiInfo2.getDeltaDist() > 0) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(poiInfo2.getDeltaDist())));
                sb.append("\u7c73  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73  ");
            }
            int deltaTime = poiInfo2.getDeltaTime();
            if (deltaTime >= 60) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf(deltaTime / 60)));
                sb.append("\u5206\u949f  ");
            } else if (deltaTime > 0) {
                sb.append("\u5c11\u4e8e1\u5206\u949f  ");
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("\u603b\u884c\u7a0b\u589e\u52a0");
            sb2.append(sb);
            return sb2.toString();
        }
        return "";
    }

    public final String getDistanceToMarker() {
        // Null POIs give empty text.
        if (this.poiInfo == null) {
            TLog.d(TAG, "getDistanceToMarker, mPoiInfo is null");
            return "";
        }
        StringBuilder sb = new StringBuilder();
        // Search markers show distance from the user or query point.
        if ("Search".equals(this.markerType) || "RouteSearch".equals(this.markerType)) {
            return getDistanceAndAddress2();
        }
        // Route and via markers show route distance plus arrival duration; zero distance falls
        // back to the search-style text.
        if ("Route".equals(this.markerType) || "Via".equals(this.markerType)) {
            if (this.poiInfo.getRouteDistance() > 1000.0f) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(this.poiInfo.getRouteDistance() / 1000.0f)));
                sb.append("\u516c\u91cc  ");
            } else if (this.poiInfo.getRouteDistance() > 0.0f) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf((int) this.poiInfo.getRouteDistance())));
                sb.append("\u7c73  ");
            } else {
                return getDistanceAndAddress2();
            }
            TLog.d(TAG, "getDistanceToMarker, getRouteDistance:" + this.poiInfo.getRouteDistance() + "\uff0cgetArriveTime = " + this.poiInfo.getArriveTime());
            if (this.poiInfo.getArriveTime() > 0) {
                sb.append(DistanceUnitUtils.formatDuration(this.poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
            }
        } else if (isNewEnergyType(this.markerType)) {
            // New-energy markers always show a distance, using a less-than text when it is zero.
            if (this.poiInfo.getRouteDistance() > 1000.0f) {
                sb.append(String.format(Locale.CHINESE, "%.1f", Float.valueOf(this.poiInfo.getRouteDistance() / 1000.0f)));
                sb.append("\u516c\u91cc");
                sb.append("  ");
            } else if (this.poiInfo.getRouteDistance() > 0.0f) {
                sb.append(String.format(Locale.CHINESE, "%d", Integer.valueOf((int) this.poiInfo.getRouteDistance())));
                sb.append("\u7c73");
                sb.append("  ");
            } else {
                sb.append("\u5c11\u4e8e1\u7c73");
                sb.append("  ");
            }
            TLog.d(TAG, "getDistanceToMarker, getRouteDistance:" + this.poiInfo.getRouteDistance() + "\uff0cgetArriveTime = " + this.poiInfo.getArriveTime() + "\uff0cmMarkerType = " + this.markerType);
            if (this.poiInfo.getArriveTime() > 0) {
                sb.append(DistanceUnitUtils.formatDuration(this.poiInfo.getArriveTime(), DistanceUnitUtils.UnitLangEnum.ZH));
            }
        }
        // Other marker types give an empty string.
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("getDistanceToMarker ");
        sb3.append(sb2);
        TLog.d(TAG, sb3.toString());
        return sb2;
    }

    /** Half of the horizontal gap between the marker's screen area and its icon bitmap. */
    public final int getMarkerHorizontalOffset(MarkerPoiInfo markerPoiInfo, Marker marker) {
        // For example a 160 px wide area with a 120 px icon gives 20.
        if (!(markerPoiInfo == null || marker == null)) {
            MarkerOptions markerOptions = markerPoiInfo.getMarkerOptions();
            if (markerOptions != null) {
                BitmapDescriptor icon = markerOptions.getIcon();
                if (icon != null) {
                    Bitmap bitmap = icon.getBitmap(AppUtils2.getAppContext());
                    Rect screenArea = marker.getScreenArea();
                    if (bitmap != null && screenArea != null) {
                        return (screenArea.width() - bitmap.getWidth()) / 2;
                    }
                }
            }
        }
        // Any missing piece gives 0, so no offset.
        return 0;
    }

    public final Marker findMarkerForPoi(String layerTag, PoiInfo poiInfo2) {
        // Looks in the layer with the given tag; unknown tags or layer types give null.
        Marker marker = null;
        Object findViewByTag = this.view.findLayerByTag(layerTag);
        if (findViewByTag != null) {
            if (findViewByTag instanceof AbstractMarkerLayer) {
                marker = OverlayLayerManager.findMarkerInLayer(poiInfo2, (AbstractMarkerLayer) findViewByTag);
            } else if (findViewByTag instanceof CustomMarkerLayer) {
                marker = ((CustomMarkerLayer) findViewByTag).findMarkerByPoiInfo(poiInfo2);
            }
        }
        return marker;
    }

    public final String getDistanceAndAddress2() {
        // Null POIs give empty text.
        if (this.poiInfo == null) {
            TLog.d(TAG, "getDistanceAndAddress, mPoiInfo is null");
            return "";
        }
        // Park walk text, when present, takes priority.
        String buildDeltaText = buildDeltaText();
        if (!TextUtils.isEmpty(buildDeltaText)) {
            return buildDeltaText;
        }
        // Without a coordinate the text is empty.
        if (this.poiInfo.getCoordinate() != null) {
            String str = "";
            // Distance is measured from the queried location if there is one, else from the current location
            String myLocationDistanceString = DistanceUtils.getMyLocationDistanceString(this.centerPoiInfo == null ? LocationController.getInstance().getCurrentLocation2() : this.centerPoiInfo.getCoordinate(), new GeoCoordinate(this.poiInfo.getCoordinate().getLng(), this.poiInfo.getCoordinate().getLat()));
            // The prefix depends on which origin was used.
            if (!TextUtils.isEmpty(myLocationDistanceString)) {
                if (this.centerPoiInfo == null) {
                    str = "\u8ddd\u4f60";
                } else {
                    str = "\u8ddd\u67e5\u8be2\u4f4d\u7f6e";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(myLocationDistanceString);
                return sb.toString();
            }
        }
        return "";
    }

    public final void onNewEnergyMarkerClicked(Marker marker, PoiInfo poiInfo2, float x, float y, String markerType, MarkerPoiInfo markerPoiInfo) {
        // Arrived via points are ignored.
        if (poiInfo2 instanceof ViaCommonPoi) {
            if (((ViaCommonPoi) poiInfo2).isArrival()) {
                return;
            }
        }
        // The click type tells whether the bubble button was hit.
        int clickType = MarkerUtils.getNewEnergyBubbleClickType(marker, markerPoiInfo, x, y);
        // Only a marker that is not yet selected is handled; selected ones do nothing here.
        if (!markerPoiInfo.isSelected() || clickType != MarkerUtils.NEBubbleClickType.CLICK_BTN_AREA.value) {
            if (!markerPoiInfo.isSelected()) {
                // The POI becomes current and the source and edit type are set by marker type.
                this.poiInfo = poiInfo2;
                this.arguments.putParcelable("poiInfo", poiInfo2);
                this.markerType = markerType;
                boolean isNavigating = NaviSceneManager.getInstance().isNavigating();
                // Auto via points open in remove mode, in-drive charging stations in navi add or
                // main mode, and other types in add mode.
                if ("NewEnergyAutoViaPoints".equals(markerType)) {
                    this.arguments.putString("from", isNavigating ? "fromRemoveRoutePointFromNavi" : "fromRemoveRoutePoint");
                    this.arguments.putString("editType", "none");
                } else if ("ChargingStationInDriving".equals(markerType)) {
                    this.arguments.putString("from", isNavigating ? "fromAddRoutePointInNavi" : "fromMain");
                    this.arguments.putString("editType", "none");
                } else {
                    this.arguments.putString("from", isNavigating ? "fromAddRoutePointInNavi" : "fromAddRoutePoint");
                    this.arguments.putString("editType", "addRoutePoint");
                }
                this.view.resetHighlightLayer();
                // The highlight goes to the new-energy controller, and the map centers on the POI.
                if (!(this.sceneMap == null || this.sceneMap.getNewEnergyController() == null)) {
                    this.sceneMap.getNewEnergyController().setNewEnergyMarkerHighlight(poiInfo2, markerType);
                }
                moveMapTo(poiInfo2.coordinate);
                TLog.d(TAG, "onNewEnergyMarkerClicked markerType = " + markerType);
                // In-drive charging stations only reload the POI and stop.
                if ("ChargingStationInDriving".equals(markerType)) {
                    loadPoiInfo(this.arguments);
                    return;
                }
                // Others refresh in via style, re-query service areas and fetch remaining info
                // when the distance is zero or the user is navigating or commuting.
                refreshPoiView();
                handleServiceAreaVia(this.poiInfo);
                if (this.poiInfo != null && this.poiInfo.getRouteDistance() == 0.0f
                        || NaviSceneManager.getInstance().isNavigatingOrCommute()) {
                    showViaDetail(this.poiInfo, null);
                }
            }
        }
    }

    public final void onSearchBatchRichInfoSuccess(BatchRichInfo batchRichInfo) {
        // Parses the batch rich-info string.
        String richInfo;
        String richInfoData = null;
        if (batchRichInfo != null) {
            richInfo = batchRichInfo.richInfo;
        } else {
            richInfo = null;
        }
        // An empty string skips parsing.
        if (!TextUtils.isEmpty(richInfo)) {
            try {
                // Only the first entry of "data" is used. A missing array or a parse failure is
                // logged and leaves richInfoData null, and loadPopularity still runs with it.
                richInfoData = ((JSONObject) new JSONObject(richInfo).optJSONArray("data").get(0)).toString();
            } catch (Exception e) {
                TLog.e(TAG, "onSearchBatchRichInfoSuccess:JSONException=" + e.getMessage());
            }
        }
        // Popularity is always queried next, for the current poiInfo rather than the searched one.
        loadPopularity(richInfoData, PoiUtils2.toPoiInfo(this.poiInfo));
    }

    public final PoiDynamic getDynamicInfo(SearchDynamicInfoByIdResult searchDynamicInfoByIdResult, String poiId) {
        // Returns the entry for this id, or null when the result or its map is missing.
        if (!(searchDynamicInfoByIdResult == null || searchDynamicInfoByIdResult.dynamicInfoMap == null)) {
            return searchDynamicInfoByIdResult.dynamicInfoMap.get(poiId);
        }
        return null;
    }

    @Override
    public void updateBottomPanel() {
        // Only refreshes the end-point tip.
        updateTipView();
    }

    @Override
    public ArrayList<CommonPoiInfo> getViaPointList() {
        // Null arguments give null.
        return arguments == null ? null : arguments.getParcelableArrayList("viaPointList");
    }

    /**
     * Static accessors used by the anonymous callbacks. getView and accessView return the same
     * field, as do getPoiInfo and accessPoiInfo.
     */
    public static NaviPoiController getView(PoiDetailPresenter presenter) {
        return presenter.view;
    }

    public static NaviPoiController accessView(PoiDetailPresenter presenter) {
        return presenter.view;
    }

    public static CommonPoiInfo getPoiInfo(PoiDetailPresenter presenter) {
        return presenter.poiInfo;
    }

    public static CommonPoiInfo accessPoiInfo(PoiDetailPresenter presenter) {
        return presenter.poiInfo;
    }

    /**
     * Returns mFrom, not the current arguments value.
     */
    public static String getFrom(PoiDetailPresenter presenter) {
        return presenter.mFrom;
    }

    public static SearchService2 getPoiSearchService(PoiDetailPresenter presenter) {
        return presenter.searchService;
    }

    public static UIHandler getUiHandler(PoiDetailPresenter presenter) {
        return presenter.uiHandler;
    }

    public static SceneMap accessSceneMap(PoiDetailPresenter presenter) {
        return presenter.sceneMap;
    }

    public static FavoriteModel accessFavoriteModel(PoiDetailPresenter presenter) {
        return presenter.favoriteManager;
    }

    /**
     * Lets the background favorite scan write presenter fields.
     */
    public static void accessSetNickName(PoiDetailPresenter presenter, String nickName) {
        presenter.favoriteNickName = nickName;
    }

    public static void accessSetFavoriteMarker(PoiDetailPresenter presenter, Marker marker) {
        presenter.favoriteMarker = marker;
    }

    public static void accessSetFavorite(PoiDetailPresenter presenter, boolean isFavorite) {
        presenter.isFavorite = isFavorite;
    }

    public static boolean accessIsFavorite(PoiDetailPresenter presenter) {
        return presenter.isFavorite;
    }

    public static String accessPointOnMapName(PoiDetailPresenter presenter) {
        return presenter.pageName;
    }

    /**
     * True when inherited area points exist.
     */
    public static boolean isAreaPolygonShown(PoiDetailPresenter presenter) {
        return presenter.areaPoints != null && !presenter.areaPoints.isEmpty();
    }
}
