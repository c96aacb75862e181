/*
 * Holder with public fields. Getters return the fields themselves, destType has no getter, and the
 * road-condition list stays null until it is assigned.
 */
package com.tencent.wecarnavi.navisdk.api.routeplan;

import com.tencent.wecarnavi.navisdk.api.base.struct.RoadCond;

import java.util.List;

/**
 * 算路结果中的一条路线：总长度（米）、沿途各段路况与终点（类型、名称）
 */
public class RoutePlanInfo {
    public int mDistance;
    public List<RoadCond> mRoadConds;
    public int destType;
    public String destName;

    public int getDistance() {
        return mDistance;
    }

    public String getDestName() {
        return destName;
    }

    public List<RoadCond> getRoadConds() {
        return mRoadConds;
    }
}
