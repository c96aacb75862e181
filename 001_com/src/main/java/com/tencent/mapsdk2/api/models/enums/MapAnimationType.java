/*
 * Integer codes naming each kind of animation. Base-map camera animations use 0 to 7, and marker
 * animations start at 100. The two groups keep to separate ranges, so a code alone tells whether
 * it animates the map or a marker.
 */
package com.tencent.mapsdk2.api.models.enums;

/**
 * Base-map codes stay below 100, which leaves 8 through 99 free before the marker range begins.
 */
public class MapAnimationType {
    //动画类型
    /**
     * 地图移动动画
     */
    public static final int BaseMap_Center_Anim = 0;
    /**
     * 地图缩放动画
     */
    public static final int BaseMap_Scale_Anim = 1;
    /**
     * 地图旋转-倾斜动画
     */
    public static final int BaseMap_Skew_Anim = 2;
    /**
     * 地图旋转-角度动画
     */
    public static final int BaseMap_Rotate_Anim = 3;
    /**
     * 地图切换样式动画
     */
    public static final int BaseMap_Style_Anim = 4;
    /**
     * 地图俯仰动画
     */
    public static final int BaseMap_Overlook_Anim = 5;
    /**
     * 地图移动x/y
     */
    public static final int BaseMap_Moveby_Anim = 6;
    /**
     * 地图缩放倾斜动画
     */
    public static final int BaseMap_Gesture_Zoom_And_Skew_Anim = 7;

    /**
     * marker透明度动画
     */
    public static final int Marker_Alpha_Anim = 100;
    /**
     * marker位置动画
     */
    public static final int Marker_Position_Anim = 101;
    /**
     * marker缩放动画
     */
    public static final int Marker_Scale_Anim = 102;
    /**
     * marker旋转动画
     */
    public static final int Marker_Rotate_Anim = 103;
}
