/*
 * Holds four int fields describing a speed-limit zone. Its only logic is passing its class name to
 * the ProtocolBaseModel constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class SpeedLimitZoneInfoModel extends ProtocolBaseModel {

    public int speedLimit;
    public int averageSpeedStatus;
    public int averageSpeedKmph;
    public int remainLength;

    public SpeedLimitZoneInfoModel() {
        super("SpeedLimitZoneInfoModel");
    }
}
