/*
 * Integer codes 0 through 5 for animation easing curves. They are plain ints, so a caller's value
 * must match this numbering exactly.
 */
package com.tencent.mapsdk2.api.models.enums;

public class AnimationCurveType {

    /**
     * 对应 C 层动画插入值 „及缓入缓出、加速、减速
     */
    public static final int CURVE_TYPE_EASEINOUT = 0;
    public static final int CURVE_TYPE_EASEIN = 1;
    public static final int CURVE_TYPE_EASEOUT = 2;
    public static final int CURVE_TYPE_LINEAR = 3;
    public static final int CURVE_TYPE_EASEOUT_BACK = 4;
    public static final int CURVE_TYPE_EASEOUT_ELASTIC = 5;

}
