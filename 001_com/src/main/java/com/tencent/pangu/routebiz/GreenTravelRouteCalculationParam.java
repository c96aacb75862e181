/*
 * Bundles the inputs for one green-travel route calculation: start and destination nodes, city,
 * route reason, accelerometer angle, phone direction, location precision, speed, vehicle mode and
 * an extra JSON string. The accessors store and return values without validation, so unset objects
 * stay null and unset numbers stay 0, except vehicleMode, which starts at 1. The fields are
 * declared below the methods, and toString joins them into one log line.
 */
package com.tencent.pangu.routebiz;

import com.tencent.pangu.mapbase.common.PosPoint;
import com.tencent.pangu.mapbase.common.RouteNode;

import java.util.ArrayList;

public class GreenTravelRouteCalculationParam {
    /**
     * 车辆驾驶模式
     */
    private int vehicleMode = 1;
    /**
     * 算路起点
     */
    private RouteNode start;
    /**
     * 算路终点
     */
    private RouteNode dest;


    /**
     * Returns 1 unless setVehicleMode was called, because the field initializer sets 1 rather than
     * the int default of 0.
     */
    public int getVehicleMode() {
        return vehicleMode;
    }

    public RouteNode getStart() {
        return start;
    }

    public RouteNode getDest() {
        return dest;
    }


    public String getCity() {
        return city;
    }
    public float getPhoneDir() {
        return phoneDir;
    }
    public int getRouteReasonType() {
        return routeReasonType;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * 原始 JSON 字符串
     */
    public String getExtraParam() {
        // Returned exactly as stored. This class never parses or checks the string, so it is null
        // until setExtraParam runs.
        return extraParam;
    }

    public float getLocationPrecision() {
        return locationPrecision;
    }

    public float getSpeedMps() {
        return speedMps;
    }

    /**
     * Each value goes through string concatenation, so null fields print as "null" instead of
     * throwing.
     */
    @Override
    public String toString() {
        return "RouteCalculationParam{" +
                "start=" + start +
                ", destination=" + dest +
                ", city=" + city +
                ", historyLocation=" + historyLocation +
                ", routeReasonType=" + routeReasonType +
                ", angle=" + angle +
                ", phoneDir=" + phoneDir +
                ", locationPrecision=" + locationPrecision +
                ", speedMps=" + speedMps +
                ", vehicleMode=" + vehicleMode +
                ", extraParam=" + extraParam +
                '}';
    }

    public void setVehicleMode(int vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    /**
     * Stores the node reference itself, so later changes the caller makes to that RouteNode show
     * through getStart.
     */
    public void setStart(RouteNode start) {
        this.start = start;
    }
    public void setDest(RouteNode dest) {
        this.dest = dest;
    }

    public void setCity(String city) {
        this.city = city;
    }
    public void setPhoneDir(float phoneDir) {
        this.phoneDir = phoneDir;
    }
    public void setRouteReasonType(int routeReasonType) {
        this.routeReasonType = routeReasonType;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setLocationPrecision(float locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    public void setSpeedMps(float speedMps) {
        this.speedMps = speedMps;
    }


    /**
     * 城市
     */
    private String city;


    /**
     * 历史定位点
     */
    private ArrayList<PosPoint> historyLocation;


    /**
     * 算路原因
     */
    private int routeReasonType;


    /**
     * 车加速计的水平角度
     */
    private float angle;


    /**
     * 手机方向
     */
    private float phoneDir;


    /**
     * 定位精度
     */
    private float locationPrecision;


    /**
     * 定位速度
     */
    private float speedMps;


    /**
     * 额外参数的 JSON 格式字符串
     */
    private String extraParam;
}
