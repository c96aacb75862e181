/*
 * The same three pinch anchor codes as GestureModeType, but declared as non-final static ints, so
 * any code can reassign them.
 */
package com.tencent.mapsdk2.api.models.enums;

public class GesturePinchModeType {

    /**
     * 手势缩放时，地图以手指按压的中心点进行地图缩放
     */
    public static int PinchMode_ByFingersCenter = 0;

    /**
     * 手势缩放时，地图以地图的中心点进行地图缩放
     */
    public static int PinchMode_ByMapCenter = 1;
    /**
     * 手势缩放时，地图以用户的中心点进行地图缩放，可通过LatLng进行设置
     */
    public static int PinchMode_ByCustomeCenter = 2;

}
