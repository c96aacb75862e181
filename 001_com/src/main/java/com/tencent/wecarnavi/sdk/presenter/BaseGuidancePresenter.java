/*
 * Implements every callback of the navigation event listener with an empty body, so a subclass
 * overrides only the events it cares about. Nothing here stores state or forwards calls. Events a
 * subclass does not override are therefore dropped silently, and an override has no need to call
 * super. Several parameters are marked Nullable, which overrides must respect.
 */
package com.tencent.wecarnavi.sdk.presenter;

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
import com.tencent.wecarnavi.sdk.listener.NaviEventListener2;

/**
 * 导航事件监听的空实现，子类只需覆写关心的事件.
 */
public class BaseGuidancePresenter implements NaviEventListener2 {
    @Override
    public void onGuideInfo(@Nullable GuideInfoModel info) {
    }

    @Override
    public void onRouteLinkInfo(RouteLinkInfoModel info) {
    }

    @Override
    public void onRoadName(RoadNameModel info) {
    }

    @Override
    public void updateNaviInfo(String catID, String content) {
    }

    @Override
    public void onRouteAdasInfo(RouteAdasInfoModel info) {
    }

    @Override
    public void onLaneInfo(@Nullable LaneInfo info) {
    }

    @Override
    public void onHighwayExitInfo(@Nullable HighwayExitInfoModel info) {
    }

    @Override
    public void onEntranceAndExitInfo(EntranceAndExitModel info) {
    }

    @Override
    public void onOverSpeed(OverSpeedInfo info) {
    }

    @Override
    public void onSpeedLimitZoneUpdate(SpeedLimitZoneUpdateInfo info) {
    }

    @Override
    public void onMatchLocation(MatchLocation location) {
    }

    @Override
    public void onHighwayInstructions(ArrayList<HighwayInstructionInfo> info) {
    }

    @Override
    public void onRouteEvents(int viaListId, int viaId, ArrayList<RouteEvent> events) {
    }

    @Override
    public void onShowContinueLastNaviDialog() {
    }

    @Override
    public void onViaListEtaInfo(ViaListEtaInfoModel info) {
    }

    @Override
    public void onAutoStatusChanged(SdkAutoStatus status) {
    }

    @Override
    public void onDistrictInfo(DistrictInfoModel info) {
    }

    @Override
    public void onRouteInfo(@Nullable RouteInfoModel info) {
    }

    @Override
    public void onBroadcastModeChanged(BroadcastModeModel info) {
    }

    @Override
    public void onNoaBtnClick() {
    }

    @Override
    public void onFavoritePoiDeleted(FavoritePoi info) {
    }

    @Override
    public void onFavoritePoiUpdated(FavoritePoi info) {
    }

    @Override
    public void onFavoritePoiChecked(FavoritePoi info) {
    }

    @Override
    public void onFavoritePoiSelected(FavoritePoi info) {
    }

    @Override
    public void onFavoritePoiAdded(FavoritePoi info) {
    }

    @Override
    public void onFavoritePoiRemoved(FavoritePoi info) {
    }

    @Override
    public void onDestinationSelected(ProtocolPoi info) {
    }

    @Override
    public void onPoiNavigationStart(ProtocolPoi info) {
    }

    @Override
    public void onPoiArrival(ProtocolPoi info) {
    }

    @Override
    public void onPoiDestination(ProtocolPoi info) {
    }

    @Override
    public void onPoiWaypoint(ProtocolPoi info) {
    }

    @Override
    public void onNaviFinished() {
    }
}
