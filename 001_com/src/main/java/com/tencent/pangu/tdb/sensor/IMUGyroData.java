package com.tencent.pangu.tdb.sensor;

/**
 * 实时陀螺仪信息
 */
@SuppressWarnings("all")
public class IMUGyroData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    // 相对时间（ms）
    public int interval;

    //0:原始，1:平均
    public int axis;

    //x轴
    public float x;

    //y轴
    public float y;

    //z轴
    public float z;

    // 温度(C)
    public float temperature;
};
