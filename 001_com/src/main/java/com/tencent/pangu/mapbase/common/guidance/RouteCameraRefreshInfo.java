package com.tencent.pangu.mapbase.common.guidance;

import java.util.ArrayList;

/**
 * All traffic cameras of the route, sent again when they change.
 */
public class RouteCameraRefreshInfo<T extends RouteCameraInfo> {
    public ArrayList<T> cameras;
}
