/*
 * Consecutive codes 0 to 5, each naming one gesture threshold or timing setting. Being ids, they
 * identify a threshold rather than hold its size.
 */
package com.tencent.mapsdk2.api.models.enums;

public class GestureThrehold {

    /**
     * 判断放大意图阈值
     */
    public static final int ScaleJudge = 0;

    /**
     * 判断旋转阈值
     */
    public static final int RotateJuge = 1;

    /**
     * 判断是移动还是绘制阈值
     */
    public static final int MoveJuge = 2;

    /**
     * 移动像素阈值，仅在双击时有效
     */
    public final static int MovePixels = 3;


    /**
     * 双击等待缩放超时时长，仅在双击时有效
     */
    public final static int DoubleTimeOut = 4;


    /**
     * 三击有效时间阈值
     */
    public final static int TripleWaitTime = 5;
}
