/*
 * Interface constants 0 to 2 that choose the zoom anchor during a gesture, passed around as plain
 * ints.
 */
package com.tencent.mapsdk2.api.models.enums;

public interface GestureModeType {
    /**
     * 手势缩放时，地图以手指按压的中心点进行地图缩放
     */
    int Gesture_Mode_ByFingersCenter = 0;

    /**
     * 手势缩放时，地图以地图的中心点进行地图缩放
     */
    int Gesture_Mode_ByMapCenter = 1;
    /**
     * 手势缩放时，地图以用户的中心点进行地图缩放，可通过LatLng进行设置
     */
    int Gesture_Mode_ByCustomerCenter = 2;

    /**
     * An empty annotation with no retention or target declared, so it carries no values of its
     * own.
     */
    @interface GestureModeValue {
    }
}
