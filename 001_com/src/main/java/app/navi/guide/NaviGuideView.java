/*
 * Contract between guidance logic and the screen that shows it: an implementer receives guidance
 * data (lanes, speed, tolls, enlarged maps, via points, routes, driving-assistance state) through
 * show, update and set methods and reports its own state through boolean and int getters, on top
 * of TtsCapableView. Every method is abstract, the interface fixes no call order or thread, and no
 * show method is checked against its matching hide.
 */
package app.navi.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;

import app.host.TtsCapableView;

import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.pangu.mapbase.common.guidance.GuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.RecommendRouteInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteCameraInRange;
import com.tencent.map.navigation.guidance.data.SpEnhanceInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.map.navigation.guidance.data.IxviDexInfo;
import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.pangu.mapbase.RouteExplainArea;
import com.tencent.pangu.mapbase.RouteExplainTips;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.RoundaboutExit;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteNode;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.mapbase.common.guidance.GreenWaveSegInfo;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.data.EnlargeMapContent;
import com.tencent.pangu.scene.data.TollFeeInfo;
import com.tencent.pangu.scene.data.UpdateCommonEnlargedMapInfo;
import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 导航引导页面接口
 */
public interface NaviGuideView extends TtsCapableView {

    void showTollFee(TollFeeInfo tollFeeInfo);

    void showRerouteHint();

    void showDestinationPoi(CommonPoiInfo destPoi);

    void hideDestinationPoi();

    void showGuideInfo();

    void setRouteVisible(boolean visible);

    void hideGuideInfo();

    void showRouteExplain();

    /**
     * The driving-assistance callbacks (onAdStateChanged, onAdModeChanged, onAdLevelChanged,
     * onAdIndicatorChanged, onAdTakeoverChanged, onAdTipChanged) take raw ints, and the interface
     * places no range on any of them.
     */
    void onAdStateChanged(int state, int subState);

    void showOverSpeed(OverSpeedInfo overSpeedInfo);

    void onAdModeChanged(int mode);

    void showHighwayInfo(ArrayList<HighwayInstructionInfo> highwayInfo);

    /**
     * The isReverse flag is what separates this from showResourceView, which takes the
     * ResourceVisitor alone.
     */
    void showResourceInfo(ResourceVisitor resourceInfo, boolean isReverse);

    /**
     * The interface does not state whether the returned text may be null.
     */
    String getCurrentSpeedText();

    void hideRouteExplain();

    void showResourceView(ResourceVisitor resourceInfo);

    void showMapOverview();

    void onAdLevelChanged(int level);

    void hideMapOverview();

    void showRecommendRoute(RecommendRouteInfo recommendRouteInfo, ArrayList<String> splitRoad);

    void showAdText(String text);

    void showEagleEye();

    void showCameraWarning();

    void hideCameraWarning();

    /**
     * Takes a CopyOnWriteArrayList, while updateViaRemain takes an ArrayList of the same element
     * type, so one list cannot be handed to both without a copy.
     */
    void showViaRemain(CopyOnWriteArrayList<ViaRemainInfo> viaRemains);

    String getCurrentRoadNameText();

    void setHintVisible(boolean visible);

    /**
     * isSpeedVisible and setSpeedVisible pair by name only; the interface does not link them.
     */
    boolean isSpeedVisible();

    void showSpeedWarning();

    void hideSpeedWarning();

    void showGreenWave();

    /**
     * Five ints then a boolean, all positional, so swapping two int arguments still compiles.
     */
    void updateRemainInfo(int currentRoadCode, int remainTimeCode, int totalDistanceCode, int remainDistanceCode, int arrivalTimeCode, boolean isViaOnlyRemain);

    boolean isRecommendShown();

    void showLaneHint();

    void hideLaneHint();

    void showIxviDex(IxviDexInfo arrivedViaInfo);

    void setTrafficLightState(int state);

    void showViaPoints(List<ViaCommonPoi> viaPoints);

    void showHint();

    /**
     * Nothing here fixes the array's length, including zero.
     */
    void showLaneArrows(int[] lanes);

    void showHighwayExit(HighwayInstructionInfo highwayInfo);

    void hideHighwayExit();

    void showParallelRoad();

    void hideAdResource(ResourceVisitor resourceInfo);

    void showTips(String desc);

    void updateEnlargedMap(UpdateCommonEnlargedMapInfo info);

    void showWarningList(ArrayList<String> warnings);

    void showDirection();

