package com.tencent.pangu.tdb.sensor;

/**
 * 实时IMU四元数实体类
 */
@SuppressWarnings("all")
public class IMURtvData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    long timestamp;

    // 四元数x
    double x;

    // 四元数y
    double y;

    // 四元数z
    double z;
};
