/*
 * Extends PoiMapView with the calls a POI detail flow makes on its host view. These cover adding,
 * highlighting and clearing markers at first and second level, for favorites, via points and
 * search results; showing or hiding map layers; and moving the camera by zoom, rectangle or
 * bounds. They also cover calculating routes from a start, an end and a via-point list, and
 * opening or popping fragments. Many setters take a plain int for visibility, colour or a resource
 * id. Only the contract is declared here; no order between calls is fixed.
 */
package app.poi.detail;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;

import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;
import com.tencent.navibiz.poidetail.richinfoview.BaseRichInfoView;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PerformanceInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MapSelectPoiInfo;

import java.util.ArrayList;
import java.util.List;

import map.poi.PoiMapView;

public interface NaviPoiController extends PoiMapView {

    void showLoadingAsync();

    /**
     * The returned Marker is the type highLightFavoriteMarker takes, while removal is keyed by the
     * FavoritePoi instead.
     */
    Marker addFavoriteMarker(FavoritePoi poi);

    void addViaPoint(CommonPoiInfo poi);

    void removeFavoriteMarker(FavoritePoi poi);

    void setMapZoom(float zoom);

    float getMapZoom();

    void changeEndPoint(CommonPoiInfo poiInfo);

    void setKeepZalneVan(boolean keepZalneVan);

    void setEndPointButtonVisibilityAsync(int visibility);

    <T> T findLayerByTag(String tag);

    void zoomToRect(RectF targetRect, boolean switchPoi);

    void clearFirstLevelMarkers();

    /**
     * Besides the bounds it takes zoomIn and isFitStyle flags, where zoomToRect takes a single
     * switchPoi flag.
     */
    void animateToBounds(RectF bounds, boolean zoomIn, boolean isFitStyle);

    Context getContext();

    /**
     * showCard is passed through to the implementation unchanged.
     */
    void setEventId(long eventId, boolean showCard);

    String getPoiLayerUid();

    /**
     * Builds a Marker from a tag and a PoiInfo; getMarkerByPoiInfo looks one up by PoiInfo alone.
     */
    Marker createMarkerWithTag(String tag, PoiInfo poiItem);

    BaseNewFragment getCurrentFragment();

    void hideSearchResultMarkers();

    void saveFirstEnterNearbyFragment();

    void refreshMap();

    void exitPoiDetail();

    void showDetailMapButtons();

    void showRoadTripLayer();

    void showSearchCenterLayer();

    void setMainButtonsVisibleAsync(boolean visible);

    void updateFavoriteStateAsync(boolean isFavorite);


    void clearRecommendationParkInfo();

    BaseNewFragment getFragmentByTag(String tag);

    /**
     * Takes a geographic position and an AnimationParam, not screen coordinates.
     */
    void moveMarker(GeoCoordinate position, AnimationParam aniParam);

    /**
     * Redeclared from PoiMapView with the same signature, so the contract is unchanged;
     * clearSelection and popBackViewToTag are redeclared the same way.
     */
    @Override
    void openFragment(String tag, Bundle args);

    void hideErrorTipsAsync();

    boolean isNaviActive();

    Marker getMarkerByPoiInfo(PoiInfo poiInfo);

    void showPerformanceInfo(ArrayList<PerformanceInfo> mMultiPerformanceList, GeoCoordinate mapCoordinate);

    void showActionButtonTextAsync(String text);

    void selectRouteOnMap(String routeId, boolean selected);

    void showFirstLevelMarker(PoiInfo poiInfo);

    void setEndPointTextAsync(String text);

    void resetDestination();

    void hidePoiMarker();

    String getViaOverlayUid();

    void showRouteListPoi(Marker marker, PoiInfo poiInfo);

    void bindRichInfo(BaseRichInfoView view, BaseRichData data);

    void setActionButtonVisibilityAsync(int visibility);


    void highLightFavoriteMarker(Marker marker, boolean highlight);

    void hideCityActivityCard();

    void setActionButtonBackgroundAsync(int resId);

    String getOverlayUid();

    /**
     * 计算路线
     */
    void calculateRoute(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> params, CalculateRouteExtraBean calculateRouteExtraBean);

    /**
     * 计算路线（带途径点支持）
     */
    void resetEndPoint(CommonPoiInfo poiInfo, ArrayList<CommonPoiInfo> viaPointList, CalculateRouteExtraBean extraBean);

    void setRouteButtonsVisible(boolean visible);

    @Override
    void clearSelection();

    void onMapPoiSelected(MapSelectPoiInfo info, String query);

    void showSecondLevelMarker(PoiInfo poiInfo);

    void clearAllPoiMarkers();

    void showErrorTipsAsync(String text);

    void restoreMapScene();

    void setBtnVisibleInNaviNotContainOverviewBtn(boolean visible);

    void setActionButtonTextColorAsync(int textColor);

    void highlightViaMarker(Marker marker);

    void showCityActivityLayer();

    void setTitleText(CharSequence title);

    /**
     * The same boolean scene flag is taken by showPoiMarkers and, as isAddViaScene, by
     * showFirstLevelMarkers.
     */
    void showSecondLevelPois(List<PoiInfo> poiInfoList, boolean isAddScene);

    void setFavoriteContainerVisibilityAsync(int visibility);

    void setSceneStatus(String status, boolean reset);

    void setActionButtonClickableAsync(boolean isEnable);

    void hideSearchCenterLayer();

    String getRoadTripLayerUid();

    void showSearchResultMarkers();

    void openRouteListWithBundle(Bundle bundle);

    void showPoiMarkers(List<MapSelectPoiInfo> poiInfoList, boolean isAddScene);

    void closeMiniProgram();

    void reshowPoiMarkers();

    void showFirstLevelMarkers(List<PoiInfo> poiInfos, boolean isAddViaScene);

    void setSearchContainerVisibilityAsync(int visibility);

    void hideLoadingAsync();

    void showPoiNameAsync(CharSequence poiName);

    void setEndPoint(CommonPoiInfo poiInfo);

    void addPoiMarker(CommonPoiInfo commonPoiInfo);

    void setScrollContentVisibilityAsync(int visibility);

    @Override
    void popBackViewToTag(String tag);

    void resetHighlightLayer();

    void clearSecondLevelLayer();

    void hideRouteListSubPoi();

    /**
     * isDataReady and isDetailLoaded are separate checks, so callers may need both before treating
     * the detail as complete.
     */
    boolean isDataReady();

    boolean isDetailLoaded();
}
