/*
 * Holds one keypoint: a confidence, two int pixel coordinates and two float metric coordinates,
 * all set by the constructor.
 */
package com.tencent.vps.type;

public class KeyPoint {
    public float conf; //置信度，0-1之间的浮点数

    public int px; //关键点像素位置，以图像左上角为原点，像素单位
    public int py;

    public float wx; //关键点部分坐标系下的位置坐标，单位m
    public float wy;

    public KeyPoint(float conf, int px, int py, float wx, float wy) {
        this.conf = conf;
        this.px = px;
        this.py = py;
        this.wx = wx;
        this.wy = wy;
    }
}
