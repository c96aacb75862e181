/*
 * Read-only record of the route position where the route enters another city, with that city's
 * area code and its city and province names; the getters use capitalised names.
 */
package com.tencent.pangu.mapbase.common;

/**
 * Point where the route crosses into another city.
 */
public class CityBorder {
    private RoutePos routePos;
    private int adcode;
    private String cityName;
    private String provinceName;

    public RoutePos GetRoutePos() {
        return routePos;
    }

    public int GetAdcode() {
        return adcode;
    }

    public String GetCityName() {
        return cityName;
    }

    public String GetProvinceName() {
        return provinceName;
    }
}
