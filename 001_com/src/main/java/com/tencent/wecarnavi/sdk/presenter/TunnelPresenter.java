/*
 * Keeps the latest guidance figures from navigation callbacks and forwards them as broadcasts
 * through SendBroadcastUtils, along with app, route and favorite events. Status events arrive
 * through onAutoStatusChanged and are sent on through the statusHandlers table, which the
 * constructor fills, so each registered status leads to one broadcast or route query. The speed
 * limit and remaining figures come from onGuideInfo, the current speed and overspeed flag from
 * onOverSpeed, and the total length and time from an asynchronous route query started when
 * navigation starts. Navigation stop and arrival both clear these fields through resetState before
 * their broadcast.
 */
package com.tencent.wecarnavi.sdk.presenter;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import app.navi.bridge.SendBroadcastUtils;

import app.navi.guide.NaviSceneManager;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.map.navigation.guidance.data.OverSpeedInfo;
import com.tencent.map.navigation.guidance.data.SpeedLimitZoneUpdateInfo;
import com.tencent.navibiz.sdk.SdkAutoStatus;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.mapbase.RoutePlanVisitor;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.DestinationInfo;
import com.tencent.pangu.mapbase.common.DestinationNode;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.resource.GuidanceStatusVisitor;
import com.tencent.pangu.resource.ResourceVisitor;
import com.tencent.pangu.scene.AsyncGetResourceCallback;
import com.tencent.wecarnavi.sdk.bean.guide.GuideInfoModel;

import java.util.ArrayList;

public class TunnelPresenter extends BaseGuidancePresenter {
    /**
     * Remaining time and distance come from the last non-null onGuideInfo.
     */
    public int remainSeconds;
    public int totalRemainDistance;
    /**
     * The length and first ETA of the current main route, filled asynchronously by queryRouteInfo.
     */
    public int totalLength;
    public int totalTime;
    /**
     * The limit from onGuideInfo; 0 after a reset means no limit is known.
     */
    public int speedLimitKmph;
    public int currentSpeedKmph;
    /**
     * The size of the last non-empty highway instruction list; a null or empty list leaves it
     * unchanged.
     */
    public int instructionCount;
    /**
     * Set by onOverSpeed and read by isOverSpeed.
     */
    public boolean overSpeed;

    /**
     * Maps a status code to its handler. A status without an entry is ignored, and putting the
     * same key twice keeps only the later handler.
     */
    public SparseArray<ValueCallback<Integer>> statusHandlers = new SparseArray<>();

    public TunnelPresenter() {
        // Handlers must be in place before the first onAutoStatusChanged; registering them in the
        // constructor gives every instance the full table.
        initState();
        registerStatusHandlers();
    }

    public final void initState() {
    }

    /**
     * Sets every guidance figure to zero and the flag to false, and leaves the handler table
     * untouched.
     */
    public final void resetState() {
        remainSeconds = 0;
        totalRemainDistance = 0;
        totalLength = 0;
        totalTime = 0;
        speedLimitKmph = 0;
        currentSpeedKmph = 0;
        instructionCount = 0;
        overSpeed = false;
    }

