package com.tencent.pangu.tdb.sensor;

/**
 * 轨迹导出接口 异地提交轨迹 输入参数
 */
@SuppressWarnings("all")
public class SensorData {
    // 当前墙上时钟（毫秒） 不允许为0；由于时钟被UTC调整，该时钟可能会出现倒退情况
    public long timestampWall;

    // 设备ID（可选），如果有值，便于服务器端处理整合两端轨迹        
    public String deviceId;

    // GPS传感器数据集合（可选）        
    public GPSData[] gpsData;

    // 可见卫星传感器数据集合（可选） （对应GPS）  
    public GSVData[] gsvData;

    // 加速度数据集合（可选）
    public IMUAccData[] imuAccData;

    // RTV IMU数据集合（可选）
    public IMURtvData[] imuRtvData;

    // 陀螺仪数据集合（可选）
    public IMUGyroData[] imuGyroData;

    // SPEED数据集合（可选）
    public SpeedData[] speedData;

    // 视觉数据（可选）
    public ImageData[] imageData;

    // 实时高频定位数据
    public HighFreqLocData[] highFreqLocData;

    // 围栏信息
    public String[] fenceIds;
};
