package com.tencent.map.fusionlocation;

/**
 * A single vehicle or device sensor reading. The TYPE_ constants are the values getSensorType
 * returns.
 */
public interface SensorSignal {
    /**
     * 未知传感器
     */
    int TYPE_UNKNOWN = 0;
    /**
     * 加速度计
     */
    int TYPE_ACC = 1;
    /**
     * 陀螺仪
     */
    int TYPE_GYR = 4;
    /**
     * 汽车速度传感器
     */
    int TYPE_SPEED = 37;
    /**
     * 方向盘角度传感器
     */
    int TYPE_COD = 38;
    /**
     * 仪表上显示的速度
     */
    int TYPE_DISPLAY_SPEED = 39;
    /**
     * 档位
     */
    int TYPE_GEAR_POSITION = 43;

    /**
     * 传感器类型
     */
    int getSensorType();

    /**
     * 输出时间戳（单位：ms，系统启动时间到当前的时间间隔）
     */
    long getTickTime();

    /**
     * 传感器数据
     */
    Float[] getValues();

    /**
     * 输出间隔 (必须大于0)
     *
     * @return Interval
     */
    int getInterval();
}
