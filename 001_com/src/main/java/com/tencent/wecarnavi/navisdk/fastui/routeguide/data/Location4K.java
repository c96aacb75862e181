/*
 * Mutable pair of a screen point and an angle; position starts as a fresh PointF at (0, 0) and
 * angle at 0.
 */
package com.tencent.wecarnavi.navisdk.fastui.routeguide.data;

import android.graphics.PointF;

/**
 * 4K 放大图箭头位置：屏幕坐标与角度
 */
public class Location4K {

    public PointF position = new PointF();

    public float angle;

    @Override
    public String toString() {
        return "Location4K{position=" + position + ", angle=" + angle + '}';
    }
}
