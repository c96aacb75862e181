/*
 * Carries one raw IMU reading as eight annotated public fields: three acc and three gyu axis
 * values, a timestamp and a temperature. There are no accessors, so callers read and write the
 * fields directly, and toString prints them all in index order.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class IMURawDataBean implements CommonApiData, Serializable {

    @CommonApiField(index = 0, dataType = CommonApiDataType.FLOAT)
    public float imu_accx;

    @CommonApiField(index = 1, dataType = CommonApiDataType.FLOAT)
    public float imu_accy;

    @CommonApiField(index = 2, dataType = CommonApiDataType.FLOAT)
    public float imu_accz;

    @CommonApiField(index = 3, dataType = CommonApiDataType.FLOAT)
    public float imu_gyux;

    @CommonApiField(index = 4, dataType = CommonApiDataType.FLOAT)
    public float imu_gyuy;

    @CommonApiField(index = 5, dataType = CommonApiDataType.FLOAT)
    public float imu_gyuz;

    /**
     * Index 6 puts the timestamp between the axis values and the temperature, not in the last
     * slot; it is a U_INT64 held in a signed long.
     */
    @CommonApiField(index = 6, dataType = CommonApiDataType.U_INT64)
    public long imu_timestamp;

    @CommonApiField(index = 7, dataType = CommonApiDataType.FLOAT)
    public float imu_temperature;

    @Override
    public String toString() {
        return "IMURawDataBean{" +
                "imu_accx=" + imu_accx +
                ", imu_accy=" + imu_accy +
                ", imu_accz=" + imu_accz +
                ", imu_gyux=" + imu_gyux +
                ", imu_gyuy=" + imu_gyuy +
                ", imu_gyuz=" + imu_gyuz +
                ", imu_timestamp=" + imu_timestamp +
                ", imu_temperature=" + imu_temperature +
                '}';
    }
}
