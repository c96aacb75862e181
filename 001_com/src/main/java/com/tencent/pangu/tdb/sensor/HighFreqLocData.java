package com.tencent.pangu.tdb.sensor;

/**
 * 实时高频定位信息
 */
@SuppressWarnings("all")
public class HighFreqLocData {
    // 本地接收的时间戳，单调时钟（显示了设备自上次引导以来经过的时间）
    public long timestamp;

    // 经度
    public int longitude;

    // 纬度
    public int latitude;

    // 精度
    public float acc;

    // 速度
    public float speed;

    // 相对于北的偏航
    public float yaw;

    // 海拔
    public float altitude;

    // qx-四元组
    public double qx;

    // qy-四元组
    public double qy;
    
    // qz-四元组
    public double qz;
    
    // qw-四元组
    public double qw;
};
