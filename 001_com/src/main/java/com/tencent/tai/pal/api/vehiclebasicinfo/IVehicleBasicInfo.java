/*
 * Holds only the SpeedUnit enum, which the Ins and vehicle speed APIs share for tagging speed
 * values.
 */
package com.tencent.tai.pal.api.vehiclebasicinfo;

import com.tencent.tai.pal.INoProguardInterface;

/**
 * 车辆基础信息的公共定义
 */
public interface IVehicleBasicInfo extends INoProguardInterface {

    /**
     * 速度单位
     */
    enum SpeedUnit {
        METERS_PER_SECOND,
        KILOMETERS_PER_HOUR
    }
}
