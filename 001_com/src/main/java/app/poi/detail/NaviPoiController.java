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

/**
 * View contract for the POI map screen; it extends PoiMapView and re-declares several of its
 * methods.
 */
public interface NaviPoiController extends PoiMapView {

    void showLoading();

    Marker addFavoriteMarker(FavoritePoi poi);

    void addViaPoint(CommonPoiInfo poi);

    void removeFavoriteMarker(FavoritePoi poi);

    void setMapZoom(float zoom);

    float getMapZoom();

    void addStartPoint(CommonPoiInfo poi);

    void setCompassVisible(boolean visible);

    void setMapMode(int mode);

    <T> T findViewByTag(String tag);

    void zoomToRect(RectF targetRect, boolean switchPoi);

    void hideKeyboard();

    void animateToBounds(RectF bounds, boolean zoomIn, boolean isFitStyle);

    Context getContext();

    /**
     * isVisual is passed through to the implementation unchanged.
     */
    void seekToTime(long time, boolean isVisual);

    String getCityName();

    Marker createMarkerWithTag(String tag, PoiInfo poiItem);

    BaseNewFragment getCurrentFragment();

    void hideSearchResult();

    void clearSearchResult();

    void refreshMap();

    void hideRoutePlanning();

    void showRouteOverview();

    void showSearchPanel();

    void exitNavigation();

    void setSearchBarVisible(boolean visible);

    void setMyLocationVisible(boolean visible);


    void clearRecommendationParkInfo();

    BaseNewFragment getFragmentByTag(String tag);

    void animateToCoordinate(GeoCoordinate coord, AnimationParam param);

    /**
     * Re-declared from PoiMapView with the same signature.
     */
    @Override
    void openFragment(String tag, Bundle args);

    void hideRouteButtons();

    boolean isInNavigation();

    Marker createPoiMarker(PoiInfo poiItem);

    /**
     * The list is passed as ArrayList, so implementations may rely on its indexed access.
     */
    void showPerformanceInfo(ArrayList<PerformanceInfo> mMultiPerformanceList, GeoCoordinate mapCoordinate);

    void showTips(String tip);

    void showNotice(String message, boolean loading);

    void showPoiInfo(PoiInfo poiInfo);

    void showPoiTip(String tip);

    void showRoutePlanning();

    void dismissDialog();

    String getDestinationName();

    void updateMarkerPoi(Marker marker, PoiInfo poiItem);

    void bindRichInfo(BaseRichInfoView view, BaseRichData data);

    void setBottomPanelHeight(int height);


    void highLightFavoriteMarker(Marker marker, boolean highlight);

    void clearMapCache();

    void setPageIndex(int index);

    String getStartName();

    /**
     * 计算路线
     */
    void calculateRoute(CommonPoiInfo start, CommonPoiInfo end, ArrayList<CommonPoiInfo> params, CalculateRouteExtraBean calculateRouteExtraBean);

    /**
     * 计算路线（带途径点支持）
     */
    void calculateRouteWithVias(CommonPoiInfo destination, ArrayList<CommonPoiInfo> vias, CalculateRouteExtraBean extras);

    void setRouteButtonsVisible(boolean visible);

    @Override
    void clearSelection();

    void onMapPoiSelected(MapSelectPoiInfo info, String query);

    void selectPoi(PoiInfo poiItem);

    void clearAllRoutes();

    void showRouteTip(String tip);

    void resumeMapUpdates();

    /**
     * Visibility change meant to apply during navigation while excluding the overview button, as
     * the name states.
     */
    void setBtnVisibleInNaviNotContainOverviewBtn(boolean visible);

    void setZoomLevel(int zoom);

    void removeMarker(Marker marker);

    void onRouteFinished();

    void setTitleText(CharSequence title);

    /**
     * goNext is forwarded unchanged; its effect is defined by the implementation.
     */
    void showPoiResults(List<PoiInfo> poiItems, boolean goNext);

    void setTabIndex(int index);

    void setFavoriteState(String poiId, boolean isSelected);

    void setRouteButtonsEnabled(boolean enabled);

    void hideBottomBar();

    String getSearchKeyword();

    void dismissOverview();

    void restoreMapState(Bundle savedInstanceState);

    void showPoiList(List<MapSelectPoiInfo> performList, boolean isShowSpace);

    void closeMiniProgram();

    void onMapReady();

    /**
     * Adds to the existing results, unlike showPoiResults.
     */
    void appendPoiResults(List<PoiInfo> mRouteList, boolean goNext);

    void setNaviStatus(int naviStatus);

    void showRouteButtons();

    void setSubtitleText(CharSequence subtitle);

    void setDestinationPoi(CommonPoiInfo poi);

    void showCommonPoi(CommonPoiInfo poi);

    void setDisplayMode(int mode);

    @Override
    void popBackViewToTag(String tag);

    void refreshView();
}
