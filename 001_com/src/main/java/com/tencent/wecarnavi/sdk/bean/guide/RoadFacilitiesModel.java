/*
 * Immutable protocol model that wraps one facility type code and passes the model name
 * RoadFacilitiesModel to the base constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

/**
 * 前方道路设施类型.
 */
public class RoadFacilitiesModel extends ProtocolBaseModel {
    private int roadFacilities;

    public RoadFacilitiesModel(int roadFacilities) {
        super("RoadFacilitiesModel");
        this.roadFacilities = roadFacilities;
    }

    public int getRoadFacilities() {
        return roadFacilities;
    }
}
