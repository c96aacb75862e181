/*
 * Plain holder of route-setting options with public defaults: reason and routeForWhat start at 1,
 * remainDistance and remainTimeMinute start at -1, and the forbidden-route list starts empty
 * rather than null.
 */
package com.tencent.map.navigation.guidance.param;

import java.util.ArrayList;

public class SetRouteParam {
    public int reason = 1;
    public int remainDistance = -1;
    public int remainTimeMinute = -1;
    public int routeForWhat = 1;
    public String forbid;
    public ArrayList<String> forbiddenRouteIdList = new ArrayList<>();
    public String parkName;
    public String poiName;
    public String selectedRouteId;
    public int useWhichEngine = 0;
}
