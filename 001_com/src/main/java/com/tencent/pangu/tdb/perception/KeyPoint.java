/*
 * Holds one scored point with both an integer pixel position and a float world position.
 */
package com.tencent.pangu.tdb.perception;

public class KeyPoint {

    public float conf; // 0.0 ~ 1.0

    // 图像像素位置
    public int px;
    public int py;

    // 世界坐标
    public float wx;
    public float wy;

    public KeyPoint() {
    }

    public KeyPoint(float conf, int px, int py, float wx, float wy) {
        this.conf = conf;

        this.px = px;
        this.py = py;

        this.wx = wx;
        this.wy = wy;
    }
}
