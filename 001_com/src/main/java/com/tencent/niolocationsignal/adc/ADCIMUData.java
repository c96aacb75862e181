/*
 * Carries one inertial sample: a validity flag, GPS week and time of week, then three gyro and
 * three accelerometer axes, tagged with CommonApiField indexes 0 to 8. These slots and types are
 * the same as ADCIMUBean's first nine. It has no timestamp, temperature or toString, and it is the
 * IMU type that ADCInfo stores.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class ADCIMUData implements CommonApiData, Serializable {
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 0)
    public int validFlag_HPIMU;
    @CommonApiField(dataType = CommonApiDataType.U_INT32, index = 1)
    public int GPSweek;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 2)
    public double timeofweekMs;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 3)
    public double gyroX;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 4)
    public double gyroY;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 5)
    public double gyroZ;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 6)
    public double accX;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 7)
    public double accY;
    @CommonApiField(dataType = CommonApiDataType.DOUBLE, index = 8)
    public double accZ;
}
