package com.tencent.vps.type;

/**
 * Result bundle handed to VpsResultCallback; arrays may stay null when not set.
 */
public class VpsResult {
    public long startTimeMs = 0; // 所观测画面的Utc时间 （毫秒）
    /**
     * utcMs minus startTimeMs gives the delay from capture to output, e.g. 1050 - 1000 = 50 ms.
     */
    public long utcMs = 0; // 输出结果的当前Utc时间 （毫秒）

    public LocLine[] leftEdgeLines; // 左侧物理边缘
    public LocLine[] rightEdgeLines; // 右侧物理边缘
    public LocLine[] leftLaneLines; // 左侧车道线
    public LocLine[] rightLaneLines; // 右侧车道线
    public Sign[] signs; // 警告标志，指示标志，减速标线
    public Surface[] surfaces; // 地面元素，比如箭头箭招等
    public Obstacle[] obstacles; // 前向障碍物
    public LaneNum laneNum; // 车道数
}