    /**
     * exitCount and currentIndex are passed beside the exits list, so nothing here ties them to
     * exits.size().
     */
    void showRoundabout(ArrayList<RoundaboutExit> exits, int currentIndex, int exitCount);

    /**
     * updateGuidance and updateGuidanceNode both take a GuidanceUpdateInfo; the second takes a
     * RouteNode where this one takes the road width int.
     */
    void updateGuidance(GuidanceUpdateInfo info, int currentRoadWidth);

    void updateSpeedLimitZone(SpeedLimitZoneUpdateInfo info);

    void showMiniApp(MiniAppInfo miniAppInfo);

    void showSpEnhance(SpEnhanceInfo info);

    void setSpeedVisible(boolean visible);

    void hideDirection();

    void showExitInfo();

    void hideExitInfo();

    void hideSpEnhance(SpEnhanceInfo info);

    void showPoiList(List<PoiInfo> data);

    void showCruiseView();

    void updateResource(ResourceVisitor resourceInfo);

    void showParkInfo(PoiParkInfo parkInfo);

    /**
     * showParkPrePay and showPrePayCard both take a ParkPrePayInfo; only the card has a hide
     * counterpart.
     */
    void showParkPrePay(ParkPrePayInfo info);

    /**
     * Takes a Bitmap along with the content, while showEnlargedContent takes the EnlargeMapContent
     * alone.
     */
    void showEnlargedMap(Bitmap map, EnlargeMapContent enlargedMapContent);

    void hideResourceView();

    void setLaneCount(int laneCount);

    void showBottomBar();

    void setCameraType(int cameraType);

    void enterAdLaneNavi();

    void hideBottomBar();

    void updateGuidanceNode(GuidanceUpdateInfo info, RouteNode node);

    Context getContext();

    /**
     * Returns an integer Rect, while getOverviewScreenRect returns a float RectF.
     */
    Rect getJunctionMapRect();

    /**
     * 获取高架切换按钮的可见性
     *
     * @return 可见性
     */
    int getOverpassSwitchBtnVisibility();

    RectF getOverviewScreenRect();

    /**
     * 获取逆向行驶按钮的可见性
     *
     * @return 可见性
     */
    int getReverseDirectionBtnVisibility();

    /**
     * 获取路线切换按钮的可见性
     *
     * @return 可见性
     */
    int getRouteSwitchBtnVisibility();

    SceneMap getSceneMap();

    void showRouteList();

    void hideLaneLineInfoView();

    void hideRecommendationParkView();

    void onAdIndicatorChanged(int first, int second, int third);

    void updateViaRemain(ArrayList<ViaRemainInfo> viaRemains);

    void setLoadingVisible(boolean visible);

    void showGreenWaveSeg(GreenWaveSegInfo segInfo);

    /**
     * markerIndex holds boxed Integer values, which can be null, unlike the int array of
     * showLaneArrows.
     */
    void showRecommendMarkers(List<Integer> markerIndex, RecommendRouteInfo recommendRouteInfo);

    boolean isNaviActive();

    /**
     * Receives an ExitInfo, whereas showExitInfo and setExitInfoVisible carry no exit data.
     */
    void showExit(ExitInfo exitInfo);

    void onMarkerClicked(Marker marker);

    void onAdTakeoverChanged(int state);

    void hideRouteList();

    void showRouteLoading();

    void showPoi(PoiInfo poiInfo);

    /**
     * Returns an ArrayList, the same type showExplainTips receives for its areas.
     */
    ArrayList<RouteExplainArea> getExplainAreas();

    void handleBundle(Bundle bundle);

    void hideRouteLoading();

    void showPoiMarkers(List<PoiInfo> data);

    void setTollState(int tollState, boolean isMustPass);

    void hideTips();

    void showCameraRange(ArrayList<RouteCameraInRange> cameraInfo);

    void showRouteEvents(int position, int eventId, ArrayList<RouteEvent> events);

    void showNextTurn(int turnIcon, int dist);

    void setMapScale(int mapScale);

    void setToolBtnStatus(boolean checked);

    /**
     * 刷新当前道路名称
     *
     * @param roadName 当前道路名称
     */
    void refreshCurrentRoadName(String roadName);

    void refreshCurrentSpeed(OverSpeedInfo overSpeedInfo);

    void setExitInfoVisible(boolean visible);

    void showLaneLineInfoView();

    void showToast(String text);

