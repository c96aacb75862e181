/*
 * Integer codes stored in MapEventInfo to name which gesture or click produced it.
 */
package com.tencent.wecarnavi.business.map.controller.mapevent;

public class MapEventType {

    /**
     * Single-finger gesture codes, sent by MapEventController through handleTouchGestureEvent.
     */
    public static final int MAP_EVENT_TYPE_DOWN = 1;
    public static final int MAP_EVENT_TYPE_UP = 2;
    public static final int MAP_EVENT_TYPE_SINGLETAP = 3;
    public static final int MAP_EVENT_TYPE_LONGPRESS = 4;
    public static final int MAP_EVENT_TYPE_MOVE = 5;
    public static final int MAP_EVENT_TYPE_SCROLL = 6;
    public static final int MAP_EVENT_TYPE_FLING = 7;

    /**
     * Two-finger gesture codes; these events carry no screen coordinates.
     */
    public static final int MAP_EVENT_TYPE_TWO_FINGER_DOWN = 8;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_UP = 9;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_SINGLETAP = 10;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_ROTATE = 11;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_MOVE_AGAINST = 12;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_LONGPRESS = 13;
    public static final int MAP_EVENT_TYPE_TWO_FINGER_MOVE_VERTICAL = 14;
    /**
     * Codes passed to IMapEventListener.onMapClick with a geographic coordinate.
     */
    public static final int MAP_EVENT_TYPE_MAP_CLICK = 15;
    public static final int MAP_EVENT_TYPE_MAP_DOUBLE_CLICK = 16;
    /**
     * Also sent to touch listeners for indoor, outdoor parking and 3D object taps.
     */
    public static final int MAP_EVENT_TYPE_POI_CLICK = 17;
    public static final int MAP_EVENT_TYPE_DOUBLE_TAP = 18;

}
