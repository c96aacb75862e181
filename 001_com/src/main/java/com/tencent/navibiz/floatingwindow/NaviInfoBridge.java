/*
 * Adapts the shared navigation data feed to a NaviInfoListener. init registers this bridge's
 * callback with NaviInfoSharedManager and unInit removes it, so the two must be called in pairs.
 * Each callback event is passed on to the listener given in the constructor, except that a status
 * event first fires onNaviStart or onNaviStop and road info drops its extra string.
 */
package com.tencent.navibiz.floatingwindow;

import com.tencent.pangu.mapbase.common.LaneInfo;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.pangu.mapbase.common.ViaRemainInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviInfoBridge implements NaviModule {

    public NaviInfoListener listener;
    /**
     * Held in a field so the same instance is both added and removed; a new object would never
     * match in removeListener.
     */
    public NaviInfoCallback callback = new NaviInfoCallback() {
        @Override
        public void onDistanceChanged(int totalDistance, int passedDistance) {
            listener.onDistanceChanged(totalDistance, passedDistance);
        }

        @Override
        public void onStatusChanged(int status) {
            // Status 1 maps to onNaviStart and any other value, including the -1 set by a reset,
            // to onNaviStop; onStatusChanged then follows with the raw value.
            if (status == 1) {
                listener.onNaviStart();
            } else {
                listener.onNaviStop();
            }
            listener.onStatusChanged(status);
        }

        @Override
        public void onViaRemainChanged(CopyOnWriteArrayList<ViaRemainInfo> viaRemainList) {
            listener.onViaRemainChanged(viaRemainList);
        }

        @Override
        public void onRecommendInfoChanged(String title, String desc) {
            listener.onRecommendInfoChanged(title, desc);
        }

        @Override
        public void onFollowPolicyChanged(boolean followMode) {
            listener.onFollowPolicyChanged(followMode);
        }

        @Override
        public void onNaviReset() {
            listener.onNaviReset();
        }

        @Override
        public void onRouteEventsChanged(int totalDistance, int passedDistance, ArrayList<RouteEvent> routeEvents) {
            listener.onRouteEventsChanged(totalDistance, passedDistance, routeEvents);
        }

        @Override
        public void onRoadInfoChanged(int routeType, String routeId, String routeName, String routeExtra) {
            // routeExtra is not forwarded; NaviInfoSharedManager still keeps it for getRouteExtra.
            listener.onRoadInfoChanged(routeType, routeId, routeName);
        }

        @Override
        public void updateLaneLineInfo(LaneInfo laneInfo) {
            listener.updateLaneLineInfo(laneInfo);
        }
    };

    public NaviInfoBridge(NaviInfoListener listener) {
        this.listener = listener;
    }

    @Override
    public void init() {
        NaviInfoSharedManager.getInstance().addListener(callback);
    }

    @Override
    public void unInit() {
        NaviInfoSharedManager.getInstance().removeListener(callback);
    }
}
