/*
 * Serializable data holder with a list of route strings, a list of RouteEarn entries, and a Bound
 * that the map zooms to for display.
 */
package com.tencent.wecarnavi.navisdk.api.lightnavi;

import com.tencent.wecar.jcepoisearch.routesearch.Bound;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Desc : 领任务地图报告详情
 * Package : com.tencent.wecarnavi.navisdk.api.lightnavi
 */

public class EarnReportInfo implements Serializable {

    private static final long serialVersionUID = 1;

    public List<String> routeTTSList = new ArrayList();
    public List<RouteEarn> routeEarnList = new ArrayList<RouteEarn>();
    public Bound zoomBound; //放大到这个区域显示
}
