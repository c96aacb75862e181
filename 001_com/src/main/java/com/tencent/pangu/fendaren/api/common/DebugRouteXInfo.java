package com.tencent.pangu.fendaren.api.common;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * Shape points plus a fork info string. The constructor sets the string to empty, but the point
 * list stays null.
 */
public class DebugRouteXInfo {
    public ArrayList<GeoCoordinate> mShapePoints;
    public String mForkInfo;
    public DebugRouteXInfo(){
        mForkInfo = "";
    }
}
