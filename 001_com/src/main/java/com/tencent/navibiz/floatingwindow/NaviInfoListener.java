/*
 * Receives the navigation data a NaviInfoBridge forwards from NaviInfoSharedManager. Compared with
 * NaviInfoCallback it adds onNaviStart and onNaviStop, derived from the status value, leaves out
 * the extra road-info string, and takes route events as a List.
 */
package com.tencent.navibiz.floatingwindow;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 导航时，导航信息组件变化回调
 */
public interface NaviInfoListener {

    void onDistanceChanged(int totalDistance, int passedDistance);

    void onStatusChanged(int status);

    void onViaRemainChanged(CopyOnWriteArrayList<ViaRemainInfo> viaRemainList);

    void onRecommendInfoChanged(String title, String desc);

    void onFollowPolicyChanged(boolean followMode);

    void onNaviReset();

    void onRoadInfoChanged(int routeType, String routeId, String routeName);

    void onNaviStop();

    void onRouteEventsChanged(int totalDistance, int passedDistance,
                              List<RouteEvent> routeEvents);

    void onNaviStart();

    void updateLaneLineInfo(LaneInfo laneInfo);
}
