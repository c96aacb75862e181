package navi.biz;

import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.pangu.mapbase.common.guidance.ExitInfo;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.pangu.mapbase.common.guidance.RouteGuidanceUpdateInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navibiz.sdk.bean.ProtocolPoi;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.mapbase.common.GuidanceSegment;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.RouteLinkInfo;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;
import com.tencent.pangu.routebiz.RouteCalculationParam;
import com.tencent.pangu.searchbiz.DistrictInfo;
import com.tencent.wecarnavi.business.PanguSDKManager;

import java.util.ArrayList;

/**
 * 地图路线事件、导航事件通知类
 */
public interface NaviEventListener2 {
    /**
     * 地图sdk已创建后
     */
    void onApplicationCreate(PanguSDKManager panguSdkManager);

    /**
     * 绑定了MainNaviView
     *
     * @param mainNaviView
     */
    void onNaviMainBind(MainNaviViewApi mainNaviView);

    /**
     * MainNaviView已解绑
     */
    void onNaviReset();

    /**
     * 开始巡航
     */
    void onCruiseStart();

    /**
     * 结束巡航
     */
    void onCruiseStop();

    /**
     * 开始导航
     */
    void onNaviStart();

    /**
     * 结束导航
     */
    void onNaviStop();

    /**
     * 自动状态改变
     *
     * @param status
     */
    void onAutoStatusChanged(SdkAutoStatus status);

    /**
     * 到达目的地
     *
     * @param protocolPoi
     */
    void onArrivalDestination(ProtocolPoi protocolPoi);

    /**
     * 到达经停点
     */
    void onViaPointArrival(ProtocolPoi protocolPoi);

    /**
     * 添加途经点
     *
     * @param protocolPoi
     */
    void onViaPointAdd(ProtocolPoi protocolPoi);

    /**
     * 删除途经点
     */
    void onViaPointDelete(ProtocolPoi protocolPoi);

    /**
     * 方向引导
     *
     * @param guidanceInfo
     * @param currentGuidanceSegment
     * @param nextGuidanceSegment
     */
    void onGuidanceUpdate(RouteGuidanceUpdateInfo guidanceInfo, GuidanceSegment currentGuidanceSegment,
                          GuidanceSegment nextGuidanceSegment);

    /**
     * 车道线信息更新
     *
     * @param laneInfo
     */
    void onLaneLineInfoChanged(LaneInfo laneInfo);

    /**
     * 清除车道线信息
     */
    void onLaneLineInfoClear();

    /**
     * 导航引导信息隐藏
     */
    void onGuideInfoHide();

    /**
     * 匹配定位更新
     *
     * @param locationInfo
     */
    void onMatchLocation(MatchLocation locationInfo);

    /**
     * 更新家
     *
     * @param favoritePoi
     */
    void onHomeUpdate(FavoritePoi favoritePoi);

    /**
     * 删除家
     *
     * @param favoritePoi
     */
    void onHomeDelete(FavoritePoi favoritePoi);

    /**
     * 更新公司
     *
     * @param favoritePoi
     */
    void onCompanyUpdate(FavoritePoi favoritePoi);

    /**
     * 删除公司
     *
     * @param favoritePoi
     */
    void onCompanyDelete(FavoritePoi favoritePoi);

    /**
     * 添加收藏点
     *
     * @param favoritePoi
     */
    void onFavoriteAdd(FavoritePoi favoritePoi);

    /**
     * 删除收藏点
     *
     * @param favoritePoi
     */
    void onFavoriteRemove(FavoritePoi favoritePoi);

    /**
     * 速度触发情况，进出区域
     */
    void onZalnoZaUpdate2(SpeedLimitZoneUpdateInfo movingSpeedTriggerEvent2);

    /**
     * 移出了某个速度触发区域
     */
    void onLeaveZalnoZa2();

    /**
     * 选中某条路线
     *
     * @param routeId
     */
    void onRouteSelected(String routeId);

    /**
     * 速度超速情况
     *
     * @param overSpeedInfo
     */
    void onSpeedInfo(OverSpeedInfo overSpeedInfo);

    /**
     * 所在行政区变化
     *
     * @param districtInfo
     * @param lastLocation
     */
    void onDistrictChanged(DistrictInfo districtInfo, GeoCoordinate lastLocation);

    /**
     * 当前道路名称更新
     *
     * @param currentRoadName
     */
    void onCurrentRoadNameUpdate(String currentRoadName);

    /**
     * 展示继续导航对话框时触发
     */
    void onShowContinueLastNaviDialog();

    /**
     * 预选选中目的地停车场
     *
     * @param protocolPoi
     */
    void onDestinationParked(ProtocolPoi protocolPoi);

    /**
     * 点击了NOA的按钮
     */
    void onNoaBtnClick();

    /**
     * 道路名称更新
     *
     * @param roadName
     */
    void onRoadNameUpdate(String roadName);

    /**
     * 路线经过信息回调
     *
     * @param routeLinkInfo
     */
    void onRouteLinkInfo(RouteLinkInfo routeLinkInfo);

    /**
     * 路书事件回调
     *
     * @param remainDistance
     * @param remainTime
     * @param routeEventsWithRemainInfoList
     */
    void onRouteEvents(int remainDistance, int remainTime, ArrayList<RouteEvent>
            routeEventsWithRemainInfoList);

    /**
     * 经停点的剩余信息
     *
     * @param viaRemainInfoList
     */
    void onViaRemainUpdate(ArrayList<ViaRemainInfo> viaRemainInfoList);

    /**
     * 高速剩余距离
     *
     * @param highwayList
     */
    void onHighwayRemain(ArrayList<HighwayInstructionInfo> highwayList);

    /**
     * 高速出口信息
     *
     * @param exitInfo
     * @param location
     */
    void onHighwayExit(ExitInfo exitInfo, GeoCoordinate location);

    /**
     * 当前正在导航中的路线切换
     *
     * @param currentIndex
     */
    void onRouteIndexChanged(int currentIndex);

    /**
     * 显示规划的路线列表
     *
     * @param param
     * @param routeId
     * @param routePlan
     */
    void onRouteListInfoUpdate(RouteCalculationParam param, String routeId, RoutePlanVisitor routePlan);

    /**
     * 清除导航引导
     */
    void onNaviGuideClear();
}
