/*
 * Describes one planned route for the protocol layer: length, travel time, tolls, traffic lights,
 * a tag summary and a route preference code. Both static factories read a RouteVisitor and fill
 * the same fields, adding text for distance through DistanceUtils and for time through
 * getAutoTime; they differ only in whether the preference code is derived from booleans or passed
 * in. The city list and via-city count are not filled by either factory and remain null and 0
 * unless set directly.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.wecarnavi.sdk.bean.SdkConfig;

import app.util.RoundaboutUtils;

import java.util.ArrayList;

/* 路线信息 Model */
public class ProtocolRouteInfo {

    private double distance;
    private String distanceAuto;
    private String method;
    private ArrayList<ProtocolCityInfo> protocolCityInfos;
    private String routeId;
    private int routePreference;
    private double time;
    private String timeAuto;
    private int tolls;
    private int trafficLights;
    private int viaCityNumbers;


    /**
     * Returns null for a null visitor; otherwise the preference code is computed by
     * SdkConfig.RouteStrategyType.getRouteStrategy from the avoid and prefer flags handed to it.
     */
    public static ProtocolRouteInfo convertRouteVisitorToProtocolRouteInfo(RouteVisitor routeVisitor,
                                                                           boolean avoidJam, boolean avoidToll, boolean avoidHighway,
                                                                           boolean preferHighway, boolean preferFastest,
                                                                           boolean preferShortest, boolean preferEconomy) {
        if (routeVisitor == null) {
            return null;
        }
        ProtocolRouteInfo routeInfo = new ProtocolRouteInfo();
        routeInfo.setRouteId(routeVisitor.getRouteId());
        routeInfo.setDistance(routeVisitor.getLength());
        routeInfo.setDistanceAuto(DistanceUtils.getMyLocationDistanceString(routeVisitor.getLength()));
        routeInfo.setMethod(RoundaboutUtils.formatTagSummary(routeVisitor.getTagList()));
        routeInfo.setTrafficLights(routeVisitor.getLightCount());
        routeInfo.setTolls(routeVisitor.getFee());
        // Time holds the raw first ETA seconds, and timeAuto the same value turned into text by
        // getAutoTime.
        routeInfo.setTime(routeVisitor.getFirstEtaSeconds());
        routeInfo.setTimeAuto(getAutoTime(routeVisitor.getFirstEtaSeconds()));

        routeInfo.setRoutePreference(SdkConfig.RouteStrategyType.getRouteStrategy(avoidJam, avoidToll, avoidHighway, preferHighway, preferFastest, preferShortest));
        return routeInfo;
    }

    /**
     * Same mapping as the flag-based factory, but stores the caller's preference code as given,
     * with no range check.
     */
    public static ProtocolRouteInfo convertRouteVisitorToProtocolRouteInfo(RouteVisitor routeVisitor, int routePreference) {
        if (routeVisitor == null) {
            return null;
        }
        ProtocolRouteInfo routeInfo = new ProtocolRouteInfo();
        routeInfo.setRouteId(routeVisitor.getRouteId());
        routeInfo.setDistance(routeVisitor.getLength());
        routeInfo.setDistanceAuto(DistanceUtils.getMyLocationDistanceString(routeVisitor.getLength()));
        routeInfo.setMethod(RoundaboutUtils.formatTagSummary(routeVisitor.getTagList()));
        routeInfo.setTrafficLights(routeVisitor.getLightCount());
        routeInfo.setTolls(routeVisitor.getFee());
        routeInfo.setTime(routeVisitor.getFirstEtaSeconds());
        routeInfo.setTimeAuto(getAutoTime(routeVisitor.getFirstEtaSeconds()));
        routeInfo.setRoutePreference(routePreference);
        return routeInfo;
    }

    /**
     * Turns seconds into Chinese text by whole minutes, dropping leftover seconds. Under 60
     * minutes gives only minutes: 125 s gives 2分钟 and 59 s gives 0分钟. From 60 minutes on it gives
     * hours and remaining minutes: 3900 s is 65 min, giving 1小时5分钟; 7200 s is 120 min, giving 2小时
     * with no minute part since the remainder is 0. Negative input lands in the minutes branch, so
     * -120 gives -2分钟.
     */
    public static String getAutoTime(int second) {
        int min = second / 60;
        if (min < 60) {
            return min + "分钟";
        } else {
            int hour = min / 60;
            int min0 = min % 60;
            if (min0 > 0) {
                return hour + "小时" + min0 + "分钟";
            } else {
                return hour + "小时";
            }
        }
    }

    public double getDistance() {
        return distance;
    }

    public String getDistanceAuto() {
        return distanceAuto;
    }

    public String getMethod() {
        return method;
    }

    public ArrayList<ProtocolCityInfo> getProtocolCityInfos() {
        return protocolCityInfos;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getRoutePreference() {
        return routePreference;
    }

    public double getTime() {
        return time;
    }

    public String getTimeAuto() {
        return timeAuto;
    }

    public int getTolls() {
        return tolls;
    }

    public int getTrafficLights() {
        return trafficLights;
    }

    public int getViaCityNumbers() {
        return viaCityNumbers;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setDistanceAuto(String distanceAuto) {
        this.distanceAuto = distanceAuto;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setProtocolCityInfos(ArrayList<ProtocolCityInfo> protocolCityInfos) {
        this.protocolCityInfos = protocolCityInfos;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setRoutePreference(int routePreference) {
        this.routePreference = routePreference;
    }

    public void setTime(double time) {
        this.time = time;
    }

    public void setTimeAuto(String timeAuto) {
        this.timeAuto = timeAuto;
    }

    public void setTolls(int tolls) {
        this.tolls = tolls;
    }

    public void setTrafficLights(int trafficLights) {
        this.trafficLights = trafficLights;
    }

    public void setViaCityNumbers(int viaCityNumbers) {
        this.viaCityNumbers = viaCityNumbers;
    }

    /**
     * Wraps a via-city name; the field is set only through the constructor and has no getter in
     * this class.
     */
    public static class ProtocolCityInfo {

        private String viaCityName;

        public ProtocolCityInfo(String viaCityName) {
            this.viaCityName = viaCityName;
        }
    }
}
