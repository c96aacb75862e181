/*
 * Groups a total distance, a passed distance and a list of RouteEvent entries for one route.
 * Unlike the other models here, it does not extend ProtocolBaseModel. All state is private and is
 * filled through setters.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.pangu.mapbase.common.RouteEvent;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public class RoadConditionModel {
    /**
     * Both distances are ints that default to 0; the code applies no unit or range check, and
     * nothing stops passedDistance from exceeding totalDistance.
     */
    private int totalDistance;
    private int passedDistance;
    /**
     * Null until setRouteCondition is called; the setter stores the caller's list itself, so
     * changes the caller makes later show through this model.
     */
    private ArrayList<RouteEvent> routeCondition ;

    public RoadConditionModel() {
    }

    public int getPassedDistance() {
        return passedDistance;
    }

    public ArrayList<RouteEvent> getRouteCondition() {
        return routeCondition;
    }

    public int getTotalDistance() {
        return totalDistance;
    }

    public void setPassedDistance(int passedDistance) {
        this.passedDistance = passedDistance;
    }

    public void setRouteCondition(ArrayList<RouteEvent> routeCondition) {
        this.routeCondition = routeCondition;
    }

    public void setTotalDistance(int totalDistance) {
        this.totalDistance = totalDistance;
    }

    @NotNull
    @Override
    public String toString() {
        // The string includes the RouteEvent list through ArrayList.toString, so its detail
        // depends on RouteEvent's own toString.
        return "RoadConditionModel{" +
                "totalDistance=" + totalDistance +
                ", passedDistance=" + passedDistance +
                ", routeCondition=" + routeCondition +
                '}';
    }
}
