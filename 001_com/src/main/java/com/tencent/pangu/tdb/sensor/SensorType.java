/*
 * Pairs each sensor kind with a fixed integer code from 0 to 7; fromValue turns a code back into
 * its constant by a linear scan over values().
 */
package com.tencent.pangu.tdb.sensor;

public enum SensorType {
    // 不做定义，即用户自定义
    NONE(0),

    // GPS传感器
    GPS(1),

    // 可见卫星传感器（对应GPS）   
    GSV(2),

    // 加速度传感器
    IMU_ACC(3),

    // IMU传感器
    IMU_GYRO(4),

    // SPEED传感器
    SPEED(5),

    // 实时高频定位数据
    HIGH_FREQ_LOC_INFO(6),

    // 视觉传感器
    IMAGE(7);

    private int value;

    SensorType(int value) {
        this.value = value;
    }

    public static SensorType fromValue(int value) {
        SensorType[] types = SensorType.values();
        for (SensorType type : types) {
            if (type.getValue() == value) {
                return type;
            }
        }
        // Codes outside 0 to 7 give null, not NONE, so callers must check the result.
        return null;
    }

    public int getValue() {
        return this.value;
    }
}