    /**
     * boundaries is a list of coordinate lists, so one call can carry several separate coordinate
     * sequences.
     */
    void saveSearchDistrictAndCoordinate(int type, DistrictInfo districtInfo, GeoCoordinate coordinate,
            ArrayList<ArrayList<GeoCoordinate>> boundaries);

    /**
     * Takes a boolean, while the button visibility setters below take an int.
     */
    void setEagleEyeVisibility(boolean visibility);

    void setHintBtnGone();

    void setMapOverviewBtnStatus(boolean status);

    /**
     * 设置高架切换按钮的可见性
     *
     * @param visibility 可见性
     */
    void setOverpassSwitchBtnVisible(int visibility);

    /**
     * 设置逆向行驶按钮的可见性
     *
     * @param visibility 可见性
     */
    void setReverseDirectionBtnVisibility(int visibility);

    /**
     * 设置路线切换按钮的可见性
     *
     * @param visibility 可见性
     */
    void setRouteSwitchBtnVisible(int visibility);

    void showDestinationMarker();

    void showRecommendRouteMarkerInSmallMap(GeoCoordinate point);

    void showSmallLocator();

    void showSwitchToOnlineNavi();

    void stopNavi(boolean autostop);

    void switchToElevator();

    void switchToMainRoad();

    void switchToSecondRoad();

    void switchToUnderElevator();

    void onAdTipChanged(int tip);

    void updateHighwayExit(HighwayInstructionInfo highwayInfo);

    void showLoadingView();

    void showRoadNameText(String text);

    void showEnlargedContent(EnlargeMapContent content);

    void showExplainTips(RouteExplainTips explainTips, ArrayList<RouteExplainArea> explainAreas);

    void updateGreenWaveDebugInfo(String debugInfo);

    /**
     * Unlike the other update methods this one returns a boolean, whose meaning the implementer
     * defines.
     */
    boolean updateLaneLineInfo(LaneInfo laneInfo);

    void showNextActionInfo();

    void showAdResource(ResourceVisitor resourceInfo);

    void showArriveCountDown();

    void hideRoadNameText();

    void hideNavView();

    void showSmallMap();

    /**
     * hideSmallMap returns a boolean while showSmallMap returns nothing, so only the hide side
     * reports back.
     */
    boolean hideSmallMap();

    void addMarker(Marker marker);

    void clearRouteOverlays();

    void enterIndoorMode();

    void exitIndoorMode();

    void refreshIndoorFloorView();

    void hideCommutePanel();

    void hideEnlargedMap();

    /**
     * These four boolean queries expose view state to callers, and the contract ties none of them
     * to a matching setter.
     */
    boolean isEnlargeMapShowing();

    boolean isJunctionMapEnabled();

    boolean isRoadSearchShowing();

    boolean isSubPageShowing();

    void showPrePayCard(ParkPrePayInfo prePayInfo);

    void hidePrePayCard();

    void showRecommendPark(SpEnhanceInfo spEnhanceInfo);

    void hideRecommendationPanel();

    void hideRouteUpdateTips();

    void showSpecialEnhanceTip();

    void hideSpecialEnhanceTip();

    void showSwitchAutoCard();

    void hideSwitchAutoCard();

    /**
     * showNaviRoute and showCommuteRoute pair with onNaviStopped and onCommuteStopped, all four
     * taking a ResourceVisitor.
     */
    void showNaviRoute(ResourceVisitor resourceVisitor);

    void showCommuteRoute(ResourceVisitor resourceVisitor);

    void onNaviStopped(ResourceVisitor resourceVisitor);

    void onCommuteStopped(ResourceVisitor resourceVisitor);

    void onGuidanceActionMsg(String msg);

    void onRouteUpdateSuccess();

    void openFragment(String tag, Bundle bundle);

    void refreshAfterReplan();

    void refreshNaviPanel();

    void refreshParkView();

    void refreshRouteInfo();

    void refreshRouteInfoPanel();

    void refreshRouteLines();

    void removeViaPoint(String poiId);

    void resetGuideState();

    void resetMainView();

    void resetMarkers();

    void resetTrafficView();

    void setBottomBarVisible(boolean visible);

    void setLaneInfoVisible(boolean visible);

    void setMainRoute(String routeId);

    void setRoutePlanning(boolean planning);

    /**
     * totalDistance comes before passedDistance; both are ints, so reversed arguments still
     * compile.
     */
    void setRouteProgress(int totalDistance, int passedDistance);

    void setViewMode(int yawStatus);

    void showRoadName();

    void updateMessagePanel();
}
