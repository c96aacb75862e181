/*
 * Holder that cannot be instantiated and inherits IVehicleBasicInfo's constants by implementing
 * the interface.
 */
package com.tencent.tai.pal;

import com.tencent.tai.pal.api.vehiclebasicinfo.IVehicleBasicInfo;

/**
 * PAL SDK 公共常量；SpeedUnit 与接口层共用同一个定义
 */
public final class SDKConstants implements IVehicleBasicInfo {

    private SDKConstants() {
    }
}
