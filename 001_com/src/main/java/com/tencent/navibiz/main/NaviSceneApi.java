/*
 * Declares the lifecycle and control surface of a navigation scene: attaching a context and
 * initializing, starting, pausing and resuming navigation and tracking, and saving and restoring
 * state through Bundle. It also covers route and POI handling and questions about the current
 * navigation state. It extends FragmentStackManager.OnFragmentSwitchListener, so an implementation
 * also receives that listener's callbacks. Several methods repeat MainNaviViewApi members with
 * matching parameters, such as resetEndPoint, setBuildingsTransparent, getCurMatchLocation and
 * showRouteUpdateErrorTips.
 */
package com.tencent.navibiz.main;

import android.content.Context;
import android.os.Bundle;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.navibiz.sdk.bean.BizProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteNodeEx;
import com.tencent.pangu.mapbase.StationRadarInfo;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;
import java.util.List;

import app.cruise.CruiseModeAdapter;
import destination.RecentDestination;
import app.http.ResponseCallback;

public interface NaviSceneApi extends FragmentStackManager.OnFragmentSwitchListener {
    /**
     * attachContext and init both take a Context; this interface fixes no order among them,
     * initViews, release and onDestroy.
     */
    void attachContext(Context context);

    void release();

    void initViews();

    void init(Context context);

    void onDestroy();

    void startTracking();

    void pauseNavi();

    void pauseNaviScene();

    void resumeNavi();

    /**
     * Takes start and end as RouteNodeEx plus a list of BizProtocolPoi, along with a Bundle of
     * extras.
     */
    void startNaviWithRoute(Bundle extras, RouteNodeEx start, RouteNodeEx end, List<BizProtocolPoi> wrapperList);

    void updateNaviView();

    void showStationRadar(StationRadarInfo radarInfo);

    void stopTracking();

    void dismissDialogs();

    void setNaviFullScreen(boolean full);

    boolean isNaviFullScreen();

    boolean isNaviSceneShowing();

    boolean isNaviStarted();

    boolean isNaviActive();

    boolean isSpeaking();

    boolean isSceneReady();

    boolean hasCarPlate();

    boolean hasRouteResult();

    boolean isSpeakingNow();

    /**
     * Both the current value and the total distance are ints supplied by the caller.
     */
    boolean isInRange(int current, int totalDistance);

    /**
     * Its parameter is also named outState; restoreInstanceState and saveInstanceState below form
     * a second, separate save and restore pair.
     */
    void restoreNaviState(Bundle outState);

    void saveNaviState(Bundle outState);

    void loadArguments(Bundle extras);

    CruiseModeAdapter getPresenter();

    void setSoundEnabled(boolean enabled);

    int getNaviMode();

    void hideSmallMap();

    boolean isOffline();

    void refreshTraffic();

    boolean isCruiseMode();

    void addUserFeedbackListener();

    void clearNaviData();

    boolean tryManualEnterCruiseMode();

    void setMapLocked(boolean mapLocked);

    void updateActiveTime();

    FavoritePoi getFavoritePoi(boolean isTipSave);

    List<FavoritePoi> getFavoritePois();

    /**
     * Recent destinations come back through the ResponseCallback, not as a return value.
     */
    void requestRecentDestinations(ResponseCallback<List<RecentDestination>> callback);

    void showSearchResults(String str, ArrayList<PoiInfo> poiInfos, String homeCompanyDesc);

    /**
     * Receives the same DistrictSelectListener type that MainNaviViewApi.onDistrictClick takes.
     */
    void onPoiSelected(PoiInfo poiInfo, MainNaviViewApi.DistrictSelectListener districtSelectListener);

    MatchLocation getCurMatchLocation();

    void startLocation();

    void resetEndPoint(CommonPoiInfo endPoint, ArrayList<CommonPoiInfo> viaPoints, boolean needCalculateRoute, CalculateRouteExtraBean extraBean);

    void updateStylizationAsset();

    void checkShouldEnableCarModelAnim();

    String getPerformanceUniqueId(String key);

    void enterNaviMode();

    void showOverSpeedWarning(OverSpeedInfo overSpeedInfo);

    void setBuildingsTransparent(String poiId);

    void restoreBuildingsTransparent();

    void startNaviSunRiseChangeListener();

    void removeNaviSunRiseChangeListener();

    void refreshRoutePlan();

    boolean isRouteRequesting();

    void onThemeUpdate();

    /**
     * Same signature as MainNaviViewApi.setHDLocatorCompassForceInvisible.
     */
    void setHDLocatorCompassForceInvisible(boolean b, boolean b1);

    void onScaleReduceClick();

    void restoreInstanceState(Bundle state);

    void saveInstanceState(Bundle instanceState);

    void onScaleAddClick();

    void showRouteUpdateErrorTips(ReturnMessage msg, boolean calledFromSdk);
}
