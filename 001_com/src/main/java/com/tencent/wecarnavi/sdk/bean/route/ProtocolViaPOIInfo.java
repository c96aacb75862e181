/*
 * Describes a via point of a route as name, coordinates, address and type; the static factory
 * builds one from a RouteResultNode.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.pangu.mapbase.common.RouteResultNode;

/* 途径点POI数据信息 Model */
public class ProtocolViaPOIInfo {

    private String viaPOIAddr;
    /**
     * Latitude and longitude default to 0.0, which cannot be told apart from a real coordinate at
     * that value.
     */
    private double viaPOILatitude;
    private double viaPOILongitude;
    private String viaPOIName;
    private String viaPOIType;

    /**
     * Returns null for a null node. Copies only the name and the latitude and longitude of
     * getLocation(), so address and type stay null until set; a node whose getLocation() returns
     * null throws a NullPointerException here.
     */
    public static ProtocolViaPOIInfo convertRouteResultNodeToProtocolViaPOIInfo(RouteResultNode viaPoiNode) {
        if (viaPoiNode == null) {
            return null;
        }

        ProtocolViaPOIInfo viaPOIInfo = new ProtocolViaPOIInfo();
        viaPOIInfo.setViaPOIName(viaPoiNode.getName());
        viaPOIInfo.setViaPOILatitude(viaPoiNode.getLocation().getLat());
        viaPOIInfo.setViaPOILongitude(viaPoiNode.getLocation().getLng());

        return viaPOIInfo;
    }

    public String getViaPOIAddr() {
        return viaPOIAddr;
    }

    public double getViaPOILatitude() {
        return viaPOILatitude;
    }

    public double getViaPOILongitude() {
        return viaPOILongitude;
    }

    public String getViaPOIName() {
        return viaPOIName;
    }

    public String getViaPOIType() {
        return viaPOIType;
    }

    public void setViaPOIAddr(String viaPOIAddr) {
        this.viaPOIAddr = viaPOIAddr;
    }

    public void setViaPOILatitude(double viaPOILatitude) {
        this.viaPOILatitude = viaPOILatitude;
    }

    public void setViaPOILongitude(double viaPOILongitude) {
        this.viaPOILongitude = viaPOILongitude;
    }

    public void setViaPOIName(String viaPOIName) {
        this.viaPOIName = viaPOIName;
    }

    public void setViaPOIType(String viaPOIType) {
        this.viaPOIType = viaPOIType;
    }

}
