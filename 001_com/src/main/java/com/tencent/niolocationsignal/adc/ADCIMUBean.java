/*
 * Carries one inertial sample as public fields tagged with CommonApiField types and indexes 0 to
 * 10: a validity flag, GPS week and time of week, three gyro and three accelerometer axes, and an
 * IMU timestamp and temperature. Indexes 0 to 8 match ADCIMUData; this class adds the last two
 * fields and a log string.
 */
package com.tencent.niolocationsignal.adc;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

@CommonApiStruct
public class ADCIMUBean implements CommonApiData, Serializable {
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
    /**
     * imuTimestamp is U_INT64 and is held in a long.
     */
    @CommonApiField(dataType = CommonApiDataType.U_INT64, index = 9)
    public long imuTimestamp;
    @CommonApiField(dataType = CommonApiDataType.FLOAT, index = 10)
    public float imuTemperature;

    @Override
    public String toString() {
        // Prints the accelerometer axes before the gyro axes, then the timestamp and temperature.
        // The validity flag, GPSweek and timeofweekMs are left out, and the labels use imu_
        // prefixes rather than the field names.
        return "ADCIMUBean{" +
                "imu_accx=" + accX +
                ", imu_accy=" + accY +
                ", imu_accz=" + accZ +
                ", imu_gyux=" + gyroX +
                ", imu_gyuy=" + gyroY +
                ", imu_gyuz=" + gyroZ +
                ", imu_timestamp=" + imuTimestamp +
                ", imu_temperature=" + imuTemperature +
                '}';
    }
}
