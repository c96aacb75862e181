package com.tencent.wecarnavi.navisdk.api.routeplan;

import com.tencent.wecarnavi.navisdk.api.base.struct.RoadCond;

import java.util.List;

/**
 * 算路结果中的一条路线：总长度（米）与沿途各段路况
 */
public class RoutePlanInfo {
    public int mDistance;
    public List<RoadCond> mRoadConds;

    public int getDistance() {
        return mDistance;
    }

    public List<RoadCond> getRoadConds() {
        return mRoadConds;
    }
}
