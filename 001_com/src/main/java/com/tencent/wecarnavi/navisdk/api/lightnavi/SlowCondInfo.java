/*
 * Reads the pass time and road name from a Bundle on top of the fields RoadCond reads; with a null
 * bundle both keep their defaults of 0 and null.
 */
package com.tencent.wecarnavi.navisdk.api.lightnavi;

import android.os.Bundle;

import com.tencent.wecarnavi.navisdk.api.base.struct.RoadCond;

/**
 * 路面缓行信息（组合轻导航使用）
 */
public class SlowCondInfo extends RoadCond {

    public int    mPassTime; //通过时间
    public String mRoadName; // 轻导航使用的路面缓行路名

    /**
     * Missing keys fall back to 0 and an empty string, so a non-null bundle never leaves mRoadName
     * null.
     */
    public SlowCondInfo(Bundle bundle) {
        super(bundle);
        if (bundle != null) {
            mPassTime = bundle.getInt("route_pass_time", 0);
            mRoadName = bundle.getString("route_road_name", "");
        }
    }

    @Override
    public String toString() {
        return "SlowCondInfo{" + "mPassTime=" + mPassTime + ",mRoadName=" + mRoadName + "," + super.toString() + "}";
    }
}
