/*
 * Coordinate-system codes 0 to 3 for a marker icon: geographic with a north-fixed heading,
 * geographic with a screen-fixed heading, pure screen coordinates from the bottom-left, or 3D.
 */
package com.tencent.mapsdk2.api.models.enums;

public class MarkerIconType {
    //markerIconType可选的 坐标系类型
    /**
     * 2D-图标经度方向需要固定为正北方向
     */
    public static final int COORD_TYPE_2D_GEOCOORD_GEOANGLE = 0;
    /**
     * 2D-图标经度方向固定为屏幕像素点x坐标(0-屏幕长度)方向
     */
    public static final int COORD_TYPE_2D_GEOCOORD_SCREENANGLE = 1;
    /**
     * 2D-屏幕坐标系，x方向为左右方向，y方向为上下方向，原点为屏幕左下角
     */
    public static final int COORDTYPE_2D_ONSCREEN = 2;
    /*
    COORDTYPE_3D = 3
    */
    public static final  int COORDTYPE_3D = 3;
}
