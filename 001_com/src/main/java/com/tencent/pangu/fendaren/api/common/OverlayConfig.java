/*
 * Plain mutable holder of four tuning defaults, with no validation.
 */
package com.tencent.pangu.fendaren.api.common;

public class OverlayConfig {
    public float L1 = 15.0f; //小灯泡变大距离
    public float L2 = 30.0f; //小灯泡变小距离
    public float max_distance = 100.0f; //目标点和车辆的空间距离
    public int iterations = 4; //重复检测的次数
}
