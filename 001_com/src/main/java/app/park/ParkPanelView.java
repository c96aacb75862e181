/*
 * Contract for the parking panel that presents destination parking. It covers the loading state,
 * the title and destination name, and recommended park lists with remaining-lot and wait types. It
 * also handles park markers and scores, walking route polylines, floor lists, the navigation
 * summary figures and park detail cards. Callers push data in through the setters and update
 * methods. They read back the context, main view, user heading mode, current elevator park info,
 * recommendation type and whether the panel is showing.
 */
package app.park;

import android.content.Context;
import android.graphics.RectF;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navibiz.bean.ElevatorPoiInfo;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.FloorInfo;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface ParkPanelView {

    Context getContext();

    /**
     * The rpId and the close callback are handed to the loading display together; hideLoading ends
     * it.
     */
    void showLoading(String rpId, IDialogCloseCallback callback);

    void hideLoading();

    void setTitleText(String titleText);

    MainNaviViewApi getMainView();

    void setEndPoiName(String name);

    void setDestinationParkInfo(PoiParkInfo poiParkInfo);

    void onPoiClick(PoiInfo poiInfo);

    void openMiniApp(MiniAppInfo miniAppInfo);

    /**
     * parkWaitType is annotated NonNull, so callers must always pass a wait type; none of the
     * other arguments carries that annotation.
     */
    void updateRecParkLists(List<PoiParkInfo> parkInfoList, PoiParkInfo masterPoiParkInfo, CommonConstans.RecommendParkListType reason, String title, ParkUtils.RecommendParkRemainLotType recommendParkRemainLotType, Map<String, PoiDynamic> parkDynamicMap, @NonNull ParkUtils.ParkWaitType parkWaitType);

    void setRecommendParkSubPoiParkInfo(List<PoiParkInfo> parkList);

    void setMasterPoiParkInfo(PoiParkInfo masterPoiParkInfo);

    /**
     * Scores arrive as a HashMap from String keys to Float values.
     */
    void updateParkScores(HashMap<String, Float> parkOnlineScore);

    void showParkMarker(Marker marker);

    void clearDestinationMarker();

    void clearParkMarkers();

    ElevatorPoiInfo getCurrentElevatorParkInfo();

    void refreshRecommendParkLayers();

    void clearWalkRoute();

    /**
     * The polyline is given as an ordered list of GeoCoordinate points; clearWalkRoute removes a
     * drawn walk route.
     */
    void drawRoutePolyline(List<GeoCoordinate> geoCoordinateList);

    void setFreeFollowMode();

    /**
     * All four values are ints, so callers round the distance, time and speed before passing them.
     */
    void updateNaviSummary(int distanceKm, int hour, int minute, int speedKm);

    /**
     * Each floor list is given together with a single building id.
     */
    void setFloorList(String buildingId, ArrayList<FloorInfo> floorInfoList);

    int getUserHeadingMode();

    void selectPark(PoiParkInfo currentPark);

    void showPoiDetail(Bundle savedInstanceState);

    void clearRecommendParkResult();

    void updateParkDynamic(Map<String, PoiDynamic> parkDynamicMap);

    void onIndoorGuideEnd();

    boolean isParkPanelShowing();

    /**
     * The recommended parks and their sub-POIs arrive as separate lists, along with the list type
     * and the master park.
     */
    void showRecommendParks(ArrayList<PoiParkInfo> recommendParks, List<PoiInfo> recommendParksSubPoi, CommonConstans.RecommendParkListType recommendParkListType, PoiParkInfo masterPoiParkInfo);

    CommonConstans.RecommendParkListType getRecommendParkListType();

    void focusPark(PoiParkInfo parkInfo);

    void refreshParkInfo(PoiParkInfo parkInfo);

    void hideDetailCard();

    void showParkNameAndAddress(String detailAddress, String districtAndName);

    void markParkSelected(PoiParkInfo currentPark);

    void reportError(UserReportErrEnum reportError);

    void zoomToRect(RectF ecoParkingLeftRect, float v, float v1, boolean b);

    void resetRouteView();

    void onPanelHidden();
}
