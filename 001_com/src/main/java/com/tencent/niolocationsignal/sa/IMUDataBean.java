/*
 * Carries one processed IMU sample: a calibration confidence, a validity flag, accelerations on
 * three axes, and pitch, roll and yaw with their rates, each paired with an Unc value. All 20
 * public fields have a CommonApiField index from 0 to 19 and a getter that returns them as they
 * are. toString prints every field under the label IMUData.
 */
package com.tencent.niolocationsignal.sa;

import com.tencent.niolocationsignal.annotation.CommonApiDataType;
import com.tencent.niolocationsignal.annotation.CommonApiField;
import com.tencent.niolocationsignal.annotation.CommonApiStruct;
import com.tencent.niolocationsignal.bean.CommonApiData;

import java.io.Serializable;

/**
 * Indices follow declaration order with no gaps; the getters are listed in a different order, with
 * getVertAccel and getVertAccelUnc last.
 */
@CommonApiStruct
public class IMUDataBean implements CommonApiData, Serializable {

    /**
     * U_INT8, so 0 to 255 fits in the int.
     */
    @CommonApiField(index = 0, dataType = CommonApiDataType.U_INT8)
    public int calibrationConfidence;

    /**
     * U_INT32 in a signed int, which is non-negative only up to 2147483647.
     */
    @CommonApiField(index = 1, dataType = CommonApiDataType.U_INT32)
    public int IMUvalidFlag;

    /**
     * The accelerations use indices 2 to 4 and their Unc values 5 to 7, all three values first and
     * then all three Unc values, unlike the angles below.
     */
    @CommonApiField(index = 2, dataType = CommonApiDataType.FLOAT)
    public float longAccel;

    @CommonApiField(index = 3, dataType = CommonApiDataType.FLOAT)
    public float latAccel;

    @CommonApiField(index = 4, dataType = CommonApiDataType.FLOAT)
    public float vertAccel;

    /**
     * longAccelUnc sits at index 5, three slots after longAccel at index 2, because all three
     * accelerations come before any of their Unc values.
     */
    @CommonApiField(index = 5, dataType = CommonApiDataType.FLOAT)
    public float longAccelUnc;

    @CommonApiField(index = 6, dataType = CommonApiDataType.FLOAT)
    public float latAccelUnc;

    @CommonApiField(index = 7, dataType = CommonApiDataType.FLOAT)
    public float vertAccelUnc;

    /**
     * From here each quantity is followed at the next index by its Unc value, then its rate and
     * that rate's Unc: pitch uses 8 to 11, roll 12 to 15 and yaw 16 to 19.
     */
    @CommonApiField(index = 8, dataType = CommonApiDataType.FLOAT)
    public float pitch;

    @CommonApiField(index = 9, dataType = CommonApiDataType.FLOAT)
    public float pitchUnc;

    @CommonApiField(index = 10, dataType = CommonApiDataType.FLOAT)
    public float pitchRate;

    @CommonApiField(index = 11, dataType = CommonApiDataType.FLOAT)
    public float pitchRateUnc;

    @CommonApiField(index = 12, dataType = CommonApiDataType.FLOAT)
    public float roll;

    @CommonApiField(index = 13, dataType = CommonApiDataType.FLOAT)
    public float rollUnc;

    @CommonApiField(index = 14, dataType = CommonApiDataType.FLOAT)
    public float rollRate;

    @CommonApiField(index = 15, dataType = CommonApiDataType.FLOAT)
    public float rollRateUnc;

    @CommonApiField(index = 16, dataType = CommonApiDataType.FLOAT)
    public float yaw;

    @CommonApiField(index = 17, dataType = CommonApiDataType.FLOAT)
    public float yawUnc;

    @CommonApiField(index = 18, dataType = CommonApiDataType.FLOAT)
    public float yawRate;

    @CommonApiField(index = 19, dataType = CommonApiDataType.FLOAT)
    public float yawRateUnc;

    /**
     * Getters return the fields as they are; there are no setters, and the public fields can also
     * be written directly.
     */
    public int getCalibrationConfidence() {
        return calibrationConfidence;
    }

    public int getIMUvalidFlag() {
        return IMUvalidFlag;
    }

    public float getLongAccel() {
        return longAccel;
    }

    public float getLatAccel() {
        return latAccel;
    }

    public float getLongAccelUnc() {
        return longAccelUnc;
    }

    public float getLatAccelUnc() {
        return latAccelUnc;
    }

    public float getPitch() {
        return pitch;
    }

    public float getPitchUnc() {
        return pitchUnc;
    }

    public float getPitchRate() {
        return pitchRate;
    }

    public float getPitchRateUnc() {
        return pitchRateUnc;
    }

    public float getRoll() {
        return roll;
    }

    public float getRollUnc() {
        return rollUnc;
    }

    public float getRollRate() {
        return rollRate;
    }

    public float getRollRateUnc() {
        return rollRateUnc;
    }

    public float getYaw() {
        return yaw;
    }

    public float getYawUnc() {
        return yawUnc;
    }

    public float getYawRate() {
        return yawRate;
    }

    public float getYawRateUnc() {
        return yawRateUnc;
    }

    public float getVertAccel() {
        return vertAccel;
    }

    public float getVertAccelUnc() {
        return vertAccelUnc;
    }

    /**
     * Output starts with IMUData rather than the class name and lists all 20 fields in index
     * order.
     */
    @Override
    public String toString() {
        return "IMUData{" +
                "calibrationConfidence=" + calibrationConfidence +
                ", IMUvalidFlag=" + IMUvalidFlag +
                ", longAccel=" + longAccel +
                ", latAccel=" + latAccel +
                ", vertAccel=" + vertAccel +
                ", longAccelUnc=" + longAccelUnc +
                ", latAccelUnc=" + latAccelUnc +
                ", vertAccelUnc=" + vertAccelUnc +
                ", pitch=" + pitch +
                ", pitchUnc=" + pitchUnc +
                ", pitchRate=" + pitchRate +
                ", pitchRateUnc=" + pitchRateUnc +
                ", roll=" + roll +
                ", rollUnc=" + rollUnc +
                ", rollRate=" + rollRate +
                ", rollRateUnc=" + rollRateUnc +
                ", yaw=" + yaw +
                ", yawUnc=" + yawUnc +
                ", yawRate=" + yawRate +
                ", yawRateUnc=" + yawRateUnc +
                '}';
    }
}