    public int getTotalLength() {
        return totalLength;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getInstructionCount() {
        return instructionCount;
    }

    public int getCurrentSpeedKmph() {
        return currentSpeedKmph;
    }

    /**
     * Each handler is called with its status's own value, so paired statuses such as day and night
     * mode share one broadcast method and are told apart by that argument.
     */
    public final void registerStatusHandlers() {
        // 处理app状态相关的事件
        statusHandlers.put(SdkAutoStatus.APP_START.value, v -> onAppStart(v));
        statusHandlers.put(SdkAutoStatus.APP_START_FINISH.value, v -> onAppStartFinish(v));
        statusHandlers.put(SdkAutoStatus.APP_FOREGROUND.value, v -> onAppForeground(v));
        statusHandlers.put(SdkAutoStatus.APP_BACKGROUND.value, v -> onAppBackground(v));
        statusHandlers.put(SdkAutoStatus.APP_EXIT.value, v -> onAppExit(v));

        // 处理路线相关事件
        statusHandlers.put(SdkAutoStatus.NAVIGATION_START.value, (Integer v) -> onNavigationStart(v));
        statusHandlers.put(SdkAutoStatus.NAVIGATION_STOP.value, (Integer v) -> onNavigationStop(v));
        statusHandlers.put(SdkAutoStatus.ROUTE_VIEW_IN.value, (ValueCallback<Integer>) TunnelPresenter::onRouteViewIn);
        statusHandlers.put(SdkAutoStatus.ROUTE_VIEW_OUT.value, v -> onRouteViewOut(v));
        statusHandlers.put(SdkAutoStatus.ROUTE_SUCCESS.value, (Integer v) -> onRouteSuccess(v));

        statusHandlers.put(SdkAutoStatus.TTS_PLAY_START.value, v -> onTtsPlayStart(v));
        statusHandlers.put(SdkAutoStatus.TTS_PLAY_STOP.value, v -> onTtsPlayStop(v));
        statusHandlers.put(SdkAutoStatus.CRUISE_START.value, v -> onCruiseStart(v));
        statusHandlers.put(SdkAutoStatus.CRUISE_STOP.value, v -> onCruiseStop(v));

        statusHandlers.put(SdkAutoStatus.ARRIVE_DESTINATION.value, (Integer v) -> onArriveDestination(v));

        statusHandlers.put(SdkAutoStatus.DASHBORAD_MAPVIEW_CREATED.value, v -> onDashboardMapViewCreated(v));
        statusHandlers.put(SdkAutoStatus.SWITCH_DAY_MODE.value, v -> SendBroadcastUtils.sendStatus1053(v));
        statusHandlers.put(SdkAutoStatus.SWITCH_NIGHT_MODE.value, v -> SendBroadcastUtils.sendStatus1053(v));

        statusHandlers.put(SdkAutoStatus.OPEN_OVERVIEW.value, v -> SendBroadcastUtils.sendStatus1052(v));
        statusHandlers.put(SdkAutoStatus.CLOSE_OVERVIEW.value, v -> SendBroadcastUtils.sendStatus1052(v));

        statusHandlers.put(SdkAutoStatus.PANGU_INIT_FINISH.value, v -> onPanguInitFinish(v));
        statusHandlers.put(SdkAutoStatus.JUNCTION_MAP_SHOW.value, v -> SendBroadcastUtils.sendStatus1054(v));
        statusHandlers.put(SdkAutoStatus.JUNCTION_MAP_HIDE.value, v -> SendBroadcastUtils.sendStatus1054(v));
    }

    public static void onAppStart(Integer v) {
        SendBroadcastUtils.sendMapEvent0();
    }

    public static void onAppStartFinish(Integer v) {
        SendBroadcastUtils.sendMapEvent1();
    }

    public static void onTtsPlayStart(Integer v) {
        SendBroadcastUtils.sendEventType8();
    }

    public static void onTtsPlayStop(Integer v) {
        SendBroadcastUtils.sendEventType9();
    }

    public static void onCruiseStart(Integer v) {
        SendBroadcastUtils.sendEvent20();
    }

    public static void onCruiseStop(Integer v) {
        SendBroadcastUtils.sendEvent21();
    }

    private void onArriveDestination(Integer v) {
        handleArrival();
    }

    public static void onDashboardMapViewCreated(Integer v) {
        SendBroadcastUtils.sendEvent4000();
    }

    public static void onPanguInitFinish(Integer v) {
        SendBroadcastUtils.sendEvent4001();
    }

    public static void onAppForeground(Integer v) {
        SendBroadcastUtils.sendMapEvent3();
    }

    public static void onAppBackground(Integer v) {
        SendBroadcastUtils.sendMapEvent4();
    }

    public static void onAppExit(Integer v) {
        SendBroadcastUtils.sendMapEvent2();
    }

    private void onNavigationStart(Integer v) {
       queryRouteInfo();
    }

    private void onNavigationStop(Integer v) {
        handleNavigationStop();
    }

    public static void onRouteViewIn(Integer v) {
        SendBroadcastUtils.sendEvent10();
    }

    public static void onRouteViewOut(Integer v) {
        SendBroadcastUtils.sendEvent11();
    }

    private void onRouteSuccess(Integer v) {
        sendRouteTags();
    }

    @Override
    public void onAutoStatusChanged(SdkAutoStatus status) {
        TLog.d("NaviStatusPresenter", "onAutoStatusChanged: " + status);
        super.onAutoStatusChanged(status);
        // The handler is looked up by status.value; super runs first whether or not a handler
        // exists.
        ValueCallback<Integer> handler = statusHandlers.get(status.value);
        if (handler != null) {
            handler.onValue(status.value);
        }
    }

    /**
     * Updates the current speed and compares it with the most recent limit from onGuideInfo.
     * Because the comparison is strict, driving exactly at the limit is not overspeed. A limit of
     * 0, which is the value after a reset, means no limit is known and never marks overspeed.
     */
    @Override
    public void onOverSpeed(OverSpeedInfo info) {
        super.onOverSpeed(info);
        // A null report keeps the previous speed and flag.
        if (null == info) {
            return ;
        }

        currentSpeedKmph = info.speedKmph;
        // For example, with a limit of 60, a speed of 61 sets the flag and a speed of 60 clears
        // it.
        if (speedLimitKmph > 0 && speedLimitKmph < currentSpeedKmph) {
            overSpeed = true;
        } else {
            overSpeed = false;
        }
    }

    public final void handleNavigationStop() {
        // State is cleared before the broadcast, so anything reading the fields after a stop sees
        // zeros.
        resetState();
        SendBroadcastUtils.sendRouteFlag(true);
    }

    public final void handleArrival() {
        resetState();
        SendBroadcastUtils.sendEvent26();
    }

    @Override
    public void onGuideInfo(GuideInfoModel info) {
        super.onGuideInfo(info);
        if (info != null) {
            // A null report changes nothing and sends nothing. Otherwise, the stored limit is the
            // one onOverSpeed compares against next.
            remainSeconds = info.remainSeconds;
            totalRemainDistance = info.totalRemainDistance;
            speedLimitKmph = info.limitSpeedKmph;

            SendBroadcastUtils.sendRemainTimeDistance(remainSeconds, totalRemainDistance);
            SendBroadcastUtils.sendGuideInfo(info);
        }
    }

    @Override
    public void onHighwayInstructions(ArrayList<HighwayInstructionInfo> highwayList) {
        super.onHighwayInstructions(highwayList);
        // With no instructions, a false flag with empty values is sent and instructionCount keeps
        // its old value.
        if (null == highwayList || 0 == highwayList.size()) {
            SendBroadcastUtils.sendHighWayInfo(false, null, 0, 0, null, 0, 0);
            return;
        }
        String firstName = null;
        int firstDistance = 0;
        int firstType = 0;
        String secondName = null;
        int secondDistance = 0;
        int secondType = 0;

        instructionCount = highwayList.size();
        // Only the first two entries are read, and the loop stops after index 1. For example,
        // three entries send the first two and set instructionCount to 3, while one entry leaves
        // the second name null and its numbers at 0.
        for (int i = 0; i < instructionCount; i++) {

            if (0 == i) {
                firstName = highwayList.get(i).name;
                firstDistance = highwayList.get(i).distance;
                firstType = highwayList.get(i).type;
            } else if (1 == i) {
                secondName = highwayList.get(i).name;
                secondDistance = highwayList.get(i).distance;
                secondType = highwayList.get(i).type;
                break;
            }
        }
        SendBroadcastUtils.sendHighWayInfo(true, firstName, firstDistance, firstType, secondName, secondDistance, secondType);
    }

    @Override
    public void onSpeedLimitZoneUpdate(SpeedLimitZoneUpdateInfo speedLimitZoneInfo) {
        // A null zone update sends nothing; onNaviFinished sends the false flag with zeros.
        if (speedLimitZoneInfo != null) {
            SendBroadcastUtils.sendZalnoZaCamera(true, speedLimitZoneInfo.averageSpeedKmph, speedLimitZoneInfo.speedLimit, speedLimitZoneInfo.remainLength);
        }
    }

    @Override
    public void onNaviFinished() {
        SendBroadcastUtils.sendZalnoZaCamera(false, 0, 0, 0);
    }

    @Override
    public void onLaneInfo(@Nullable LaneInfo laneInfo) {
        super.onLaneInfo(laneInfo);
        // The flag is true exactly when lane info is present, and the object itself is passed
        // along.
        SendBroadcastUtils.sendLaneInfo(laneInfo != null, laneInfo);
    }

    @Override
    public void onFavoritePoiChecked(FavoritePoi poi) {
        // Checked and removed send no place, while selected and added send the place; checked and
        // selected send true, while removed and added send false.
        SendBroadcastUtils.sendFavoritePoiDetail(true, null, null);
    }

    @Override
    public void onFavoritePoiRemoved(FavoritePoi poi) {
        SendBroadcastUtils.sendFavoritePoiDetail(false, null, null);
    }

    @Override
    public void onFavoritePoiSelected(FavoritePoi poi) {
        SendBroadcastUtils.sendFavoritePoiDetail(true, poi, null);
    }

    @Override
    public void onFavoritePoiAdded(FavoritePoi poi) {
        SendBroadcastUtils.sendFavoritePoiDetail(false, poi, null);
    }

    public void queryRouteInfo() {
        // 发起请求
        NaviSceneManager.getInstance().asyncGetNavigationResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resource) {
                // 判断有效性
                if (null == resource) {
                    return;
                }

                RoutePlanVisitor routePlan = resource.getCurrentRoutePlan();
                if (null == routePlan) {
                    return;
                }

                // 终点信息
                DestinationInfo destinationInfo = routePlan.getDestinationInfo();
                // The destination is broadcast before the status check, so it can be sent even
                // when the totals below are not updated.
                if(destinationInfo != null) {
                    DestinationNode destinationNode = destinationInfo.getMainNode();
                    if (null != destinationNode) {
                        SendBroadcastUtils.sendDestination(true, destinationNode);
                    }
                }

                GuidanceStatusVisitor naviStatus = resource.getNaviStatus();
                if (null == naviStatus) {
                    return;
                }

                String curMainRouteId = naviStatus.getCurrentMainRouteId();

                // The totals come only from the route that matches the current main route id.
                RouteVisitor routeVisitor = routePlan.getRoute(curMainRouteId);
                if(null == routeVisitor){
                    return;
                }
                totalLength = routeVisitor.getLength();
                totalTime = routeVisitor.getFirstEtaSeconds();
                TLog.d("NaviStatusPresenter", "mTotalLength: " + totalLength + " mTotalTime: " + totalTime);
            }
        });
    }

    public void sendRouteTags() {
        // 发起请求
        NaviSceneManager.getInstance().asyncGetRouteResource(new AsyncGetResourceCallback() {
            @Override
            public void onRouteSync(ReturnMessage msg, ResourceVisitor resource) {
                // 判断有效性
                if (null == resource || resource.getCurrentRoutePlan() == null) {
                    return;
                }

                RoutePlanVisitor routePlan = resource.getCurrentRoutePlan();

                ArrayList<String> mRouteIdList = routePlan.getRouteIdList();
                // A null or empty id list sends no tag event at all.
                if(mRouteIdList == null || mRouteIdList.size() <= 0) {
                    return;
                }
                int size = mRouteIdList.size();
                StringBuffer tags = new StringBuffer();
                for (int i = 0; i < size; i++) {
                    String routeId = mRouteIdList.get(i);
                    RouteVisitor routeVisitor = routePlan.getRoute(routeId);
                    // A missing route adds neither a tag nor a separator; for example, ids a, b, c
                    // with b missing give "A;C".
                    if(null == routeVisitor){
                        continue;
                    }
                    tags.append(routeVisitor.getTag());
                    // A ";" follows every tag except the one at the last index. For example, with
                    // tags A and B the result is "A;B".
                    if (i != size - 1) {
                        tags.append(";");
                    }
                }
                SendBroadcastUtils.sendTagEvent(tags.toString());
            }
        });
    }

    /**
     * Reflects the last onOverSpeed call; resetState sets it back to false.
     */
    public boolean isOverSpeed() {
        return overSpeed;
    }
}
