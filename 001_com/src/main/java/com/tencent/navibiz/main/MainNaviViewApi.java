/*
 * Declares what a main navigation screen exposes to other code. It gives access to the hosting
 * Activity, fragments, dialogs, map controller, scene map and SDK managers. It also carries
 * commands for favorite and debug markers, lane, speed and road-name views, route calculation,
 * heading and locator modes, permissions and posting work to the UI thread. It extends
 * TtsCapableView, and the two methods marked @Override are declared again from a superinterface.
 * The two nested interfaces let a caller hear when a district selection changes and when the main
 * UI is ready. There is no state or code here, so call order and threading are left to each
 * implementation.
 */
package com.tencent.navibiz.main;

import ui.dialog.TwoButtonNoTitleDialog;
import app.feedback2.FeedbackTextListener;
import app.host.OverlayClickListener;
import app.host.TileMarkerCallback;
import app.host.TtsCapableView;
import app.debug.dialog.DialogManager;
import app.mapview.MapController;
import app.marker.AbstractMarkerLayer;
import navibtn.SwitchNaviBtnManager;
import app.util.PermissionHelper;
import app.util.PermissionRequest;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.Pair;
import android.widget.FrameLayout;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.mapsdk2.api.models.data.AnimationParam;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.belmerix.BelmeRixNoticeView;
import com.tencent.navibiz.indoor.IndoorPanel;
import com.tencent.navibiz.main.animation.PagAnimationController;
import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackEntryEnum;
import com.tencent.navibiz.widget.mainbtn.MainBtnViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.dialog.CommonConfirmMsgDialog;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.service.navibiz.bean.CalculateRouteExtraBean;
import com.tencent.navicommon.service.navibiz.bean.RouteCalculationParamEx;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.Station;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiRouterRequest;
import com.tencent.tsdm.usercenter.constants.ActivityInfo;
import com.tencent.tsdm.usercenter.constants.FeedBackInfo;
import com.tencent.wecarnavi.business.PanguSDKManager;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface MainNaviViewApi extends TtsCapableView {

    /**
     * Callback passed into onDistrictClick and into NaviSceneApi.onPoiSelected; its single boolean
     * reports the selection state after the change.
     */
    interface DistrictSelectListener {
        void onSelectChanged(boolean isSelected);
    }

    /**
     * Registered through setMainUILifecycleListener; onMainUiReady carries no arguments, so a
     * listener that needs views or managers must fetch them through this interface.
     */
    interface MainUILifecycleListener {

        void onMainUiReady();

    }

    Activity getActivity();

    UserFeedbackEntryEnum getFeedbackEntryByFragment();

    /**
     * Returns a Marker that can later be passed to highLightFavoriteMarker; removeFavoriteMarker
     * takes the FavoritePoi instead of the Marker.
     */
    Marker addFavoriteMarker(FavoritePoi favoritePoi);
    AbstractMarkerLayer getFavoriteLayer();
    /**
     * Bulk counterpart of addFavoriteMarker, taking the whole list in one call;
     * clearAllFavoriteMarker is the matching bulk removal.
     */
    void showAllFavoriteMarker(List<FavoritePoi> poiInfoList);
    void clearAllFavoriteMarker();
    void highLightFavoriteMarker(Marker markerItem, boolean isLight);

    /**
     * Lookup goes by PoiInfo rather than FavoritePoi, so a caller holding only a search result can
     * still reach a favorite marker.
     */
    Marker findFavoriteMarker(PoiInfo poiInfo);
    void removeFavoriteMarker(FavoritePoi favoritePoi);

    void showFavoriteMarkerLayer();
    /**
     * 隐藏收藏点marker
     */
    void hideFavoriteMarkerLayer();

    DialogManager getDialogManager();

    void finishActivity();

    void onMapHDStyleChange(boolean isHdStyle);

    /**
     * Paired with resumeRefreshLaneInfo below; updateLaneLineInfo and updateLaneLineView are the
     * other lane entry points.
     */
    void pauseRefreshLaneInfo();

    void resumeRefreshLaneInfo();

    void updateLaneLineView();

    /**
     * The screen width comes from the caller as an int rather than being read inside the method.
     */
    void updateLaneLinePos(int screenWidth);

    void setPolygonShowingState();

    void restartApp();

    void setSearchBoxContainer(boolean visible);

    /**
     * Shares the (right, bottom, animDuration) shape with setSwitchBtnPosition; the last argument
     * is the duration of the move.
     */
    void setOverviewBtnPosition(int right, int bottom, int animDuration);

    void onEntryMultiConfigurationChanged();

    void setHomeRedDotVisible(boolean isShow);

    /**
     * 显示楼块透明效果
     *
     * @param id 目标楼块 id
     */
    void setBuildingsTransparent(String id);

    /**
     * 恢复楼块显示效果
     */
    void restoreBuildingsTransparent();

    /**
     * 询问是否允许录音权限，如已经允许则不询问
     */
    boolean accessRecordAudioPermissionIfNotGranted();

    void showDestinationSubPoiLayer(boolean clearRoutePlan);

    void checkShouldEnableCarModelAnim();

    int getScaleViewsRetainHeight();

    void setShouldShowExtremeWeatherMarker(boolean shouldShow);

    void updateGpsInfoAndLayoutParams();

    /**
     * Takes a start-time tag and returns a String id; NaviSceneApi declares the same method with a
     * parameter named key.
     */
    String getPerformanceUniqueId(String startTimeTag);

    /**
     * Setter paired with getNonFirstTimeIsNeedShowUserLoginStrongTipsFragment below.
     */
    void setNonFirstTimeIsNeedShowUserLoginStrongTipsFragment(boolean always);

    boolean getNonFirstTimeIsNeedShowUserLoginStrongTipsFragment();

    void updateStylizationAsset();

    void showFloatingLogWindow();

    void hideFloatingLogWindow();

    void setViewsAboutScaleYLimit(int top, int bottom);

    /**
     * Returns two booleans in one android.util.Pair, read through first and second; which element
     * holds the GPS state and which the permission is fixed by the implementation, so callers must
     * follow it.
     */
    Pair<Boolean, Boolean> checkGpsStateAndPermission();

    void initNaviUserLocatorMode();

    boolean isMapHDStyle();

    void showCampaignTips(ActivityInfo.MessageItem message);

    int getGpsAndTimeViewWidth();

    void setTiltGesturesEnabled(boolean enabled);

    void hideReachPolygonBtn();

    boolean isWeatherBtnShow();

    boolean isWeatherChecked();

    void showWeatherBtnChecked(boolean isChecked);

    /**
     * The pair is not symmetric: hiding takes one checkState flag, while showing takes two flags,
     * for a running query or route calculation and for paused navigation.
     */
    void hideFlashView(boolean checkState);
    void showFlashView(boolean isQueryOrCalculateRoute, boolean isPauseNavi);


    void refreshZendaRaShareBtnWidth();

    /**
     * 显示位置源状态
     * @param isShow
     */
    void showLocationStatusView(boolean isShow);


    /**
     * Takes the same HD-style flag that onMapHDStyleChange receives and that isMapHDStyle reports.
     */
    void switchHeadingModeByHdStyleChange(boolean isHdStyle);

    void refreshNoticeViewPosition();

    SceneMap getMainSceneMap();
    /**
     * 展示用户反馈提醒卡片浮层
     * @param userFeedbackItem
     */
    void showFeedbackRecordCardView(UserFeedbackItem userFeedbackItem);


    int getMaxZoomScaleLevel();

    void setEntrySceneBtnPositionAndStyle(boolean isLandscape);

    /**
     * Visibility here and in getOverpassSwitchBtnVisibility is an int. Other buttons, such as
     * setZendaRaBtnVisibility, take a boolean, so callers must match each method's type.
     */
    void setOverpassSwitchBtnVisible(int visibility);

    /**
     * Takes the same int main-button status as setMainBtnStyle; exitSelectPointMode below takes
     * none, and getSelectPointCenterCoordinate returns the chosen point as a GeoCoordinate.
     */
    void entrySelectPointMode(int mainBtnStatus);

    void exitSelectPointMode();

    void setFeedbackBtnEnable(boolean isEnable);

    void setMainBtnStyle(int mainBtnStatus);

    void setSpeakModeBtnVisible();

    GeoCoordinate getSelectPointCenterCoordinate();

    void setNaviContinueOrReturnCarPositionBtnVisibility(int visibility);

    void onCruiseUpdateView(boolean isLocFollowMode);

    /**
     * Has the same parameters, in the same order, as NaviSceneApi.resetEndPoint; via points travel
     * as an ArrayList of CommonPoiInfo.
     */
    void resetEndPoint(CommonPoiInfo destinationPoiInfo, ArrayList<CommonPoiInfo> viaPoints, boolean needCalculateRoute, CalculateRouteExtraBean extraBean);

    void autoCalculateRouteForLocation(LocationSharePoiInfo locationSharePoiInfo);

    /**
     * First of three calculateRoute overloads. This one takes a String page id, the next a
     * CalculateRouteExtraBean, and the third a single RouteCalculationParamEx. A call with a bare
     * null as the fourth argument matches both four-argument forms and does not compile without a
     * cast.
     */
    void calculateRoute(CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoints, String sourcePageId);

    void calculateRoute(CommonPoiInfo startPoiInfo, CommonPoiInfo endPoiInfo, ArrayList<CommonPoiInfo> viaPoints, CalculateRouteExtraBean extraBean);

    void calculateRoute(RouteCalculationParamEx calculationParam, CalculateRouteExtraBean extraBean);

    void showTrafficEventIcon();

    void exitNaviEnding();

    String getSearchDistrictName();

    int getTargetDistrictId();

    void onGlobalCalculateRouteBegin();

    boolean currentNaviIsOnLine();

    void onMapOverviewBtnClicked();

    /**
     * Looks up by tag like getFragmentByTag but returns BaseNavibizFragment rather than
     * BaseNewFragment.
     */
    BaseNavibizFragment getNavibizFragmentByTag(String tag);

    TwoButtonNoTitleDialog getExitNaviDialog();

    TwoButtonNoTitleDialog getContinueLastNaviDialog();

    void hideNoaWarnNoticeView();

    boolean isLocationViewVisible();

    void showCurrentSpeedView();

    void updateAllSpeedView();

    void refreshCurrentSpeed(OverSpeedInfo overSpeedInfo);

    void switchEnlargeMapAntialias(boolean enable);

    boolean isStrategyLocatorMode();

    void hideMiniAppGlobalShadow();

    void showNoaWarnNoticeView(String cities);

    void refreshCurrentSpeedVisibility();

    void showCurrentRoadNameView();

    void showMobileSyncNoticeView(GroupInfoBean groupInfo);

    void setReverseDirectionBtnVisibility(int visibility);

    /**
     * Registration is paired with unregisterOverlayClickListener, which takes an
     * OverlayClickListener of the same type.
     */
    void registerOverlayClickListener(OverlayClickListener clickListener);

    void setUploadParkInfoNoticeViewPosition(int translationX, int translationY);

    void showUploadParkInfoNoticeView(BelmeRixNoticeView.UploadParkInfoListener uploadParkInfoListener);

    void onDistrictClick(PoiInfo districtPoi, MainNaviViewApi.DistrictSelectListener districtSelectListener);

    /**
     * The tile detail comes back through the TileMarkerCallback, not a return value, so the result
     * may arrive after this call returns.
     */
    void getMapTileDetail(String id, TileMarkerCallback tileMarkerCallback);

    /**
     * Counterpart of addBelmeRixNoticeClickListener, declared further down with the same listener
     * type.
     */
    void removeBelmeRixNoticeClickListener(BelmeRixNoticeView.BelmeRixClickListener uploadParkInfoListener);

    void unregisterOverlayClickListener(OverlayClickListener overlayClickListener);

    void hideShowUserFeedbackAfterNaviTips();
    void tryShowUserFeedbackAfterNaviTips(Bundle extra);

    int getOverpassSwitchBtnVisibility();

    void hideBelmeRixNoticeView();
    /**
     * Portrait counterpart of setBelmeRixNoticeViewLandscapePosition, which takes a CardWidthType
     * and a Y translation instead of a single int.
     */
    void setBelmeRixNoticeViewPortraitPosition(int context);

    /**
     * The isCard flag corresponds to the isCard argument of showBelmeRixNoticeView.
     */
    void setBelmeRixNoticeVisibilityListener(BelmeRixNoticeView.VisibilityCallback belmeRixNoticeVisibilityListener, boolean isCard);

    void clearRecommendationParkInfo();

    void openPrepayFragment(ParkPrePayInfo parkPrePayInfo);

    /**
     * Paired with clearUserCenterDisplayMode on the next line.
     */
    void applyUserCenterDisplayMode();
    void clearUserCenterDisplayMode();

    FrameLayout getPipMapFullContainer();

    void onViewModeSwitchInCruise(int viewMode, boolean movement);

    void setZendaRaBtnVisibility(boolean isVisibility);

    void setRoadConditionViewVisibility(int visibility);

    void setADTrajectoryLocator();

    int getRouteSwitchBtnVisibility();

    void setLocationMode(int locationMode);

    void restoreHeadingModeInPoiDetail(float heading);

    void updateMapCenterViewPos(int dx, int dy);

    void setRouteSwitchBtnVisible(int visibility);

    void checkIsNeedQueryRangeOnMap();

    void resetCardSize(CardWidthType cardWidthType);

    void refreshCurrentRoadNameVisibility();

    /**
     * Landscape placement takes the card width type plus the current Y translation; the portrait
     * form above takes one int.
     */
    void setBelmeRixNoticeViewLandscapePosition(CardWidthType triWidth, int currentTranslationY);

    void updateMapZoomCenterViewPos(int screenMapWidth, int screenMapHeight);

    void setZendaRaShareBtnVisible(boolean visible, Bundle extra);

    void routeToUserCategoryInNavi(Bundle extra);

    void enterLaneNavi();

    void updateAdMapSwitchStatus(boolean isNaviScene, boolean isAdMapOpened);

    void updateVisibleMapRectMarkViewPos(int translationX, int translationY);

    void queryRangeOnMap();

    void showEtaAndGpsViewByMode(boolean isQuickSearchFragment, boolean isRouteSearchResultFragment);

    void showSearchBoxContainerInEntryFragment();

    void hideCurrentRoadNameView();

    /**
     * Getter and setter for operate mode; isCommuteOperate and setCommuteOperate below form a
     * second, separate pair.
     */
    boolean isOperateMode();

    void setIsOperateMode(boolean isOperate);

    boolean isFreeMode();

    /**
     * Three independent flags: return to the landing page, play the exit-navigation speech, and
     * whether the next route request is already under way.
     */
    void exitNaviMode(boolean backToLanding, boolean needPlayOutNaviTTS, boolean nextRouteRequesting);

    void tryShowUserFeedbackTips(Bundle extra);

    void setSwitchBtnPosition(int right, int bottom,  int animDuration);

    void hideLayerBtn();

    /**
     * The screenshot result is delivered through FeedbackTextListener rather than returned.
     */
    void takeScreenShotForUserFeedback(FeedbackTextListener feedbackTextListener);

    String getLastBackFragmentTag();

    boolean isVerticalScreen();

    void updateScreenDebugInfoVisibility(boolean visible);

    void setSatelliteMode(boolean enable, boolean isStartWithSwitch);

    void showDistrictVisibleMapRect(RectF districtBound, AnimationParam animationParam);

    void showMapOverViewBtn();

    boolean isCommuteOperate();

    void setCommuteOperate(boolean isCommuteOperate);

    /**
     * Combines a geographic center with screen-space center coordinates, a tilt ratio and an
     * overview flag, so the locator is placed from values the caller supplies.
     */
    void updateLocatorPosition(GeoCoordinate mapCenter, float screenCenterX, float screenCenterY, float tiltRatio, boolean isOverviewMode);

    void setMapStyleBtnVisible(int visibility);
    IndoorPanel getIndoorPanel();

    void onMapFrameConfigUpdate(MapPropertyConfigInfo config);

    PagAnimationController getScoutAnimationApi();

    void modifyAllSpeedViewStartMarginEnterCuries();

    void clearRangeOnMap();

    void closeRecommendationParkView();

    int getReverseDirectionBtnVisibility();

    boolean isShowSatellite();

    void pageBack();

    void showGeneralScaleLevelView();

    void showSettingBtn();

    void hideSettingBtn();

    void showFullScreenButton();

    boolean isInFirstPage();

    boolean isInFront();

    void setBigLocator();

    void setSmallLocator();

    DistrictInfo getSearchDistrict();

    /**
     * 记录目的地所在的行政区和多边形，用于显示行政区多边形
     */
    void saveSearchDistrictAndCoordinate(int districtId, DistrictInfo districtInfo, GeoCoordinate mapViewCenter, ArrayList<ArrayList<GeoCoordinate>> searchDistrictAreaPolygons);

    void setSearchDistrictAreaPolygonVisible(boolean visible);

    /**
     * Accepts the same list-of-rings shape that saveSearchDistrictAndCoordinate records: each
     * inner ArrayList is the coordinate ring of one polygon.
     */
    void showSearchDistrictAreaPolygon(ArrayList<ArrayList<GeoCoordinate>> districtAreaPolygonList);

    void showPermissionDeniedDialog(String title, String content);

    void hideSearchBoxContainerInEntryFragment();

    /**
     * Takes a boolean named visibility, while setGlobalCurrentTimeVisibility below takes an int
     * visibility; the two are separate entry points.
     */
    void setShouldShowGlobalCurrentTime(boolean visibility);

    void setShowDebugInfoOnMap(boolean visibility);

    void showLayerBtn();

    /**
     * 设置全局当前时间的显示visibility
     */
    void setGlobalCurrentTimeVisibility(int visibility);

    BaseNewFragment getCurrentFragment();

    BaseNavibizFragment getCurrentNavibizFragment();

    void showRecommendRouteMarkerInSmallMap(GeoCoordinate geoPoint);

    void updateRouteIdOverlaysInNaviSmallMapView(List<Integer> routeIdList);

    void initPipGpsTimeAndEtaView();

    boolean isShowingRangeOnMap();

    GeoCoordinate getSearchCenterCoordinateForSdk();

    void setSdkDirectNaviType(int type);

    void updateRealTimeAndLocationDebugInfo(String realTimeAndLocationDebugInfo);

    void enterCruiseMode();

    void setSwitchBtnContainerVisible(int visibility);

    /**
     * Returns BaseNewFragment; isFragmentAbove compares two such tags by stack position.
     */
    BaseNewFragment getFragmentByTag(String fragmentTag);

    void showViaPointLayerOnRoutePlan(boolean isCancelCardShow);

    void showNaviSmallMapView(boolean isGasSmallMap);

    void showPermissionTimelinessDialog(String message);

    void onSwitchNaviBtnClick();

    void showMiniAppNoticeView(MiniAppInfo currentMiniApp, String destination);

    void hideCityActivityLayer();

    void showMiniAppGlobalShadow();

    void showScaleLevelInListView();

    void setMainBtnPosition(int x, int y, int offset);

    /**
     * Stations arrive twice, as a map from String keys to PoiDynamic and as a list of Station.
     */
    void showChargingStationInDrivingMarkers(Map<String, PoiDynamic> positionToStation, ArrayList<Station> stationList);

    void startOfflineMapUpdateChecker();

    void clearMarkerAvoidUiAreas();

    /**
     * The given rectangles stay in effect until replaced by another call or removed by
     * clearMarkerAvoidUiAreas.
     */
    void setMarkerAvoidUiAreas(List<Rect> rectArrayList);

    void tryShowOfflineMapUpdateTips(String target);

    void hideMiniAppNoticeView();

    /**
     * 展示微信解绑卡片
     */
    void showWechatUnbindTips();

    /**
     * 隐藏微信解绑卡片
     */
    void hideWechatUnbindNoticeView();

    boolean isAlreadyInFeedbackProcess(boolean checkParking);

    void addBelmeRixNoticeClickListener(BelmeRixNoticeView.BelmeRixClickListener clickListener);

    boolean checkToShowGpsOffDialog();

    void clearAllDebugNerdInfoMarker();

    /**
     * Both buttons get their own CommonConfirmMsgDialog.OnDialogClickListener; either may be a
     * different object.
     */
    void createExitNaviTipsDialog(CommonConfirmMsgDialog.OnDialogClickListener confirmListener,
            CommonConfirmMsgDialog.OnDialogClickListener cancelListener);

    void dismissAllDialog();

    void dismissLastNaviDialog();

    void enableCityLane(boolean enable);

    void enableLaneGradual(boolean enable);

    void enterAdLaneNavi();

    void enterCommuteMode(String mode);

    void enterLaneCruise();

    /**
     * Unlike NaviSceneApi.enterNaviMode, which takes no arguments, this form takes a
     * ResourceVisitor and a Runnable for the exit path.
     */
    void enterNaviMode(ResourceVisitor resourceVisitor, Runnable exitNaviRunnable);

    void enterUserCenter(boolean fromNavi);

    void enterUserLoginStrongFragment();

    void exitAdLaneNavi();

    void exitLaneCruise();

    void exitLaneNavi();

    MatchLocation getCurMatchLocation();

    int getHeadingMode();

    MapController getIMapView();

    boolean getLastOnNoaModeChangedIsActive();

    MainBtnViewApi getMainBtnViewApi();

    int getNaviHeadingMode();

    PanguSDKManager getPanguSDKManager();

    GeoCoordinate getSearchDistrictCenterCoordinate();

    SwitchNaviBtnManager getSwitchNaviBtnManager();

    void hideCruiseTTSButton();

    void hideCurrentSpeedView();

    void hideDebugNerdInfoMarkerLayer();

    void hideMapOverviewBtn();

    void hideRoutesInNaviSmallMapView(ArrayList<String> invisibleRouteIdList);

    void hideSmallMapView();

    void hideTrafficEventIcon();

    void hideUploadParkInfoNoticeView();

    /**
     * Checks the given permission names together and returns one boolean for the whole array.
     */
    boolean isAllPermissionGranted(String[] permissions);

    boolean isClearNaviHistoryDialogShowing();

    boolean isContinueNaviDialogShowing();

    boolean isFragmentAbove(String upperTag, String lowerTag);

    boolean isReturnFromSettings();

    boolean isShouldShowRequestPermissionRationale(String[] permissions);

    boolean isShowNoaWarnNoticeView();

    boolean isStepTaskFinished();

    void notifyHasShowedContinueLastNaviDialog(boolean hasShowed);

    void onNaviContinueClick();

    void onNoaModeChanged(int noaMode);

    void onSecondRequestHadRouteBtnClicked();

    /**
     * The delay is in milliseconds, as the parameter name delayMillis and the long type indicate;
     * postToUI is the form with no delay.
     */
    void postDelayedToUI(Runnable runnable, long delayMillis);

    void postToUI(Runnable runnable);

    @Override
    void refreshCardHeightWidth();

    void refreshCurrentRoadName(String roadName);

    void refreshCurrentRoadSpeedLimit(int speedLimit);

    void refreshRangeCircleMapRect();

    void refreshRoute(AiRouterRequest request);

    void refreshScaleLevelPositionInCruise();

    void removeNaviSunRiseChangeListener();

    /**
     * Requests several permissions at once; the outcome is reported to the
     * PermissionHelper.PermissionCallback.
     */
    void requestPermission(PermissionRequest[] requests, PermissionHelper.PermissionCallback callback);

    void resetMapOverviewStatus();

    void resetReturnFromSettings();

    void restoreFollowMode();

    void setCommuteTTsMode(boolean isCommuteTts);

    void setFreeFollowMode();

    void setGroupBtnVisibleInNaviScene();

    void setHDLocatorCompassForceInvisible(boolean forceInvisible, boolean refresh);

    void setHintBtnGone();

    void setIsInZendaRa(boolean isInZendaRa);

    void setMainUILifecycleListener(MainUILifecycleListener listener);

    void setMapOverviewBtnStatus(boolean isOverview);

    void setNonAutoRestoreFollowModeInNaviScene();

    void setRealTimeTraffic(boolean enable);

    void setSelectedRouteId(String routeId);

    void setSpeedLocator(OverSpeedInfo overSpeedInfo);

    void setTimeAndLocationConstraintSet(int width, int marginTop);

    /**
     * General form; setUserHeadingModeInCruise and setUserHeadingModeInNavi take the same int for
     * their own modes.
     */
    void setUserHeadingMode(int headingMode);

    void setUserHeadingModeInCruise(int headingMode);

    void setUserHeadingModeInNavi(int headingMode);

    void setZoomMapBtnEnable(boolean enable);

    boolean shouldHideSpeakModeBtn();

    void showAllDebugNerdInfoMarker(List<PoiInfo> poiInfoList);

    void showCityActivityLayer();

    void showCruiseTTSButton();

    void showDebugNerdInfoMarkerLayer();

    void showExitAppDialog();

    void showBelmeRixNoticeView(RouteExplainTips routeExplainTips, boolean isCard);

    void showLoadingWithLock(String message);

    void showLocationSharePoiTips(LocationSharePoiInfo locationSharePoiInfo);

    void showParkEntrySelectionView(boolean show);

    @Override
    void showQRCodePage(boolean show);

    void showRecommendParkOrSubLayer(boolean show);

    void showRouteUpdateErrorTips(ReturnMessage msg, boolean calledFromSdk);

    void showUserFeedbackNoticeView(FeedBackInfo feedBackInfo);

    void startNaviSunRiseChangeListener();

    void stopCruise();

    void stopRouteCalculate();

    void stopTtsPlay();

    void switchCruiseTTSBtnStatus(boolean isOn);

    void switchSkyShadow(boolean enable);

    void switchToElevator();

    /**
     * One of four road-switch commands: main road, second road, elevator and under elevator.
     */
    void switchToMainRoad();

    void switchToSecondRoad();

    void switchToUnderElevator();

    void switchUserFeedbackFloatView(boolean show);

    void toggleGreenWaveDebugView();

    void toggleHDNaviDebugView();

    /**
     * Returns a boolean rather than void, so callers can tell whether the action happened;
     * tryManualEnterCruiseMode follows the same pattern.
     */
    boolean tryClickNaviContinueBtn();

    boolean tryManualEnterCruiseMode();

    void unlockAndHideLoading();

    void updateActiveTime();

    void updateGreenWaveDebugInfo(String debugInfo);

    void updateHDDebugView(String debugInfo);

    /**
     * The only lane method that returns a value; the boolean is the implementation's report on the
     * given LaneInfo.
     */
    boolean updateLaneLineInfo(LaneInfo laneInfo);

    void updateRoadNameByGreenWave(boolean hasGreenWave);

    void updateRoadNamePos(boolean isLandscape);

}
