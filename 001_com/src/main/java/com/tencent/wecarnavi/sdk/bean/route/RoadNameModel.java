/*
 * Protocol model for a road name. The constructor fixes the model name, and the road name stays
 * null until setRoadName is called.
 */
package com.tencent.wecarnavi.sdk.bean.route;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 当前道路名称.
 */
public class RoadNameModel extends ProtocolBaseModel {
    private String roadName;

    public RoadNameModel() {
        super("RouteNameModel");
    }

    public String getRoadName() {
        return roadName;
    }

    public void setRoadName(String roadName) {
        this.roadName = roadName;
    }
}
