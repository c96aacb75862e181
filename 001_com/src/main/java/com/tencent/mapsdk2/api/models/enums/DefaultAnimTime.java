/*
 * Default camera animation durations as int constants from 300 to 500. The code gives them no
 * unit, so callers supply the time scale.
 */
package com.tencent.mapsdk2.api.models.enums;

public class DefaultAnimTime {

    public static final int Moveby_Anim_Time = 300;         //移动缓入缓出相机动画时长（动画）
    public static final int Sweep_Anim_Time = 300;          //移动相机动画时长（动画）
    public static final int Scale_Anim_Time = 400;          //缩放相机动画时长（动画）
    public static final int Rotate_Anim_Time = 500;         //旋转相机动画时长（动画）
    public static final int Skew_Anim_Time = 500;           //俯仰相机动画时长（动画）
    public static final int Center_Anim_Time = 400;         //修改中心点相机动画时长（动画）
}
