/*
 * Holds three int fields for the current speed, the limit speed and a type code. Its only logic is
 * passing its class name to the ProtocolBaseModel constructor.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class OverSpeedInfoModel extends ProtocolBaseModel {

    public int speedKmph;
    public int limitSpeedKmph;
    public int overSpeedType;

    public OverSpeedInfoModel() {
        super("OverSpeedInfoModel");
    }
}
