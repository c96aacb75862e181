/*
 * Lists the events NaviInfoSharedManager sends to every registered callback, each fired by the
 * matching set or notify method there: distance, status, via-point remains, recommendation, follow
 * mode, reset, route events, road info and lane info. NaviInfoBridge implements it to feed a
 * NaviInfoListener.
 */
package com.tencent.navibiz.floatingwindow;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public interface NaviInfoCallback {
    void onDistanceChanged(int totalDistance, int passedDistance);

    void onStatusChanged(int status);

    void onViaRemainChanged(CopyOnWriteArrayList<ViaRemainInfo> viaRemainList);

    void onRecommendInfoChanged(String title, String desc);

    void onFollowPolicyChanged(boolean followMode);

    void onNaviReset();

    void onRouteEventsChanged(int totalDistance, int passedDistance,
                              ArrayList<RouteEvent> routeEvents);

    void onRoadInfoChanged(int routeType, String routeId, String routeName, String routeExtra);

    void updateLaneLineInfo(LaneInfo laneInfo);
}
