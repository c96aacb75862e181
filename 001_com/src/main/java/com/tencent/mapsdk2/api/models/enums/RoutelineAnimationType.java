/*
 * Codes 0 to 3 for how the already-travelled part of a route line is shown during navigation.
 */
package com.tencent.mapsdk2.api.models.enums;

public class RoutelineAnimationType {
    /**
     * 普通显示
     */
    public static final int LINE_PASSED_NORMAL = 0;

    /**
     * 实时导航灰显
     */
    public static final int LINE_PASSED_GREY = 1;

    /**
     * 实时导航已走部分隐藏效果
     */
    public static final int LINE_PASSED_CLEAR = 2;

    /**
     * 实时导航已走部分灰显极细复原效果
     */
    public static final int LINE_PASSED_GROWN = 3;
}
