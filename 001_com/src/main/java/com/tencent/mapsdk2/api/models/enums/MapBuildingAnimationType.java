/*
 * Integer codes 0 to 3 for how a building block animates in or out: growing, shrinking, fading, or
 * the up-and-down growth variant.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MapBuildingAnimationType {
    //楼块动画类型
    /**
     * 楼块生长动画
     */
    public static final int MapBuildingAnimation_Grow = 0;
    /**
     * 楼块缩小动画
     */
    public static final int MapBuildingAnimation_Reduce = 1;
    /**
     * 楼块淡入出动画
     */
    public static final int MapBuildingAnimation_Fade = 2;
    /**
     * 楼块高低到把式动画
     */
    public static final int MapBuildingAnimation_GrowUpDown = 3;
}
