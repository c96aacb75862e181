/*
 * Abstract base for messages carried on a data bus, where each kind of message is identified by
 * one of the integer type codes below. A subclass reports its code through getType, turns itself
 * into bytes with toByteArray and produces an instance from bytes with build. buildDirect is an
 * optional path that takes an object instead of bytes. Its default ignores the argument and
 * returns the receiver unchanged.
 */
package com.tencent.map.geolocation.databus.base;

public abstract class BaseBusData {

    /**
     * Type codes a subclass returns from getType; DataListener prints this value in its
     * slow-handler log line.
     */
    public static final int DATABUS_TYPE_NONE         = 0;
    public static final int DATABUS_TYPE_LOCATION     = 1;
    public static final int DATABUS_TYPE_MMR          = 2;
    public static final int DATABUS_TYPE_RM           = 3;
    public static final int DATABUS_TYPE_SENSOR       = 4;
    public static final int DATABUS_TYPE_FUSION       = 5;
    public static final int DATABUS_TYPE_GSV          = 6;
    public static final int DATABUS_TYPE_ROUTE_MATCH  = 7;
    public static final int DATABUS_TYPE_LOCATION_FOR_LOCSDK  = 8;

    public static final int DATABUS_TYPE_SET_STATUS_DATA = 10;
    public static final int DATABUS_TYPE_TIMER_1S_DATA = 11;
    public static final int DATABUS_TYPE_MOTION_DATA   = 12;
    public static final int DATA_TYPE_VISION           = 13;
    public static final int DATABUS_TYPE_HIGH_FREQ     = 14;
    public static final int DATABUS_TYPE_RTK           = 15;
    public static final int DATABUS_TYPE_HD_MATCH      = 16;
    public static final int DATABUS_TYPE_MAP_MATCH_FEEDBACK = 17;
    public static final int DATABUS_TYPE_SDM_DATA      = 18;
    public static final int DATABUS_TYPE_LANEGROUP     = 19;
    public static final int DATABUS_TYPE_AD_FUSION     = 20;
    public static final int DATABUS_TYPE_GNSS_LOC      = 21;
    public static final int DATABUS_TYPE_GNSS_STATUS   = 22;
    public static final int DATABUS_TYPE_GNSS_MEASUREMENT   = 23;
    public static final int DATABUS_TYPE_SDM_MAP_DATA       = 24;
    public static final int DATABUS_TYPE_SDM_RESULT       = 25;
    public static final int DATABUS_TYPE_SPP_RESULT       = 26;
    public static final int DATABUS_TYPE_DIRECTION        = 27;
    public static final int DATABUS_TYPE_STRING_DATA     = 28;
    public static final int DATABUS_TYPE_WIFI_INFO        = 29;
    public static final int DATABUS_TYPE_IN_OUT_DOOR        = 30;
    public static final int DATABUS_TYPE_TRAFFIC_LIGHT        = 31;
    public static final int DATABUS_TYPE_ROUTE_MATCH_10HZ        = 32;
    public static final int DATABUS_TYPE_CELL_INFO        = 33;
    public static final int DATABUS_TYPE_BLE_INFO        = 34;
    public static final int DATABUS_TYPE_COARSE_LOC = 35;
    public static final int DATABUS_TYPE_VEH_FUSION = 36;

    /**
     * Shared zero-length array for subclasses; having no elements, one instance can be reused
     * freely.
     */
    protected final static byte[] EMPTY_BYTE_ARRAY = new byte[0];

    protected static final String TAG = "BaseBusData";

    public abstract int getType();

    public abstract byte[] toByteArray();

    /**
     * Produces a BaseBusData from a byte array; subclasses decide whether that is this object or a
     * new one.
     */
    public abstract BaseBusData build(byte[] data);

    /**
     * Default ignores data and returns this, so subclasses that do not override it pass through
     * unchanged.
     */
    public BaseBusData buildDirect(Object data) {
        return this;
    }
}
