/*
 * Callback interface for navigation events. It covers guidance, route and road data, lanes,
 * highway exits, speed limits, matched location, route events, via-point ETA, auto status,
 * district and route info, and broadcast mode. It also reports favorite POI changes, POI
 * navigation milestones and the end of navigation. Implementers must provide every method, since
 * none has a default body.
 */
package com.tencent.wecarnavi.sdk.listener;

import androidx.annotation.Nullable;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.wecarnavi.sdk.bean.guide.EntranceAndExitModel;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.HighwayExitInfoModel;
import com.tencent.wecarnavi.sdk.bean.guide.ViaListEtaInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RoadNameModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteAdasInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteInfoModel;
import com.tencent.wecarnavi.sdk.bean.route.RouteLinkInfoModel;
import com.tencent.wecarnavi.sdk.bean.search.DistrictInfoModel;
import com.tencent.wecarnavi.sdk.bean.setting.BroadcastModeModel;

import java.util.ArrayList;

public interface NaviEventListener2 {

    void onGuideInfo(@Nullable GuideInfoModel info);
    void onRouteLinkInfo(RouteLinkInfoModel info);
    void onRoadName(RoadNameModel info);
    /**
     * The only method taking raw strings: a category id and its content, with no model type.
     */
    void updateNaviInfo(String catID, String content);
    void onRouteAdasInfo(RouteAdasInfoModel info);
    void onLaneInfo(@Nullable LaneInfo info);
    void onHighwayExitInfo(@Nullable HighwayExitInfoModel info);
    void onEntranceAndExitInfo(EntranceAndExitModel info);
    void onOverSpeed(OverSpeedInfo info);
    void onSpeedLimitZoneUpdate(SpeedLimitZoneUpdateInfo info);
    void onMatchLocation(MatchLocation location);
    void onHighwayInstructions(ArrayList<HighwayInstructionInfo> info);
    /**
     * Takes two integer ids alongside the list of route events.
     */
    void onRouteEvents(int viaListId, int viaId, ArrayList<RouteEvent> events);
    void onShowContinueLastNaviDialog();
    void onViaListEtaInfo(ViaListEtaInfoModel info);
    void onAutoStatusChanged(SdkAutoStatus status);
    void onDistrictInfo(DistrictInfoModel info);
    void onRouteInfo(@Nullable RouteInfoModel info);
    void onBroadcastModeChanged(BroadcastModeModel info);
    void onNoaBtnClick();
    /**
     * The six favorite POI callbacks each take a single FavoritePoi.
     */
    void onFavoritePoiDeleted(FavoritePoi info);
    void onFavoritePoiUpdated(FavoritePoi info);
    void onFavoritePoiChecked(FavoritePoi info);
    void onFavoritePoiSelected(FavoritePoi info);
    void onFavoritePoiAdded(FavoritePoi info);
    void onFavoritePoiRemoved(FavoritePoi info);
    /**
     * These five POI callbacks take a ProtocolPoi rather than a FavoritePoi.
     */
    void onDestinationSelected(ProtocolPoi info);
    void onPoiNavigationStart(ProtocolPoi info);
    void onPoiArrival(ProtocolPoi info);
    void onPoiDestination(ProtocolPoi info);
    void onPoiWaypoint(ProtocolPoi info);
    /**
     * This method, onNoaBtnClick and onShowContinueLastNaviDialog take no arguments.
     */
    void onNaviFinished();
}
