/*
 * Integer codes for a vehicle's power source, from 0 for unknown through fuel, electric, hybrid
 * and plug-in hybrid at 4.
 */
package com.tencent.navicommon.service.adapter.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 车辆类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface VehiclePowerType {
    /**
     * 0 is also the default of an unset int field, so an unassigned value reads as unknown.
     */
    int POWER_TYPE_UNKNOWN = 0;
    int POWER_TYPE_FUEL = 1;
    int POWER_TYPE_ELECTRIC = 2;
    int POWER_TYPE_HYBRID = 3;
    int POWER_TYPE_PLUGIN_HYBRID = 4;
}
