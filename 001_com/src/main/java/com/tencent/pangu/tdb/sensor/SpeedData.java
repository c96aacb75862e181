package com.tencent.pangu.tdb.sensor;

/**
 * 实时SPEED信息
 */
@SuppressWarnings("all")
public class SpeedData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    // 相对时间（ms）
    public int interval;

    //速度
    public float speed;
};
