package com.tencent.pangu.mapbase.common.guidance;

import com.tencent.pangu.mapbase.common.RoutePos;

/**
 * Highway exit ahead: its id, name and position on the route.
 */
public class ExitInfo {
    public int id;
    public String nameInfo;
    public RoutePos routePos;
}
